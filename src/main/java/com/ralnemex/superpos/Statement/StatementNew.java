/*
 * Collects a title and details for one order and submits them through FormPost. onCreate reads the
 * order's three extras, stamps today's date and the adSl value, and checks sign-in. The Save
 * button runs the field checks and, only when they pass, builds the StatementDetails intent that
 * FormPost opens on success, then queues the post. The form stays open while the post runs;
 * FormPost closes it only after a success reply.
 */
package com.ralnemex.superpos.Statement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralnemex.superpos.Config;
import com.ralnemex.superpos.FormPost;
import com.ralnemex.superpos.Preferences;
import com.ralnemex.superpos.R;
import com.ralnemex.superpos.logup.Login;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Adds a statement entry (title + details) to an order. All three callers (StatementDetails menu,
 * StatementDetailsAdapter, StOrderAllProductAdapter) put orderer_id, order_id and p_poster; the
 * order-status screen customer.OrderDetails needs 24 more extras, so this is its own form. It posts
 * OrderDetails' statement fields, without a status task, to a_item_statement_new.php and on
 * "success" reopens StatementDetails for the order. The reply is read like the app's other status
 * replies (PaymentAccountNew, PaymentSend): {"tour":[{"message":"success"}]}.
 */
public class StatementNew extends AppCompatActivity implements View.OnClickListener {

    EditText etTitle, etDetails;
    TextView tvOrderInfo;
    Button btnSave;
    /**
     * The three ids come straight from the launching intent and stay null if an extra is missing;
     * etDateS holds the day the screen opened.
     */
    String orderer_id, order_id, poster_id, etTitleS, etDetailsS, etDateS = "";
    String product_ty = "sell_item", adSl = "", sopnoid = "", MobileNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statement_new);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("New Statement");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvOrderInfo = (TextView) findViewById(R.id.tvOrderInfo);
        etTitle = (EditText) findViewById(R.id.etTitle);
        etDetails = (EditText) findViewById(R.id.etDetails);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);

        Intent in = getIntent();
        orderer_id = in.getStringExtra("orderer_id");
        order_id = in.getStringExtra("order_id");
        poster_id = in.getStringExtra("p_poster");
        // A missing extra prints as "null" here, because string concatenation writes null that
        // way.
        tvOrderInfo.setText("Order: " + order_id + "\nCustomer ID: " + orderer_id);

        // d/M/yyyy is unpadded, so a single-digit day or month takes one digit. Both stamps are
        // taken when the screen opens, not when Save is pressed.
        etDateS = new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        adSl = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        getUserData();
    }

    private void getUserData() {
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        // getUserData is the last step of onCreate, so the views are already set up when this
        // sends the user to Login and finishes the screen.
        if (MobileNumber.equals("")) {
            Toast.makeText(getApplicationContext(), "You are not signin yet! Please login again", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, Login.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSave) {
            checkValidation();
        }
    }

    /**
     * Checks stop at the first failure, so only one field shows an error per tap. Values are
     * trimmed, so whitespace-only input counts as empty.
     */
    private void checkValidation() {
        etTitleS = etTitle.getText().toString().trim();
        etDetailsS = etDetails.getText().toString().trim();
        if (etTitleS.equals("")) {
            etTitle.setError("fill it correctly");
        } else if (etDetailsS.equals("")) {
            etDetails.setError("fill it correctly");
        } else if (order_id == null || order_id.equals("")) {
            Toast.makeText(this, "Woops Something is wrong", Toast.LENGTH_LONG).show();
        } else {
            // Carries the same three extras so StatementDetails reopens for this order; FormPost
            // adds CLEAR_TOP and starts it only on a "success" reply.
            Intent list = new Intent(this, StatementDetails.class);
            list.putExtra("orderer_id", orderer_id);
            list.putExtra("order_id", order_id);
            list.putExtra("p_poster", poster_id);
            // The form's fields are sent after FormPost's common ones, and "tour" names the reply
            // array that FormPost reads the message from.
            new FormPost(this, product_ty, adSl, sopnoid, MobileNumber, "tour", list)
                    .add("etTitleS", etTitleS)
                    .add("etDetailsS", etDetailsS)
                    .add("etDateS", etDateS)
                    .add("order_id", order_id)
                    .add("orderer_id", orderer_id)
                    .add("poster_id", poster_id)
                    .execute(Config.ITEM_STATEMENT_NEW);
        }
    }
}
