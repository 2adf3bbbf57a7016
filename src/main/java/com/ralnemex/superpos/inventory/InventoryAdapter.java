/*
 * Shows a list of inventory records as cards in a RecyclerView and opens a details screen when a
 * card is tapped. The constructor stores the caller's list and context. onCreateViewHolder
 * inflates one card layout, and the ViewHolder looks up that card's views once. onBindViewHolder
 * then fills those views from the record at the given position and sets a tap handler. The tap
 * handler copies that record's fields into an Intent as extras and starts InventoryDetails.
 * Because the list is read on every bind and click, changes the caller makes to it show up only
 * after the adapter is notified.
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

import java.util.ArrayList;

public class InventoryAdapter extends RecyclerView.Adapter<InventoryAdapter.ViewHolder> {
    private Context context;
    private ArrayList<AndroidVersiona> items;
    String ItemPos, adState;
    String Exdate, SopnoID, about, adserial, adserial2, category, hsize, img;
    String sAdserial, sBath, sBed, sLocation, sRent, sopnoi, uimage, uname, usid;
    private String adSerial, address, advance, bath, bed, city, facility, floor, home_type;
    private String location, owner, phone, pimage, rent, rental_type, sinfo, sopnoid;
    private String timestamp, title, totalsize, utility;
    public LinearLayout placeHolder, placeNameHolder;
    public ImageView placeImage;
    public TextView placeName;

    /**
     * Keeps a reference to the given list rather than a copy, so the adapter and the caller share
     * the same list.
     */
    public InventoryAdapter(Context context, ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets RecyclerView attach the card itself, while the
        // parent still supplies the layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_adapter_inventory, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Loads the Bengali font from assets on every bind, and applies it only to the stock-type
        // label below.
        Typeface mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");
        // Each value goes through Html.fromHtml, so any HTML markup in the stored strings is
        // rendered instead of being shown as literal text.
        viewHolder.tvDate.setText(Html.fromHtml(items.get(i).getDate()));
        viewHolder.tvProduct.setText(Html.fromHtml(items.get(i).getItem_name()));
        viewHolder.tvPurchase.setText(Html.fromHtml("P: " + items.get(i).getItem_purchase()));
        viewHolder.tvSell.setText(Html.fromHtml("S: " + items.get(i).getItem_sell()));
        viewHolder.tvStock.setText(Html.fromHtml(items.get(i).getItem_stock()));

        // The comparison is exact and case-sensitive: only "Each" gives "T: Pcs", and every other
        // value, including "each", gives "T: Kg". A null type would throw a NullPointerException
        // here.
        if (items.get(i).getItem_sType().equals("Each")) {
            viewHolder.tvSType.setText(Html.fromHtml("T: Pcs"));
        } else {
            viewHolder.tvSType.setText(Html.fromHtml("T: Kg"));
        }
        viewHolder.tvSType.setTypeface(mTypeface);

        // The colour strip follows the position: 0 is cyan, odd positions such as 1 and 3 are red,
        // and even positions from 2 up are green.
        if (i == 0) {
            viewHolder.bottomView.setBackgroundColor(Color.CYAN);
        } else if (i % 2 == 1) {
            viewHolder.bottomView.setBackgroundColor(Color.RED);
        } else if (i % 2 == 0) {
            viewHolder.bottomView.setBackgroundColor(Color.GREEN);
        } else {
            viewHolder.bottomView.setBackgroundColor(Color.BLUE);
        }

        // The listener captures the position i passed at bind time and reads items.get(i) only
        // when clicked, so it uses whatever record sits at that index at that moment.
        viewHolder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, InventoryDetails.class);
                // This flag lets startActivity succeed when the constructor was given an
                // application or other non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("tvPpurchase", items.get(i).getItem_purchase());
                intent.putExtra("tvPsell", items.get(i).getItem_sell());
                intent.putExtra("tvPstock", items.get(i).getItem_stock());
                intent.putExtra("tvPsType", items.get(i).getItem_sType());

                // The keys ending in S carry the rest of the record, including the same date and
                // name already shown on the card.
                intent.putExtra("tvDueProS", items.get(i).getIDuePro());
                intent.putExtra("tvReturnS", items.get(i).getIReturn());
                intent.putExtra("tvSbalanceS", items.get(i).getISellB());
                intent.putExtra("tvObalanceS", items.get(i).getIOpenB());
                intent.putExtra("tvSellRateS", items.get(i).getISellRate());
                intent.putExtra("tvSellPriceS", items.get(i).getISellPrice());
                intent.putExtra("tvPriceS", items.get(i).getItem_price());
                intent.putExtra("tvCodeS", items.get(i).getP_code());
                intent.putExtra("tvPostTimeS", items.get(i).getDate());
                intent.putExtra("tvPrNameS", items.get(i).getItem_name());
                intent.putExtra("tvPrCategoryS", items.get(i).getItem_type());
                intent.putExtra("tvAboutS", items.get(i).getItem_info());
                intent.putExtra("tvQuantityS", items.get(i).getQuantity());
                intent.putExtra("tvRateS", items.get(i).getRate());
                intent.putExtra("tvSKUS", items.get(i).getSku());
                intent.putExtra("tvShopS", items.get(i).getPosterSID());
                intent.putExtra("tvPhoneS", items.get(i).getPr_phone());
                intent.putExtra("tvDeliveryS", items.get(i).getItem_price());
                intent.putExtra("tvWebS", items.get(i).getItem_price());
                intent.putExtra("ivProductS", items.get(i).getImage_back());
                intent.putExtra("ivQRS", items.get(i).getImage_back());
                intent.putExtra("ivStoreS", items.get(i).getImage_back());
                // Each extra goes under its own key string, and the details screen must read the
                // same names.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read on each call, so it tracks the shared list as the caller changes it.
        return items.size();
    }

    /**
     * Holds the views of one card, found once when the holder is created so that each bind does
     * not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_android;
        private TextView tvHeadline, tvLocation, tvRent, tvBed, tvBath;
        private TextView tvDate, tvProduct, tvPurchase, tvSell, tvStock, tvSType;
        Button btnDetails, btnEdit, btnPublished, btnDelete, btnAdState, btnRentState;
        TextView bottomView;
        CardView layer_card;

        public ViewHolder(View itemView) {
            super(itemView);
            bottomView = itemView.findViewById(R.id.bottomView);
            layer_card = itemView.findViewById(R.id.layer_card);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvPurchase = itemView.findViewById(R.id.tvPurchase);
            tvSell = itemView.findViewById(R.id.tvSell);
            tvProduct = itemView.findViewById(R.id.tvProduct);
            tvStock = itemView.findViewById(R.id.tvStock);
            // Only tvStock and tvSType are checked for null. If the inflated layout has no tvStock
            // view, a long toast is shown for each holder created.
            if (tvStock != null) {
                tvStock.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();
            }
            tvSType = itemView.findViewById(R.id.tvSType);
            if (tvSType != null) {
                tvSType.setVisibility(View.VISIBLE);
            }
        }
    }
}
