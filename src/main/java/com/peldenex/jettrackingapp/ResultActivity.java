/*
 * Shows the tracking history for the waybill passed in the launching intent. onCreate binds the
 * views, starts track(), and then builds the error dialog. track() asks the back-office service
 * for the waybill. When meta.code is "200", it turns each data entry's data_json into a carrier,
 * flight or internal info object, chosen by its type, and hands the list to a RecyclerView
 * adapter. Every failure goes through showError, which shows the dialog and hides the loading
 * shimmer.
 */
package com.peldenex.jettrackingapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.peldenex.jettrackingapp.adapter.trackAdapterRecycler;
import com.peldenex.jettrackingapp.api.BaseApiService;
import com.peldenex.jettrackingapp.api.UtilsApi;
import com.peldenex.jettrackingapp.blue.CarrierTrackInfo;
import com.peldenex.jettrackingapp.blue.FlightTrackInfo;
import com.peldenex.jettrackingapp.blue.InternalTrackInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultActivity extends AppCompatActivity {
    TextView textfrom,textto;
    TextView waybill;
    ProgressDialog loading;
    Context context;
    BaseApiService mApiService;
    /**
     * Holds the mixed carrier, flight and internal entries in response order; the adapter receives
     * this same list, and items are only ever appended.
     */
    List<Object> trackingItemList;
    RecyclerView recycler;
    /**
     * Null when the launching intent has no "way_bill" extra; the same value is shown on screen
     * and sent to the service.
     */
    String way_bill;
    /**
     * Its only button finishes the activity, so closing any shown error leaves this screen.
     */
    AlertDialog dialogError;
    /**
     * The placeholder animation runs from creation until either the list is filled or an error is
     * shown.
     */
    private ShimmerFrameLayout mShimmerViewContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        context = this;
        waybill = findViewById(R.id.textway_bill);
        textfrom= findViewById(R.id.textViewFrom);
        textto= findViewById(R.id.textViewTO);
        way_bill = getIntent().getStringExtra("way_bill");
        trackingItemList = new ArrayList<Object>();
        recycler=findViewById(R.id.recyclerId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        waybill.setText(way_bill);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("RESULT TRACKING");
        // showError uses dialogError, which is built only after this call, so this relies on the
        // response callback running after onCreate returns.
        track();

        dialogError = new AlertDialog.Builder(context).create();
        dialogError.setTitle("Information");
        // Closing the error dialog always ends the activity, because no retry is offered here.
        dialogError.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       finish();
                    }
                });
    }

    @Override
    protected void onPause() {
        // The placeholder animation is stopped while the activity is paused and restarted on
        // resume.
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mShimmerViewContainer.startShimmer();
        super.onResume();
    }

    public void track() {
        // The service is fetched again on each call to track().
        mApiService = UtilsApi.getBackOfficeAPIService();

        mApiService.track(way_bill).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx responses skip parsing and go to the "Error Code" branch below.
                if (response.isSuccessful()) {
                   try {
                        // The body is read as a string once; a read failure lands in the
                        // IOException handler, and malformed JSON lands in the JSONException
                        // handler.
                        JSONObject jsonRESULTS = new JSONObject(response.body().string());

                       // The code is compared as a string; org.json's getString coerces a numeric
                       // 200 to "200", so both forms pass.
                       if (jsonRESULTS.getJSONObject("meta").getString("code").equals("200")) {
                            JSONArray dataArray = jsonRESULTS.getJSONArray("data");
                           textfrom.setText(jsonRESULTS.getJSONObject("meta").getString("origin"));
                           textto.setText(jsonRESULTS.getJSONObject("meta").getString("destination"));
                            List<JSONObject> result = new ArrayList<>();

                            // Copies the array into a list so each entry can be fetched with
                            // get(i) in the next loop.
                            for (int i = 0; i < dataArray.length(); i++) {
                                result.add(dataArray.getJSONObject(i));
                            }
                                // The type field picks which info object is built; an entry whose
                                // type matches none of the three is silently skipped. A missing
                                // key in any entry throws JSONException, which discards the whole
                                // list and shows the exception message instead.
                                for (int i = 0; i < result.size(); i++) {
                                    if (result.get(i).getJSONObject("data_json").getString("type").equals("courier")) {
                                        CarrierTrackInfo carrierTrackInfo = new CarrierTrackInfo();
                                        carrierTrackInfo.setDate(result.get(i).getJSONObject("data_json").getString("Date"));
                                        carrierTrackInfo.setStatusDescription(result.get(i).getJSONObject("data_json").getString("StatusDescription"));
                                        carrierTrackInfo.setDetails(result.get(i).getJSONObject("data_json").getString("Details"));
                                        carrierTrackInfo.setCheckpoint_status(result.get(i).getJSONObject("data_json").getString("checkpoint_status"));
                                        trackingItemList.add(carrierTrackInfo);
                                    } else if (result.get(i).getJSONObject("data_json").getString("type").equals("flight")) {
                                        FlightTrackInfo flightTrackInfo = new FlightTrackInfo();
                                        flightTrackInfo.setPlan_date(result.get(i).getJSONObject("data_json").getString("plan_date"));
                                        flightTrackInfo.setActual_date(result.get(i).getJSONObject("data_json").getString("actual_date"));
                                        flightTrackInfo.setEvent(result.get(i).getJSONObject("data_json").getString("event"));
                                        flightTrackInfo.setStation(result.get(i).getJSONObject("data_json").getString("station"));
                                        flightTrackInfo.setFlight_number(result.get(i).getJSONObject("data_json").getString("flight_number"));
                                        flightTrackInfo.setStatus(result.get(i).getJSONObject("data_json").getString("status"));
                                        flightTrackInfo.setPiece(result.get(i).getJSONObject("data_json").getString("piece"));
                                        flightTrackInfo.setWeight(result.get(i).getJSONObject("data_json").getString("weight"));
                                        trackingItemList.add(flightTrackInfo);
                                    } else if (result.get(i).getJSONObject("data_json").getString("type").equals("internal")) {
                                        InternalTrackInfo internalTrackInfo = new InternalTrackInfo();
                                        internalTrackInfo.setDescription_internal_tracking(result.get(i).getJSONObject("data_json").getString("description_internal_tracking"));
                                        internalTrackInfo.setNama_status_tracking(result.get(i).getJSONObject("data_json").getString("nama_status_tracking"));
                                        internalTrackInfo.setTime_internal_tracking(result.get(i).getJSONObject("data_json").getString("time_internal_tracking"));
                                        internalTrackInfo.setColor_status_tracking(result.get(i).getJSONObject("data_json").getString("color_status_tracking"));
                                        trackingItemList.add(internalTrackInfo);
                                    }
                                }
                            // The adapter is created only after every entry has been added, so the
                            // list is never shown half filled.
                            trackAdapterRecycler trackadapter = new trackAdapterRecycler(context, trackingItemList);
                            recycler.setAdapter(trackadapter);
                           mShimmerViewContainer.stopShimmer();
                           mShimmerViewContainer.setVisibility(View.GONE);
                       } else {
                           // A meta block with code 404 and message "Not found" shows "Error Code
                           // 404" and "Not found" on two lines.
                           showError("Error Code "+jsonRESULTS.getJSONObject("meta").getString("code")+"\n"+jsonRESULTS.getJSONObject("meta").getString("message"));
                       }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The exception message names the missing or malformed key, for example a
                        // missing "Details" in a courier entry.
                        showError(e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        showError(e.getMessage());
                    }
                } else {
                    // For example, HTTP 500 gives "Error Code 500" followed by the status message,
                    // which can be empty.
                    showError("Error Code "+response.code()+"\n"+response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {

                }
                // Every network failure, including a timeout, is shown with the throwable's
                // message, which may be null.
                showError(t.getMessage());

            }
        });
    }

    // shows a failed call or a tracking error in the information dialog and ends the loading shimmer
    private void showError(String message) {
        // The dialog is reused, so each call replaces the previous message.
        dialogError.setMessage(message);
        dialogError.show();
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like back, which finishes the activity rather than
        // navigating to a parent.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
