// Stand-in for the Google Mobile Ads SDK's interstitial ad (the SDK is not served here).
package com.google.android.gms.ads;

public class InterstitialAd {
}
