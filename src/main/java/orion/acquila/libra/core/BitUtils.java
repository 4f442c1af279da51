package orion.acquila.libra.core;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class BitUtils {

    /**
     * long değerinin belirtilen bit index'inde 1 olup olmadığını kontrol eder.
     * @param value Kontrol edilecek long değeri
     * @param bitIndex Bit konumu (LSB = 0)
     * @return true/false
     * @throws IllegalArgumentException bitIndex izin verilen aralıkta değilse
     */
    public static boolean isBitSet(long value, int bitIndex) {
        if (bitIndex >= 0) {
            int seed = LimitSeed.value();
            if (bitIndex < (~seed & 0x47df5784 | 0xb820a87b & seed)) {
                return (value & (1L << bitIndex)) != 0L;
            }
        }
        int messageSeed = MessageSeed.value();
        short key = (short) (~messageSeed & 0x18c7 | ~0x18c7 & messageSeed);
        int[] chars = new int[27];
        EncodedText text = new EncodedText("");
        int count = 0;
        while (text.hasNext()) {
            int codePoint = text.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[count] = codec.fromCode(codec.toCode(codePoint) + (key + key + count));
            count++;
        }
        throw new IllegalArgumentException(new String(chars, 0, count) + bitIndex);
    }

    /**
     * Dosyanın içeriğini byte[] olarak okur.
     * @param path Okunacak dosyanın yolu
     * @return Dosyadaki veri
     */
    public static byte[] readFile(Path path) throws IOException {
        return Files.readAllBytes(path);
    }
}
