/*
 * Shows a purchase form under a summary of the voucher or vendor it was opened for, then posts the
 * product fields plus every incoming extra through FormPost with a Purchase intent to open.
 * onCreate copies the nine extras into fields via extra, builds the summary, stamps adSl and
 * checks sign-in; checkValidation later reads those same fields, so they are set before any save
 * tap. Quantity and rate are parsed only to validate them and to derive a missing total; the text
 * as typed is what gets posted.
 */
package com.ralnemex.superpos.inventory;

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
 * Records a purchase. Opened from a voucher row (VendorVoucherAdapter: tvCodeS, tvVoucherDate,
 * voucher_no, voucher_refer, p_refer, tvPhoneS, poster, vendor_id) or from a vendor card
 * (ShopDetailsAuto: dealId, the vendor code). Those extras are posted back unchanged (absent ones
 * as ""), with the product fields, to a_item_purchase_new.php as a "purchase_item". On "success"
 * it opens the purchase screen.
 */
public class PurchaseNew extends AppCompatActivity implements View.OnClickListener {

    EditText p_name, p_category, p_procode, p_quantity, p_rate, p_price, p_SellRate, p_sku, p_description;
    TextView tvVoucherInfo;
    Button btnSave;
    String p_nameS, p_categoryS, p_procodeS, p_quantityS, p_rateS, p_priceS, p_SellRateS, p_skuS, p_descriptionS;
    /**
     * Held from onCreate until the post; extra ensures none is null, which both the summary's
     * equals checks and the post rely on.
     */
    String tvCodeS, tvVoucherDate, voucher_no, voucher_refer, p_refer, tvPhoneS, poster, vendor_id, dealId;
    String product_ty = "purchase_item", adSl = "", sopnoid = "", MobileNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_new);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("New Purchase");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvVoucherInfo = (TextView) findViewById(R.id.tvVoucherInfo);
        p_name = (EditText) findViewById(R.id.p_name);
        p_category = (EditText) findViewById(R.id.p_category);
        p_procode = (EditText) findViewById(R.id.p_procode);
        p_quantity = (EditText) findViewById(R.id.p_quantity);
        p_rate = (EditText) findViewById(R.id.p_rate);
        p_price = (EditText) findViewById(R.id.p_price);
        p_SellRate = (EditText) findViewById(R.id.p_SellRate);
        p_sku = (EditText) findViewById(R.id.p_sku);
        p_description = (EditText) findViewById(R.id.p_description);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);

        Intent in = getIntent();
        tvCodeS = extra(in, "tvCodeS");
        tvVoucherDate = extra(in, "tvVoucherDate");
        voucher_no = extra(in, "voucher_no");
        voucher_refer = extra(in, "voucher_refer");
        p_refer = extra(in, "p_refer");
        tvPhoneS = extra(in, "tvPhoneS");
        poster = extra(in, "poster");
        vendor_id = extra(in, "vendor_id");
        dealId = extra(in, "dealId");

        // Each present value adds a labelled line ending in a newline; with only voucher_no V7 and
        // vendor_id 12 set, info becomes Voucher: V7, newline, Vendor: 12, newline.
        String info = "";
        if (!voucher_no.equals("")) info += "Voucher: " + voucher_no + "\n";
        if (!tvVoucherDate.equals("")) info += "Date: " + tvVoucherDate + "\n";
        if (!vendor_id.equals("")) info += "Vendor: " + vendor_id + "\n";
        if (!dealId.equals("")) info += "Vendor code: " + dealId + "\n";
        if (!tvPhoneS.equals("")) info += "Phone: " + tvPhoneS + "\n";
        // trim drops the last newline for display, while the GONE test below uses the untrimmed
        // text, which is empty only when no line was added.
        tvVoucherInfo.setText(info.trim());
        tvVoucherInfo.setVisibility(info.equals("") ? View.GONE : View.VISIBLE);

        // A minute-level stamp fixed when the screen opens, not when save is tapped.
        adSl = new SimpleDateFormat("dMyyyyHHmm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        getUserData();
    }

    /**
     * Maps a missing extra to "", so openers that pass only dealId or only voucher data still
     * leave non-null strings in the other fields.
     */
    private static String extra(Intent in, String key) {
        String s = in.getStringExtra(key);
        return s == null ? "" : s;
    }

    private void getUserData() {
        MobileNumber = Preferences.readString(getApplicationContext(), "MOBILE", "");
        sopnoid = Preferences.readString(getApplicationContext(), "USER_ID_NEW", "");
        // Only an empty MOBILE redirects; onCreate has already filled the form, and finish takes
        // effect after it returns.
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
     * Name, quantity and rate are required and must be numbers where numeric. An empty total is
     * filled with quantity x rate.
     */
    private void checkValidation() {
        p_nameS = p_name.getText().toString().trim();
        p_categoryS = p_category.getText().toString().trim();
        p_procodeS = p_procode.getText().toString().trim();
        p_quantityS = p_quantity.getText().toString().trim();
        p_rateS = p_rate.getText().toString().trim();
        p_priceS = p_price.getText().toString().trim();
        p_SellRateS = p_SellRate.getText().toString().trim();
        p_skuS = p_sku.getText().toString().trim();
        p_descriptionS = p_description.getText().toString().trim();

        // Each failed check marks its field and returns, so one tap reports only the first
        // problem, in the order name, quantity, rate.
        if (p_nameS.equals("")) {
            p_name.setError("fill it correctly");
            return;
        }
        double quantity, rate;
        try {
            // An empty or non-numeric quantity makes parseDouble throw, which is how a missing
            // quantity is caught; the parsed value is used only for the total below.
            quantity = Double.parseDouble(p_quantityS);
        } catch (NumberFormatException e) {
            p_quantity.setError("fill it correctly");
            return;
        }
        try {
            rate = Double.parseDouble(p_rateS);
        } catch (NumberFormatException e) {
            p_rate.setError("fill it correctly");
            return;
        }
        // A typed total is kept as is, even if it differs from quantity times rate. An empty one
        // becomes their product as a double string: 3 and 40.5 give 121.5, while 2 and 50 give
        // 100.0; writing it back into p_price shows the user the figure that is posted.
        if (p_priceS.equals("")) {
            p_priceS = String.valueOf(quantity * rate);
            p_price.setText(p_priceS);
        }
        Intent list = new Intent(this, Purchase.class);
        // The category goes out under the key sp_catS rather than a p_ name, and the caller extras
        // keep their extra names as keys.
        new FormPost(this, product_ty, adSl, sopnoid, MobileNumber, "result", list)
                .add("p_nameS", p_nameS)
                .add("sp_catS", p_categoryS)
                .add("p_procodeS", p_procodeS)
                .add("p_quantityS", p_quantityS)
                .add("p_rateS", p_rateS)
                .add("p_priceS", p_priceS)
                .add("p_SellRateS", p_SellRateS)
                .add("p_skuS", p_skuS)
                .add("p_descriptionS", p_descriptionS)
                .add("tvCodeS", tvCodeS)
                .add("tvVoucherDate", tvVoucherDate)
                .add("voucher_no", voucher_no)
                .add("voucher_refer", voucher_refer)
                .add("p_refer", p_refer)
                .add("tvPhoneS", tvPhoneS)
                .add("poster", poster)
                .add("vendor_id", vendor_id)
                .add("dealId", dealId)
                .execute(Config.ItemNewPurchase);
    }
}
