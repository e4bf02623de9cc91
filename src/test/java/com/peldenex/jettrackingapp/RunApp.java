/*
 * Drives the app from launcher to result against a live back office and prints each screen. The
 * splash screen asks for permission and then starts the main screen, whose track click starts the
 * result screen. The helpers for starting activities, granting permission, waiting for the answer
 * and reading rows are shared with the other tests.
 */
package com.peldenex.jettrackingapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Runs the app under Robolectric, its Android host here, as a user would:
 * mvn -q test -Dtest=RunApp -Dwaybill=JT1001 -Dbackoffice.url=http://localhost:8080/
 * and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RunApp {

    @Test
    public void run() throws Exception {
        // The launcher intent resolves to the manifest's launcher activity. It is cast to
        // SplashActivity, so a different launcher would fail here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = start(launch);
        System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.textViewVersioan)).getText());

        MainActivity main = start(allowPermissionsAndWait(splash));
        ((EditText) main.findViewById(R.id.editTextWayBill)).setText(System.getProperty("waybill", ""));
        main.findViewById(R.id.buttonTrack).performClick();

        // Starts ResultActivity from the intent the click fired, so it receives the typed
        // "way_bill" extra.
        ResultActivity result = start(shadowOf(main).getNextStartedActivity());
        System.out.println("Result: " + result.getSupportActionBar().getTitle());
        System.out.println("Waybill: " + result.waybill.getText());
        // There are three outcomes: no answer in time, an error dialog, or the shipment with one
        // printed line per card.
        if (!awaitAnswer(result)) {
            System.out.println("No answer from the back office at " + System.getProperty("backoffice.url"));
        } else if (result.dialogError.isShowing()) {
            System.out.println("Dialog: " + ((TextView) result.dialogError.findViewById(R.id.alertTitle)).getText());
            System.out.println(((TextView) result.dialogError.findViewById(android.R.id.message)).getText());
        } else {
            System.out.println("From: " + result.textfrom.getText() + "  To: " + result.textto.getText());
            for (int i = 0; i < result.recycler.getChildCount(); i++) {
                System.out.println("Row " + (i + 1) + ": " + texts(result.recycler.getChildAt(i)));
            }
        }
    }

    /** Starts the activity that an intent names, as the system does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The unchecked cast means a wrong T shows up as a ClassCastException at the caller's
        // assignment, not here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Allows the splash screen's permission request, lets its time pass and returns what it started. */
    static Intent allowPermissionsAndWait(SplashActivity splash) {
        // getNextStartedActivityForResult removes the permission request from the queue, so later
        // checks don't see it again.
        Intent request = shadowOf(splash).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // INTERNET is granted in the shadow application before the result arrives, so a later
        // permission check also passes.
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // The result echoes the requested names with one granted flag, as the system would return
        // after the user allows.
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_GRANTED}));
        // Advances the virtual clock by the splash timeout, so the start delayed until then runs
        // before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.getTimeoutMillis()));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Idles the main looper until the back office's answer has stopped the shimmer; false after 15 s. */
    static boolean awaitAnswer(ResultActivity result) throws InterruptedException {
        // Each pass idles the looper 50 ms of virtual time and sleeps 50 ms of real time. 300
        // passes × 50 ms comes to the 15 s limit. The real sleep lets the HTTP thread deliver its
        // response, and idling runs the callbacks it posts to the main thread.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (result.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE) {
                // Gives work posted after the shimmer is hidden, such as list layout or the
                // dialog, another 100 ms of looper time before callers inspect the screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The texts of a row's TextViews, then its card colour. */
    public static List<String> texts(View row) {
        List<String> texts = new ArrayList<>();
        // The walk is depth-first, so texts come in layout order, with nested groups expanded
        // where they appear.
        if (row instanceof TextView) {
            texts.add(((TextView) row).getText().toString());
        } else if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) row).getChildAt(i)));
            }
        }
        if (row instanceof CardView) {
            // Masking drops the alpha byte, and the colour comes after all child texts. For
            // example, opaque white 0xFFFFFFFF becomes 0xFFFFFF, printed as "#FFFFFF".
            texts.add(String.format("#%06X", ((CardView) row).getCardBackgroundColor().getDefaultColor() & 0xFFFFFF));
        }
        return texts;
    }
}
