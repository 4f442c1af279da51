/*
 * Pairs a message with the parser taken from it at construction, and declares one static
 * per-thread slot shared by all instances.
 */
package proto.stream;

import textformat.ServiceLocator;

import com.google.protobuf.K_2;
import com.google.protobuf.r0_2;
import com.google.protobuf.z0_2;

public final class ProtoParserHolder implements ServiceLocator {
    public static final ThreadLocal threadLocalCache = new ThreadLocal<>();
    public final r0_2 message;
    public final z0_2 parser;

    public ProtoParserHolder(K_2 message) {
        this.message = message;
        this.parser = message.getParserForType();
    }
}
