// Stand-in for the ad service's listener (see InterstitialAd.java in this folder).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
