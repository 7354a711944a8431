/*
 * Answers whether the device has a connected active network, using the context it was given.
 */
package com.belritro.pcm12th.utils;

import android.content.Context;

public class ConnectionDetector {
    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        return AppConstants.checkInternetConnection(context);
    }
}
