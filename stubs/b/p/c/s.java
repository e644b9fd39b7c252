package b.p.c;

/** Stand-in for the library type that MiscUtils.appendToBuilder reads a text from with h(). */
public interface s {
    String h();
}
