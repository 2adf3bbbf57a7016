/*
 * Shows a list of AndroidVersiona records as cards in a RecyclerView. onCreateViewHolder inflates
 * one card layout per row, and the ViewHolder looks up that card's views once. onBindViewHolder
 * then copies each record's date, poster name, price and pr_phone value into those views as
 * HTML-parsed text, and colours a bottom strip by row position. The list is held by reference, so
 * the owning screen fills it and calls notifyDataSetChanged before rows appear.
 */
package com.ralnemex.superpos.inventory;

import android.content.Context;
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

public class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.ViewHolder> {
    private String title;
    private String utility;
    private String sopnoid;
    String sopnoi;
    private String rent;
    private String bed;
    private String bath;
    private String phone;
    private String facility;
    private String floor;
    private String totalsize;
    private String pimage;
    private String owner;
    private String location;
    String about;
    private String city;
    private String address;
    private String timestamp;
    private String sinfo;

    /**
     * Shared with the caller, not copied: getItemCount and onBindViewHolder read this same list,
     * so rows the caller appends show only after a notify call.
     */
    private ArrayList<AndroidVersiona> items;
    private Context context;
    public ImageView placeImage;
    public LinearLayout placeNameHolder,placeHolder;
    public TextView placeName;
    String sBath,sBed,sRent,sLocation,adserial,adState;
    private String home_type,rental_type,advance,adSerial;
    String uname,uimage,usid,sAdserial,hsize;
    String Exdate;
    String ItemPos;
    String adserial2;
    String SopnoID;
    String category;
    String img;



    /**
     * Keeps the list and context as given; the context serves both the font assets in binding and
     * the Toast raised inside ViewHolder.
     */
    public ExpenseAdapter(Context context, ArrayList<AndroidVersiona> items) {


        this.items = items;
        this.context = context;


    }

    @Override
    public ExpenseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_customer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpenseAdapter.ViewHolder holder, final int position) {
        // The font is read from assets again on every bind, and it is applied only to the category
        // view below.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");

        // Html.fromHtml interprets tags and entities in the server text, so a value such as "a
        // &amp; b" is shown as "a & b".
        holder.tvDate.setText(Html.fromHtml(items.get(position).getDate()));
        holder.tvName.setText(Html.fromHtml(items.get(position).getPosterName()));
        holder.tvPrice.setText(Html.fromHtml(items.get(position).getItem_price()));


        //categoty
        holder.tvCategory.setText(Html.fromHtml(items.get(position).getPr_phone()));
        // The category slot shows the record's pr_phone value, drawn with the font loaded above.
        holder.tvCategory.setTypeface(typeface);


        // Row 0 is cyan; after that the parity decides: position 3 gives 3%2==1 and is red,
        // position 4 gives 0 and is green.
        if (position==0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
        }else{
            if (position%2==1) {
                holder.bottomView.setBackgroundColor(Color.RED);
            }else if(position%2==0) {
                holder.bottomView.setBackgroundColor(Color.GREEN);
            }else {
                holder.bottomView.setBackgroundColor(Color.BLUE);
            }
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }




    /**
     * A non-static inner class, so its constructor can use the adapter's context for the Toast; it
     * resolves one card's views once so binding does not repeat findViewById.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder {

        private TextView tvDate,tvName,tvPrice,tvCategory,tvRent,tvBed,tvBath,tvLocation,tvHeadline;
        TextView bottomView;
        CardView layer_card;
        ImageView img_android;
        Button btnAdState,btnRentState,btnPublished,btnEdit,btnDelete,btnDetails;


        public ViewHolder(View itemView) {
            super(itemView);

            bottomView = (TextView) itemView.findViewById(R.id.bottomView);
            layer_card= (CardView) itemView.findViewById(R.id.layer_card);

            tvDate = (TextView) itemView.findViewById(R.id.tvDate);

            tvName = (TextView) itemView.findViewById(R.id.tvName);

            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            // tvPrice is null when the inflated card has no view with that id, and then a Toast is
            // shown instead of setting visibility.
            if (tvPrice!=null){
                tvPrice.setVisibility(View.VISIBLE);
            }else
            {
                Toast.makeText(context,"Sorry No Data Found",Toast.LENGTH_LONG).show();

            }

            tvCategory = (TextView) itemView.findViewById(R.id.tvCategory);
            // tvCategory is made visible only when the card layout contains that id.
            if (tvCategory!=null){
                tvCategory.setVisibility(View.VISIBLE);
            }


        }




    }
}
