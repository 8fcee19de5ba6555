/*
 * Robolectric tests of the enquiry form that PlaceGalleryActivity opens. Each test starts from
 * StandIn.amberFort, taps the enquiry button and takes the dialog of the "enquiry" fragment. A
 * full form must post one enquiry to StandIn.server and close. A refused or message-less reply
 * must keep the form open, and an empty field must stop the post.
 */
package com.zallarex.safariindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.zallarex.safariindia.Activity.PlaceGalleryActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {
    Dialog form;
    /**
     * Count of enquiries the server already held, so this test's enquiry is the one at that index.
     */
    int posted;

    @Before
    public void openTheForm() throws Exception {
        PlaceGalleryActivity place = StandIn.amberFort();
        posted = StandIn.server.enquiries.size();
        place.findViewById(R.id.btn_enquiry).performClick();
        // The fragment commit is asynchronous; idling the main looper runs it so findFragmentByTag
        // can find it.
        shadowOf(Looper.getMainLooper()).idle();
        form = ((DialogFragment) place.getSupportFragmentManager().findFragmentByTag("enquiry")).getDialog();
    }

    EditText type(int field, String text) {
        EditText view = form.findViewById(field);
        view.setText(text);
        return view;
    }

    /**
     * The field ids do not match their use: principal holds the name, interest the email, years
     * the contact and emi the query, as the server keys asserted below show.
     */
    void fillIn() {
        type(R.id.principal, "Asha Rao");
        type(R.id.interest, "asha@example.com");
        type(R.id.years, "9876543210");
        type(R.id.emi, "Two rooms in March?");
    }

    @Test
    public void aFullFormReachesTheServer() throws Exception {
        fillIn();
        form.findViewById(R.id.btn_calculate2).performClick();
        StandIn.waitFor(() -> "Query Submited Succesfully!".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = StandIn.server.enquiries.get(posted);
        assertEquals("Asha Rao", sent.get("name"));
        assertEquals("asha@example.com", sent.get("email"));
        assertEquals("9876543210", sent.get("contact"));
        assertEquals("Two rooms in March?", sent.get("query"));
        assertFalse(form.isShowing());
    }

    @Test
    public void aRefusalOrAReplyWithoutMessageLeavesTheFormOpenAndUnblocked() throws Exception {
        fillIn();
        try {
            for (String reply : new String[] {"{\"msg\":\"full\"}", "{}"}) {
                StandIn.server.reply = reply;
                form.findViewById(R.id.btn_calculate2).performClick();
                // Submitting creates a progress dialog; once it hides, the reply has been handled.
                Dialog progress = ShadowDialog.getLatestDialog();
                StandIn.waitFor(() -> !progress.isShowing());
                assertTrue(form.isShowing());
                assertNotEquals("Query Submited Succesfully!", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            // StandIn.server is a static field, so the success reply is put back for later tests
            // even when an assertion fails.
            StandIn.server.reply = "{\"msg\":\"success\"}";
        }
    }

    @Test
    public void theFirstEmptyFieldIsRefusedAndNothingIsPosted() {
        type(R.id.principal, "Asha Rao");
        EditText email = type(R.id.interest, "");
        type(R.id.years, "9876543210");
        EditText query = type(R.id.emi, "");
        form.findViewById(R.id.btn_calculate2).performClick();
        // The check stops at the first empty field, so the email gets the error and the empty
        // query gets none.
        assertEquals("Enter Email!", email.getError().toString());
        assertNull(query.getError());
        // No progress dialog was created after the form, so no request started.
        assertSame(form, ShadowDialog.getLatestDialog());
        assertEquals(posted, StandIn.server.enquiries.size());
    }
}
