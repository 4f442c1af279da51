/*
 * Trims stack traces and renders them as text. Every entry point forwards to dispatch with a fixed
 * selector, and the remainder picks one of four branches. The branches keep the first N frames,
 * drop frames up to the last internal one, do both in turn, or print a throwable to text. The
 * internal test reads a name reflectively from each frame and compares it with the service class's
 * package and an optional caller prefix. Checked exceptions from those reflective calls escape
 * unchecked through rethrow.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PelneLinService;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;

public class StackTraceFilter {
    /**
     * Package of the service class including its trailing dot, always treated as internal.
     */
    private static final String PACKAGE_PREFIX;

    static {
        String serviceName = PelneLinService.class.getName();
        // (x & 1) + (x | 1) equals x + 1, so for "a.b.Service" (last '.' at 3) the prefix is
        // "a.b.".
        PACKAGE_PREFIX = serviceName.substring(0, (serviceName.lastIndexOf(46) & 1) + (serviceName.lastIndexOf(46) | 1));
    }

    public static StackTraceElement[] filterFrames(StackTraceElement[] elements, String prefix, int limit) {
        // Argument shape (elements, prefix, limit) matches the branch that skips internal frames
        // and then limits.
        return ((StackTraceElement[]) StackTraceFilter.dispatch(35587, elements, prefix, limit));
    }

    public static Object dispatch(int selector, Object... values) {
        try {
            // Unmatched remainders return null.
            switch (selector % (ConstantPool.getKey() ^ 0x1b01ea8)) {
                case 3: {
                    StackTraceElement[] elements = (StackTraceElement[]) values[0];
                    int limit = (Integer) values[1];
                    int length = elements.length;
                    // A limit of zero or less keeps every frame; otherwise the first min(limit,
                    // length) are copied, e.g. limit 3 of 10 frames keeps indexes 0 to 2.
                    if (limit > 0) {
                        length = Math.min(limit, length);
                    }

                    StackTraceElement[] limited = new StackTraceElement[length];
                    System.arraycopy(elements, 0, limited, 0, length);
                    return limited;
                }
                case 4: {
                    StackTraceElement[] elements = (StackTraceElement[]) values[0];
                    String prefix = (String) values[1];
                    int limit = (Integer) values[2];
                    // Skipping runs first, so the limit counts only frames left after the internal
                    // ones are removed.
                    return StackTraceFilter.limitFrames(StackTraceFilter.skipInternal(elements, prefix), limit);
                }
                case 5: {
                    StackTraceElement[] elements = (StackTraceElement[]) values[0];
                    String prefix = (String) values[1];
                    int length = elements.length;
                    int index = length - 1;
                    int start;
                    // Walks back to the last frame that belongs to the SDK or to the given prefix
                    while (true) {
                        // No frame matched, so start at 0 and return a copy of all frames.
                        if (index < 0) {
                            start = 0;
                            break;
                        }

                        StackTraceElement element = elements[index];
                        int noise = EntropySource.next();
                        short mask = (short) ((~noise | 0x4dfa) & (noise | 0xffffb205));
                        int stepNoise = EntropySource.next();
                        short step = (short) ((~stepNoise | 0x667c) & (stepNoise | 0xffff9983));
                        int[] classChars = new int[27];
                        StringCursor classCursor = new StringCursor("");
                        int classLength = 0;
                        while (classCursor.hasNext()) {
                            int code = classCursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            int offset = strategy.offsetOf(code);
                            int scaled = classLength * step;
                            classChars[classLength] = strategy.mapChar(offset - ((scaled | mask) & (~mask | ~scaled)));
                            classLength++;
                        }

                        Class frameClass = a_2.g(classChars, 0, classLength);
                        short seed = (short) (PcgRandom.getInt() ^ 0xeb1);
                        int[] methodChars = new int[12];
                        StringCursor methodCursor = new StringCursor("");
                        int methodLength = 0;
                        while (methodCursor.hasNext()) {
                            int code = methodCursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            int offset = strategy.offsetOf(code);
                            short[] table = ReceiverRegistrar.keyTable;
                            short tableValue = table[methodLength % table.length];
                            int sum = seed + seed + methodLength;
                            int key = ~sum & tableValue | ~tableValue & sum;
                            methodChars[methodLength] = strategy.mapChar((key & offset) + (key | offset));
                            methodLength++;
                        }

                        Method method = a_2.x(methodChars, 0, methodLength, frameClass, null);
                        Object frameName;
                        try {
                            method.setAccessible(true);
                            // Called on the frame itself with no arguments, and its String result
                            // is the name tested below.
                            frameName = method.invoke(element, null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }

                        String name = (String) frameName;
                        // A null prefix tests only the service package.
                        if (name.startsWith(StackTraceFilter.PACKAGE_PREFIX) || prefix != null && name.startsWith(prefix)) {
                            // (i & 1) + (1 | i) equals i + 1, so only frames after the match are
                            // kept: with 5 frames and a match at index 2, start is 3 and 2 frames
                            // remain.
                            start = (index & 1) + (1 | index);
                            break;
                        }

                        index--;
                    }

                    int count = length - start;
                    StackTraceElement[] remaining = new StackTraceElement[count];
                    System.arraycopy(elements, start, remaining, 0, count);
                    return remaining;
                }
                case 6: {
                    Throwable throwable = (Throwable) values[0];
                    // A null throwable yields an empty string.
                    if (throwable != null) {
                        Throwable cause = throwable;
                        while (cause != null) {
                            // An UnknownHostException anywhere in the cause chain suppresses the
                            // trace and returns an empty string.
                            if (cause instanceof UnknownHostException) {
                                return "";
                            }

                            cause = cause.getCause();
                        }

                        StringWriter stringWriter = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(stringWriter);
                        throwable.printStackTrace(printWriter);
                        // Flushed before reading so all printed text is in the StringWriter.
                        printWriter.flush();
                        return stringWriter.toString();
                    }

                    return "";
                }
                default: {
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked ones included, without wrapping.
            throw rethrow(thrown);
        }
    }

    private static StackTraceElement[] skipInternal(StackTraceElement[] elements, String prefix) {
        // Arguments (elements, prefix) fit the frame-skipping branch.
        return ((StackTraceElement[]) StackTraceFilter.dispatch(55220, elements, prefix));
    }

    private static StackTraceElement[] limitFrames(StackTraceElement[] elements, int limit) {
        // Arguments (elements, limit) fit the frame-limiting branch.
        return ((StackTraceElement[]) StackTraceFilter.dispatch(19635, elements, limit));
    }

    public static String describe(Throwable throwable) {
        // Single throwable argument fits the text-rendering branch.
        return ((String) StackTraceFilter.dispatch(11049, throwable));
    }

    // Rethrows checked throwables without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
