package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.d.b.a.a.d;

/**
 * Stand-in for the ad service's banner view. No ad is fetched: a(d) loads the request by keeping
 * it, and the view shows the plain background that the layout gives it.
 */
public class AdView extends View {
    public d request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(d request) {
        this.request = request;
    }
}
