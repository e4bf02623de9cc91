/*
 * Checks that tapping track on the main screen starts ResultActivity and passes the typed waybill
 * as the "way_bill" extra.
 */
package com.peldenex.jettrackingapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void trackOpensResultWithTheTypedWaybill() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.editTextWayBill)).setText("JT1001");
        main.findViewById(R.id.buttonTrack).performClick();

        // Robolectric records started activities instead of launching them. This call takes the
        // one the click queued.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("JT1001", intent.getStringExtra("way_bill"));
    }
}
