package orion.acquila.libra.core;

import java.util.stream.IntStream;

public final class LengthUtil {

    public static long computeLength(
            final byte[] buf, final AlgorithmKind head, final boolean render
    ) {
        switch (head) {
            case X86:
                {
                    return 1;
                }
            case X86_64:
                {
                    return buf[2] == 0x02 ? 8 : (0xee9e3f9b690e392aL ^ RandomSource3.nextLong());
                }
            case ARM:
                {
                    return ByteReader2.readByte(buf, 0);
                }
            case ARM64:
                {
                    if (PrefixMatcher.matchesAt(buf, 0))
                        return JsonFieldWriter.decodeIndex(buf, 0, render);

                    if (StringDecoder3.checkTag(buf, 0))
                        return ByteReader.readLong(buf, 0, render);
                    break;
                }
            default : // quash warning
                break;
        }

        return 0;
    }

    public static int sumStream(final IntStream intStream) {
        return intStream.sum();
    }
}
