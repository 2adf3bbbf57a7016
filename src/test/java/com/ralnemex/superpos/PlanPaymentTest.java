/*
 * Drives the plan-purchase screens end to end under Robolectric and checks both what the billing
 * endpoint receives and how the app reacts to its answer. The first test walks from the signed-in
 * home through plan details, the plan list and the payment method to PaymentSend, pays with the
 * prefilled amount and inspects the newest request recorded under "__billing". The second opens
 * MemberShipDetails directly and switches the billing answer to "success" only for the payment. A
 * finally block restores the previous answer so later tests see the default again. pay is the
 * shared step that fills the send form and taps OK.
 */
package com.ralnemex.superpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ralnemex.superpos.MemberShip.MemberShipDetails;
import com.ralnemex.superpos.MemberShip.MembershipAll;
import com.ralnemex.superpos.Payment.PaymentConfirmation;
import com.ralnemex.superpos.Payment.PaymentMethod;
import com.ralnemex.superpos.Payment.PaymentSend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying a plan through the billing stand-in, which answers unpaid unless a test says otherwise. */
@RunWith(RobolectricTestRunner.class)
public class PlanPaymentTest {
    @Test
    public void planPaymentIsRecordedAndItsUnpaidAnswerShown() throws Exception {
        Activity home = Screens.signedIn();
        Screens.tap(home, R.id.ivAcType);
        Activity details = Screens.next(home);
        assertTrue(details instanceof MemberShipDetails);
        Screens.tap(details, R.id.btnChose);
        Activity plans = Screens.next(details);
        assertTrue(plans instanceof MembershipAll);
        Screens.tap(plans, R.id.btnStandard);
        Activity method = Screens.next(plans);
        Screens.tap(method, R.id.cardbkash);
        Activity send = Screens.next(method);
        // Choosing the Standard plan carries its price into the send form, so the amount field
        // already reads 150 before anything is typed.
        assertEquals("150", ((EditText) send.findViewById(R.id.mAmount)).getText().toString());

        // An empty amount leaves the prefilled 150 in place, because pay only overwrites the field
        // when given a non-empty string.
        pay(send, "", "TX150");
        // Posting to "__billing" with no extra arguments returns its current state, whose answer
        // is the text the app toasts for a non-success reply.
        String unpaid = new JSONObject(Screens.post("__billing")).getString("answer");
        Screens.until("the billing answer", () -> unpaid.equals(ShadowToast.getTextOfLatestToast()));
        // A non-success answer must not start any further screen.
        assertNull(shadowOf(send).getNextStartedActivity());
        JSONArray requests = new JSONObject(Screens.post("__billing")).getJSONArray("requests");
        // The newest recorded request is the one this tap produced.
        JSONObject sent = requests.getJSONObject(requests.length() - 1);
        assertEquals("TX150", sent.getString("KashCode"));
        assertEquals("2", sent.getString("task"));
        assertEquals("150", sent.getString("sendAmount"));
        assertEquals("bkash", sent.getString("MoneyCategory"));
        assertEquals(Screens.pref("USER_ID_NEW"), sent.getString("owner"));
    }

    @Test
    public void paidAnswerOpensTheConfirmationOfThePlanChosenOnMyPlan() throws Exception {
        Screens.signedIn();
        MemberShipDetails details = Screens.open(MemberShipDetails.class, new Intent());
        Screens.tap(details, R.id.btnEnterprise);
        Activity method = Screens.next(details);
        assertTrue(method instanceof PaymentMethod);
        Screens.tap(method, R.id.cardNagad);
        Activity send = Screens.next(method);
        assertTrue(send instanceof PaymentSend);

        String unpaid = new JSONObject(Screens.post("__billing")).getString("answer");
        // Extra key-value arguments set the billing answer. The old value is kept in unpaid so the
        // finally block can put it back even when pay or the wait fails.
        Screens.post("__billing", "answer", "success");
        try {
            pay(send, "360", "TX360");
            Screens.until("the confirmation", () -> shadowOf(send).peekNextStartedActivity() != null);
        } finally {
            Screens.post("__billing", "answer", unpaid);
        }
        Activity confirmation = Screens.next(send);
        assertTrue(confirmation instanceof PaymentConfirmation);
        // With Enterprise chosen, the confirmation shows plan card D and hides card B.
        assertEquals(View.VISIBLE, confirmation.findViewById(R.id.cardPlanD).getVisibility());
        assertEquals(View.GONE, confirmation.findViewById(R.id.cardPlanB).getVisibility());
    }

    /** Fills PaymentSend (the amount only when given) and taps OK. */
    private static void pay(Activity send, String amount, String code) {
        if (!amount.isEmpty()) ((EditText) send.findViewById(R.id.mAmount)).setText(amount);
        ((EditText) send.findViewById(R.id.mKashCode)).setText(code);
        ((EditText) send.findViewById(R.id.mPassword)).setText("secret1");
        Screens.tap(send, R.id.btnMoneyOk);
    }
}
