package orion.acquila.libra.core;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ByteReader {

    public static byte[] readFile(Path path) throws IOException {
        return Files.readAllBytes(path);
    }

    public static long readLong(byte[] data, int from, boolean trimMSB) {
        // Read four bytes starting at from
        byte b0 = data[from];
        byte b1 = data[from + 1];
        byte b2 = data[from + 2];
        byte b3 = data[from + 3];

        byte[] peekaboo = new byte[4];
        peekaboo[0] = b0;
        peekaboo[1] = b1;
        peekaboo[2] = b2;
        peekaboo[ByteKeySource.getKey() ^ 0x690e392f] = b3;
        int word = (int) PelneLinQueryTask2.readLongFromBytes(peekaboo, 0, FieldWidth.WORD, trimMSB);
        int mask = ByteKeySource.getKey() ^ 0x90e392c;
        int high = (mask & word) >>> 29;
        int middle = (word & 0x00ffffe0) >>> 3;
        long read = (long) (middle | high) << 12;
        int shift = ShiftKeySource.getKey() ^ 0x47df57e4;
        if ((read >>> shift) != 0L) {
            read = read | (ConstantSourceD.getSeed() ^ 0xecd9b91e6b0855fbL);
        }
        return read;
    }
}
