/*
 * Binds a list of AndroidVersiona items to product cards in a RecyclerView and opens
 * ProductDetails when a card is tapped. onCreateViewHolder inflates the card layout, and the
 * ViewHolder looks up its views. onBindViewHolder fills the price, date, name, category, picture
 * and a colored bottom strip from the item at that position. Each bind first resets the
 * visibility, image and background it may change, because holders are reused across positions. The
 * click listener captures the bound position and copies that item's fields into intent extras when
 * the card is tapped.
 */
package com.ralnemex.superpos.inventory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.R;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.model.CircleTransform;
import com.ralnemex.superpos.product.ProductDetails;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {

    /**
     * The constructor stores this list by reference, and getItemCount and every bind read it
     * directly, so changes to it appear only after the adapter is notified.
     */
    private ArrayList<AndroidVersiona> android_2;
    private Context context;

    String category;
    String sopnoi,SopnoID,usid;
    String sAdserial;
    private String adSerial;
    private String owner;
    private String home_type;
    private String location;
    private String rental_type;
    private String rent;
    private String bath;
    private String bed;
    private String utility;
    private String floor;
    private String facility;
    private String advance;
    private String address;
    private String city;
    private String phone;
    private String sopnoid;
    private String totalsize;
    private String title;
    private String timestamp;
    String about;
    private String sinfo;
    private String pimage;
    String img,Exdate,hsize;
    String uname,uimage,adState,sLocation,sRent,sBath,sBed,ItemPos,adserial,adserial2;

    public LinearLayout placeHolder;
    public LinearLayout placeNameHolder;
    public ImageView placeImage;
    public TextView placeName;

    public class ViewHolder extends RecyclerView.ViewHolder {


        CardView layer_card;
        private TextView tvDate,tvName,tvPrice,tvCategory;
        private TextView tvLocation,tvHeadline,tvRent,tvBath,tvBed;
        ImageView img_android;
        TextView bottomView;
        Button btnPublished,btnDelete,btnEdit,btnDetails;
        Button btnAdState,btnRentState;
        /**
         * Views missing from the layout stay null. Only a missing tvPrice shows a toast, using the
         * adapter's context.
         */
        public ViewHolder(View v) {
            super(v);
            bottomView = (TextView)v.findViewById(R.id.bottomView);
            layer_card = (CardView) v.findViewById(R.id.layer_card);
            tvDate = (TextView)v.findViewById(R.id.tvDate);
            tvName = (TextView)v.findViewById(R.id.tvName);
            tvPrice = (TextView)v.findViewById(R.id.tvPrice);
            if (tvPrice!=null){
                tvPrice.setVisibility(View.VISIBLE);
            }else {
                Toast.makeText(context,"Sorry No Data Found",Toast.LENGTH_LONG).show();
            }

            tvCategory = (TextView) v.findViewById(R.id.tvCategory);
            if (tvCategory!=null){
                tvCategory.setVisibility(View.VISIBLE);
            }

            img_android = (ImageView)v.findViewById(R.id.ivPic);
            if (img_android!=null){
                img_android.setVisibility(View.VISIBLE);
            }

        }
    }


    public PurchaseAdapter(Context context, ArrayList<AndroidVersiona> android_2) {
        this.android_2= android_2;
        this.context = context;
    }


    @Override
    public PurchaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_product, parent, false);

        return new PurchaseAdapter.ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(PurchaseAdapter.ViewHolder viewHolder, final int i) {
        // The Bengali font is loaded from assets on every bind and applied only to the category
        // text.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");
        // Visibility is restored first because a reused holder may still have its price hidden
        // from an earlier item that had an empty price.
        viewHolder.tvPrice.setVisibility(View.VISIBLE);
        // An empty price hides the view, while "Negotiation" and any other value are both rendered
        // through Html.fromHtml. Each item's price, date, name, category and pos type must be
        // non-null, because equals or fromHtml is called on them.
        if (android_2.get(i).getItem_price().equals(""))
        {
            viewHolder.tvPrice.setVisibility(View.GONE);
        }else if(android_2.get(i).getItem_price().equals("Negotiation")) {
            viewHolder.tvPrice.setText(Html.fromHtml(android_2.get(i).getItem_price()));
        }else {
            viewHolder.tvPrice.setText(Html.fromHtml(android_2.get(i).getItem_price()));

        }
        viewHolder.tvDate.setText(Html.fromHtml(android_2.get(i).getDate()));
        viewHolder.tvName.setText(Html.fromHtml(android_2.get(i).getItem_name()));
        viewHolder.tvCategory.setText(Html.fromHtml(android_2.get(i).getItem_type()));
        viewHolder.tvCategory.setTypeface(font);
        // "Color" paints the image background from a color string, which Color.parseColor rejects
        // with an exception if unrecognised. "Image" loads a circular picture, and any other type
        // leaves the view cleared.
        Picasso.with(context).cancelRequest(viewHolder.img_android);
        // After any pending Picasso load on this view is cancelled, the drawable and background
        // are cleared so a reused holder does not show the previous item's picture or color.
        viewHolder.img_android.setImageDrawable(null);
        viewHolder.img_android.setBackgroundColor(Color.TRANSPARENT);
        if (android_2.get(i).getPos_type().equals("Color")) {
            viewHolder.img_android.setBackgroundColor(Color.parseColor(android_2.get(i).getColor_back()));
        }else if (android_2.get(i).getPos_type().equals("Image")) {
            Picasso.with(context)     //giving context
                    .load(android_2.get(i).getImage_back())     //download the url
                    .transform(new CircleTransform())
                    .into(viewHolder.img_android);

        }


         // The strip color follows position: 0 is cyan, odd positions are red and other even
         // positions are green, so position 1 is red and position 2 is green.
         if (i==0){
            viewHolder.bottomView.setBackgroundColor(Color.CYAN);
        }else

             switch (i%2){
            case 1:

                viewHolder.bottomView.setBackgroundColor(Color.RED);
                break;
            case 0:

                viewHolder.bottomView.setBackgroundColor(Color.GREEN);
                break;
            default:

                viewHolder.bottomView.setBackgroundColor(Color.BLUE);
                break;
        }


        // The listener keeps i as it was at bind time and reads android_2 only when tapped, so
        // that index must still exist in the list at that moment.
        viewHolder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetails.class);
                // FLAG_ACTIVITY_NEW_TASK is set because the activity is started from a plain
                // Context, which needs the flag when that context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // tvCodeS carries the product code, and ivProductS, ivQRS, ivStoreS and pr_pic all
                // receive the same image_back value.
                intent.putExtra("tvPriceS",android_2.get(i).getItem_price());
                intent.putExtra("tvCodeS",android_2.get(i).getP_code());
                intent.putExtra("tvPostTimeS",android_2.get(i).getDate());
                intent.putExtra("tvPrNameS",android_2.get(i).getItem_name());
                intent.putExtra("tvPrCategoryS",android_2.get(i).getItem_type());
                intent.putExtra("tvAboutS",android_2.get(i).getItem_info());
                intent.putExtra("tvQuantityS",android_2.get(i).getQuantity());
                intent.putExtra("tvRateS",android_2.get(i).getRate());
                intent.putExtra("tvSKUS",android_2.get(i).getSku());
                intent.putExtra("tvShopS",android_2.get(i).getPosterSID());
                intent.putExtra("tvPhoneS",android_2.get(i).getPr_phone());
                intent.putExtra("tvDeliveryS",android_2.get(i).getDelv_type());
                intent.putExtra("tvWebS",android_2.get(i).getItem_price());
                intent.putExtra("ivProductS",android_2.get(i).getImage_back());
                intent.putExtra("ivQRS",android_2.get(i).getImage_back());
                intent.putExtra("ivStoreS",android_2.get(i).getImage_back());
                intent.putExtra("posType",android_2.get(i).getPos_type());
                intent.putExtra("hexColor",android_2.get(i).getColor_back());
                intent.putExtra("pr_pic",android_2.get(i).getImage_back());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {


        // Counts every item in the list with no filtering, so adapter positions map one-to-one
        // onto list indices.
        return android_2.size();
    }

}
