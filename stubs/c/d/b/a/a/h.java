package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.f.a.e42;

/**
 * Stand-in for the ad service's interstitial. No ad is fetched: a load completes on the main thread
 * after the caller's current work, then the ad is ready and the listener hears d(); a show is
 * closed at once, and the listener hears a().
 */
public class h {
    public final e42 a = new e42();
    public String unitId;
    public b_2 listener;
    public boolean shown;

    public h(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                a.e = () -> true;
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Shows the loaded ad; the stand-in's ad is closed at once. */
    public void a() {
        shown = true;
        if (listener != null) {
            listener.a();
        }
    }
}
