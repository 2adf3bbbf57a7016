/*
 * Adapter that fills one card per AndroidVersiona record in a RecyclerView of account entries,
 * showing the date, the name and the purchase, sell, due and return amounts. onCreateViewHolder
 * inflates the card layout, and the ViewHolder looks up its text views once. onBindViewHolder
 * writes the values through Html.fromHtml, colours a bottom strip by position, and sets a card
 * click that opens AccountsDetails with the record's fields as extras. The list given to the
 * constructor is read directly on every bind and count.
 */
package com.ralnemex.superpos.Account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.ViewHolder> {

    private ArrayList<AndroidVersiona> items;
    private Context context;

    String Exdate, SopnoID, adState, img;
        private String timestamp;
        private String title;
        private String advance;
        private String address;
        private String adSerial;
        private String bath;
        String category;
        private String city;
        private String floor;
        private String home_type;
        private String location;
        private String owner;
        private String pimage;
        private String rent;
        private String rental_type;
        private String sopnoid;
        private String totalsize;
        private String utility;
        private String sinfo;
        private String bed;
        private String facility;
        private String phone;

    public LinearLayout placeHolder, placeNameHolder;
    public ImageView placeImage;
    public TextView placeName;

    /**
     * Keeps the caller's list itself, so changes to it show only after the adapter is told to
     * refresh.
     */
    public AccountsAdapter(Context context, ArrayList<AndroidVersiona> items) {
        this.items = items;
        this.context = context;
    }

    String uname, uimage, usid, adserial, adserial2;
    String hsize, sBed, sBath, sAdserial, sLocation, sRent, about, sopnoi;

    String ItemPos;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_accounts, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The Bengali font is loaded from assets on every bind and is applied only to the return
        // amount.
        Typeface typeFacebn = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");
        // Html.fromHtml interprets markup in the stored values, so entities such as &amp; are
        // shown as plain characters.
        holder.tvDate.setText(android.text.Html.fromHtml(items.get(position).getDate()));

        holder.tvProduct.setText(android.text.Html.fromHtml(items.get(position).getItem_name()));

        // Each amount gets a letter prefix and a /- suffix, e.g. a purchase of 1200 shows as "P:
        // 1200 /-".
        holder.tvPurchase.setText(android.text.Html.fromHtml(("P: " + items.get(position).getItem_purchase() + " /-" )));
        holder.tvSell.setText(android.text.Html.fromHtml(("S: " + items.get(position).getItem_sell() + " /-" )));
        holder.tvDue.setText(android.text.Html.fromHtml(("D: " + items.get(position).getItem_due()+ " /-")));
        holder.tvPriceStates.setText(android.text.Html.fromHtml(items.get(position).getIReturn() + " /-"));
        holder.tvPriceStates.setTypeface(typeFacebn);

        // Colours the strip: row 0 is cyan, then odd rows are red and even rows green, e.g. rows 0
        // to 3 give cyan, red, green, red.
        if (position == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
        } else if ((position % 2) == 1) {
            holder.bottomView.setBackgroundColor(Color.RED);
        } else if ((position % 2) == 0) {
            holder.bottomView.setBackgroundColor(Color.GREEN);
        } else {
            holder.bottomView.setBackgroundColor(Color.BLUE);
        }

        // The listener uses the position captured at bind time to pick the record it sends.
        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(context, AccountsDetails.class);
                // NEW_TASK is needed because the adapter's context may not be an Activity, and
                // starting an activity from a non-Activity context requires this flag.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("tvPpurchase", items.get(position).getItem_purchase());
                intent2.putExtra("tvPsell", items.get(position).getItem_sell());
                intent2.putExtra("tvDueS", items.get(position).getItem_due());
                intent2.putExtra("tvLoanS", items.get(position).getILoan());
                intent2.putExtra("tvExpenseS", items.get(position).getIExpense());
                intent2.putExtra("tvVatS", items.get(position).getIVat());
                intent2.putExtra("tvPprofit", items.get(position).getItem_Profit());
                intent2.putExtra("tvDueProS", items.get(position).getIDuePro());
                intent2.putExtra("tvReturnS", items.get(position).getIReturn());
                intent2.putExtra("tvSbalanceS", items.get(position).getISellB());
                intent2.putExtra("tvObalanceS", items.get(position).getIOpenB());
                intent2.putExtra("tvClbalanceS", items.get(position).getICloseB());
                intent2.putExtra("tvSellRateS", items.get(position).getISellRate());
                intent2.putExtra("tvSellPriceS", items.get(position).getISellPrice());
                intent2.putExtra("tvPriceS", items.get(position).getItem_price());
                intent2.putExtra("tvCodeS", items.get(position).getP_code());
                intent2.putExtra("tvPostTimeS", items.get(position).getDate());
                intent2.putExtra("tvPrNameS", items.get(position).getItem_name());
                intent2.putExtra("tvPrCategoryS", items.get(position).getItem_type());
                intent2.putExtra("tvAboutS", items.get(position).getItem_info());
                intent2.putExtra("tvQuantityS", items.get(position).getQuantity());
                intent2.putExtra("tvRateS", items.get(position).getRate());
                intent2.putExtra("tvSKUS", items.get(position).getSku());
                intent2.putExtra("tvShopS", items.get(position).getPosterSID());
                intent2.putExtra("tvPhoneS", items.get(position).getPr_phone());
                // Some extras share a source: the delivery and web extras both carry the item
                // price, and the three image extras all carry the back image.
                intent2.putExtra("tvDeliveryS", items.get(position).getItem_price());
                intent2.putExtra("tvWebS", items.get(position).getItem_price());
                intent2.putExtra("ivProductS", items.get(position).getImage_back());
                intent2.putExtra("ivQRS", items.get(position).getImage_back());
                intent2.putExtra("ivStoreS", items.get(position).getImage_back());
                context.startActivity(intent2);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so a null list fails here.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_android;

        private TextView tvHeadline;
        private TextView tvRent;
        private TextView tvBed;
        private TextView tvBath;
        private TextView tvLocation;

        private TextView tvDate, tvProduct, tvPurchase, tvSell, tvDue, tvPriceStates;

        Button btnDelete, btnEdit, btnDetails, btnPublished, btnRentState, btnAdState;
        TextView bottomView;
        CardView layer_card;

        /**
         * Looks up each view once per holder, so binding does not search the layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            bottomView = (TextView) itemView.findViewById(R.id.bottomView);
            layer_card = (CardView) itemView.findViewById(R.id.layer_card);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvPurchase = (TextView) itemView.findViewById(R.id.tvPurchase);
            tvSell = (TextView) itemView.findViewById(R.id.tvSell);
            tvProduct = (TextView) itemView.findViewById(R.id.tvProduct);

            tvDue = (TextView) itemView.findViewById(R.id.tvDue);
            // If the layout has no tvDue view, a toast reports that no data was found, and the
            // holder is still created.
            if (tvDue != null) {
                tvDue.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(context, "Sorry No Data Found", Toast.LENGTH_LONG).show();
            }

            tvPriceStates = (TextView) itemView.findViewById(R.id.tvPriceStates);
            if (tvPriceStates != null) {
                tvPriceStates.setVisibility(View.VISIBLE);
            }
        }
    }
}
