/*
 * Declares the single Retrofit endpoint, which fetches raw tracking info for a code passed as a
 * path segment.
 */
package com.peldenex.jettrackingapp.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BaseApiService {

    @GET("/project/api_v2/tracking/trackinfo/{kode}")
    Call<ResponseBody> track(@Path("kode") String kode);

}
