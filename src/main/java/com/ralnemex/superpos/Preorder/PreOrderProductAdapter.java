/*
 * Binds a list of AndroidVersiona products to card rows and opens PreOrderNew for the card that is
 * tapped. The constructor keeps the caller's list and context. onCreateViewHolder inflates a card,
 * and ViewHolder finds its views once. onBindViewHolder then fills them for one position. Price
 * text, image source and stripe colour each depend on the item's values or its position. The click
 * handler packs that item's fields into Intent extras. getItemCount reports the list size, so the
 * adapter shows exactly as many rows as the list holds.
 */
package com.ralnemex.superpos.Preorder;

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

public class PreOrderProductAdapter extends
        RecyclerView.Adapter<PreOrderProductAdapter.ViewHolder> {
    public LinearLayout placeNameHolder, placeHolder;
    public TextView placeName;
    public ImageView placeImage;
    String ItemPos, SopnoID, uname, usid, uimage,  category,
            img, adState, sinfo, Exdate, sopnoi, sBath, sBed, sRent, sAdserial, hsize, sLocation, adserial, adserial2, about;
    private Context context;
    private String timestamp, adSerial, sopnoid, city, home_type, rental_type, rent, bath, bed, advance, totalsize, floor, facility, utility, pimage, location, address, title, owner, phone;
    private ArrayList<AndroidVersiona> items;

    /**
     * The list reference is stored, not copied. Changes the caller makes to that list appear here
     * after the adapter is notified.
     */
    public PreOrderProductAdapter(Context context, ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public PreOrderProductAdapter.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // inflate the layout
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_adapter_product, parent, false);
        PreOrderProductAdapter.ViewHolder viewHolder = new PreOrderProductAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PreOrderProductAdapter.ViewHolder holder, final int position) {
        // The Bengali font is loaded from the assets folder on each bind. It is applied only to
        // the category text.
        Typeface bangla = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");


        // The price must not be null. An empty price hides the price view, and any other value
        // shows it.
        if (!(items.get(position).getItem_price().equals(""))) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            // "Negotiation" is shown as it is. Any other value gets the suffix, so "250" is shown
            // as "250/-".
            if (items.get(position).getItem_price().equals("Negotiation")) {
                holder.tvPrice.setText(Html.fromHtml(items.get(position).getItem_price()));
            } else {
                holder.tvPrice.setText(Html.fromHtml(items.get(position).getItem_price() + "/-"));
            }

        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }

        // Html.fromHtml parses these values as HTML, so tags or entities inside item text are
        // rendered, not shown literally.
        holder.tvDate.setText(Html.fromHtml(items.get(position).getDate()));
        holder.tvName.setText(Html.fromHtml(items.get(position).getItem_name()));
        holder.tvCategory.setText(Html.fromHtml(items.get(position).getItem_type()));
        holder.tvCategory.setTypeface(bangla);

        // For "Color", Color.parseColor must accept the value, for example "#FF0000". Otherwise it
        // throws IllegalArgumentException. For any other type, the image view is left empty.
        Picasso.with(context).cancelRequest(holder.img_android);
        // Clearing both the drawable and the background removes what the previous item left. A
        // "Color" item then shows no old image, and an "Image" item shows no old colour.
        holder.img_android.setImageDrawable(null);
        holder.img_android.setBackgroundColor(Color.TRANSPARENT);
        if (items.get(position).getPos_type().equals("Color")) {
            holder.img_android.setBackgroundColor(Color.parseColor(items.get(position).getColor_back()));
        } else if (items.get(position).getPos_type().equals("Image")) {
            Picasso.with(context).load(items.get(position).getImage_back()).transform(new CircleTransform()).into(holder.img_android);
        }

        // Position 0 is cyan, odd positions (1, 3, 5) are red and even positions from 2 are green.
        // With non-negative positions, the remainder is always 0 or 1.
        if (position == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
        } else if (position % 2 == 1) {
            holder.bottomView.setBackgroundColor(Color.RED);
        } else if (position % 2 == 0) {
            holder.bottomView.setBackgroundColor(Color.GREEN);
        } else {
            holder.bottomView.setBackgroundColor(Color.BLUE);
        }

        // The listener uses the position captured at bind time. Each rebind replaces the listener
        // with one for the new position.
        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent profileAd = new Intent(context, PreOrderNew.class);
                // The stored context may not be an Activity. Starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                profileAd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                profileAd.putExtra("tvPriceP", items.get(position).getItem_price());
                profileAd.putExtra("OpenQuantity", items.get(position).getIOpenB());
                profileAd.putExtra("sellRate", items.get(position).getISellRate());
                profileAd.putExtra("sellPrice", items.get(position).getISellPrice());
                profileAd.putExtra("tvCodeS", items.get(position).getP_code());
                profileAd.putExtra("tvPostTimeS", items.get(position).getDate());
                profileAd.putExtra("tvPrNameS", items.get(position).getItem_name());
                profileAd.putExtra("tvPrCategoryS", items.get(position).getItem_type());
                profileAd.putExtra("tvAboutS", items.get(position).getItem_info());
                profileAd.putExtra("tvQuantityP", items.get(position).getQuantity());
                profileAd.putExtra("tvRateP", items.get(position).getRate());
                profileAd.putExtra("tvSKUS", items.get(position).getSku());
                profileAd.putExtra("tvShopS", items.get(position).getPosterSID());
                profileAd.putExtra("tvPhoneS", items.get(position).getPr_phone());
                // tvDeliveryS and tvWebS carry the same value as tvPriceP. The three image extras
                // below all carry getImage_back(), and p_poster repeats tvShopS.
                profileAd.putExtra("tvDeliveryS", items.get(position).getItem_price());
                profileAd.putExtra("tvWebS", items.get(position).getItem_price());
                profileAd.putExtra("ivProductS", items.get(position).getImage_back());
                profileAd.putExtra("ivQRS", items.get(position).getImage_back());
                profileAd.putExtra("ivStoreS", items.get(position).getImage_back());
                profileAd.putExtra("reference", items.get(position).getPr_refer());
                profileAd.putExtra("subId", items.get(position).getAdState());
                profileAd.putExtra("p_poster", items.get(position).getPosterSID());
                profileAd.putExtra("vendor_id", items.get(position).getVendorID());
                profileAd.putExtra("product_id", items.get(position).getPr_code());
                context.startActivity(profileAd);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because its size is read directly.
        return items.size();
    }

    /**
     * This is a non-static inner class, so it can use the adapter's context for the Toast below.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView bottomView;
        Button btnPublished, btnRentState, btnAdState, btnEdit, btnDelete, btnDetails;
        CardView layer_card;
        private TextView tvDate, tvName, tvPrice, tvCategory, tvHeadline, tvLocation, tvRent, tvBed, tvBath;
        ImageView img_android;

        public ViewHolder(View itemView) {
            super(itemView);
            bottomView = (TextView) itemView.findViewById(R.id.bottomView);
            layer_card = (CardView) itemView.findViewById(R.id.layer_card);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);

            tvName = (TextView) itemView.findViewById(R.id.tvName);

            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            // If the inflated layout has no tvPrice view, a Toast is shown and tvPrice stays null.
            // Binding this holder later would then fail when it sets the price.
            if (tvPrice != null) {
                tvPrice.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();
            }

            // Category and image views are only made visible when found, and a missing one shows
            // no message. Only tvPrice reports its absence.
            tvCategory = (TextView) itemView.findViewById(R.id.tvCategory);
            if (tvCategory != null) {
                tvCategory.setVisibility(View.VISIBLE);
            }

            img_android = (ImageView) itemView.findViewById(R.id.ivPic);
            if (img_android != null) {
                img_android.setVisibility(View.VISIBLE);
            }
        }
    }
}
