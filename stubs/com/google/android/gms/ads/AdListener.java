package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: onAdLoaded() is told when an ad has loaded, onAdClosed()
 * when it is closed.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
