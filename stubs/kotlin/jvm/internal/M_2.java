package kotlin.jvm.internal;

/**
 * Stand-in for a minified class of the Kotlin runtime (its names are minified in this build): a mutable int that a
 * lambda shares with the code that made it (MainActivity's count of taps on the version text).
 */
public final class M_2 {
    public int a;
}
