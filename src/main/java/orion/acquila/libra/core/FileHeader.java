package orion.acquila.libra.core;

import java.io.IOException;

public class FileHeader {
  public final int entryCount;
  public final int entrySize;
  public final long checksum;
  public final long fileSize;
  public final long indexOffset;
  public final long dataOffset;
  public final long reserved;
  public final long timestamp;
  public final int majorVersion;
  public final int minorVersion;

  public FileHeader(LittleEndianInputStream lin) throws IOException {
    majorVersion = lin.readInt32();
    minorVersion = lin.readInt32();
    fileSize = lin.readLongValue();
    indexOffset = lin.readLongValue();
    dataOffset = lin.readLongValue();
    checksum = lin.readLongValue();
    entryCount = lin.readInt32();
    entrySize = lin.readInt32();
    timestamp = lin.readLongValue();
    reserved = lin.readLongValue();
  }

  public static void updateLength(String str) {
    if (str == null || str.isEmpty()) {
      return;
    }
    DebuggerGuard.checkCount = str.length();
  }
}
