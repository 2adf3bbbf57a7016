/*
 * Binds a list of AndroidVersiona records to cards inflated from layout_adapter_customer, one card
 * per list entry. Each bind shows the record's date, name, price and phone as HTML-parsed text and
 * colors a strip by row position. Tapping a card packs the record's fields into string extras and
 * opens CustomerDetails. The adapter reads straight from the list it was given, so whoever adds
 * rows to that list must also notify the adapter.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.R;
import com.ralnemex.superpos.model.AndroidVersiona;

import java.util.ArrayList;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {
    /**
     * The same list object the constructor received; rows are read from it by index both at bind
     * time and at click time.
     */
    private ArrayList<AndroidVersiona> items;
    private Context context;
    private String pimage;
    String about;


    String uimage, category, Exdate, sBed, sBath, sRent, sLocation, sAdserial;

    private String owner, title, rent, bed, bath, location, timestamp, sopnoid;

    private String  phone, address, city, adSerial, facility, home_type, rental_type, advance, floor, totalsize, utility, sinfo;
    String hsize, adState;
    String ItemPos, img, adserial2, adserial, SopnoID;
    String sopnoi, uname, usid;
    public TextView placeName;
    public ImageView placeImage;
    public LinearLayout placeHolder, placeNameHolder;

    /**
     * Stores the caller's list reference rather than a copy, so later additions by the caller show
     * up after a notify call.
     */
    public CustomerAdapter(Context context, ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_customer, parent, false);
        ViewHolder vh = new ViewHolder(v);


        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The font is loaded from assets again on every bind and applied only to tvCategory, which
        // holds the phone number.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");
        // Html.fromHtml turns markup inside the values into styled text, so tags in the data are
        // rendered rather than shown literally.
        holder.tvDate.setText(Html.fromHtml(items.get(position).getDate()));
        holder.tvName.setText(Html.fromHtml(items.get(position).getPr_name()));

        holder.tvPrice.setText(Html.fromHtml(items.get(position).getItem_price()));
        holder.tvCategory.setText(Html.fromHtml(items.get(position).getPr_phone()));

        holder.tvCategory.setTypeface(typeface);


        // Row 0 gets a cyan strip, and every later row alternates by parity: position 3 gives 3 %
        // 2 = 1 and a red strip, while position 4 gives 0 and a green strip.
        if (position == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
        } else {
            int parity = position % 2;
            if (parity == 1) {
                holder.bottomView.setBackgroundColor(Color.RED);
            } else if (parity == 0) {
                holder.bottomView.setBackgroundColor(Color.GREEN);
            } else {
                holder.bottomView.setBackgroundColor(Color.BLUE);
            }
        }

        // The listener captures the position this bind received and looks up the record by that
        // index only when the card is tapped.
        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CustomerDetails.class);
                // NEW_TASK lets startActivity run from a Context that is not an Activity, such as
                // an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // These keys must match what CustomerDetails reads. tvObalanceS carries
                // getItem_price; a payment row has no sell figures, so tvSellS and tvSbalanceS are empty.
                intent.putExtra("tvCodeS", items.get(position).getP_code());
                intent.putExtra("tvPostTimeS", items.get(position).getDate());
                intent.putExtra("tvPhoneS", items.get(position).getPr_phone());
                intent.putExtra("tvShopS", items.get(position).getPosterSID());
                intent.putExtra("tvDeliveryS", items.get(position).getDelv_type());
                intent.putExtra("tvPrNameS", items.get(position).getPr_name());
                intent.putExtra("tvItemName", items.get(position).getItem_name());
                intent.putExtra("tvCityS", items.get(position).getPr_city());
                intent.putExtra("tvThanaS", items.get(position).getPr_thana());
                intent.putExtra("tvAddressS", items.get(position).getPr_address());
                intent.putExtra("tvReferS", items.get(position).getPr_refer());
                intent.putExtra("tvEmailS", items.get(position).getPr_email());
                intent.putExtra("tvObalanceS", items.get(position).getItem_price());
                intent.putExtra("tvSellS", "");
                intent.putExtra("tvSbalanceS", "");
                context.startActivity(intent);
            }
        });
    }


    /**
     * The row count follows the list size, so an empty list shows no cards.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner, non-static class, so the constructor can use the adapter's context for its Toast.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_android;
        CardView layer_card;

        Button btnPublished, btnAdState, btnEdit, btnDelete, btnRentState, btnDetails;
        private TextView tvDate, tvName, tvPrice, tvCategory, tvBed, tvBath, tvLocation, tvRent, tvHeadline;


        TextView bottomView;

        public ViewHolder(View view) {
            super(view);

            // findViewById returns null if the inflated layout has no view with that id; the null
            // checks below cover only tvPrice and tvCategory.
            bottomView = view.findViewById(R.id.bottomView);
            layer_card = view.findViewById(R.id.layer_card);
            tvDate = (TextView) view.findViewById(R.id.tvDate);

            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            // When the layout lacks tvPrice, a Toast appears for each holder created and tvPrice
            // stays null.
            if (tvPrice != null) {
                tvPrice.setVisibility(View.VISIBLE);

            } else {
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();
            }

            tvCategory = (TextView) view.findViewById(R.id.tvCategory);
            if (tvCategory != null) {
                tvCategory.setVisibility(View.VISIBLE);

            }
        }

    }
}
