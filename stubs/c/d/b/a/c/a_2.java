package c.d.b.a.c;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the ad service's binder wrapper: an interface over an IBinder.
 */
public interface a_2 extends IInterface {
    String DESCRIPTOR = "c.d.b.a.c.a_2";

    class a_3 {
        /**
         * Null for a null binder; the binder's own a_2 when it lives in this process; else a
         * wrapper whose asBinder() is the binder.
         */
        public static a_2 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return () -> binder;
        }
    }
}
