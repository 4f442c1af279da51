package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them. ResultBus looks up a log category by its hidden name; with the names empty no
// category is known, so its mask enables no level.
public class FlagLookup {
    private static final FlagLookup NONE = new FlagLookup(0);

    private final int mask;

    public FlagLookup(int mask) {
        this.mask = mask;
    }

    public static FlagLookup find(String p0) {
        return NONE;
    }

    public int getMask() {
        return mask;
    }
}
