/*
 * Each instance holds one URL and one callback, and sendRequest queues a Volley GET that calls
 * onGetResponse with the parsed JSON object or onGetError with the failure. The queue is one
 * static object built lazily from the application context saved by the latest constructor.
 * getRequestQueue therefore needs an instance to be constructed first.
 */
package com.belritro.pcm12th.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * GETs a URL as a JSON object through Volley and hands the answer or the error to the callback.
 */
public class MakeNetworkRequest {
    private static RequestQueue requestQueue;
    private static Context appContext;
    private String url;
    private GetVolleyRequestCallback callback;

    public interface GetVolleyRequestCallback {
        void onGetResponse(JSONObject response);

        void onGetError(VolleyError error);
    }

    public MakeNetworkRequest(Context context, String url, GetVolleyRequestCallback callback) {
        // The application context outlives any activity, so the shared queue does not keep the
        // activity that made the request alive.
        appContext = context.getApplicationContext();
        this.url = url;
        this.callback = callback;
    }

    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext);
        }
        return requestQueue;
    }

    public void sendRequest(RequestQueue queue) {
        // Volley calls both listeners on the main thread, so callbacks may touch views directly.
        queue.add(new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onGetResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onGetError(error);
                    }
                }));
    }
}
