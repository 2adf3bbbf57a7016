/*
 * Binds a list of AndroidVersiona records to product cards in a RecyclerView and opens
 * ProductDetails when a card is tapped. The adapter keeps the caller's list by reference, so
 * removeItem, restoreItem and getData all act on the same list that getItemCount and
 * onBindViewHolder read. Each row is inflated once in onCreateViewHolder, its views are looked up
 * in ViewHolder, and onBindViewHolder refills them whenever the row is shown again. At click time
 * the listener copies the fields of the current item into Intent extras.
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

public class PurchaseSwipeAdapter extends RecyclerView.Adapter<PurchaseSwipeAdapter.ViewHolder> {
    /**
     * Held by reference and never copied, so any change to it, here or by a caller through
     * getData, must be followed by the matching notify call.
     */
    private ArrayList<AndroidVersiona> items;
    private Context context;
    String uimage, uname, usid, adserial2, sopnoi, sAdserial, sLocation, sRent, sBed, sBath, ItemPos, SopnoID;
    String category;
    public ImageView placeImage;
    public TextView placeName;
    public LinearLayout placeNameHolder, placeHolder;

    public PurchaseSwipeAdapter(Context context, ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * ArrayList.remove throws IndexOutOfBoundsException unless 0 <= position < size. The notify
     * comes after the removal so the rows below shift up by one and keep matching the list.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The list is not changed here. The item must already be back in the list at this position,
     * for example through getData().add(position, item), or the adapter count and the list will
     * disagree.
     */
    public void restoreItem(int position) {
        // notify item added by position
        notifyItemInserted(position);
    }

    /**
     * Returns the live list and not a copy.
     */
    public ArrayList<AndroidVersiona> getData() {
        return items;
    }

    /**
     * Passing parent with attachToRoot false applies the row's XML layout params and leaves
     * attaching to RecyclerView.
     */
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_product, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The font is read from assets on every bind. createFromAsset throws a RuntimeException if
        // the file is missing.
        final Typeface bang = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");

        // Holders are recycled, so visibility is reset first; otherwise a row hidden for an
        // earlier empty price would stay hidden.
        holder.tvPrice.setVisibility(View.VISIBLE);
        // Only an empty price hides the view. "Negotiation" and any other value are shown as they
        // are, after Html.fromHtml renders any tags in them. A null price throws
        // NullPointerException on equals.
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
        holder.tvCategory.setTypeface(bang);
        // With pos_type "Color", getColor_back must be in a form Color.parseColor accepts, such as
        // "#FF8800", or it throws IllegalArgumentException. With "Image", the image URL is loaded
        // by Picasso and cropped to a circle. Any other type leaves the image empty.
        Picasso.with(context).cancelRequest(holder.img_android);
        // After the pending Picasso load is cancelled, the picture and background are cleared so a
        // recycled holder shows nothing from its earlier row when this item is neither "Color" nor
        // "Image".
        holder.img_android.setImageDrawable(null);
        holder.img_android.setBackgroundColor(Color.TRANSPARENT);
        if (items.get(position).getPos_type().equals("Color")) {
            holder.img_android.setBackgroundColor(Color.parseColor(items.get(position).getColor_back()));
        } else if (items.get(position).getPos_type().equals("Image")) {
            Picasso.with(context).load(items.get(position).getImage_back()).transform(new CircleTransform()).into(holder.img_android);
        }

        // Row 0 is checked first, so it is cyan and not green. After that the parity picks the
        // color: row 3 gives 3 % 2 = 1, so red, and row 4 gives 0, so green.
        if (position == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
        } else if (position % 2 == 1) {
            holder.bottomView.setBackgroundColor(Color.RED);
        } else if (position % 2 == 0) {
            holder.bottomView.setBackgroundColor(Color.GREEN);
        } else {
            holder.bottomView.setBackgroundColor(Color.BLUE);
        }
        // A view holds one click listener, so each bind replaces the listener from the row's
        // earlier use.
        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition(); // the row's place now, after any swipe
                // RecyclerView.NO_POSITION is -1, returned while the row is being removed or laid
                // out; returning early keeps items.get from being called with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent myIntent = new Intent(context, ProductDetails.class);
                // startActivity needs this flag when context is not an Activity, for example an
                // application context.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("tvPriceS", items.get(position).getItem_price());
                myIntent.putExtra("tvCodeS", items.get(position).getP_code());
                myIntent.putExtra("tvPostTimeS", items.get(position).getDate());
                myIntent.putExtra("tvPrNameS", items.get(position).getItem_name());
                myIntent.putExtra("tvPrCategoryS", items.get(position).getItem_type());
                myIntent.putExtra("tvAboutS", items.get(position).getItem_info());
                myIntent.putExtra("tvQuantityS", items.get(position).getQuantity());
                myIntent.putExtra("tvRateS", items.get(position).getRate());
                myIntent.putExtra("tvSKUS", items.get(position).getSku());
                myIntent.putExtra("tvShopS", items.get(position).getPosterSID());
                myIntent.putExtra("tvPhoneS", items.get(position).getPr_phone());
                myIntent.putExtra("tvDeliveryS", items.get(position).getDelv_type());
                myIntent.putExtra("tvWebS", items.get(position).getItem_price());
                myIntent.putExtra("ivProductS", items.get(position).getImage_back());
                myIntent.putExtra("ivQRS", items.get(position).getImage_back());
                myIntent.putExtra("ivStoreS", items.get(position).getImage_back());
                myIntent.putExtra("posType", items.get(position).getPos_type());
                myIntent.putExtra("hexColor", items.get(position).getColor_back());
                myIntent.putExtra("pr_pic", items.get(position).getImage_back());

                context.startActivity(myIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the views of one inflated row once so that later binds don't call findViewById
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        Button btnEdit, btnPublished, btnDelete, btnRentState, btnAdState, btnDetails;
        TextView bottomView;
        ImageView img_android;
        CardView layer_card;
        LinearLayout layerLinar;
        private TextView tvDate, tvName, tvPrice, tvCategory, tvHeadline, tvBed, tvBath, tvRent, tvLocation;
        Button q_sell, q_details;

        public ViewHolder(View itemView) {
            super(itemView);
            bottomView = itemView.findViewById(R.id.bottomView);
            q_sell = itemView.findViewById(R.id.q_sell);
            q_details = itemView.findViewById(R.id.q_details);
            layerLinar = itemView.findViewById(R.id.layerLinar);
            layer_card = itemView.findViewById(R.id.layer_card);

            tvDate = itemView.findViewById(R.id.tvDate);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            // ViewHolder is an inner class, so the toast can use the adapter's context field.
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
