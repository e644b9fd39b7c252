package c.d.b.a.f.a;

import android.os.RemoteException;

/**
 * Stand-in for the ad service's interstitial state: e answers whether an ad is ready, and is null
 * until one has loaded.
 */
public class e42 {
    public Ready e;

    public interface Ready {
        boolean H() throws RemoteException;
    }
}
