/*
 * Binds a list of AndroidVersiona vendor records to RecyclerView cards and opens VendorDetails for
 * the tapped one. RecyclerView calls onCreateViewHolder to inflate a card and look up its views,
 * then onBindViewHolder to fill in the date, name and city, colour the bottom strip by position,
 * and attach a click listener that copies the record's fields into Intent extras. Every card
 * shares the vendor list and the context, and getItemCount reports the list size, so the list
 * decides how many cards exist.
 */
package com.ralnemex.superpos.customer;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;

public class VendorAdapter extends RecyclerView.Adapter<VendorAdapter.ViewHolder>{

    /**
     * Kept by reference, not copied, and positions from onBindViewHolder index straight into it,
     * so any change to this list must be followed by notifying the adapter.
     */
    private ArrayList<AndroidVersiona> vendors;
    /**
     * Used to load the font asset, show the toast and start VendorDetails.
     */
    private Context context;

    private String owner;
    private String home_type;
    private String rental_type;
    private String rent;
    private String floor;
    private String bed;
    private String bath;
    private String utility;
    private String advance;
    private String facility;
    private String pimage;
    private String totalsize;
    private String title;
    String about;
    private String sinfo;
    private String city;
    private String location;
    private String address;
    private String timestamp;
    private String phone;
    private String adSerial;
    private String sopnoid;
    String SopnoID,hsize,img,category,Exdate,adserial,ItemPos,adserial2;
    String sopnoi;
    String uname,uimage,usid,sAdserial,sRent,sLocation,sBed,sBath,adState;

    public LinearLayout placeHolder;
    public LinearLayout placeNameHolder;
    public ImageView placeImage;
    public TextView placeName;

    public VendorAdapter(Context ctx, ArrayList<AndroidVersiona> vendors) {
        this.vendors = vendors;
        this.context = ctx;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, and the parent is still
        // passed so the layout parameters are resolved against it.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_customer,parent,false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img_android;
        CardView layer_card;
        private TextView tvDate, tvName, tvCategory, tvPrice, tvHeadline, tvBed, tvBath, tvLocation, tvRent;
        TextView bottomView;
        Button btnAdState, btnDetails, btnDelete, btnPublished, btnRentState, btnEdit;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            bottomView = itemView.findViewById(R.id.bottomView);
            layer_card = itemView.findViewById(R.id.layer_card);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvName = (TextView) itemView.findViewById(R.id.tvName);         // Vendor Name
            tvPrice = itemView.findViewById(R.id.tvPrice);
            // Price is hidden on every card. If the layout has no tvPrice, a long toast is shown
            // instead, once per created holder, using the adapter's context.
            if (tvPrice != null) {
                tvPrice.setVisibility(View.GONE);
            } else {
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();
            }
            tvCategory = (TextView) itemView.findViewById(R.id.tvCategory);     // Vendor City
            // City is optional in the layout, so it is made visible, and later filled, only when
            // present.
            if (tvCategory != null) {
                tvCategory.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The Bengali font is loaded from assets on every bind and is applied only to the city
        // text.
        Typeface tfs = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");

        // Fields are parsed as HTML so any markup in them renders. tvDate and tvName are used
        // without a null check, so the layout must contain both.
        holder.tvDate.setText((Html.fromHtml(vendors.get(position).getDate())));
        holder.tvName.setText(Html.fromHtml(vendors.get(position).getItem_name()));
        if (holder.tvCategory != null) {
            holder.tvCategory.setText(Html.fromHtml(vendors.get(position).getPr_city()));
            holder.tvCategory.setTypeface(tfs);
        }

        // Strip colour by position: 0 is cyan, odd positions are red and other even positions are
        // green. For example, position 3 gives 3 % 2 = 1, which is red, and position 4 gives
        // green.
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

        // The listener reads the position captured at bind time, which is why the lint warning is
        // suppressed. If items move without a rebind, a tap uses the old index.
        holder.layer_card.setOnClickListener(v -> {
                    Intent in1 = new Intent(context, VendorDetails.class);
                    // Required because startActivity is called on the stored context, and starting
                    // from outside an Activity needs a new task.
                    in1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    in1.putExtra("tvCodeS", vendors.get(position).getPr_code());
                    in1.putExtra("tvPostTimeS",vendors.get(position).getDate());
                    in1.putExtra("tvPhoneS", vendors.get(position).getPr_phone());
                    in1.putExtra("tvShopS",vendors.get(position).getPosterSID());
                    in1.putExtra("tvDeliveryS",vendors.get(position).getDelv_type());
                    in1.putExtra("tvPrNameS", vendors.get(position).getItem_name());
                    in1.putExtra("tvCityS", vendors.get(position).getPr_city());
                    in1.putExtra("tvThanaS", vendors.get(position).getPr_thana());
                    in1.putExtra("tvAddressS", vendors.get(position).getPr_address());
                    in1.putExtra("tvReferS", vendors.get(position).getPr_refer());
                    in1.putExtra("tvEmailS",vendors.get(position).getPosterEmail());
                    in1.putExtra("tvObalanceS", vendors.get(position).getIOpenB());
                    in1.putExtra("tvSellS", vendors.get(position).getISellB());
                    // The key tvSbalanceS carries the getIPurchB value, while vendor_id and
                    // page_id carry the record's vendor and page codes.
                    in1.putExtra("tvSbalanceS", vendors.get(position).getIPurchB());
                    in1.putExtra("vendor_id",vendors.get(position).getVendorID());
                    in1.putExtra("page_id",vendors.get(position).getP_code());
                    context.startActivity(in1);

        });

    }

    @Override
    public int getItemCount() {
        return vendors.size();
    }





}
