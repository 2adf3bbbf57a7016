/*
 * Binds a list of AndroidVersiona records to product cards in a RecyclerView and opens
 * ProductDetails when a card is tapped. onCreateViewHolder inflates the card layout, and
 * ViewHolder looks up its views once. onBindViewHolder then fills in the price, date, name and
 * category, a colour or circular image, and a strip colour based on position for each row. A tap
 * copies the item's fields into Intent extras that ProductDetails reads by the same keys, so key
 * names must match on both sides. The adapter holds the caller's list and context, and reads the
 * list on every bind, count and click.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.R;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.model.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    /**
     * The caller's list is held directly. getItemCount and every bind and click read it, so
     * changes to it appear once the RecyclerView is notified.
     */
    private ArrayList<AndroidVersiona> items;
    private Context context;
    String sLocation, sAdserial, img, sBed, sBath, ItemPos, category, sopnoi, usid, uname,
            SopnoID, adState, about, sRent, Exdate, hsize, adserial, uimage, adserial2;
    private String adSerial, address, advance, bath, bed, city, facility, floor, home_type, location,
            owner, phone, pimage, rent, rental_type, sinfo, sopnoid, timestamp, title, totalsize, utility;
    public ImageView placeImage;
    public LinearLayout placeHolder;

    public LinearLayout placeNameHolder;
    public TextView placeName;


    public ProductAdapter(Context context, ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the card's layout params be resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_adapter_product,
                        parent,
                        false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ProductAdapter.ViewHolder holder, final int position) {

        // The Bengali font is loaded from assets on every bind and is applied only to the category
        // text.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");

        // Visibility is reset first because holders are recycled, and a row whose previous item
        // had no price would otherwise stay hidden. An empty price hides the field. Any other
        // value, including "Negotiation", is shown with "/-" appended, so "250" becomes "250/-".
        holder.tvPrice.setVisibility(View.VISIBLE);
        if(items.get(position).getItem_price().equals(""))
        {
            holder.tvPrice.setVisibility(View.GONE);
        }
        else if(items.get(position).getItem_price().equals("Negotiation"))
        {
            holder.tvPrice.setText(Html.fromHtml(items.get(position).getItem_price() + "/-"));
        }
        else {
            holder.tvPrice.setText(Html.fromHtml(items.get(position).getItem_price() + "/-"));
        }

        holder.tvDate.setText(Html.fromHtml(items.get(position).getDate()));
        holder.tvName.setText(Html.fromHtml(items.get(position).getItem_name()));

        holder.tvCategory.setText(Html.fromHtml(items.get(position).getItem_type()));
        holder.tvCategory.setTypeface(typeface);

        // For "Color", getColor_back() must be a decimal integer string, or parseInt throws
        // NumberFormatException. Any other pos_type leaves the image empty.
        Picasso.with(context).cancelRequest(holder.img_android);
        // Cancelling any pending Picasso load and clearing the drawable and background before
        // branching stops a recycled holder from showing the previous item's picture or colour. It
        // also stops a late download from landing on this row.
        holder.img_android.setImageDrawable(null);
        holder.img_android.setBackgroundColor(Color.TRANSPARENT);
        if (items.get(position).getPos_type().equals("Color")){
            holder.img_android.setBackgroundColor(Integer.parseInt(items.get(position).getColor_back()));
        }else if(items.get(position).getPos_type().equals("Image")){
            // CircleTransform crops the downloaded bitmap before Picasso places it in the view.
            Picasso.with(context).load(items.get(position).getImage_back()).transform(new CircleTransform()).into(holder.img_android);
        }

        // The strip colour depends only on adapter position. Position 0 is cyan, odd positions are
        // red and the other even positions are green, so 3 gives red and 4 gives green.
        if (position == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
        } else {
            if (position % 2 == 1) {
                holder.bottomView.setBackgroundColor(Color.RED);
            } else if (position % 2 == 0) {
                holder.bottomView.setBackgroundColor(Color.GREEN);
            } else {
                holder.bottomView.setBackgroundColor(Color.BLUE);
            }
        }

        // The listener keeps the position passed at bind time and reads the list again when the
        // card is tapped.
        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the stored context is not
                // an Activity.
                Intent intent = new Intent(context, ProductDetails.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Each key must match what ProductDetails reads. tvDeliveryS and tvWebS carry the
                // item price, and ivProductS, ivQRS and ivStoreS all carry getImage_back().
                // posType, hexColor and pr_pic are not sent.
                intent.putExtra("tvPriceS", items.get(position).getItem_price());
                intent.putExtra("tvCodeS", items.get(position).getP_code());
                intent.putExtra("tvPostTimeS", items.get(position).getDate());
                intent.putExtra("tvPrNameS", items.get(position).getItem_name());
                intent.putExtra("tvPrCategoryS", items.get(position).getItem_type());
                intent.putExtra("tvAboutS", items.get(position).getItem_info());
                intent.putExtra("tvQuantityS", items.get(position).getQuantity());
                intent.putExtra("tvRateS", items.get(position).getRate());
                intent.putExtra("tvSKUS",items.get(position).getSku());
                intent.putExtra("tvShopS", items.get(position).getPosterSID());
                intent.putExtra("tvPhoneS", items.get(position).getPr_phone());
                intent.putExtra("tvDeliveryS", items.get(position).getItem_price());
                intent.putExtra("tvWebS", items.get(position).getItem_price());
                intent.putExtra("ivProductS", items.get(position).getImage_back());
                intent.putExtra("ivQRS", items.get(position).getImage_back());
                intent.putExtra("ivStoreS", items.get(position).getImage_back());
                context.startActivity(intent);

            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The class is non-static so its constructor can use the adapter's context for the Toast shown
     * when the layout has no tvPrice view. Views are found once per holder and reused on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBed, tvBath, tvName, tvHeadline, tvLocation, tvPrice, tvRent, tvDate,tvCategory;
        Button btnDetails, btnPublished, btnAdState, btnRentState, btnEdit, btnDelete;
        TextView bottomView;

        CardView layer_card;
        ImageView img_android;

        public ViewHolder(View itemView) {
            super(itemView);

            bottomView = itemView.findViewById(R.id.bottomView);
            layer_card = itemView.findViewById(R.id.layer_card);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            // These null checks allow for layouts that lack an id. Only a missing tvPrice produces
            // a message.
            if (tvPrice != null) {
                tvPrice.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();
            }

            tvCategory = itemView.findViewById(R.id.tvCategory);
            if (tvCategory != null) {
                tvCategory.setVisibility(View.VISIBLE);
            }

            img_android = itemView.findViewById(R.id.ivPic);
            if (img_android != null) {
                img_android.setVisibility(View.VISIBLE);

            }

        }
    }
}
