/*
 * Shows product rows in a RecyclerView from a list of AndroidVersiona objects, and opens the sales
 * screen when a row's card is tapped. onCreateViewHolder inflates layout_adapter_product, and the
 * ViewHolder looks up that row's views once. onBindViewHolder then fills in the price, date, name,
 * category and a round image or color swatch for each position. Swipe handling goes through
 * removeItem and restoreItem, which change the same list that getData returns, or report changes
 * to it. That list and the notify calls must stay in step. The click handler reads the row's item
 * at click time and passes its fields as intent extras.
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

public class QuickSellSwipeAdapter extends RecyclerView.Adapter<QuickSellSwipeAdapter.ViewHolder> {

    //creating variable for array list and context
    private Context context;
    String SopnoID;
    String ItemPos;
    String category;
    String sopnoi;
    String adserial2;
    String sAdserial;
    String sRent;
    String sBath;
    String sBed;
    String sLocation;
    String uimage;
    String uname;
    String usid;

    public LinearLayout placeHolder;
    public TextView placeName;
    public ImageView placeImage;
    public LinearLayout placeNameHolder;

    /**
     * The constructor stores this reference without copying it. Edits made through getData, or
     * through the caller's own reference, change what the adapter shows once a notify call
     * follows.
     */
    private ArrayList<AndroidVersiona> items;

    public QuickSellSwipeAdapter(Context context,ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;
    }
    /**
     * Removes the item and shifts every later item down by one. For example, removing position 2
     * from five items moves the items at 3 and 4 to 2 and 3. A position outside 0..size-1 makes
     * ArrayList throw IndexOutOfBoundsException before any notify happens.
     */
    public void removeItem(int position) {
        items.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
    }

    /**
     * Only reports an insertion and leaves items untouched. The item must already be back in the
     * list at this position before the call, for example through getData().add(position, item), so
     * that getItemCount matches what RecyclerView expects.
     */
    public void restoreItem(int position) {
        // notify item added by position
        notifyItemInserted(position);
    }

    public ArrayList<AndroidVersiona> getData() {
        return items;
    }

    /**
     * Passing parent with attachToRoot false gives the row the parent's layout params, while
     * RecyclerView adds the view itself.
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
    public void onBindViewHolder( ViewHolder holder, final int position) {

        // The Bengali font is read from assets on every bind and is applied only to the category
        // text. createFromAsset throws if the font file is missing.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");
        // Price display has three cases. An empty sell price hides the view, "Negotiation" is
        // shown as is, and any other value gets "/-" appended, so "250" becomes "250/-". VISIBLE
        // is set again because a recycled holder may still be GONE from an earlier row.
        if (items.get(position).getISellPrice().equals("")) {
            holder.tvPrice.setVisibility(View.GONE);
        } else {
            holder.tvPrice.setVisibility(View.VISIBLE);

            if (items.get(position).getISellPrice().equals("Negotiation")) {
                holder.tvPrice.setText(Html.fromHtml(items.get(position).getISellPrice()));
            } else
                holder.tvPrice.setText(Html.fromHtml(items.get(position).getISellPrice() + "/-"));

        }

        // Html.fromHtml parses each string as HTML, so entities and tags in the data are rendered;
        // for example, "&amp;" shows as "&".
        holder.tvDate.setText(Html.fromHtml(items.get(position).getDate()));
        holder.tvName.setText(Html.fromHtml(items.get(position).getItem_name()));
        holder.tvCategory.setText(Html.fromHtml(items.get(position).getItem_type()));
        holder.tvCategory.setTypeface(face);
        // For "Color", getColor_back() must be a form Color.parseColor accepts, such as "#RRGGBB",
        // or it throws IllegalArgumentException. Any other pos type leaves the image view
        // empty.
        Picasso.with(context).cancelRequest(holder.img_android);
        // The pending Picasso load is cancelled and the drawable and background are cleared first.
        // This stops a recycled holder from showing, or later receiving, the previous row's image
        // or color.
        holder.img_android.setImageDrawable(null);
        holder.img_android.setBackgroundColor(Color.TRANSPARENT);
        if (items.get(position).getPos_type().equals("Color")) {
            holder.img_android.setBackgroundColor(Color.parseColor(items.get(position).getColor_back()));
        } else if (items.get(position).getPos_type().equals("Image")) {
            // Picasso loads asynchronously and applies CircleTransform to the bitmap before
            // setting it into the view, which is why the earlier cancel is needed when a holder is
            // rebound.
            Picasso.with(context).load(items.get(position).getImage_back()).transform(new CircleTransform()).into(holder.img_android);

        }

        // first row cyan, then alternating red and green
        if (position == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
        } else if (position % 2 == 1) {
            holder.bottomView.setBackgroundColor(Color.RED);

        } else if (position % 2 == 0) {
            holder.bottomView.setBackgroundColor(Color.GREEN);

        } else
            holder.bottomView.setBackgroundColor(Color.BLUE);

        // Each bind sets a new listener, which replaces the one the recycled card kept from its
        // previous row.
        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition(); // the row's place now, after any swipe
                // getAdapterPosition returns NO_POSITION (-1) when the row is no longer in the
                // adapter, for example just after removeItem. Returning here avoids calling
                // items.get(-1).
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                Intent intent = new Intent(context, SalesNewAuto.class);
                // Lets startActivity work when context is not an Activity, such as an application
                // context.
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
                intent.putExtra("tvShopS", items.get(position).getPosterSID());


                intent.putExtra("tvPhoneS", items.get(position).getPr_phone());
                // tvDeliveryS and tvWebS both carry the item price, the same value as tvPriceP.
                intent.putExtra("tvDeliveryS", items.get(position).getItem_price());
                intent.putExtra("tvWebS", items.get(position).getItem_price());
                // ivProductS, ivQRS and ivStoreS all carry the same image value used for the row's
                // picture.
                intent.putExtra("ivProductS", items.get(position).getImage_back());
                intent.putExtra("ivQRS", items.get(position).getImage_back());

                intent.putExtra("ivStoreS", items.get(position).getImage_back());
                intent.putExtra("reference", items.get(position).getPr_refer());
                intent.putExtra("subId", items.get(position).getAdState());
                // p_poster repeats the poster SID already sent as tvShopS.
                intent.putExtra("p_poster", items.get(position).getPosterSID());
                intent.putExtra("vendor_id", items.get(position).getVendorID());
                intent.putExtra("product_id", items.get(position).getPr_code());

                context.startActivity(intent);

            }
        });

    }

    /**
     * The count comes straight from the shared list, so it changes as soon as the list does. That
     * is why removeItem removes the item before notifying.
     */
    @Override
    public int getItemCount() {
        //returns the number of items in the list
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
         * Views are looked up once per holder and reused on every later bind of that holder.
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
                // ViewHolder is an inner class, so this Toast uses the adapter's context. The
                // Toast shows only when the inflated layout has no tvPrice view.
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
