package c.d.b.a.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad service's ad request: it only carries the network extras that its builder
 * was given. No ad is fetched on this machine.
 */
public class d {
    public final Map<Class<?>, Bundle> networkExtras;

    d(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    /** The request's builder. */
    public static class a_2 {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        /** Adds the extras for one ad network's adapter. */
        public a_2 a(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        public d a() {
            return new d(new HashMap<>(networkExtras));
        }
    }
}
