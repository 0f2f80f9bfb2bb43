/*
 * Sends asynchronous HTTP GET and POST requests whose JSON replies go to the caller's
 * JsonHttpResponseHandler. A server base URL is read once from the application configuration when
 * the class loads, and relative paths are joined onto it. Each call builds a new AsyncHttpClient.
 * Only the RequestParams post tunes that client, adding the shared retry handler, a
 * five-connection cap and timeouts. The Map post sends its url as given.
 */
package com.peldavan.utils;

import com.peldavan.app.MicroApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.Map;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

public class HttpUtil {

    /**
     * Read during class initialisation, so the configuration must be loaded before HttpUtil is
     * first touched; getAbsoluteUrl calls endsWith on it.
     */
    public static final String BASE_URL= MicroApplication.getInstance().getConfigValue("SERVER_URL") ;

    // Retries up to 5 times, only when the server sent no response or a protocol error occurred
    private static HttpRequestRetryHandler retryHandler = new HttpRequestRetryHandler() {
        @Override
        public boolean retryRequest(IOException exception, int executionCount,
                                    HttpContext context) {
            if (executionCount < 5) {
                if (exception instanceof NoHttpResponseException) {
                    return true;
                }
                else if (exception instanceof ClientProtocolException) {
                    return true;
                }
                else {
                    // Other IOExceptions, such as socket timeouts, fail at once without a retry.
                    return false;
                }
            }
            else {
                return false;
            }
        }

    };

    public static void get(String url, JsonHttpResponseHandler responseHandler) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(getAbsoluteUrl(url), responseHandler);
    }

    public static void post(String url, Map<String, String> params, JsonHttpResponseHandler responseHandler){
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, new RequestParams(params), responseHandler);
    }

    public static void post(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        AsyncHttpClient client = new AsyncHttpClient();
        // Turns off Expect: 100-continue, so the body goes out with the headers instead of waiting
        // for the server's go-ahead.
        HttpProtocolParams.setUseExpectContinue(client.getHttpClient().getParams(), false);

        // This cast throws ClassCastException if the underlying client is not a DefaultHttpClient.
        DefaultHttpClient httpClient = (DefaultHttpClient) client.getHttpClient();
        ConnManagerParams.setMaxTotalConnections(httpClient.getParams(), 5);
        httpClient.setHttpRequestRetryHandler(retryHandler);

        HttpParams httpParams = httpClient.getParams();
        // Both values are milliseconds: 30 s to wait for data, 5 s to connect.
        httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
        httpParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);

        client.post(getAbsoluteUrl(url), params, responseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        // Adds a slash only when the base lacks one, so base "api" or "api/" with "login" both
        // give "api/login". A leading slash on relativeUrl is kept.
        return BASE_URL.endsWith("/")?BASE_URL+relativeUrl:BASE_URL+"/"+relativeUrl;
    }

}
