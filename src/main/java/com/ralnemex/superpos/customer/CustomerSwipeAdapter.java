/*
 * Feeds a RecyclerView with customer rows taken from a list of AndroidVersiona records. Each row
 * shows the date, name, due amount and phone, with the phone set in a Bengali font asset. A colour
 * band on the row depends on its position. Tapping a row opens CustomerDetails and passes that
 * record's fields as string extras. removeItem and restoreItem keep the list and the
 * RecyclerView's notion of it in step, and getData hands out the same list object for callers that
 * edit it.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.R;
import com.ralnemex.superpos.model.AndroidVersiona;

import java.util.ArrayList;

public class CustomerSwipeAdapter extends RecyclerView.Adapter<CustomerSwipeAdapter.ViewHolder> {

    /**
     * The caller's own list, stored without copying, so removals here are visible to whoever
     * passed it in and the reverse.
     */
    private ArrayList<AndroidVersiona> android_2;
    private Context context;

    public LinearLayout placeNameHolder;
    public TextView placeName;
    public LinearLayout placeHolder;
    public ImageView placeImage;

    String sopnoi,SopnoID,category,uname,uimage,usid,sLocation,sRent,sBath,sBed,sAdserial;
    String adserial2,ItemPos;

    /**
     * Declared as an inner class so that the Toast below can use the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_android;
        Button btnEdit,btnDelete,btnDetails,btnPublished,btnAdState,btnRentState;
        TextView bottomView;
        private TextView tvDate,tvName,tvPrice, tvHeadline,tvLocation,tvCategory,tvBed,tvBath,tvRent;
        CardView layer_card;

        public ViewHolder(View view) {
            super(view);

            bottomView = view.findViewById(R.id.bottomView);
            layer_card = (CardView) view.findViewById(R.id.layer_card);
            tvDate=(TextView)view.findViewById(R.id.tvDate);
            tvName=(TextView)view.findViewById(R.id.tvName);
            tvPrice=(TextView)view.findViewById(R.id.tvPrice);
            // A layout without tvPrice triggers a "Sorry No Data Found" toast. tvCategory is made
            // visible only when the layout has it.
            if (tvPrice!=null){tvPrice.setVisibility(View.VISIBLE);}else {
                Toast.makeText(context,"Sorry No Data Found",Toast.LENGTH_LONG).show();}
            tvCategory=(TextView)view.findViewById(R.id.tvCategory);
            if (tvCategory!=null){tvCategory.setVisibility(View.VISIBLE);}
        }
    }

    public CustomerSwipeAdapter(Context context, ArrayList<AndroidVersiona> android) {
        this.android_2 = android;
        this.context = context;
    }

    /**
     * The item is removed before notifyItemRemoved so that the count the RecyclerView reads
     * afterwards already matches.
     */
    public void removeItem(int position) {
        android_2.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Only signals an insertion; the caller must already have put the item back at that index (for
     * example through getData), or the list size and the RecyclerView's count disagree.
     */
    public void restoreItem(int position) {
        notifyItemInserted(position);
    }

    public ArrayList<AndroidVersiona> getData() {
        return android_2;
    }

    @Override
    public CustomerSwipeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false lets the row take layout params from the RecyclerView
        // without being attached to it, since the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_customer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomerSwipeAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Typeface m = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");
        holder.tvDate.setText(Html.fromHtml(android_2.get(position).getDate()));
        holder.tvName.setText(Html.fromHtml(android_2.get(position).getPr_name()));
        // The price slot shows the due amount, the same value sent to CustomerDetails as
        // tvObalanceS.
        holder.tvPrice.setText(Html.fromHtml(android_2.get(position).getIDuePro()));
        holder.tvCategory.setText(Html.fromHtml(android_2.get(position).getPr_phone()));
        holder.tvCategory.setTypeface(m);

        // Row 0 gets cyan, odd rows red and the remaining even rows green, so row 3 is red and row
        // 4 is green.
        if(position == 0) {
            holder.bottomView.setBackgroundColor(Color.CYAN);
        }else {
            if (position%2==1) {
                holder.bottomView.setBackgroundColor(Color.RED);
            } else {
                if (position%2==0) {
                    holder.bottomView.setBackgroundColor(Color.GREEN);
                } else {
                    holder.bottomView.setBackgroundColor(Color.BLUE);
                }
            }

        }

        holder.layer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition(); // the row's place now, after any swipe
                // NO_POSITION means the row has been removed or is waiting for layout, so the tap
                // is ignored rather than reading a wrong or missing record.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(context, CustomerDetails.class);
                // NEW_TASK is needed because the stored context may not be an Activity, and
                // Android refuses startActivity from such a context without it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Keys must match the getStringExtra names in CustomerDetails. An empty tvCodeS
                // there blocks the details from being shown.
                intent.putExtra("tvPostTimeS",android_2.get(position).getDate());
                intent.putExtra("tvShopS",android_2.get(position).getPosterSID());
                intent.putExtra("tvCodeS",android_2.get(position).getReciver_id());
                intent.putExtra("tvPrNameS",android_2.get(position).getPr_name());
                intent.putExtra("tvCityS",android_2.get(position).getPr_city());
                intent.putExtra("tvThanaS",android_2.get(position).getPr_thana());
                intent.putExtra("tvAddressS",android_2.get(position).getPr_address());
                intent.putExtra("tvEmailS",android_2.get(position).getPr_email());
                intent.putExtra("tvPhoneS",android_2.get(position).getPr_phone());
                intent.putExtra("tvObalanceS",android_2.get(position).getIDuePro());
                intent.putExtra("tvSellS",android_2.get(position).getISellB());
                intent.putExtra("tvSbalanceS",android_2.get(position).getISellPrice());
                intent.putExtra("total_return",android_2.get(position).getIReturn());
                intent.putExtra("payment_state",android_2.get(position).getAdState());

                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Reads the live list, so this count follows removeItem and any change made through
        // getData.
        return android_2.size();
    }
}
