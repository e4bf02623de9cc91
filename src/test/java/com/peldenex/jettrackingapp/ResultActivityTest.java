/*
 * Runs ResultActivity against a local MockWebServer and checks the screen for each back office
 * outcome. The outcomes are a shipment with its checkpoint cards, an error code, failed calls, and
 * closing the screen.
 */
package com.peldenex.jettrackingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.peldenex.jettrackingapp.api.UtilsApi;

import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ResultActivityTest {

    private static MockWebServer backOffice;

    @BeforeClass
    public static void startBackOffice() throws Exception {
        backOffice = new MockWebServer();
        // Binds to the port of BACKOFFICE_URL_API, the base URL the back office client is built
        // with. That client is cached after its first build, so tests must serve at that address
        // rather than pass a new one.
        backOffice.start(HttpUrl.get(UtilsApi.BACKOFFICE_URL_API).port());
    }

    @AfterClass
    public static void stopBackOffice() throws Exception {
        backOffice.shutdown();
    }

    private static ResultActivity track(String waybill, String answer) throws Exception {
        return track(waybill, new MockResponse().setBody(answer));
    }

    private static ResultActivity track(String waybill, MockResponse answer) throws Exception {
        // The response is queued before the activity is built because setup already sends the
        // request. The server answers queued responses in order, one per request.
        backOffice.enqueue(answer);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("way_bill", waybill)).setup().get();
        // awaitAnswer returns false if the shimmer is still visible after its time limit, which
        // fails the test.
        assertTrue(RunApp.awaitAnswer(result));
        // takeRequest also removes the recorded request, so the next track call checks its own.
        // For example, "JT1001" gives /project/api_v2/tracking/trackinfo/JT1001.
        assertEquals("/project/api_v2/tracking/trackinfo/" + waybill, backOffice.takeRequest().getPath());
        return result;
    }

    @Test
    public void showsTheShipmentAndACardPerCheckpoint() throws Exception {
        // The response holds one checkpoint of each data_json type: courier, flight and internal.
        // Each becomes one card, in list order.
        ResultActivity result = track("JT1001", "{'meta':{'code':'200','origin':'JAKARTA','destination':'SINGAPORE'},'data':["
                + "{'data_json':{'type':'courier','Date':'D1','StatusDescription':'Picked up','Details':'SINGAPORE','checkpoint_status':'on hold'}},"
                + "{'data_json':{'type':'flight','plan_date':'P','actual_date':'A','event':'DEPARTED','station':'CGK',"
                + "'flight_number':'GA 824','status':'DEP','piece':'2','weight':'12.5'}},"
                + "{'data_json':{'type':'internal','nama_status_tracking':'PICKUP','time_internal_tracking':'T',"
                + "'description_internal_tracking':'SUB TO JEMBER','color_status_tracking':'C8E6C9'}}]}");

        assertEquals("JT1001", result.waybill.getText().toString());
        assertEquals("JAKARTA", result.textfrom.getText().toString());
        assertEquals("SINGAPORE", result.textto.getText().toString());
        assertEquals(3, result.recycler.getChildCount());
        // Each list holds the card's texts, then its colour. The courier card with status "on
        // hold" and the flight card stay white, while the internal card takes its
        // color_status_tracking, C8E6C9.
        assertEquals(Arrays.asList("D1", "Picked up", "SINGAPORE", "on hold", "#FFFFFF"), RunApp.texts(result.recycler.getChildAt(0)));
        assertEquals(Arrays.asList("P", "A", "CGK", "DEPARTED", "GA 824", "#FFFFFF"), RunApp.texts(result.recycler.getChildAt(1)));
        assertEquals(Arrays.asList("PICKUP", "T", "SUB TO JEMBER", "#C8E6C9"), RunApp.texts(result.recycler.getChildAt(2)));
        ShimmerFrameLayout shimmer = result.findViewById(R.id.shimmer_view_container);
        // Once the answer is shown, the shimmer placeholder must be stopped and gone.
        assertFalse(shimmer.isShimmerStarted());
        assertEquals(View.GONE, shimmer.getVisibility());
    }

    @Test
    public void anotherCodeShowsTheErrorAndOkClosesTheScreen() throws Exception {
        // A meta code other than 200 shows a dialog built as "Error Code " + code + newline +
        // message.
        ResultActivity result = track("NOPE", "{'meta':{'code':'404','message':'Waybill NOPE not found'},'data':[]}");

        assertTrue(result.dialogError.isShowing());
        assertEquals("Error Code 404\nWaybill NOPE not found",
                ((TextView) result.dialogError.findViewById(android.R.id.message)).getText().toString());
        // Idling the main looper runs the dismissal and the finish posted by the click before
        // finishing is checked.
        result.dialogError.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.isFinishing());
    }

    @Test
    public void aFailedCallShowsTheDialogAndStopsTheShimmer() throws Exception {
        // One server serves all three calls in order. The first fails with HTTP 500, the second
        // with a 200 body that has no origin, and the third is cut off mid-body.
        ResultActivity httpError = track("JT3", new MockResponse().setResponseCode(500));
        ResultActivity badBody = track("JT4", "{'meta':{'code':'200'},'data':[]}");
        ResultActivity cutOff = track("JT5", new MockResponse().setBody("{'meta':{'code':'200'}}")
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));

        // For an HTTP failure, the dialog shows the status code and the reason phrase the server
        // sent.
        assertEquals("Error Code 500\nServer Error",
                ((TextView) httpError.dialogError.findViewById(android.R.id.message)).getText().toString());
        // For a body missing a required field, the dialog message is the parse error's text rather
        // than a code.
        assertEquals("No value for origin",
                ((TextView) badBody.dialogError.findViewById(android.R.id.message)).getText().toString());
        for (ResultActivity result : Arrays.asList(httpError, badBody, cutOff)) {
            assertTrue(result.dialogError.isShowing());
            assertFalse(((ShimmerFrameLayout) result.findViewById(R.id.shimmer_view_container)).isShimmerStarted());
        }
    }

    @Test
    public void upAndBackCloseTheScreen() throws Exception {
        // An empty data list is a valid answer. It shows origin and destination with no cards.
        String answer = "{'meta':{'code':'200','origin':'A','destination':'B'},'data':[]}";
        ResultActivity up = track("JT1", answer);
        ActionBar actionBar = up.getSupportActionBar();
        assertEquals("RESULT TRACKING", actionBar.getTitle());
        // The up arrow is on because DISPLAY_HOME_AS_UP is set among the action bar options.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());

        ResultActivity back = track("JT2", answer);
        // Back is sent as a full press, key down then key up.
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
    }
}
