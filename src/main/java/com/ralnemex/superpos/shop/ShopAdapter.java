/*
 * Binds product rows in a RecyclerView from a list of AndroidVersiona objects, and starts the
 * sales screen for the card the user taps. onCreateViewHolder inflates layout_adapter_product, and
 * the ViewHolder finds that row's views once. onBindViewHolder writes one item's price, date,
 * name, category and image into those views each time a row is shown or reused. The list passed to
 * the constructor is read directly for binding, counting and click handling. Changes made to it by
 * the caller appear after the caller notifies the adapter.
 */
package com.ralnemex.superpos.shop;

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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.R;
import com.ralnemex.superpos.inventory.SalesNewAuto;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.model.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {

    //creating variable for array list and context
    private Context context;
    String SopnoID;
    String ItemPos;
    String category;
    String sopnoi;
    String adserial;
    String adserial2;
    String sAdserial;
    String sRent;
    String sBath;
    String sBed;
    String sLocation;
    String uimage;
    String uname;
    String usid;
    String hsize;
    String adState;
    String Exdate;
    private String timestamp;
    private String sopnoid;
    private String adSerial;
    private String location;
    private String rental_type;
    private String rent;
    private String home_type;
    private String totalsize;
    private String title;
    String about;
    private String facility;
    private String address;
    private String advance;
    private String bed;
    private String bath;
    private String owner;
    private String phone;
    private String city;
    private String sinfo;
    private String pimage;
    private String floor;
    private String utility;

    public LinearLayout placeHolder;
    public TextView placeName;
    public ImageView placeImage;
    public LinearLayout placeNameHolder;
    String img;

    /**
     * The constructor keeps this exact list without copying it. getItemCount, onBindViewHolder and
     * the click listener all read it live.
     */
    private ArrayList<AndroidVersiona> items;

    public ShopAdapter(Context context, ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;
    }


    /**
     * attachToRoot is false so the row takes its layout params from parent without being added to
     * it, because RecyclerView attaches rows itself.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        //inflating recycler view item layout
        View view = layoutInflater.inflate(R.layout.layout_adapter_product, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The font is loaded from assets on each bind and set only on the category view.
        // createFromAsset throws if the font file is missing.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");
        // An empty sell price hides the price view. "Negotiation" is shown unchanged. Any other
        // value is suffixed with "/-", so "99" shows as "99/-". The view is made VISIBLE again
        // because a reused holder may still be GONE from an earlier row.
        if (items.get(position).getISellPrice().equals("")) {
            holder.tvPrice.setVisibility(View.GONE);
        } else {
            holder.tvPrice.setVisibility(View.VISIBLE);

            if (items.get(position).getISellPrice().equals("Negotiation")) {
                holder.tvPrice.setText(Html.fromHtml(items.get(position).getISellPrice()));
            } else
                holder.tvPrice.setText(Html.fromHtml(items.get(position).getISellPrice() + "/-"));

        }

        // These strings go through Html.fromHtml, so markup and entities in the data are
        // interpreted rather than shown literally; "&lt;b&gt;" shows as "<b>".
        holder.tvDate.setText(Html.fromHtml(items.get(position).getDate()));
        holder.tvName.setText(Html.fromHtml(items.get(position).getItem_name()));
        holder.tvCategory.setText(Html.fromHtml(items.get(position).getItem_type()));
        holder.tvCategory.setTypeface(face);
        // Color.parseColor throws IllegalArgumentException on strings it cannot read, such as an
        // empty color. Pos types other than "Color" and "Image" leave the image view empty.
        Picasso.with(context).cancelRequest(holder.img_android);
        // The Picasso request is cancelled and the image and background are cleared before each
        // bind. This keeps a reused holder from showing the last row's picture, or having it
        // arrive late from an earlier asynchronous load.
        holder.img_android.setImageDrawable(null);
        holder.img_android.setBackgroundColor(Color.TRANSPARENT);
        if (items.get(position).getPos_type().equals("Color")) {
            holder.img_android.setBackgroundColor(Color.parseColor(items.get(position).getColor_back()));
        } else if (items.get(position).getPos_type().equals("Image")) {
            // The load runs asynchronously, and CircleTransform crops the fetched bitmap before
            // Picasso places it in the view.
            Picasso.with(context).load(items.get(position).getImage_back()).transform(new CircleTransform()).into(holder.img_android);

        }

        // first row cyan, then alternating red and green
        if (position == 0) {
            // For example, rows 1 and 3 get red, and rows 2 and 4 get green. Only row 0 is cyan.
            holder.bottomView.setBackgroundColor(Color.CYAN);
        } else if (position % 2 == 1) {
            holder.bottomView.setBackgroundColor(Color.RED);

        } else if (position % 2 == 0) {
            holder.bottomView.setBackgroundColor(Color.GREEN);

        } else
            holder.bottomView.setBackgroundColor(Color.BLUE);

        // Binding sets a fresh listener every time, which replaces the one left on a recycled card
        // from its previous row.
        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // position is the parameter captured when this row was bound. The item itself is
                // fetched from items only when the click happens.
                Intent intent = new Intent(context, SalesNewAuto.class);
                // Needed so startActivity works when context is not an Activity, for instance an
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tvPriceP", items.get(position).getItem_price());
                intent.putExtra("OpenQuantity", items.get(position).getIOpenB());
                intent.putExtra("sellRate", items.get(position).getISellRate());
                intent.putExtra("sellPrice", items.get(position).getISellPrice());

                intent.putExtra("tvCodeS", items.get(position).getP_code());
                intent.putExtra("tvPostTimeS", items.get(position).getDate());
                intent.putExtra("tvPrNameS", items.get(position).getItem_name());
                intent.putExtra("tvPrCategoryS", items.get(position).getItem_type());
                intent.putExtra("tvAboutS", items.get(position).getItem_info());
                intent.putExtra("tvQuantityP", items.get(position).getQuantity());
                intent.putExtra("tvRateP", items.get(position).getRate());
                intent.putExtra("tvSKUS", items.get(position).getSku());
                // tvShopS and p_poster below carry the same poster SID.
                intent.putExtra("tvShopS", items.get(position).getPosterSID());


                intent.putExtra("tvPhoneS", items.get(position).getPr_phone());
                // Both tvDeliveryS and tvWebS are given the item price, repeating tvPriceP.
                intent.putExtra("tvDeliveryS", items.get(position).getItem_price());
                intent.putExtra("tvWebS", items.get(position).getItem_price());
                // ivProductS, ivQRS and ivStoreS all receive the same image value.
                intent.putExtra("ivProductS", items.get(position).getImage_back());
                intent.putExtra("ivQRS", items.get(position).getImage_back());

                intent.putExtra("ivStoreS", items.get(position).getImage_back());
                intent.putExtra("reference", items.get(position).getPr_refer());
                intent.putExtra("subId", items.get(position).getAdState());
                intent.putExtra("p_poster", items.get(position).getPosterSID());
                intent.putExtra("vendor_id", items.get(position).getVendorID());
                intent.putExtra("product_id", items.get(position).getPr_code());

                context.startActivity(intent);

            }
        });

    }

    /**
     * Returns the current size of the shared list, so the row count follows any change to it that
     * the caller has notified.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }


    //holds the views of one list item
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRent, tvBath, tvBed, tvLocation, tvHeadline;
        private TextView tvDate, tvName, tvPrice, tvCategory;
        ImageView img_android;
        Button btnDetails;
        Button btnEdit;
        Button btnDelete;
        Button btnPublished;
        Button btnAdState;
        Button btnRentState;

        CardView layer_card;
        TextView bottomView;

        /**
         * Each view is found once when the holder is created, then reused for every row this
         * holder later binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            bottomView=itemView.findViewById(R.id.bottomView);
            layer_card=itemView.findViewById(R.id.layer_card);

            tvDate = itemView.findViewById(R.id.tvDate);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            if (tvPrice != null) {
                tvPrice.setVisibility(View.VISIBLE);

            } else {
                // As an inner class, ViewHolder reaches the adapter's context for this Toast,
                // which appears only if the inflated layout lacks a tvPrice view.
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();

            }

            tvCategory = itemView.findViewById(R.id.tvCategory);
            if (tvCategory != null) {
                tvCategory.setVisibility(View.VISIBLE);

            }
            // The same image view shows either a color background or a loaded round image,
            // depending on the item's pos type at bind time.
            img_android = itemView.findViewById(R.id.ivPic);
            if (img_android != null) {
                img_android.setVisibility(View.VISIBLE);

            }

        }

    }

}
