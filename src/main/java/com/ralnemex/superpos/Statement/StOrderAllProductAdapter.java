/*
 * Shows a list of order records as cards and opens the order statement screen for the card that is
 * tapped. onCreateViewHolder inflates one card layout, and ViewHolder looks up its views once per
 * card. onBindViewHolder fills each card's date, name and price from the list entry at that
 * position and colours a strip along its bottom. The tap handler copies that same entry's fields
 * into Intent extras for StatementNew. The adapter keeps the caller's list reference, so entries
 * are read again at each bind and each tap.
 */
package com.ralnemex.superpos.Statement;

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

import java.util.ArrayList;

public class StOrderAllProductAdapter extends RecyclerView.Adapter<StOrderAllProductAdapter.ViewHolder>{

    /**
     * Entries are read by adapter position in both onBindViewHolder and the click handler, and
     * getItemCount reports this list's size.
     */
    private ArrayList<AndroidVersiona> items;

    public LinearLayout placeHolder, placeNameHolder;

    public ImageView placeImage;
    public TextView placeName;

    private Context context;
    private String sopnoid;
    private String pimage;
    private String advance;
    private String utility;
    private String rental_type;
    String category;
    private String rent;
    private String home_type;
    private String bed;
    private String bath;
    private String totalsize;
    private String floor;
    private String facility;
    private String owner;
    private String location;
    private String title;
    private String address;
    private String city;
    private String phone;
    String about;
    private String sinfo;
    private String timestamp;
    private String adSerial;

    String Exdate;
    String adState;
    String SopnoID;
    String usid;
    String adserial;
    String adserial2;
    String hsize;
    String sAdserial;
    String sRent;
    String uname;
    String uimage;
    String sBed;
    String sBath;
    String sLocation;
    String sopnoi;
    String ItemPos;
    String img;

    /**
     * The context is used to load the font asset, build the Intent and start the statement
     * activity.
     */
    public StOrderAllProductAdapter (Context context, ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public StOrderAllProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_expense, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StOrderAllProductAdapter.ViewHolder holder, final int i) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");

        // Each value goes through Html.fromHtml, so markup in the data shows as formatting rather
        // than literal tags; the price also gets a "/-" suffix, so a price of "250" shows as
        // "250/-".
        holder.tvDate.setText(Html.fromHtml(items.get(i).getDate()));
        holder.tvName.setText(Html.fromHtml(items.get(i).getItem_name()));
        holder.tvPrice.setText(Html.fromHtml(items.get(i).getItem_price() + "/-"));

        // The strip colour depends only on position: position 0 is cyan, odd positions are red,
        // and even positions from 2 onward are green. For example, position 3 gives 3 % 2 == 1 and
        // so red.
        if (i == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
        } else {
            if (i % 2 == 1) {
                holder.bottomView.setBackgroundColor(Color.RED);
            } else if (i % 2 == 0) {
                holder.bottomView.setBackgroundColor(Color.GREEN);
            } else {
                holder.bottomView.setBackgroundColor(Color.BLUE);
            }
        }

        // A new listener is set on every bind and replaces the one from the card's previous
        // position. It captures the final index i, so it reads the entry that was at that position
        // when the card was bound.
        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, StatementNew.class);
                // This flag is required when startActivity is called from a context that is not an
                // Activity, such as the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The "orderer_id" key is written again further down. The later putExtra replaces
                // this value, so StatementNew receives the result of getReciver_id under this key.
                intent.putExtra("orderer_id", items.get(i).getOrderer());
                intent.putExtra("order_id", items.get(i).getOrderID());
                intent.putExtra("p_poster", items.get(i).getPosterSID());
                intent.putExtra("timeStamp", items.get(i).getDate());
                intent.putExtra("p_nameS", items.get(i).getItem_name());
                intent.putExtra("deliveryType", items.get(i).getDelv_type());
                intent.putExtra("quantity", items.get(i).getQuantity());
                intent.putExtra("item_price", items.get(i).getItem_price());
                intent.putExtra("net_price", items.get(i).getNet_price());
                intent.putExtra("delivery_price", items.get(i).getDel_price());
                intent.putExtra("other_price", items.get(i).getOther_price());
                intent.putExtra("pr_vat", items.get(i).getPr_vat());
                intent.putExtra("total_price", items.get(i).getTotal_price());
                intent.putExtra("state", items.get(i).getPayment_states());


                intent.putExtra("gateway", items.get(i).getPayment_type());
                intent.putExtra("reference", items.get(i).getPr_refer());
                intent.putExtra("pa_id", items.get(i).getVendorID());
                intent.putExtra("p_code", items.get(i).getP_code());
                intent.putExtra("u_id", items.get(i).getPr_code());
                intent.putExtra("p_skuS", items.get(i).getSku());
                intent.putExtra("d_AddressS", items.get(i).getPr_address());
                intent.putExtra("d_PhoneS", items.get(i).getPr_phone());
                intent.putExtra("d_EmailS", items.get(i).getPr_email());
                intent.putExtra("d_NameS", items.get(i).getPr_name());
                intent.putExtra("orderer_id", items.get(i).getReciver_id());
                intent.putExtra("posType", items.get(i).getPos_type());

                // The card's background colour and image reference are passed on as well, so the
                // statement screen can show the same styling.
                intent.putExtra("hexColor", items.get(i).getColor_back());
                intent.putExtra("pr_pic", items.get(i).getImage_back());

                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // This count tells the RecyclerView how many positions exist, so every position it binds
        // is a valid index into items.
        return items.size();
    }

    /**
     * The class is an inner, non-static class so that its constructor can use the adapter's
     * context for the Toast.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDate;
        private TextView tvName;
        private TextView tvPrice;
        TextView bottomView;
        CardView layer_card;


        private TextView tvHeadline;
        private TextView tvQuantity;
        private TextView tvStates;

        private TextView tvCity;
        private TextView tvLocation;
        private TextView tvBed;
        private TextView tvBath;
        private TextView tvRent;

        ImageView img_android;
        RelativeLayout lCardStates;
        Button btnPublished;
        Button btnDetails;
        Button btnEdit;
        Button btnDelete;
        Button btnRentState;
        Button btnAdState;
        ImageView ivBackGreen;
        ImageView ivBackRed;

        public ViewHolder(View itemView) {
            super(itemView);

            // findViewById returns null when the inflated layout has no view with the given id,
            // and the casts assume each id belongs to a view of the cast type.
            bottomView = (TextView) itemView.findViewById(R.id.bottomView);
            layer_card = (CardView) itemView.findViewById(R.id.layer_card);

            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);

            // This check runs once each time a holder is created, not on each bind. It shows the
            // toast only when the layout has no tvPrice view.
            if (tvPrice != null) {
                tvPrice.setVisibility(View.VISIBLE);
            }else {
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();
            }

        }
    }
}
