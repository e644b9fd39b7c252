package c.d.b.a.f.a;

/** Stand-in for an ad service type that MiscUtils.putChecked takes as a map key. */
public class p31 {
}
