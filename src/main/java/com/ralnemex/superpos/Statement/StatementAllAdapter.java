/*
 * Binds each statement row from the activity's shared list into a card. The card shows the publish
 * date, title and customer value as HTML, and a bottom strip is tinted by position. Tapping the
 * card opens StatementDetails with that row's order identifiers. The list is held by reference, so
 * rows the activity appends show up after notifyDataSetChanged.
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
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnemex.superpos.R;
import com.ralnemex.superpos.model.AndroidVersiona;

import java.util.ArrayList;

public class StatementAllAdapter extends RecyclerView.Adapter<StatementAllAdapter.ViewHolder> {
	
	 /**
	  * The activity passes the application context, which is why starting StatementDetails from
	  * here needs FLAG_ACTIVITY_NEW_TASK.
	  */
	 private Context context;

	 /**
	  * The same list object as the activity's tours, so getItemCount reflects its size at each
	  * call.
	  */
	 private ArrayList<AndroidVersiona> items;
	 String category,hsize,Exdate;
	 private String title;
	 String about;
	 private String bed;
	 private String bath;
	 private String sinfo;
	 private String rent;
	 private String adSerial;
	 private String city;
	 private String floor;
	 private String totalsize;
	 private String rental_type;
	 private String utility;
	 private String facility;
	 private String owner;
	 private String timestamp;
	 private String phone;
	 private String pimage;
	 private String home_type;
	 private String location;
	 private String address;
	 private String advance;
	 private String sopnoid;
	 
	 String ItemPos;
	 String adserial, adserial2;
	 String uname;
	 String uimage;
	 String adState;
	 
	 String img;
	 String SopnoID;
	 String usid;
	 String sLocation, sRent, sBed, sBath, sAdserial;
	 String sopnoi;

	 public ImageView placeImage;
	 public TextView placeName;
	 public LinearLayout placeHolder;
	 public LinearLayout placeNameHolder;
	 
	 /**
	  * Looks up the views that onBindViewHolder fills, plus the card root, which takes the tap
	  * listener.
	  */
	 public class ViewHolder extends RecyclerView.ViewHolder {

		 TextView bottomView;
		 RelativeLayout lCardStates;
		 CardView layer_card;
		 private TextView tvRent, tvDate, tvName, tvCity, tvLocation, tvBed, tvBath, tvQuantity, tvCustomer, tvStates,tvHeadline;
		 Button btnAdState, btnRentState, btnPublished, btnDetails, btnEdit, btnDelete;
		 ImageView img_android, ivBackGreen, ivBackRed;

		 public ViewHolder(View view) {
				super(view);
				
				bottomView = view.findViewById(R.id.bottomView);
				lCardStates = view.findViewById(R.id.lCardStates);
				layer_card = view.findViewById(R.id.layer_card);
				tvDate = view.findViewById(R.id.tvDate);
				tvName = view.findViewById(R.id.tvName);
				tvCustomer = view.findViewById(R.id.tvCustomer);

				
				 // When the layout has no tvCustomer, only a toast is shown, and the setText on
				 // tvCustomer in onBindViewHolder would then be called on null.
				 if (tvCustomer != null) {
					 tvCustomer.setVisibility(View.VISIBLE);
		        	 
		         } else {
		        	 
		        	 Toast.makeText(context,"Sorry No Data Found", Toast.LENGTH_LONG).show();

		         }
				
		}

	 }
	 
	 /**
	  * Keeps the caller's list rather than a copy of it.
	  */
	 public StatementAllAdapter(Context context, ArrayList<AndroidVersiona> items) {
	     this.items = items;
	     this.context = context;
	 }
	 

	 @Override
	 public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	     // The layout is inflated with attachToRoot false, because RecyclerView attaches the row
	     // view itself.
	     View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_statement_all, parent, false);
	 	ViewHolder viewHolder = new ViewHolder(view);
		
	     return viewHolder;

	 }
	 
	 @Override
	 public void onBindViewHolder(ViewHolder viewHolder, final int position) {
	     
	   Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansBengali.ttf");
	     
	     // Html.fromHtml interprets any markup in the server strings, so tags are rendered and
	     // entities decoded instead of shown as raw text.
	     viewHolder.tvDate.setText(Html.fromHtml(items.get(position).getState_Date()));
	     viewHolder.tvName.setText(Html.fromHtml(items.get(position).getState_Title()));
	     viewHolder.tvCustomer.setText(Html.fromHtml(items.get(position).getPr_name()));

	     // Position 0 gets cyan, odd positions red and other even positions green. For example 1 →
	     // red, 2 → green, 3 → red. For a non-negative position, rem can only be 0 or 1.
	     if (position == 0) {
				viewHolder.bottomView.setBackgroundColor(Color.CYAN);
			} else {
				int rem = position % 2;
				if (rem == 1) {
					viewHolder.bottomView.setBackgroundColor(Color.RED);
				} else if (rem == 0) {
					viewHolder.bottomView.setBackgroundColor(Color.GREEN);
				} else {
					viewHolder.bottomView.setBackgroundColor(Color.BLUE);
				}
			}
	     

	     
	     // The listener reads the row at the position captured at bind time and sends its orderer,
	     // order id and poster to StatementDetails.
	     viewHolder.layer_card.setOnClickListener(new View.OnClickListener() {
	    	    @Override
	    	    public void onClick(View arg0) {
	    	    	
	    	    		Intent intent = new Intent(context, StatementDetails.class);
	    				// Needed because context is not an activity, and starting an activity from
	    				// a non-activity context requires a new task flag.
	    				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

	    				intent.putExtra("orderer_id", items.get(position).getOrderer());
	    				intent.putExtra("order_id", items.get(position).getOrderID());
	    				intent.putExtra("p_poster", items.get(position).getPosterSID());

	    				context.startActivity(intent);
	    	    	
	    	    }
	       });

	     
	 }
	 
	 /**
	  * Reads the shared list's current size, so rows added by the activity are counted once it
	  * notifies the adapter.
	  */
	 @Override
	 public int getItemCount() {
	     return items.size();
	 }

}
