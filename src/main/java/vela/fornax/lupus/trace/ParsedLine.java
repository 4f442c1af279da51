package vela.fornax.lupus.trace;

/** One line of a memory map: address range, permissions and path. */
public final class ParsedLine {
    public final long start;
    public final long end;
    public final String permissions;
    public final String path;
    /** Readable, executable, and backed by a file. */
    public final boolean primaryMatch;
    public final boolean secondaryMatch;
    public final boolean tertiaryMatch;

    public ParsedLine(String line) {
        String[] fields = line.trim().split("\\s+", 6);
        String[] range = fields[0].split("-");
        start = Long.parseUnsignedLong(range[0], 16);
        end = range.length > 1 ? Long.parseUnsignedLong(range[1], 16) : start;
        permissions = fields.length > 1 ? fields[1] : "";
        path = fields.length > 5 ? fields[5] : "";
        primaryMatch = permissions.startsWith("r");
        secondaryMatch = permissions.length() > 2 && permissions.charAt(2) == 'x';
        tertiaryMatch = !path.isEmpty();
    }
}
