/*
 * Shows a list of product records as RecyclerView rows and opens ProductDetails when a row is
 * tapped. The adapter holds the caller's list by reference, so removeItem and restoreItem change
 * that same list and tell the RecyclerView which single row moved, which lets a row be taken out
 * and put back at its old place. onBindViewHolder fills each recycled row: the price, date, name
 * and category text, then a picture that is either a background color or an image loaded by
 * Picasso, and a colored strip chosen by position. Each tap reads the item at the row's current
 * position, not the one it had when bound, then copies its fields into Intent extras.
 */
package com.ralnemex.superpos.product;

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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductSwipeAdapter extends RecyclerView.Adapter<ProductSwipeAdapter.ViewHolder> {
    /**
     * The same list object the caller passed in, so changes made through getData() appear here
     * too, but without any notify call.
     */
    private ArrayList<AndroidVersiona> items;
    /**
     * Used for assets, Picasso and starting activities; it may not be an Activity, which is why
     * the tap handlers add FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    String sopnoi;
    String  adserial2;
    String ItemPos,SopnoID;
    public LinearLayout placeHolder;
    String sBath,sRent,sBed,sLocation,category,sAdserial;
    public ImageView placeImage;
    public LinearLayout placeNameHolder;
    public TextView placeName;
    String uimage,uname,usid;
    /**
     * position must be 0..size-1 or ArrayList throws; notifyItemRemoved animates just that row and
     * shifts the positions of later rows down by one.
     */
    public void removeItem(int position) {
        items.remove(position);
        // notify the item removed by position
        notifyItemRemoved(position);
    }

    /**
     * position may be 0..size; removing at 3 and then restoring at 3 puts the item back where it
     * was.
     */
    public void restoreItem(AndroidVersiona item, int position) {
        items.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }

    /**
     * Returns the live list rather than a copy.
     */
    public ArrayList<AndroidVersiona> getData() {
        return items;
    }

    public ProductSwipeAdapter(Context context, ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_adapter_product, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The font is loaded from assets again on every bind.
        Typeface bengaliFont = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");

        // An empty price hides the view; any other value gets "/-" appended, so "250" shows as
        // "250/-".
        if (!items.get(position).getItem_price().equals("")) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            if(items.get(position).getItem_price().equals("Negotiation")){
                holder.tvPrice.setText(Html.fromHtml(items.get(position).getItem_price()+"/-"));
            }else{
                holder.tvPrice.setText(Html.fromHtml(items.get(position).getItem_price()+"/-"));
            }

        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }

        // Html.fromHtml interprets markup, so a date or name holding "&amp;" shows as "&".
        holder.tvDate.setText(Html.fromHtml(items.get(position).getDate()));
        holder.tvName.setText(Html.fromHtml(items.get(position).getItem_name()));
        holder.tvCategory.setText(Html.fromHtml(items.get(position).getItem_type()));
        holder.tvCategory.setTypeface(bengaliFont);

        // Only "Color" and "Image" change the picture. Any other value leaves the picture
        // empty.
        Picasso.with(context).cancelRequest(holder.img_android);
        // Rows are recycled, so the cancel, the null drawable and the transparent background clear
        // the previous item's picture first; without them a late Picasso load or an old color
        // could show on the wrong item.
        holder.img_android.setImageDrawable(null);
        holder.img_android.setBackgroundColor(Color.TRANSPARENT);
        if(items.get(position).getPos_type().equals("Color")){
            // Color.parseColor accepts forms like "#FF0000" and throws IllegalArgumentException on
            // text it cannot parse.
            holder.img_android.setBackgroundColor(Color.parseColor(items.get(position).getColor_back()));
        }else if(items.get(position).getPos_type().equals("Image")){
            // Picasso loads asynchronously and fills the view later.
            Picasso.with(context).load(items.get(position).getImage_back()).transform(new CircleTransform()).into(holder.img_android);

        }

        // The strip color depends only on position: 0 is cyan, odd positions are red, other even
        // positions are green, so 3 gives red and 4 gives green.
        if(position==0){
            holder.bottomView.setBackgroundColor(Color.CYAN);
        }else if(position%2==1){
            holder.bottomView.setBackgroundColor(Color.RED);
        }else if(position%2==0){
            holder.bottomView.setBackgroundColor(Color.GREEN);
        }else {
            holder.bottomView.setBackgroundColor(Color.BLUE);
        }

        // Both click handlers read the item at the row's current position, and they pass the same
        // extras to ProductDetails.
        holder.layerLinar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition(); // the row's place now, after any swipe
                // The bound position goes stale once rows shift after removeItem or restoreItem;
                // NO_POSITION means the row has no current place, for example while it is being
                // removed, so the tap is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent=new Intent(context,ProductDetails.class);
                // Needed because the context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // These keys are what ProductDetails receives. tvDeliveryS and tvWebS carry the
                // price, and ivProductS, ivQRS, ivStoreS and pr_pic all carry the image value.
                intent.putExtra("tvPriceS",items.get(position).getItem_price());
                intent.putExtra("tvCodeS",items.get(position).getP_code());
                intent.putExtra("tvPostTimeS",items.get(position).getDate());
                intent.putExtra("tvPrNameS",items.get(position).getItem_name());
                intent.putExtra("tvPrCategoryS",items.get(position).getItem_type());
                intent.putExtra("tvAboutS",items.get(position).getItem_info());
                intent.putExtra("tvQuantityS",items.get(position).getQuantity());
                intent.putExtra("tvRateS",items.get(position).getRate());
                intent.putExtra("tvSKUS",items.get(position).getSku());
                intent.putExtra("tvShopS",items.get(position).getPosterSID());
                intent.putExtra("tvPhoneS",items.get(position).getPr_phone());
                intent.putExtra("tvDeliveryS",items.get(position).getItem_price());
                intent.putExtra("tvWebS",items.get(position).getItem_price());
                intent.putExtra("ivProductS",items.get(position).getImage_back());
                intent.putExtra("ivQRS",items.get(position).getImage_back());
                intent.putExtra("ivStoreS",items.get(position).getImage_back());
                intent.putExtra("posType",items.get(position).getPos_type());
                intent.putExtra("hexColor",items.get(position).getColor_back());
                intent.putExtra("pr_pic",items.get(position).getImage_back());
                context.startActivity(intent);



            }
        });

        // The card gets the same handler as the inner layout, so a change to the extras has to be
        // made in both places.
        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition(); // the row's place now, after any swipe
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent=new Intent(context,ProductDetails.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tvPriceS",items.get(position).getItem_price());
                intent.putExtra("tvCodeS",items.get(position).getP_code());
                intent.putExtra("tvPostTimeS",items.get(position).getDate());
                intent.putExtra("tvPrNameS",items.get(position).getItem_name());
                intent.putExtra("tvPrCategoryS",items.get(position).getItem_type());
                intent.putExtra("tvAboutS",items.get(position).getItem_info());
                intent.putExtra("tvQuantityS",items.get(position).getQuantity());
                intent.putExtra("tvRateS",items.get(position).getRate());
                intent.putExtra("tvSKUS",items.get(position).getSku());
                intent.putExtra("tvShopS",items.get(position).getPosterSID());
                intent.putExtra("tvPhoneS",items.get(position).getPr_phone());
                intent.putExtra("tvDeliveryS",items.get(position).getItem_price());
                intent.putExtra("tvWebS",items.get(position).getItem_price());
                intent.putExtra("ivProductS",items.get(position).getImage_back());
                intent.putExtra("ivQRS",items.get(position).getImage_back());
                intent.putExtra("ivStoreS",items.get(position).getImage_back());
                intent.putExtra("posType",items.get(position).getPos_type());
                intent.putExtra("hexColor",items.get(position).getColor_back());
                intent.putExtra("pr_pic",items.get(position).getImage_back());
                context.startActivity(intent);



            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so it stays correct after removeItem and restoreItem.
        return items.size();
    }


    /**
     * A non-static inner class, so its constructor can use the adapter's context. It looks up the
     * row's views once when the row is inflated, so each bind avoids findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvRent, tvHeadline,tvLocation,tvBed,tvBath;
        TextView bottomView;
        Button btnEdit,btnDetails, btnDelete,btnPublished,btnAdState,btnRentState;

        LinearLayout layerLinar;
        CardView layer_card;
        ImageView img_android;

        private TextView tvDate;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvCategory;

        public ViewHolder(final View view) {
            super(view);
            bottomView=view.findViewById(R.id.bottomView);
            layerLinar=view.findViewById(R.id.layerLinar);
            layer_card=view.findViewById(R.id.layer_card);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvName = (TextView) view.findViewById(R.id.tvName);
            this.tvPrice = (TextView) view.findViewById(R.id.tvPrice);

            // If the inflated layout has no tvPrice, a toast is shown once for each holder
            // created.
            if (tvPrice != null) {
                tvPrice.setVisibility(View.VISIBLE);

            } else {
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();

            }
            this.tvCategory = (TextView) view.findViewById(R.id.tvCategory);
            if (tvCategory != null) {
                tvCategory.setVisibility(View.VISIBLE);
            }
            // The picture view is found under the id ivPic.
            this.img_android = (ImageView) view.findViewById(R.id.ivPic);
            if (img_android != null) {
                img_android.setVisibility(View.VISIBLE);
            }
        }
    }
}
