package orion.acquila.libra.core;

// One line of /proc/self/maps: "start-end perms offset dev inode path". keyHash/sequence are the start and end of
// the mapping, readable/writable/executable its permissions, extras its path (empty for anonymous mappings).
public class AccessEntry {
    private final String text;
    private int pos;

    public AccessEntry(String text) {
        this.text = text;
        String[] parts = text.trim().split("\\s+", 6);
        String[] range = parts[0].split("-");
        if (range.length == 2) {
            keyHash = Long.parseUnsignedLong(range[0], 16);
            sequence = Long.parseUnsignedLong(range[1], 16);
        }
        String perms = parts.length > 1 ? parts[1] : "";
        readable = perms.indexOf('r') == 0;
        writable = perms.indexOf('w') == 1;
        executable = perms.indexOf('x') == 2;
        extras = parts.length > 5 ? parts[5].trim() : "";
    }

    public AccessEntry() {
        this("");
    }

    private int advance() {
        int cp = text.codePointAt(pos);
        pos += Character.charCount(cp);
        return cp;
    }

    public boolean executable;

    public String extras;

    public long keyHash;

    public boolean readable;

    public long sequence;

    public boolean writable;

    public static RuntimeException buildException() {
        return new RuntimeException();
    }
}
