/*
 * Shows a list of order records as cards in a RecyclerView, one AndroidVersiona per row. Binding
 * fills the date, name, price, quantity and phone text, and picks a status label and one of three
 * colored backgrounds from the record's adState. It also colors a bottom strip by row position.
 * Tapping a card copies the row's order, price, payment and delivery fields into Intent extras and
 * opens PaymentRecipt. The shared context supplies the font asset, starts that activity and shows
 * the holder's toast.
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

import com.ralnemex.superpos.Payment.PaymentRecipt;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.model.AndroidVersiona;

import java.util.ArrayList;

public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.ViewHolder> {

    /**
     * The list passed to the constructor is kept by reference, not copied, so every bind, click
     * and item count reads the caller's current list.
     */
    private ArrayList<AndroidVersiona> items;

    private Context context;
    private String adSerial,home_type,totalsize,sinfo,utility;
    private String sopnoid,owner,location,bed,bath,floor,rent,advance,facility,pimage,phone,rental_type,
            title,city,timestamp,address;
    String adState,sLocation,sAdserial,sBed,sBath,adserial,adserial2,sRent,about;
    String hsize,img,sopnoi, uname, uimage, usid,ItemPos,category, SopnoID,Exdate;

    public LinearLayout placeHolder, placeNameHolder;
    public ImageView placeImage;
    public TextView placeName;


    /**
     * The context must stay usable for the adapter's life: binding loads a font from its assets,
     * clicks start an activity with it, and holders use it for a toast.
     */
    public DeliveryAdapter(Context context, ArrayList<AndroidVersiona> returnList) {
        this.items = returnList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_order, parent, false);
        ViewHolder holder = new ViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The font is created from assets on every bind and is applied only to the phone text in
        // tvCity.
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");

        holder.tvDate.setText(Html.fromHtml(items.get(position).getDate()));
        holder.tvName.setText(Html.fromHtml(items.get(position).getPr_name()));
        holder.tvPrice.setText(Html.fromHtml(items.get(position).getItem_price()));
        holder.tvQuantity.setText(Html.fromHtml(items.get(position).getQuantity()));
        // Holders are recycled, so the status color is reset first; a holder last bound to state
        // "3" would otherwise keep white text on a new row.
        holder.tvStates.setTextColor(holder.defaultStatesColor);
        // getAdState() must not be null, since equals is called on it. Any value other than "1",
        // "2" or "3" leaves the status text and backgrounds as the holder last had them; on a
        // fresh holder all three backgrounds are hidden.
        if (items.get(position).getAdState().equals("1")){
            holder.tvStates.setText(Html.fromHtml("New Delivery"));
            holder.ivBackGreen.setVisibility(View.GONE);
            holder.ivBackRed.setVisibility(View.VISIBLE);
            holder.ivBackOrange.setVisibility(View.GONE);
        }else if (items.get(position).getAdState().equals("2")){
            holder.tvStates.setText(Html.fromHtml("Delivery is Processing"));
            holder.ivBackGreen.setVisibility(View.GONE);
            holder.ivBackRed.setVisibility(View.GONE);
            holder.ivBackOrange.setVisibility(View.VISIBLE);
        }else if (items.get(position).getAdState().equals("3")){
            holder.tvStates.setText(Html.fromHtml("Delivery Complete"));
            holder.tvStates.setTextColor(Color.WHITE);
            holder.ivBackGreen.setVisibility(View.VISIBLE);
            holder.ivBackRed.setVisibility(View.GONE);
            holder.ivBackOrange.setVisibility(View.GONE);
        }

        // tvCity shows the record's phone value, not a city.
        holder.tvCity.setText(Html.fromHtml(items.get(position).getPr_phone()));
        holder.tvCity.setTypeface(typeface);

        // Color the bottom strip: first row cyan, then alternating red / green
        if (position == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
        } else {
            // For positions above 0, odd positions such as 1 and 3 get red and even ones such as 2
            // and 4 get green.
            if ((position % 2) == 1) {
                holder.bottomView.setBackgroundColor(Color.RED);
            } else if ((position % 2) == 0) {
                holder.bottomView.setBackgroundColor(Color.GREEN);
            } else {
                holder.bottomView.setBackgroundColor(Color.BLUE);
            }
        }

        // item click listener

        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extras are read when the card is clicked, using the position captured at
                // bind time.
                Intent intent= new Intent(context, PaymentRecipt.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run when the context passed in is not
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("orderer_id", items.get(position).getOrderer());
                intent.putExtra("order_id", items.get(position).getOrderID());
                intent.putExtra("timeStamp", items.get(position).getDate());
                intent.putExtra("p_nameS", items.get(position).getItem_name());
                intent.putExtra("deliveryType", items.get(position).getDelv_type());
                intent.putExtra("quantity", items.get(position).getQuantity());
                intent.putExtra("item_price", items.get(position).getItem_price());
                intent.putExtra("net_price", items.get(position).getNet_price());
                intent.putExtra("delivery_price", items.get(position).getDel_price());
                intent.putExtra("other_price", items.get(position).getOther_price());
                intent.putExtra("pr_vat", items.get(position).getPr_vat());
                intent.putExtra("total_price", items.get(position).getTotal_price());
                intent.putExtra("state", items.get(position).getPayment_states());
                intent.putExtra("gateway", items.get(position).getPayment_type());
                intent.putExtra("reference", items.get(position).getPr_refer());
                intent.putExtra("p_poster", items.get(position).getPosterSID());
                intent.putExtra("pa_id", items.get(position).getVendorID());
                intent.putExtra("p_code", items.get(position).getP_code());
                intent.putExtra("u_id", items.get(position).getPr_code());

                intent.putExtra("p_skuS", items.get(position).getSku());
                intent.putExtra("d_AddressS", items.get(position).getPr_address());
                intent.putExtra("d_PhoneS", items.get(position).getPr_phone());
                intent.putExtra("d_EmailS", items.get(position).getPr_email());
                intent.putExtra("d_NameS", items.get(position).getPr_name());
                // This uses the same key as the earlier orderer_id extra, and putExtra replaces
                // the value, so the receipt gets getReciver_id() rather than getOrderer().
                intent.putExtra("orderer_id", items.get(position).getReciver_id());
                intent.putExtra("posType", items.get(position).getPos_type());
                intent.putExtra("hexColor", items.get(position).getColor_back());
                intent.putExtra("pr_pic", items.get(position).getImage_back());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {

        // The count follows the list's current size, so an empty list shows no rows.
        return items.size();
    }

    /**
     * The holder is an inner, non-static class so its constructor can reach the adapter's context
     * for the toast.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_android, ivBackOrange,ivBackGreen, ivBackRed;
        TextView bottomView;

        private TextView tvDate, tvStates,
                tvQuantity, tvName, tvPrice, tvCity;

        private TextView tvHeadline, tvLocation,  tvRent, tvBed, tvBath;

        CardView layer_card;
        int defaultStatesColor;
        RelativeLayout lCardStates;
        Button btnEdit, btnPublished, btnAdState, btnRentState, btnDetails, btnDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            // All three status backgrounds start hidden, so a new holder shows none until
            // onBindViewHolder makes one of them visible.
            ivBackOrange = itemView.findViewById(R.id.ivBackOrange);
            ivBackOrange.setVisibility(View.GONE);
            ivBackGreen = itemView.findViewById(R.id.ivBackGreen);
            ivBackGreen.setVisibility(View.GONE);
            ivBackRed = itemView.findViewById(R.id.ivBackRed);
            ivBackRed.setVisibility(View.GONE);

            bottomView = itemView.findViewById(R.id.bottomView);
            lCardStates = (RelativeLayout) itemView.findViewById(R.id.lCardStates);

            layer_card = (CardView)itemView.findViewById(R.id.layer_card);

            tvDate = itemView.findViewById(R.id.tvDate);
            tvStates = itemView.findViewById(R.id.tvStates);
            // The layout's own text color is read before any bind changes it, so onBindViewHolder
            // can restore it for states other than "3".
            defaultStatesColor = tvStates.getCurrentTextColor();
            tvQuantity = itemView.findViewById(R.id.tvQuantity);
            tvName = itemView.findViewById(R.id.tvName);

            tvPrice = itemView.findViewById(R.id.tvPrice);

            // If the inflated layout has no tvPrice view, a long toast is shown instead of making
            // it visible.
            if (tvPrice != null){
                tvPrice.setVisibility(View.VISIBLE);
            }else {
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();
            }
            tvCity = itemView.findViewById(R.id.tvCity);
            // tvCity is made visible only when the layout contains it; otherwise it is left null.
            if (tvCity != null){
                tvCity.setVisibility(View.VISIBLE);
            }

        }
    }
}
