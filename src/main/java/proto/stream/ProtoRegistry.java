/*
 * Holds one process-wide extension registry that starts empty; volatile makes a replacement
 * visible to other threads.
 */
package proto.stream;

import com.google.protobuf.ExtensionRegistryLite;

public abstract class ProtoRegistry {
    public static volatile ExtensionRegistryLite defaultRegistry = ExtensionRegistryLite.getEmptyRegistry();
}
