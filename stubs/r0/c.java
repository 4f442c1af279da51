package r0;

/** Stand-in for a minified library helper: the process name, once looked up. */
public class c {
    public static String i;
}
