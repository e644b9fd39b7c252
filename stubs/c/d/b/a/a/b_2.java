package c.d.b.a.a;

/**
 * Stand-in for the ad service's listener: d() is told when an ad has loaded, a() when it is closed.
 */
public abstract class b_2 {
    public void d() {
    }

    public void a() {
    }
}
