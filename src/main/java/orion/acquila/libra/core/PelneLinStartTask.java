package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only (the filler branches of DaoQueryTask and
// Launcher3). The encoded literals stay empty and nothing here decodes them.
public class PelneLinStartTask {
    public static void waitBriefly(int p0) {
    }
}
