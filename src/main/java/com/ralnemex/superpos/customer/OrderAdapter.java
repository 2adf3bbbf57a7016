/*
 * Shows a list of AndroidVersiona order records as cards in a RecyclerView, and opens OrderDetails
 * when a card is tapped. onCreateViewHolder inflates layout_adapter_order, and the ViewHolder
 * looks up its views once and hides all three state backgrounds. onBindViewHolder then fills the
 * texts for one record. It maps the record's adState code to a label and a single visible
 * background, colours the bottom strip by list position, and attaches a click listener that copies
 * the record's fields into Intent extras. The adapter reads the list it was given rather than a
 * copy.
 */
package com.ralnemex.superpos.customer;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    private Context context;
    private String title, address, location, advance, owner,rental_type,home_type,floor,rent,bed,bath,utility,facility,city,phone, timestamp ;
    private String sopnoid, adSerial,pimage,sinfo,totalsize;
    private ArrayList<AndroidVersiona> items;
    public LinearLayout placeHolder, placeNameHolder;
    public TextView placeName;
    public ImageView placeImage;
    String category,Exdate, about, img, adState ;
    String sopnoi,usid,uname,uimage,ItemPos,hsize, adserial,adserial2 ;
    String sLocation,sBed, sBath ,sRent,sAdserial,SopnoID;

    /**
     * Keeps the caller's list itself, so getItemCount and onBindViewHolder read whatever that list
     * holds at the time.
     */
    public OrderAdapter(Context context, ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;
    }
    @Override
    public int getItemCount()  {
        return items.size();
    }
    @Override
    public void onBindViewHolder(final OrderAdapter.ViewHolder holder, final int position) {

        // Loads the Bengali font from app assets on every bind; it is applied only to tvCity
        // below.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");

        // Html.fromHtml renders each string as HTML, so entities and simple tags in the data
        // display as formatted text, not raw markup.
        holder.tvDate.setText(Html.fromHtml(items.get(position).getDate()));

        holder.tvName.setText(Html.fromHtml(items.get(position).getItem_name()));

        // Appends the "/-" suffix to the price, so a price of 150 shows as "150/-".
        holder.tvPrice.setText(Html.fromHtml(items.get(position).getItem_price()+"/-"));

        // Quantity and sold type are joined with no separator, so quantity 2 with sold type "kg"
        // shows "2kg".
        holder.tvQuantity.setText(Html.fromHtml(items.get(position).getQuantity()+items.get(position).getSold_type()));


        // Each known state code shows exactly one of the red, orange or green backgrounds and
        // hides the other two. Any other code leaves the label and backgrounds as they were last
        // set on this holder.
        if(items.get(position).getAdState().equals("1")){
            holder.tvStates.setText(Html.fromHtml("New Order"));
            holder.tvStates.setTextColor(holder.defaultStatesColors);
            holder.ivBackGreen.setVisibility(View.GONE);
            holder.ivBackRed.setVisibility(View.VISIBLE);
            holder.ivBackOrange.setVisibility(View.GONE);
        }else if(items.get(position).getAdState().equals("2")){
            holder.tvStates.setText(Html.fromHtml("Order is Processing"));
            holder.tvStates.setTextColor(holder.defaultStatesColors);
            holder.ivBackGreen.setVisibility(View.GONE);
            holder.ivBackRed.setVisibility(View.GONE);
            holder.ivBackOrange.setVisibility(View.VISIBLE);
        }else if(items.get(position).getAdState().equals("3")){
            holder.tvStates.setText(Html.fromHtml("Order Complete"));
            // The complete state sets white text. The other states restore the view's original
            // text color.
            holder.tvStates.setTextColor(Color.WHITE);
            holder.ivBackGreen.setVisibility(View.VISIBLE);
            holder.ivBackRed.setVisibility(View.GONE);
            holder.ivBackOrange.setVisibility(View.GONE);
        }
        holder.tvCity.setText(Html.fromHtml(items.get(position).getDelv_type()));
        holder.tvCity.setTypeface(typeface);


        // Position 0 is checked first, so the first row is cyan even though 0 is even; after that,
        // odd rows are red and even rows green, e.g. position 3 is red and position 4 green.
        if (position == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
        } else if(position % 2 == 1){
            holder.bottomView.setBackgroundColor(Color.RED);
        }else if(position % 2 == 0){
            holder.bottomView.setBackgroundColor(Color.GREEN);
        }else {
            holder.bottomView.setBackgroundColor(Color.BLUE);
        }
        // The listener captures the position passed to this bind, so a tap reads the record that
        // was at that index when the row was bound.
        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent q = new Intent(context, OrderDetails.class);
                // NEW_TASK is needed because the adapter's context may not be an Activity, and
                // starting an activity from a non-Activity context requires it.
                q.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                q.putExtra("orderer_id",items.get(position).getOrderer());
                q.putExtra("order_id",items.get(position).getOrderID());
                q.putExtra("timeStamp",items.get(position).getDate());
                q.putExtra("p_nameS",items.get(position).getItem_name());
                q.putExtra("deliveryType",items.get(position).getDelv_type());
                q.putExtra("quantity",items.get(position).getQuantity());
                q.putExtra("item_price",items.get(position).getItem_price());
                q.putExtra("net_price",items.get(position).getNet_price());
                q.putExtra("delivery_price",items.get(position).getDel_price());
                q.putExtra("other_price",items.get(position).getOther_price());
                q.putExtra("pr_vat",items.get(position).getPr_vat());
                q.putExtra("total_price",items.get(position).getTotal_price());
                q.putExtra("state",items.get(position).getPayment_states());
                q.putExtra("gateway",items.get(position).getPayment_type());
                q.putExtra("reference",items.get(position).getPr_refer());
                q.putExtra("p_poster",items.get(position).getPosterSID());
                q.putExtra("pa_id",items.get(position).getVendorID());
                q.putExtra("p_code",items.get(position).getP_code());
                q.putExtra("u_id",items.get(position).getPr_code());
                q.putExtra("p_skuS",items.get(position).getSku());
                q.putExtra("d_AddressS",items.get(position).getPr_address());
                q.putExtra("d_PhoneS",items.get(position).getPr_phone());
                q.putExtra("d_EmailS",items.get(position).getPr_email());
                q.putExtra("d_NameS",items.get(position).getPr_name());
                // A second "orderer_id" extra replaces the value put from getOrderer(), so
                // OrderDetails receives the receiver id under that key.
                q.putExtra("orderer_id",items.get(position).getReciver_id());
                q.putExtra("posType",items.get(position).getPos_type());
                q.putExtra("hexColor",items.get(position).getColor_back());
                q.putExtra("pr_pic",items.get(position).getImage_back());

                context.startActivity(q);
            }
        });
    }

    @Override
    public OrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params are applied while RecyclerView
        // itself decides when to attach the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_order, parent, false);
        OrderAdapter.ViewHolder vh = new OrderAdapter.ViewHolder(view);
        return vh;
    }

    /**
     * An inner (non-static) class, so the constructor can use the adapter's context for the Toast
     * below.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        Button btnEdit, btnDelete,btnDetails,btnPublished,btnRentState,btnAdState;
        private TextView tvDate,tvStates,tvQuantity,tvName,tvPrice,tvCity,tvRent ,tvBath,tvBed ,tvLocation,tvHeadline;
        RelativeLayout lCardStates;
        ImageView ivBackOrange ,ivBackGreen,ivBackRed,img_android;
         TextView bottomView;
        ColorStateList defaultStatesColors;
        CardView layer_card;

        public ViewHolder(View itemView) {
            super(itemView);
            ivBackOrange=(ImageView) itemView.findViewById(R.id.ivBackOrange);
            // The three state backgrounds start hidden; onBindViewHolder makes one visible for
            // state codes "1", "2" and "3".
            ivBackOrange.setVisibility(View.GONE);

            ivBackGreen=(ImageView) itemView.findViewById(R.id.ivBackGreen);
            ivBackGreen.setVisibility(View.GONE);

            ivBackRed=(ImageView) itemView.findViewById(R.id.ivBackRed);
            ivBackRed.setVisibility(View.GONE);

            bottomView=(TextView)itemView.findViewById(R.id.bottomView);


            lCardStates=(RelativeLayout)itemView.findViewById(R.id.lCardStates);
            layer_card=(CardView)itemView.findViewById(R.id.layer_card);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvStates=(TextView) itemView.findViewById(R.id.tvStates);
            // Read in the constructor, before any bind changes tvStates, so it holds the layout's
            // own text colours for states 1 and 2 to reuse.
            defaultStatesColors = tvStates.getTextColors();
            tvQuantity=(TextView) itemView.findViewById(R.id.tvQuantity);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            // findViewById gives null when the inflated layout has no view with this id; in that
            // case a long Toast is shown instead of touching the view.
            if (tvPrice != null) {
                tvPrice.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();
            }
            tvCity = (TextView) itemView.findViewById(R.id.tvCity);
            // Unlike tvPrice, a missing tvCity is skipped silently here, yet onBindViewHolder
            // calls tvCity without a null check.
            if (tvCity != null) {
                tvCity.setVisibility(View.VISIBLE);
            }

        }
    }
}
