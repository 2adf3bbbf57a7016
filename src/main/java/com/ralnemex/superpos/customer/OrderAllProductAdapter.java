/*
 * Binds a list of order records to cards inflated from layout_adapter_order, one card per record
 * in the list given to the constructor. Each bind shows the order's date, item name, price and
 * quantity, fills a swatch with a colour or a circular image, picks a status label and background
 * image from the record's state, and colours a stripe by position. ViewHolder looks up each view
 * once and saves the status text's starting colour so bind can restore it on recycled rows.
 * Tapping a card opens OrderDetails with the row's fields passed as intent extras.
 */
package com.ralnemex.superpos.customer;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.R;
import com.ralnemex.superpos.model.AndroidVersiona;
import com.ralnemex.superpos.model.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderAllProductAdapter extends RecyclerView.Adapter<OrderAllProductAdapter.ViewHolder> {
    /**
     * The caller's list itself is kept, not a copy, so getItemCount and every bind read its
     * current contents.
     */
    private ArrayList<AndroidVersiona> items;
    private Context context;
    String SopnoID;
    public LinearLayout placeHolder;
    public TextView placeName;
    public ImageView placeImage;
    public LinearLayout placeNameHolder;
    String ItemPos;
    private String title,advance,rent,adSerial,timestamp,pimage,sopnoid,home_type,facility,utility,rental_type;
    private String owner,phone,city,location,address,bed,bath,totalsize,sinfo,floor;

    String sLocation,sBed,sBath,sRent,adserial,adState,sAdserial,adserial2,img,uname,uimage,hsize,sopnoi,usid,category,about,Exdate;

    public OrderAllProductAdapter(Context context, ArrayList<AndroidVersiona> android) {
        this.items = android;
      this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_order, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderAllProductAdapter.ViewHolder holder, final int i) {
        Typeface bangla = Typeface.createFromAsset(context.getAssets(),
                "fonts/NotoSansBengali.ttf");

        holder.tvDate.setText(Html.fromHtml(items.get(i).getDate()));

        holder.tvName.setText(Html.fromHtml(items.get(i).getItem_name()));
        holder.tvPrice.setText(Html.fromHtml(items.get(i).getItem_price() + "/-"));
        // Quantity and sold type are joined with no separator, so "3" and "kg" show as "3kg".
        holder.tvQuantity.setText(Html.fromHtml(items.get(i).getQuantity() + items.get(i).getSold_type()));



        // equals is called on the returned type, so a null pos type throws here; a value other
        // than "Color" or "Image" leaves img_android as set by its previous bind.
        if (items.get(i).getPos_type().equals("Color")) {
            // Color.parseColor throws IllegalArgumentException if the stored colour string cannot
            // be parsed.
            holder.img_android.setBackgroundColor(Color.parseColor(items.get(i).getColor_back()));
        } else if (items.get(i).getPos_type().equals("Image")) {
            // Picasso loads the image asynchronously and CircleTransform is applied before it is
            // set into img_android.
            Picasso.with(context).
                            load(items.get(i).getImage_back())
                            .transform(new CircleTransform()).into(holder.img_android);
        }

        // Holders are recycled and state "3" switches the text to white, so the colour saved in
        // the ViewHolder is restored first; otherwise a reused row in state "1" or "2" could keep
        // white text.
        holder.tvStates.setTextColor(holder.defaultStatesColor);
        // Each known state shows exactly one of the three background images; a state other than
        // "1", "2" or "3" keeps the text and images from the holder's previous bind.
        if (items.get(i).getAdState().equals("1")) {
            holder.tvStates.setText(Html.fromHtml("New Order"));
            holder.ivBackGreen.setVisibility(View.GONE);
            holder.ivBackRed.setVisibility(View.VISIBLE);
            holder.ivBackOrange.setVisibility(View.GONE);
        } else if (items.get(i).getAdState().equals("2")) {
            holder.tvStates.setText(Html.fromHtml("Order is Processing"));
            holder.ivBackGreen.setVisibility(View.GONE);
            holder.ivBackRed.setVisibility(View.GONE);
            holder.ivBackOrange.setVisibility(View.VISIBLE);
        } else if (items.get(i).getAdState().equals("3")) {
            holder.tvStates.setText(Html.fromHtml("Order Complete"));
            holder.tvStates.setTextColor(Color.WHITE);
            holder.ivBackGreen.setVisibility(View.VISIBLE);
            holder.ivBackRed.setVisibility(View.GONE);
            holder.ivBackOrange.setVisibility(View.GONE);
        }

        // Stripe colour: first row cyan, then alternating red / green
        if (i == 0)
            holder.bottomView.setBackgroundColor(Color.CYAN);
            else{
            // For positions after the first, odd positions get red and even positions get green,
            // e.g. position 1 red, 2 green, 3 red.
            int i2 = i % 2;
            if (i2 == 1) {
                holder.bottomView.setBackgroundColor(Color.RED);
            } else if (i2 == 0) {
                holder.bottomView.setBackgroundColor(Color.GREEN);
            } else {
                holder.bottomView.setBackgroundColor(Color.BLUE);
            }
        }

        // The listener captures the bind-time position i and reads the record at that index when
        // the card is tapped.
        holder.layer_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderDetails.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's context is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A second putExtra with the key "orderer_id" comes later and replaces this
                    // value, so OrderDetails receives getReciver_id() under that key.
                    intent.putExtra("orderer_id",items.get(i).getOrderer());
                    intent.putExtra("order_id",items.get(i).getOrderID());
                    intent.putExtra("timeStamp",items.get(i).getDate());

                    intent.putExtra("p_nameS",items.get(i).getItem_name());
                    intent.putExtra("deliveryType",items.get(i).getDelv_type());
                    intent.putExtra("quantity",items.get(i).getQuantity());
                    intent.putExtra("item_price",items.get(i).getItem_price());
                    intent.putExtra("net_price",items.get(i).getNet_price());

                    intent.putExtra("delivery_price",items.get(i).getDel_price());
                    intent.putExtra("other_price",items.get(i).getOther_price());
                    intent.putExtra("pr_vat",items.get(i).getPr_vat());
                    intent.putExtra("total_price",items.get(i).getTotal_price());

                    intent.putExtra("state",items.get(i).getPayment_states());
                    intent.putExtra("gateway",items.get(i).getPayment_type());
                    intent.putExtra("reference",items.get(i).getPr_refer());
                    intent.putExtra("p_poster",items.get(i).getPosterSID());
                    intent.putExtra("pa_id",items.get(i).getVendorID());

                    intent.putExtra("p_code",items.get(i).getP_code());
                    intent.putExtra("u_id",items.get(i).getPr_code());
                    intent.putExtra("p_skuS",items.get(i).getSku());
                    intent.putExtra("d_AddressS",items.get(i).getPr_address());
                    intent.putExtra("d_PhoneS",items.get(i).getPr_phone());

                    intent.putExtra("d_EmailS",items.get(i).getPr_email());
                    intent.putExtra("d_NameS",items.get(i).getPr_name());
                    intent.putExtra("orderer_id",items.get(i).getReciver_id());

                    intent.putExtra("posType",items.get(i).getPos_type());
                    intent.putExtra("hexColor",items.get(i).getColor_back());
                    intent.putExtra("pr_pic",items.get(i).getImage_back());

                    // The context passed to the constructor starts the activity, so it must still
                    // be valid when the card is tapped.
                    context.startActivity(intent);
                }

        });

    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw a NullPointerException.
        return items.size();
    }

    /**
     * A non-static inner class, so the constructor can reach the adapter's context for its Toast.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCity;
        private TextView tvLocation;
        private TextView tvBed, tvBath, tvRent, tvStates, tvQuantity;
        private TextView tvHeadline;
        CardView layer_card;
        private TextView tvName, tvPrice;
        private TextView tvDate;
        ImageView img_android,ivBackOrange,ivBackGreen,ivBackRed;
        Button btnPublished,btnDetails,btnEdit,btnDelete,btnAdState,btnRentState;
        TextView bottomView;
        RelativeLayout lCardStates;
        int defaultStatesColor;

        public ViewHolder(View view) {

            super(view);
            // All three background images start hidden; onBindViewHolder makes the one matching
            // the record's state visible.
            ivBackOrange = (ImageView) view.findViewById(R.id.ivBackOrange);
            ivBackOrange.setVisibility(View.GONE);
            ivBackGreen = (ImageView) view.findViewById(R.id.ivBackGreen);
            ivBackGreen.setVisibility(View.GONE);
            ivBackRed = (ImageView) view.findViewById(R.id.ivBackRed);
            ivBackRed.setVisibility(View.GONE);


            bottomView = (TextView) view.findViewById(R.id.bottomView);
            layer_card = (CardView) view.findViewById(R.id.layer_card);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            tvQuantity = (TextView) view.findViewById(R.id.tvQuantity);
            tvStates = (TextView) view.findViewById(R.id.tvStates);
            // Read before any bind changes it, this is the layout's own text colour, which
            // onBindViewHolder restores on every bind.
            defaultStatesColor = tvStates.getCurrentTextColor();



            // findViewById returns null when the inflated layout has no view with that id, in
            // which case a toast is shown instead of making the price visible.
            if (tvPrice != null) {
                tvPrice.setVisibility(View.VISIBLE);
            }else{
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();
            }

        }
    }



}
