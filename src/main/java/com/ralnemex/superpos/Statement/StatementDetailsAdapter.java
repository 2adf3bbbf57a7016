/*
 * Binds AndroidVersiona statements to rows of layout_adapter_statement, showing each entry's date,
 * title and text rendered from HTML. The first row is coloured cyan and the rest alternate by
 * position parity. Tapping a row opens StatementNew with that row's orderer, order and poster ids.
 * The list is the same ArrayList the activity fills, so the row count follows it after
 * notifyDataSetChanged.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.R;
import com.ralnemex.superpos.model.AndroidVersiona;

import java.util.ArrayList;

public class StatementDetailsAdapter extends RecyclerView.Adapter<StatementDetailsAdapter.ViewHolder> {
    public LinearLayout placeNameHolder;
    public LinearLayout placeHolder;
    public TextView placeName;
    public ImageView placeImage;
    String sopnoi, uname, uimage, img, sLocation, sBed, sBath, sRent, sAdserial, hsize, usid, about, adState, category, Exdate;
    String adserial, adserial2;
    String ItemPos;
    String SopnoID;
    private String sopnoid, title, location, bed, bath, rent,
            rental_type, home_type, floor, totalsize, utility, facility, advance, owner, phone, timestamp, sinfo, city, pimage,
            address, adSerial;
    private ArrayList<AndroidVersiona> statements;
    private Context context;
    /**
     * Keeps the caller's list reference rather than a copy, so items the activity adds later
     * appear without building a new adapter.
     */
    public StatementDetailsAdapter(Context context, ArrayList<AndroidVersiona> tours) {
        this.statements = tours;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public StatementDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_adapter_statement, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Typeface customFont4 = null;
        customFont4 = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");

        // Html.fromHtml turns markup and entities in the server text into styled text before
        // display.
        holder.tvDate.setText(Html.fromHtml(statements.get(position).getState_Date()));
        holder.tvName.setText(Html.fromHtml(statements.get(position).getState_Title()));
        holder.tvInfo.setText(Html.fromHtml(statements.get(position).getState_Info()));
        // Row 0 is cyan; after that an odd position gives red and an even one gives green, so
        // positions 0, 1, 2, 3 show cyan, red, green, red, on both bottomView and the image.
        if (position == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
            holder.img_android.setBackgroundColor(Color.CYAN);
        } else {
            int i = position % 2;
            if (i == 1) {
                holder.bottomView.setBackgroundColor(Color.RED);
                holder.img_android.setBackgroundColor(Color.RED);
            }else if (i == 0) {
                holder.bottomView.setBackgroundColor(Color.GREEN);
                holder.img_android.setBackgroundColor(Color.GREEN);
            }else {
                holder.bottomView.setBackgroundColor(Color.BLUE);
                holder.img_android.setBackgroundColor(Color.BLUE);
            }
        }
        // The listener captures the position at bind time and passes that row's three ids to
        // StatementNew.
        holder.lCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StatementNew.class);
                // StatementDetails passes the application context, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("orderer_id", statements.get(position).getOrderer());
                intent.putExtra("order_id", statements.get(position).getOrderID());
                intent.putExtra("p_poster", statements.get(position).getState_Poster());
                context.startActivity(intent);
            }
        });

    }
    @Override
    public int getItemCount() {
        return statements.size();
    }
    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder {

        Button btnEdit, btnDelete, btnAdState, btnRentState, btnPublished, btnDetails;
        ImageView ivBackGreen, ivBackRed;
        TextView bottomView;
        RelativeLayout lCard;
        private TextView tvDate;
        private TextView tvName;
        private TextView tvInfo;
        private TextView tvBed;
        private TextView tvBath;
        private TextView tvRent;
        private TextView tvQuantity;
        private TextView tvLocation;
        private TextView tvHeadline;
        private TextView tvPrice;
        private TextView tvCity;
        private TextView tvStates;

        ImageView img_android;

        /**
         * Looks up the row's views once when the row is inflated, so onBindViewHolder can set them
         * without searching the view tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            bottomView = (TextView) itemView.findViewById(R.id.bottomView);
            lCard = (RelativeLayout) itemView.findViewById(R.id.lCard);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvInfo = (TextView) itemView.findViewById(R.id.tvInfo);
            img_android = (ImageView) itemView.findViewById(R.id.ivPic);
        }
    }
}
