package orion.acquila.libra.core;

import java.io.IOException;

public class OffsetReader extends PackArchive {
  private final long baseOffset;

  public OffsetReader(AccessEntry entry) throws IOException {
    super(entry.extras);
    this.baseOffset = entry.keyHash;
  }

  public long resolveOffset(String key) {
    long relativeOffset = getOffset(key);
    if (relativeOffset == 0) return 0;
    return baseOffset + relativeOffset;
  }
}
