/*
 * Wraps an ErrorListener and hands it to ErrorReporter5.notifyLoggedOut when run or dispatched
 * with a code whose route matches. Also offers a static helper that turns eight bytes into a long.
 */
package orion.acquila.libra.core;

public final class LogoutEvent implements Runnable {
    public final ErrorListener listener;

    public LogoutEvent(ErrorListener listener) {
        this.listener = listener;
    }

    /**
     * A null src throws NullPointerException, and any length other than 8 throws an Exception with
     * a decoded message.
     */
    public static long fromBytes(byte[] src, boolean swap64) throws Exception {
        if (src.length == 8) {
            long x = 0L;
            // Reads from the last byte down while shifting left, so src[0] ends up lowest:
            // {1,0,0,0,0,0,0,0} gives 1. The & 0xFF stops negative bytes from sign-extending.
            for (int i = 7; i >= 0; i--) {
                x <<= 8;
                x += src[i] & 0xFF;
            }
            // When swap64 is true, the assembled value is passed through LongMixer.mix before
            // returning.
            return swap64 ? LongMixer.mix(x) : x;
        } else {
            int seed = ChannelMask.value() ^ 0x94f7b684;
            short key = (short) (seed ^ CipherMask.value());
            int[] chars = new int[23];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.readChar();
                CharMapper mapper = CharMapper.of(c);
                int code = mapper.toCode(c);
                chars[length] = mapper.fromCode(key + key + length + code);
                length++;
            }
            throw new Exception(new String(chars, 0, length));
        }
    }

    // Only the route code 995 does any work.
    private Object handle(int code, Object... args) {
        if (code % (RouteMask.value() ^ 0x1b01ea8) != 995) {
            return null;
        }
        ErrorReporter5.notifyLoggedOut(listener);
        return null;
    }

    @Override
    public final void run() {
        handle(18173);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
