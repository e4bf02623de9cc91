/*
 * Supplies the back-office base URL, read from the backoffice.url system property or a default,
 * and a BaseApiService built on it through the cached Retrofit instance.
 */
package com.peldenex.jettrackingapp.api;

public class UtilsApi {

    // Base Back Office
    public static final String BACKOFFICE_URL_API = System.getProperty("backoffice.url", "https://tracking-service.example/");

    public static BaseApiService getBackOfficeAPIService(){
        return RetrofitClient.getBackofficeClient(BACKOFFICE_URL_API).create(BaseApiService.class);
    }

}
