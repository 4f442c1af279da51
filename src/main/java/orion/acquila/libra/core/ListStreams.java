/*
 * Exposes a List's sequential stream through a single static helper.
 */
package orion.acquila.libra.core;

import java.util.List;
import java.util.stream.Stream;

public final class ListStreams {
    public static Stream stream(List handlerChains) {
        return handlerChains.stream();
    }
}
