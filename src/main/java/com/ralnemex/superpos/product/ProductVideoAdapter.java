/*
 * Binds a list of AndroidVersiona records to product cards in a RecyclerView and opens
 * ProductVideoDetails when a card is tapped. onCreateViewHolder inflates layout_adapter_product,
 * and ViewHolder looks up its views once. onBindViewHolder fills in price, date, name and
 * category, draws a colour or a circular image in the picture slot, and tints the bottom strip by
 * position. It also attaches a click listener that copies the record's fields into Intent extras,
 * under the keys ProductVideoDetails reads back, including the video id and URL it needs to play
 * anything.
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

public class ProductVideoAdapter extends RecyclerView.Adapter<ProductVideoAdapter.ViewHolder> {

    /**
     * Held exactly as the constructor receives it; getItemCount and every bind read it directly,
     * so it must not be null.
     */
    private ArrayList<AndroidVersiona> items;
    private Context context;
    private String phone, owner, about, title, address, advance, facility, home_type, floor,
            totalsize, rent, bed, bath, utility, rental_type;
    public LinearLayout placeHolder;
    public ImageView placeImage;
    public TextView placeName;
    public LinearLayout placeNameHolder;

    public ProductVideoAdapter(Context context, ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's own layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_product, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    /**
     * Runs for both new and recycled holders, so every view state set here has to be set on every
     * path, or values from the item shown before would remain.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Typeface myCustomFont = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");
        // Reset first because a recycled holder may still be hidden from an earlier item whose
        // price was empty.
        holder.tvPrice.setVisibility(View.VISIBLE);
        // An empty price hides the field; any other value, "Negotiation" included, goes through
        // Html.fromHtml, so markup in the price is rendered rather than shown as text.
        if (items.get(position).getItem_price().equals("")) {
            holder.tvPrice.setVisibility(View.GONE);
        } else if (items.get(position).getItem_price().equals("Negotiation")) {
            holder.tvPrice.setText(Html.fromHtml(items.get(position).getItem_price()));
        } else {
            holder.tvPrice.setText(Html.fromHtml(items.get(position).getItem_price()));
        }

        holder.tvDate.setText(Html.fromHtml(items.get(position).getDate()));
        holder.tvName.setText(Html.fromHtml(items.get(position).getItem_name()));
        holder.tvCategory.setText(Html.fromHtml(items.get(position).getItem_type()));
        // Only the category gets the Bengali font; name, date and price keep the layout's
        // typeface.
        holder.tvCategory.setTypeface(myCustomFont);

        // For "Color", color_back must be a string Color.parseColor accepts, such as "#FF0000", or
        // it throws IllegalArgumentException. For "Image", image_back is loaded with a circular
        // crop. Any other pos_type leaves img_android empty.
        Picasso.with(context).cancelRequest(holder.img_android);
        // Cancelling the pending Picasso load and clearing drawable and background stop a recycled
        // holder from keeping the previous item's picture or colour, or from receiving a late
        // image that was meant for that item.
        holder.img_android.setImageDrawable(null);
        holder.img_android.setBackgroundColor(Color.TRANSPARENT);
        if (items.get(position).getPos_type().equals("Color")){
            holder.img_android.setBackgroundColor(Color.parseColor(items.get(position).getColor_back()));
        } else if (items.get(position).getPos_type().equals("Image")){
            Picasso.with(context)
                    .load(items.get(position).getImage_back()).transform(new CircleTransform())
                    .into(holder.img_android);
        }

        // Position 0 is cyan, odd positions are red and other even positions are green; for
        // example position 3 gives 3 % 2 == 1, red, and position 4 gives 0, green.
        if (position == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
        } else if (position % 2 == 1) {
            holder.bottomView.setBackgroundColor(Color.RED);
        } else if (position % 2 == 0) {
            holder.bottomView.setBackgroundColor(Color.GREEN);
        } else {
            holder.bottomView.setBackgroundColor(Color.BLUE);
        }

        // position is fixed when the holder is bound, and items.get(position) runs at tap time, so
        // the extras come from whatever item sits at that index then.
        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductVideoDetails.class);
                // Needed because context need not be an Activity, and starting an activity from a
                // non-Activity context without this flag throws.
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
                intent.putExtra("tvPriceS", items.get(position).getItem_price());

                intent.putExtra("ivProductS", items.get(position).getImage_back());
                intent.putExtra("ivQRS", items.get(position).getImage_back());
                intent.putExtra("ivStoreS", items.get(position).getImage_back());
                intent.putExtra("p_video_type", items.get(position).getVideo_type());
                // pr_fb travels as p_video_id and fb_url as p_video_url; ProductVideoDetails goes
                // straight back if either is empty.
                intent.putExtra("p_video_id", items.get(position).getPr_fb());
                intent.putExtra("p_video_url", items.get(position).getFb_url());
                intent.putExtra("posType", items.get(position).getPos_type());
                intent.putExtra("hexColor", items.get(position).getColor_back());
                intent.putExtra("pr_pic", items.get(position).getImage_back());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner rather than static so it can use the adapter's context for its toast.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        Button btnAdState, btnPublished, btnEdit, btnDelete, btnRentState, btnDetails;
        private TextView tvName, tvDate, tvCategory, tvPrice, tvHeadline, tvLocation, tvRent, tvBed, tvBath;
        ImageView img_android;
        TextView bottomView;
        CardView layer_card;

        public ViewHolder(View v) {
            super(v);
            bottomView = v.findViewById(R.id.bottomView);
            layer_card = (CardView) v.findViewById(R.id.layer_card);
            tvDate = (TextView) v.findViewById(R.id.tvDate);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvPrice = (TextView) v.findViewById(R.id.tvPrice);
            // A layout without tvPrice only produces a long toast here; onBindViewHolder uses
            // tvPrice, tvDate, tvName, tvCategory, img_android, bottomView and layer_card without
            // null checks, so the layout must provide all of them.
            if (tvPrice != null) {
                tvPrice.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();
            }

            tvCategory = (TextView) v.findViewById(R.id.tvCategory);
            if (tvCategory != null) {
                tvCategory.setVisibility(View.VISIBLE);
            }

            img_android = (ImageView) v.findViewById(R.id.ivPic);
            if (img_android != null) {
                img_android.setVisibility(View.VISIBLE);
            }

        }
    }

}
