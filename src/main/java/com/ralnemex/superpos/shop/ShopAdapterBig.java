/*
 * Shows a list of product records as large cards in a RecyclerView and turns taps on a card into
 * screens for selling or viewing that product. The constructor keeps the caller's context and
 * list. onCreateViewHolder inflates one card, ViewHolder finds its child views, and
 * onBindViewHolder fills them from the record at the given position. Binding sets price, date,
 * name and category text, a color or circular image, and a stripe color chosen by position, then
 * attaches three click listeners. Each listener copies the same record fields into Intent extras
 * and starts either SalesNewAuto or ProductDetails.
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

public class ShopAdapterBig extends RecyclerView.Adapter<ShopAdapterBig.ViewHolder> {

    String sBed, sBath, sLocation, sRent, sAdserial, hsize,img,ItemPos,SopnoID,category,sopnoi,uimage,uname,adState,usid,adserial,adserial2,Exdate;

    String about;
    private String title, address, location, rent,adSerial, advance, home_type, floor, totalsize, facility, sopnoid, bed, bath, rental_type, timestamp, owner, phone, utility, pimage, sinfo, city;
    public LinearLayout placeHolder;
    public ImageView placeImage;
    public TextView placeName;
    public LinearLayout placeNameHolder;
    /**
     * The constructor stores the caller's list reference itself. Binding and every click read from
     * it, so the adapter must be notified after the caller changes the list.
     */
    private ArrayList<AndroidVersiona> items;
    /**
     * Used to load the font, drive Picasso, show the Toast and start activities. It need not be an
     * Activity, because every Intent adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;

    public ShopAdapterBig(Context context, ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the returned view to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_product_big, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The font is read from assets again on each bind, and only the category text uses it.
        Typeface font =  Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");

        // Price rule: an empty string hides the view, "Negotiation" is shown unchanged, and any
        // other value gets "/-" appended, so "250" shows as "250/-". A null price throws
        // NullPointerException here.
        if (items.get(position).getISellPrice().equals("")) {
            holder.tvPrice.setVisibility(View.GONE);
        } else {
            // VISIBLE has to be set again because a recycled holder may still be hidden from an
            // earlier row whose price was empty.
            holder.tvPrice.setVisibility(View.VISIBLE);
            if (items.get(position).getISellPrice().equals("Negotiation")) {
                holder.tvPrice.setText(Html.fromHtml(items.get(position).getISellPrice()));
            } else {
                holder.tvPrice.setText(Html.fromHtml(items.get(position).getISellPrice()+"/-"));
            }

        }

          // Date, name and category go through Html.fromHtml, so tags in the values render and
          // entities such as &amp; decode.
          holder.tvDate.setText(Html.fromHtml(items.get(position).getDate()));

        holder.tvName.setText(Html.fromHtml(items.get(position).getItem_name()));
        holder.tvCategory.setText(Html.fromHtml(items.get(position).getItem_type()));
        holder.tvCategory.setTypeface(font );

        // For "Color", getColor_back must be a string that Color.parseColor accepts, such as
        // "#FF0000", or binding throws IllegalArgumentException. A pos_type other than "Color" or
        // "Image" leaves the image view empty.
        Picasso.with(context).cancelRequest(holder.img_android);
        // Together with the cancel above, this clears what the recycled view showed for its
        // previous row. It also stops a pending load for that row from arriving here later.
        holder.img_android.setImageDrawable(null);
        holder.img_android.setBackgroundColor(Color.TRANSPARENT);
        if (items.get(position).getPos_type().equals("Color")) {
            holder.img_android.setBackgroundColor(Color.parseColor(items.get(position).getColor_back()));
        } else if (items.get(position).getPos_type().equals("Image")) {
            // Picasso loads the image asynchronously, so the view stays empty until it arrives.
            Picasso.with(context).load(items.get(position).getImage_back())
                    .transform(new CircleTransform())
                    .into(holder.img_android);
        }

        // First row is cyan, then rows alternate between red and green
        if (position == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
            holder.bottom.setBackgroundColor(Color.CYAN);
        } else {

            // After position 0, odd positions get red and even ones get green. For example,
            // position 5 gives 5 % 2 = 1, which is red, and position 6 is green.
            if (position % 2 == 1) {
                holder.bottomView.setBackgroundColor(Color.RED);
                holder.bottom.setBackgroundColor(Color.RED);
            } else if (position % 2 == 0) {
                holder.bottomView.setBackgroundColor(Color.GREEN);
                holder.bottom.setBackgroundColor(Color.GREEN);
            } else {
                holder.bottomView.setBackgroundColor(Color.DKGRAY);
                holder.bottom.setBackgroundColor(Color.DKGRAY);
            }
        }

        // position is the value captured when the row was bound. The click reads
        // items.get(position) at tap time, so the list and the bound rows must agree or the wrong
        // record is sent.
        holder.q_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                // Activity.
                Intent intent = new Intent(context, SalesNewAuto.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // These keys are the extra names the started screen receives. Item price is sent
                // under tvPriceP, tvDeliveryS and tvWebS, and the background image under three
                // keys below.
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
                intent.putExtra("tvDeliveryS", items.get(position).getItem_price());
                intent.putExtra("tvWebS", items.get(position).getItem_price());

                intent.putExtra("ivProductS", items.get(position).getImage_back());
                intent.putExtra("ivQRS", items.get(position).getImage_back());
                intent.putExtra("ivStoreS", items.get(position).getImage_back());
                intent.putExtra("reference", items.get(position).getPr_refer());

                // Ad state is sent as "subId", and the poster ID goes out both as "tvShopS" and as
                // "p_poster".
                intent.putExtra("subId", items.get(position).getAdState());

                intent.putExtra("p_poster", items.get(position).getPosterSID());
                intent.putExtra("vendor_id", items.get(position).getVendorID());

                intent.putExtra("product_id", items.get(position).getPr_code());

                context.startActivity(intent);


            }
        });

        // Sends the same extras under the same keys as the sell button but opens ProductDetails,
        // so a key added to one block needs adding to the others to keep the screens consistent.
        holder.q_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ProductDetails.class);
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

                context.startActivity(intent);


            }
        });

        // A tap anywhere on the card does the same as the sell button: it opens SalesNewAuto with
        // the identical extras.
        holder.layer_card.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {

                      Intent intent = new Intent(context, SalesNewAuto.class);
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

                      context.startActivity(intent);

                  }
        });
    }

    @Override
    public int getItemCount() {
        return items.size(); // возвращем размер списка
    }


    /**
     * The class is inner, not static, so it can use the adapter's context for the Toast below.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView bottomView;
        TextView bottom;
        CardView layer_card;
        Button q_sell;
        Button q_details;

        private TextView tvHeadline;
        private TextView tvLocation, tvPrice;
        private TextView tvBath, tvDate;
        private TextView tvBed, tvName;
        private TextView tvRent, tvCategory;
        ImageView img_android;
        Button btnEdit, btnDelete, btnDetails;
        Button btnAdState, btnRentState;
        Button btnPublished;


        public ViewHolder(View view) {
            super(view);

            // findViewById returns null when the layout has no view with that id. Each cast throws
            // ClassCastException if the view has a different type.
            bottomView = (TextView) view.findViewById(R.id.bottomView);
            bottom = (TextView) view.findViewById(R.id.bottom);
            layer_card = (CardView) view.findViewById(R.id.layer_card);
            q_sell = (Button) view.findViewById(R.id.q_sell);
            q_details = (Button) view.findViewById(R.id.q_details);

            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);

            // When the layout lacks tvPrice, a long Toast appears once for each holder created,
            // not once per list.
            if (tvPrice != null) {
                tvPrice.setVisibility(View.VISIBLE);


            } else {
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();
            }

            tvCategory = (TextView) view.findViewById(R.id.tvCategory);

            if (tvCategory != null) {
                tvCategory.setVisibility(View.VISIBLE);

            }

            // The layout id ivPic is held as img_android, the view that gets the color or the
            // Picasso image during binding.
            img_android = (ImageView) view.findViewById(R.id.ivPic);


            if (img_android != null) {
                img_android.setVisibility(View.VISIBLE);

            }
        }

    }


}
