/*
 * Checks how RetrofitClient caches its clients. The client from getKlienClient is replaced only
 * when a new one is asked for, while the back office client is built once.
 */
package com.peldenex.jettrackingapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    @Test
    public void klienClientIsKeptUntilANewOneIsAsked() {
        Retrofit first = RetrofitClient.getKlienClient("http://localhost:1/", true);
        // With false, the cached client comes back even though the URL differs.
        assertSame(first, RetrofitClient.getKlienClient("http://localhost:2/", false));
        // With true, a new client is built on the given URL.
        Retrofit second = RetrofitClient.getKlienClient("http://localhost:2/", true);
        assertNotSame(first, second);
        assertEquals("http://localhost:2/", second.baseUrl().toString());
    }

    @Test
    public void backofficeClientIsBuiltOnce() {
        Retrofit client = RetrofitClient.getBackofficeClient(UtilsApi.BACKOFFICE_URL_API);
        // Later calls get the first client and ignore their URL argument.
        assertSame(client, RetrofitClient.getBackofficeClient("http://localhost:1/"));
        assertEquals(UtilsApi.BACKOFFICE_URL_API, client.baseUrl().toString());
    }
}
