/*
 * Shows a list of AndroidVersiona items as cards from layout_adapter_customer. Each card shows the
 * date, the name and the pr_city value (in the category slot), and a bottom strip colored by
 * position. Tapping a card opens PurchaseNew with that item's fields as extras. The adapter keeps
 * the caller's list reference, and getItemCount reads its current size on each call.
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
import com.ralnemex.superpos.inventory.PurchaseNew;
import com.ralnemex.superpos.model.AndroidVersiona;

import java.util.ArrayList;

public class VendorVoucherAdapter extends RecyclerView.Adapter<VendorVoucherAdapter.ViewHolder>{

    private ArrayList<AndroidVersiona> items;
    private Context context;
    private String location;
    private String pimage;
    String about;
    private String title;
    private String advance;
    private String floor;
    private String bath;
    private String rental_type;
    private String bed;
    private String owner;
    private String utility;
    private String rent;
    private String sinfo;
    private String phone;
    private String totalsize;
    private String timestamp;
    private String city;
    private String address;
    private String sopnoid;
    private String adSerial;
    private String home_type;
    private String facility;
    String sLocation, sRent,sBed,sBath,sAdserial;
    String img, hsize;
    public LinearLayout placeNameHolder, placeHolder;
    public TextView placeName;
    public ImageView placeImage;
    String sopnoi, uname, uimage, usid;

    String SopnoID, Exdate, adState, adserial, adserial2, category, ItemPos;

    /**
     * Stores the list reference rather than a copy, so later changes by the caller show after a
     * notify call.
     */
    public VendorVoucherAdapter(Context context, ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_customer, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Loads the Bengali font from assets on every bind and applies it to the category text
        // only.
        Typeface tfb = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");

        // Html.fromHtml renders any markup in the stored strings, so tags in a name or date are
        // shown styled rather than as raw text.
        holder.tvDate.setText(Html.fromHtml(items.get(position).getDate()));
        holder.tvName.setText(Html.fromHtml(items.get(position).getItem_name()));
        holder.tvCategory.setText(Html.fromHtml(items.get(position).getPr_city()));
        holder.tvCategory.setTypeface(tfb);
        // Row 0 gets cyan; after that odd rows are red and even rows green. For example, position
        // 3 gives 3 % 2 = 1, which is red, and position 4 gives 0, which is green.
        if (position == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
        } else {
            if ((position % 2) == 1) {
                holder.bottomView.setBackgroundColor(Color.RED);
            } else if ((position % 2) == 0) {
                holder.bottomView.setBackgroundColor(Color.GREEN);
            } else {
                holder.bottomView.setBackgroundColor(Color.BLUE);
            }
        }


        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the adapter was given a
                // non-activity context. The extras reuse item fields under voucher names:
                // item_name is sent as voucher_no and pr_city as voucher_refer.
                Intent intent = new Intent(context, PurchaseNew.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tvCodeS", items.get(position).getP_code());
                intent.putExtra("tvVoucherDate", items.get(position).getDate());
                intent.putExtra("voucher_no", items.get(position).getItem_name());
                intent.putExtra("voucher_refer", items.get(position).getPr_city());
                intent.putExtra("p_refer", items.get(position).getPr_refer());
                intent.putExtra("tvPhoneS", items.get(position).getPr_phone());
                intent.putExtra("poster", items.get(position).getPosterSID());
                intent.putExtra("vendor_id", items.get(position).getVendorID());
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView bottomView;
        CardView layer_card;
        private TextView tvDate, tvName, tvPrice, tvCategory,  tvRent,  tvHeadline,tvLocation;
        ImageView img_android;
        private TextView tvBed;
        private TextView tvBath;
        Button btnEdit,btnAdState, btnRentState,btnDetails,btnPublished,btnDelete;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            bottomView = itemLayoutView.findViewById(R.id.bottomView);
            layer_card = (CardView) itemLayoutView.findViewById(R.id.layer_card);
            tvDate = (TextView) itemLayoutView.findViewById(R.id.tvDate);
            tvName = (TextView) itemLayoutView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemLayoutView.findViewById(R.id.tvPrice);

            // The price view is always hidden in this list. If the layout has no tvPrice, a toast
            // is shown through the adapter's context instead.
            if (tvPrice != null) {
                tvPrice.setVisibility(View.GONE);
            } else {
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();
            }

            tvCategory = (TextView) itemLayoutView.findViewById(R.id.tvCategory);
            // The category is shown only when the layout has that view.
            if (tvCategory != null) {
                tvCategory.setVisibility(View.VISIBLE);
            }



        }
    }
}
