// Stand-in for the Google Mobile Ads SDK's native express ad view (the SDK is not served here).
// It shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
