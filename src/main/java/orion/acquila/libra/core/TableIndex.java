package orion.acquila.libra.core;

/** The table whose length CodeConstants.isMatch compares against (its content is one of the hidden strings: empty). */
public class TableIndex {
    public static String table = "";
}
