package orion.acquila.libra.core;

import java.util.function.ToIntFunction;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/** Stream helper of the cipher: maps each element of a stream to an int. */
public final class FieldMath {
    private FieldMath() {
    }

    @SuppressWarnings("unchecked")
    public static IntStream toIntStream(Stream stream, ToIntFunction mapper) {
        return stream.mapToInt(mapper);
    }
}
