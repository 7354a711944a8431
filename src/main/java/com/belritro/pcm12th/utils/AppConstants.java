package com.belritro.pcm12th.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppConstants {
    public static final String SHEETS_API = "https://sheets.googleapis.com";
    public static final String DRIVE_API = "https://www.googleapis.com";

    /**
     * The base URL of a Google API: the given real host, unless the system property
     * "googleapis.url" points all of them at another server.
     */
    public static String googleApi(String host) {
        return System.getProperty("googleapis.url", host);
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
