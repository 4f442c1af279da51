package orion.acquila.libra.core;

/** Which side a frame between the SDK and the native L2 kernel belongs to; its ordinal is the frame's owner byte. */
public enum FrameKind {
    DEFAULT,
    CONTROL,
    KERNEL;

    /** The frame's owner byte. */
    public byte getValue() {
        return (byte) ordinal();
    }
}
