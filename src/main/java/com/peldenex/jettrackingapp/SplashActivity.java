package com.peldenex.jettrackingapp;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SplashActivity extends AppCompatActivity {

    // request code used for the runtime permission request
    private final static int PERMISSIONS_REQUEST = 1234;
    TextView textViewVersion;
    // minimum time in milliseconds the splash screen stays
    // before the next activity is started.
    private int timeoutMillis = 3000;
    /**
     * Set in onCreate, so time spent in the permission prompt counts toward the splash delay.
     */
    private long startTimeMillis = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startTimeMillis = System.currentTimeMillis();
        textViewVersion = findViewById(R.id.textViewVersioan);
        textViewVersion.setText("version : 2.2");
        // Before API 23 permissions are granted at install, so nothing is requested at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        } else {
            startNextActivity();
        }
    }

    // returns the array of permissions requested in the manifest
    public String[] getRequiredPermissions() {
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String[] permissions = null;
        if (pi != null) {
            permissions = pi.requestedPermissions;
        }
        if (permissions == null) {
            return new String[0];
        } else {
            // Returns a copy. If the package info or its permission list is missing, an empty
            // array is returned and the splash just times out.
            return permissions.clone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores grantResults and rechecks instead. If any permission is still denied, the app
        // closes rather than continuing.
        if (requestCode == PERMISSIONS_REQUEST)
            if (requiredPermissionsStillNeeded().length == 0)
                startNextActivity();
            else
                finish();
    }

    private void checkPermissions() {
        String[] permissionsStillNeeded = requiredPermissionsStillNeeded();
        if (permissionsStillNeeded.length == 0) {
            startNextActivity();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionsStillNeeded, PERMISSIONS_REQUEST);
        }
    }

    // this activity is started after the required permissions are granted.
    public Class getNextActivityClass() {
        return MainActivity.class;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    private void startNextActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        // The elapsed time is subtracted, so the splash lasts at least timeoutMillis in total. For
        // example, 3000 - 1200 elapsed = 1800 ms wait, while 5000 elapsed gives -2000, clamped to
        // 0.
        long waitMillis = getTimeoutMillis() - (System.currentTimeMillis() - startTimeMillis);
        if (waitMillis < 0) {
            waitMillis = 0;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // end this activity and start the next one
                startActivity(new Intent(SplashActivity.this, getNextActivityClass()));
                // Finishing here keeps Back from returning to the splash.
                finish();
            }
        }, waitMillis);
    }

    // this method returns the permissions as requested in the manifest which are still needed.
    // each permission which is already granted will be removed from the array.
    // if all permissions are there, an array with length 0 will be returned.
    private String[] requiredPermissionsStillNeeded() {
        // A set drops duplicate entries from the manifest list.
        Set<String> permissions = new HashSet<String>();
        for (String p : getRequiredPermissions()) {
            permissions.add(p);
        }
        // Removal goes through the iterator, because removing from the set directly while looping
        // would throw ConcurrentModificationException.
        for (Iterator<String> i = permissions.iterator(); i.hasNext(); ) {
            String permission = i.next();
            // checkSelfPermission needs API 23. This method is reached only on that path.
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                Log.d(SplashActivity.class.getSimpleName(), "Permission: " + permission + " already granted.");
                i.remove();
            } else {
                Log.d(SplashActivity.class.getSimpleName(), "Permission: " + permission + " not yet granted.");
            }
        }
        return permissions.toArray(new String[permissions.size()]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
