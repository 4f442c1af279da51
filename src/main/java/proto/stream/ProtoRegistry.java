package proto.stream;

import com.google.protobuf.y_2;

public abstract class ProtoRegistry {
    /**
     * Volatile, so a replaced registry is seen by every thread.
     */
    public static volatile y_2 defaultRegistry = y_2.a();
}
