/*
 * Holds a File-to-Path helper and encodeBlock, which goes through the selector switch and returns
 * frame2 encoded by CallbackDispatcher or null.
 */
package orion.acquila.libra.core;

import java.io.File;
import java.nio.file.Path;

public final class PathUtil {

    /**
     * Converts File to Path
     */
    public static Path toPath(File file) {
        return file.toPath();
    }

    public static Object dispatch(int selector, Object... args) {
        switch (selector % (ConstantPool.getKey() ^ 0x1B01EA8)) {
            case 2: {
                FrameBuffer frame1 = (FrameBuffer) args[0];
                FrameBuffer frame2 = (FrameBuffer) args[1];
                // frame1 is only tested and frame2 only encoded; a null frame1 or another codec
                // returns null without touching frame2.
                return (frame1 != null && FrameType.ENCODABLE == frame1.getCodec())
                        ? CallbackDispatcher.encode(frame2) : null;
            }
            default:
                return null;
        }
    }

    public static byte[] encodeBlock(FrameBuffer frame1, FrameBuffer frame2) {
        return (byte[]) dispatch(117794, frame1, frame2);
    }
}
