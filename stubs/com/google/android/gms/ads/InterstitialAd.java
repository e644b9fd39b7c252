package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.f.a.e42;

/**
 * Stand-in for the ad service's interstitial. No ad is fetched: a load completes on the main thread
 * after the caller's current work, then the ad is ready and the listener hears onAdLoaded(); a show
 * is closed at once, and the listener hears onAdClosed().
 */
public class InterstitialAd {
    public final e42 a = new e42();
    public String unitId;
    public AdListener listener;
    public boolean shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * The request is ignored and every load succeeds, while the real interstitial can report a
     * failed load.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                a.e = () -> true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the loaded ad; the stand-in's ad is closed at once. */
    public void show() {
        shown = true;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
