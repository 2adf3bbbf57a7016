/*
 * Binds a list of product records to card rows in a RecyclerView and turns taps on those rows into
 * screen launches. onCreateViewHolder inflates one card layout, and ViewHolder looks up its child
 * views once per row. onBindViewHolder fills in the price, date, name and category, picks the row
 * picture from either a color or an image URL, and colors a bottom stripe by position. Each row
 * has four tap targets: the sell button opens SalesNewAuto, while the details button, the inner
 * layout and the card itself open ProductDetails, each passing the tapped record's fields as
 * intent extras. The adapter keeps the caller's list by reference, and removeItem and restoreItem
 * notify the RecyclerView of changes to it.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.R;
import com.ralnemex.superpos.inventory.SalesNewAuto;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.model.CircleTransform;
import com.ralnemex.superpos.product.ProductDetails;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShopSwipeAdapter extends RecyclerView.Adapter<ShopSwipeAdapter.ViewHolder> {
    /**
     * Backing data for every row. The constructor stores the caller's list itself, so any change
     * the caller makes to it shows up here, but the RecyclerView only redraws after a notify call.
     */
    private ArrayList<AndroidVersiona> items;
    private Context context;
    String uname, uimage, usid;

    public LinearLayout placeNameHolder, placeHolder;
    public ImageView placeImage;
    public TextView placeName;
    String sBed, sBath, sRent, sLocation, sAdserial, adserial2, SopnoID, sopnoi;
    String category;
    String ItemPos;

    public ShopSwipeAdapter(Context context, ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Removes the record and then animates its row away. ArrayList.remove throws
     * IndexOutOfBoundsException when position is outside 0..size-1. Every later record moves down
     * one index, which is why the click listeners read the position again at tap time.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returns the same list the adapter draws from, not a copy. Edits made through it change what
     * is bound without notifying the RecyclerView.
     */
    public ArrayList<AndroidVersiona> getData() {
        return items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v;

             // attachToRoot is false because the RecyclerView adds the row to its parent itself.
             // The parent is still passed so the layout params from the XML are applied.
             v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_product_big, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Loads a Bengali font from the app assets on every bind. Only the category text uses it.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");


        // Rows are recycled, so a row hidden for an empty price has to be shown again before the
        // checks below.
        holder.tvPrice.setVisibility(View.VISIBLE);
        // getItem_price must not be null, because equals is called on it. An empty price hides the
        // field. Any other value gets "/-" appended, so "250" shows as "250/-" and "Negotiation"
        // shows as "Negotiation/-".
        if (items.get(position).getItem_price().equals("")) {
            holder.tvPrice.setVisibility(View.GONE);
        } else if(items.get(position).getItem_price().equals("Negotiation")){
            holder.tvPrice.setText(Html.fromHtml(items.get(position).getItem_price()+"/-"));
        }else{
            holder.tvPrice.setText(Html.fromHtml(items.get(position).getItem_price()+"/-"));

        }


        holder.tvDate.setText(Html.fromHtml(items.get(position).getDate()));

        holder.tvName.setText(Html.fromHtml(items.get(position).getItem_name()));

        holder.tvCategory.setText(Html.fromHtml(items.get(position).getItem_type()));
        holder.tvCategory.setTypeface(tf);

        // pos_type picks the picture source. "Color" parses getColor_back with Color.parseColor,
        // such as "#FF0000", which throws IllegalArgumentException on an unparsable value. "Image"
        // loads getImage_back through Picasso, cropped by CircleTransform. Any other value leaves
        // img_android empty.
        Picasso.with(context).cancelRequest(holder.img_android);
        // Clears the drawable and the background of a recycled view, so a row whose pos_type
        // matches neither branch does not keep the previous record's picture or color.
        holder.img_android.setImageDrawable(null);
        holder.img_android.setBackgroundColor(Color.TRANSPARENT);
        // getPos_type must not be null, because equals is called on it.
        if (items.get(position).getPos_type().equals("Color")) {
            holder.img_android.setBackgroundColor(Color.parseColor(items.get(position).getColor_back()));
        } else if (items.get(position).getPos_type().equals("Image")) {
            Picasso.with(context).load(items.get(position).getImage_back())
                    .transform(new CircleTransform())
                    .into(holder.img_android);
        }

        // Colors the stripe by list position. Position 0 is cyan, odd positions are red and other
        // even positions are green, so 3 gives red and 4 gives green. The color follows the
        // position, not the record, so it changes when rows move.
        if (position == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
        } else {
            int rem = position % 2;
            if (rem == 1) {
                holder.bottomView.setBackgroundColor(Color.RED);
            } else if (rem == 0) {
                holder.bottomView.setBackgroundColor(Color.GREEN);
            } else {
                holder.bottomView.setBackgroundColor(Color.BLUE);
            }
        }


        //sell button click
        holder.q_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an item, for example during a
                // removal. Returning here avoids calling items.get(-1).
                if (position == RecyclerView.NO_POSITION) return;
                Intent intent;
                // position is read from the holder at click time, so the extras come from the
                // item the row currently shows. FLAG_ACTIVITY_NEW_TASK is set
                // because context need not be an Activity, and starting an activity from a
                // non-Activity context requires it.
                intent = new Intent(context, SalesNewAuto.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // These keys differ from the ProductDetails listeners below: the price goes as
                // tvPriceP here but tvPriceS there, and quantity and rate use a P suffix instead
                // of S. Each launched screen reads its own set.
                intent.putExtra("tvPriceP", items.get(position).getItem_price());
                // OpenQuantity, sellRate, sellPrice, reference, subId, vendor_id and product_id
                // are sent only to SalesNewAuto. posType, hexColor and pr_pic are sent only to
                // ProductDetails.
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
                intent.putExtra("tvShopS", items.get(position).getPosterSID());
                intent.putExtra("tvPhoneS", items.get(position).getPr_phone());
                intent.putExtra("tvDeliveryS", items.get(position).getItem_price());
                intent.putExtra("tvWebS", items.get(position).getItem_price());
                intent.putExtra("ivProductS", items.get(position).getImage_back());
                intent.putExtra("ivQRS", items.get(position).getImage_back());
                intent.putExtra("ivStoreS", items.get(position).getImage_back());
                intent.putExtra("reference", items.get(position).getPr_refer());
                intent.putExtra("subId", items.get(position).getAdState());
                intent.putExtra("p_poster", items.get(position).getPosterSID());
                intent.putExtra("vendor_id", items.get(position).getVendorID());
                intent.putExtra("product_id", items.get(position).getPr_code());
                // The activity starts with FLAG_ACTIVITY_NEW_TASK, set above, so this works
                // whatever kind of context the adapter was given.
                context.startActivity(intent);
            }
        });

        //Details button click
        holder.q_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same stale-holder guard as the sell button.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Intent intent;
                // The details button, layerLinar and layer_card build identical ProductDetails
                // intents, so all three open the same screen with the same extras. A change to one
                // needs the same change in the other two.
                intent = new Intent(context, ProductDetails.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tvPriceS", items.get(position).getItem_price());
                intent.putExtra("tvCodeS", items.get(position).getP_code());
                intent.putExtra("tvPostTimeS", items.get(position).getDate());
                intent.putExtra("tvPrNameS", items.get(position).getItem_name());
                intent.putExtra("tvPrCategoryS", items.get(position).getItem_type());
                intent.putExtra("tvAboutS", items.get(position).getItem_info());
                intent.putExtra("tvQuantityS", items.get(position).getQuantity());
                intent.putExtra("tvRateS", items.get(position).getRate());
                intent.putExtra("tvSKUS", items.get(position).getSku());
                intent.putExtra("tvShopS", items.get(position).getPosterSID());
                intent.putExtra("tvPhoneS", items.get(position).getPr_phone());
                intent.putExtra("tvDeliveryS", items.get(position).getItem_price());
                intent.putExtra("tvWebS", items.get(position).getItem_price());
                intent.putExtra("ivProductS", items.get(position).getImage_back());
                intent.putExtra("ivQRS", items.get(position).getImage_back());
                intent.putExtra("ivStoreS", items.get(position).getImage_back());
                // posType and hexColor carry the same pair of values that onBindViewHolder uses to
                // choose between a color and an image. pr_pic sends the image URL under its own
                // key.
                intent.putExtra("posType", items.get(position).getPos_type());
                intent.putExtra("hexColor", items.get(position).getColor_back());
                intent.putExtra("pr_pic", items.get(position).getImage_back());
                context.startActivity(intent);
            }
        });
        // A tap on the inner layout opens the same details screen as the details button.
        holder.layerLinar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, for the same reason as in the sell listener.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Intent intent;
                intent = new Intent(context, ProductDetails.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tvPriceS", items.get(position).getItem_price());
                intent.putExtra("tvCodeS", items.get(position).getP_code());
                intent.putExtra("tvPostTimeS", items.get(position).getDate());
                intent.putExtra("tvPrNameS", items.get(position).getItem_name());
                intent.putExtra("tvPrCategoryS", items.get(position).getItem_type());
                intent.putExtra("tvAboutS", items.get(position).getItem_info());
                intent.putExtra("tvQuantityS", items.get(position).getQuantity());
                intent.putExtra("tvRateS", items.get(position).getRate());
                intent.putExtra("tvSKUS", items.get(position).getSku());
                intent.putExtra("tvShopS", items.get(position).getPosterSID());
                intent.putExtra("tvPhoneS", items.get(position).getPr_phone());
                intent.putExtra("tvDeliveryS", items.get(position).getItem_price());
                intent.putExtra("tvWebS", items.get(position).getItem_price());
                intent.putExtra("ivProductS", items.get(position).getImage_back());
                intent.putExtra("ivQRS", items.get(position).getImage_back());
                intent.putExtra("ivStoreS", items.get(position).getImage_back());
                intent.putExtra("posType", items.get(position).getPos_type());
                intent.putExtra("hexColor", items.get(position).getColor_back());
                intent.putExtra("pr_pic", items.get(position).getImage_back());
                context.startActivity(intent);
            }
        });
        // A tap on the card itself also opens the details screen. Any tap that reaches the card
        // instead of a child view lands here.
        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The NO_POSITION check again prevents indexing with -1 after a removal.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Intent intent;
                intent = new Intent(context, ProductDetails.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tvPriceS", items.get(position).getItem_price());
                intent.putExtra("tvCodeS", items.get(position).getP_code());
                intent.putExtra("tvPostTimeS", items.get(position).getDate());
                intent.putExtra("tvPrNameS", items.get(position).getItem_name());
                intent.putExtra("tvPrCategoryS", items.get(position).getItem_type());
                intent.putExtra("tvAboutS", items.get(position).getItem_info());
                intent.putExtra("tvQuantityS", items.get(position).getQuantity());
                intent.putExtra("tvRateS", items.get(position).getRate());
                intent.putExtra("tvSKUS", items.get(position).getSku());
                intent.putExtra("tvShopS", items.get(position).getPosterSID());
                intent.putExtra("tvPhoneS", items.get(position).getPr_phone());
                intent.putExtra("tvDeliveryS", items.get(position).getItem_price());
                intent.putExtra("tvWebS", items.get(position).getItem_price());
                intent.putExtra("ivProductS", items.get(position).getImage_back());
                intent.putExtra("ivQRS", items.get(position).getImage_back());
                intent.putExtra("ivStoreS", items.get(position).getImage_back());
                intent.putExtra("posType", items.get(position).getPos_type());
                intent.putExtra("hexColor", items.get(position).getColor_back());
                intent.putExtra("pr_pic", items.get(position).getImage_back());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so the count stays correct only if every add or remove is
        // followed by the matching notify call.
        return items.size();
    }

    /**
     * An inner, non-static class, so it can reach the adapter's context for the Toast below.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate, tvName, tvPrice, tvCategory, tvBed, tvBath, tvRent, tvLocation,
                tvHeadline;
        ImageView img_android;
        Button btnDetails, btnEdit, btnDelete, btnAdState, btnRentState, btnPublished;
        TextView bottomView;
        Button q_sell,q_details;
        LinearLayout layerLinar;
        CardView layer_card;

        public ViewHolder(View view) {
            super(view);
            // findViewById returns null when the inflated layout has no view with that id, and the
            // casts assume the view types in R.layout.layout_adapter_product_big.
            bottomView = (TextView) view.findViewById(R.id.bottomView);
            q_sell = (Button) view.findViewById(R.id.q_sell);
            q_details = (Button) view.findViewById(R.id.q_details);
            layerLinar = (LinearLayout) view.findViewById(R.id.layerLinar);
            layer_card = (CardView) view.findViewById(R.id.layer_card);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            // The view is made visible only when the layout contains tvPrice. Otherwise a long
            // Toast is shown through the adapter's context each time a holder is created.
            if(tvPrice != null ){
                tvPrice.setVisibility(View.VISIBLE);
            }
            else {
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();
            }
            tvCategory = (TextView) view.findViewById(R.id.tvCategory);
            // tvCategory and img_android are made visible only when found, and nothing is shown
            // when they are missing.
            if(tvCategory != null ){
                tvCategory.setVisibility(View.VISIBLE);
            }
            img_android = (ImageView) view.findViewById(R.id.ivPic);
            if(img_android != null ){
                img_android.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Only sends the insert notification. The record must already be back in items at this
     * position before the call, or the RecyclerView's count and the list size disagree.
     */
    public void restoreItem( int position) {
        notifyItemInserted(position);
    }
}
