/*
 * Recovers from API errors and writes a single input stream into a zip archive. Instance calls
 * reach the private dispatch through handleError, resolveOutcome or invoke, and dispatch reduces
 * the integer code modulo a key-derived value to run either the handling case or the
 * outcome-mapping case. The handling case asks resolveOutcome for an outcome, which reads and
 * updates the shared state field, then starts the matching session or controller action with a
 * wrapped listener. The static writeZip does not touch that state: it builds names from code
 * points, creates and stamps the entry by reflection, copies the stream and closes both streams.
 */
package orion.acquila.libra.core;

import ioutil.Closeables;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipWriter {

    /**
     * Receives each recovery action the handling case starts; staticDispatch also exposes it.
     */
    private final HostManager session;

    /**
     * Last outcome chosen by the mapping case, kept between calls so the same recovery outcome is
     * not returned twice in a row; it starts null, so the first matching error gets its outcome.
     */
    Outcome state;

    public ZipWriter(HostManager session) {
        this.session = session;
    }

    /**
     * Returns the session of args[0] only when code leaves remainder 4 modulo
     * (ConstantPool.getKey() ^ 0x1b01ea8); any other code returns null without reading args.
     */
    public static Object staticDispatch(int code, Object... args) {
        if (code % (ConstantPool.getKey() ^ 0x1b01ea8) != 4) {
            return null;
        }
        return ((ZipWriter) args[0]).session;
    }

    /**
     * Reduces code with the same modulus as staticDispatch and runs the matching case, and any
     * other remainder returns null; handleError, resolveOutcome and invoke all enter here.
     */
    private Object dispatch(int code, Object... args) {
        switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            // Handles an API error according to its resolved outcome
            case 1: {
                ApiError error = (ApiError) args[0];
                ErrorType errorType = (ErrorType) args[1];
                List list = (List) args[2];
                OperationListener listener = (OperationListener) args[3];
                // The error type, list and caller's listener travel inside a ResponseImpl, so each
                // recovery action reports back through this wrapper.
                OperationListener wrapped = new ResponseImpl(this, errorType, listener, list);
                try {
                    // resolveOutcome updates state before the switch runs, so the next error
                    // already sees this choice.
                    switch (resolveOutcome(error)) {
                        case REPORT_FAILURE:
                            session.reportFailure(wrapped);
                            break;
                        case FETCH_CONFIG:
                            session.initialize(wrapped);
                            break;
                        case LOAD_CERTIFICATES:
                            session.loadHostCertificates(wrapped);
                            break;
                        case ATTACH_CALLBACK:
                            PinAppController.getInstance().attachCallback(wrapped);
                            break;
                        case SYNC_DEVICE_INFO:
                            session.syncDeviceInfo(wrapped);
                            break;
                        case SYNC_EVENT:
                        // Both outcomes pass the error's sub code, code and message straight to
                        // the wrapper with no recovery step.
                        case STATUS:
                            wrapped.onStatus(error.getErrorSubCode(), error.getErrorCode(), error.getMessage());
                            break;
                        default:
                            break;
                    }
                } catch (Throwable e) {
                    PelneLinLogger.e(getClass().getSimpleName(), e.getLocalizedMessage());
                    wrapped.onError(InternalErrorCodes.E100, e.getLocalizedMessage());
                }
                return null;
            }
            // Maps an API error to an outcome, never returning the same recovery outcome twice in a row
            case 5: {
                // Pairs are checked in order, and the first match whose outcome differs from state
                // wins; if state already holds that outcome, checking continues. Two errors in a
                // row with Codes.oneValue and CodeConstants.code2 yield FETCH_CONFIG, then STATUS
                // when no later pair matches, then FETCH_CONFIG again.
                ApiError v0 = (ApiError) args[0];
                if(v0.getErrorSubCode() == Codes.oneValue) {
                    if(v0.getErrorCode() == CodeConstants.code2) {
                        if(this.state != Outcome.FETCH_CONFIG) {
                            this.state = Outcome.FETCH_CONFIG;
                            return this.state;
                        }
                    }
                }

                // A second error code under Codes.oneValue leads to the same FETCH_CONFIG outcome.
                if(v0.getErrorSubCode() == Codes.oneValue) {
                    if(v0.getErrorCode() == CodeConstants.code3) {
                        if(this.state != Outcome.FETCH_CONFIG) {
                            this.state = Outcome.FETCH_CONFIG;
                            return this.state;
                        }
                    }
                }

                if(v0.getErrorSubCode() == Codes.nineValue) {
                    if(v0.getErrorCode() == CodeConstants.code6) {
                        if(this.state != Outcome.LOAD_CERTIFICATES) {
                            this.state = Outcome.LOAD_CERTIFICATES;
                            return this.state;
                        }
                    }
                }

                if(v0.getErrorSubCode() == Codes.elevenValue) {
                    if(v0.getErrorCode() == CodeConstants.code7) {
                        if(this.state != Outcome.REPORT_FAILURE) {
                            this.state = Outcome.REPORT_FAILURE;
                            return this.state;
                        }
                    }
                }

                if(v0.getErrorSubCode() == Codes.fiveValue) {
                    if(v0.getErrorCode() == CodeConstants.code7) {
                        if(this.state != Outcome.ATTACH_CALLBACK) {
                            this.state = Outcome.ATTACH_CALLBACK;
                            return this.state;
                        }
                    }
                }

                if(v0.getErrorSubCode() == Codes.nineValue) {
                    if(v0.getErrorCode() == CodeConstants.code13) {
                        if(this.state != Outcome.SYNC_DEVICE_INFO) {
                            this.state = Outcome.SYNC_DEVICE_INFO;
                            return this.state;
                        }
                    }
                }

                if(v0.getErrorSubCode() == Codes.twoValue) {
                    if(v0.getErrorCode() == CodeConstants.code9 && this.state != Outcome.SYNC_EVENT) {
                        this.state = Outcome.SYNC_EVENT;
                        return this.state;
                    }
                }

                // STATUS is stored whenever no recovery outcome is chosen, so it can repeat, and
                // it lets the next matching error pick any recovery outcome again.
                this.state = Outcome.STATUS;

                return this.state;
            }
        }

        return null;

    }

    /**
     * Relies on code 95711 reducing to the mapping case; any other case yields null.
     */
    private Outcome resolveOutcome(ApiError error) {
        return (Outcome) this.dispatch(95711, new Object[]{error});
    }

    /**
     * Entry point for error recovery; dispatch reduces code 3682 to pick the handling case.
     */
    public void handleError(ApiError error, ErrorType errorType, List<Object> list, OperationListener listener) {
        this.dispatch(3682, new Object[]{error, errorType, list, listener});
    }

    /**
     * Uses code 0x4CF with staticDispatch, which returns the session only for remainder 4.
     */
    public static HostManager getSession(ZipWriter writer) {
        return (HostManager) staticDispatch(0x4CF, new Object[]{writer});
    }

    /**
     * Copies in into a one-entry archive at outputZipFile, stamping the entry with the current
     * time in seconds; in is closed quietly on every exit path.
     */
    public static void writeZip(InputStream in, File outputZipFile) throws Throwable {
        // Convert current time (ms) to seconds
        long timestamp = System.currentTimeMillis() / 1000L;
        ZipOutputStream zipOut;
        Throwable error;
        // If the output file cannot be opened, the input is closed before the failure is rethrown,
        // since no later step will close it.
        try {
            zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outputZipFile)));
        } catch (Throwable openError) {
            error = openError;
            Closeables.closeQuietly(in);
            throw error;
        }

        int key = ConstantPool.getKey();
        short mask = (short) ((~key | 0xffff8a4e) & (key | 0x75b1));
        int key1 = ConstantPool.getKey();
        // This is key1 XOR 0x189.
        short step = (short) (~key1 & 0x189 | ~0x189 & key1);
        int[] entryNameChars = new int[11];
        CodePointIterator entryNameIterator = new CodePointIterator("");
        int typeNameLength = 0;
        int entryNameLength = 0;
        while (true) {
            boolean hasNext = entryNameIterator.hasNext();
            int carry = 1;
            if (!hasNext) {
                break;
            }
            int codePoint = entryNameIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            // Each entry-name character is the input code point plus ((index * step) XOR mask),
            // since (~a & b | ~b & a) is a XOR b.
            int product = entryNameLength * step;
            entryNameChars[entryNameLength] = codec.encode((~product & mask | ~mask & product) + decoded);
            // Increment by one through bitwise addition
            while (carry != 0) {
                int sum = entryNameLength ^ carry;
                carry = (entryNameLength & carry) << 1;
                entryNameLength = sum;
            }
        }
        String decoded_1str = new String(entryNameChars, 0, entryNameLength);

        int key2 = NonceProvider.get();
        short classOffset = (short) ((~key2 | 0xc9d) & (key2 | 0xfffff362));
        int[] classNameChars = new int[22];
        CodePointIterator classNameIterator = new CodePointIterator("");
        int classNameLength = 0;
        while (classNameIterator.hasNext()) {
            int codePoint = classNameIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            int shift = classOffset;
            int index = classNameLength;
            while (index != 0) {
                int sum = shift ^ index;
                index = (index & shift) << 1;
                shift = sum;
            }
            // Each class-name character is the input code point minus (classOffset + index), the
            // sum built by the carry loop above.
            classNameChars[classNameLength] = codec.encode(decoded - shift);
            classNameLength = (classNameLength | 1) + (classNameLength & 1);
        }
        String className = new String(classNameChars, 0, classNameLength);

        Throwable failure;
        // Labelled blocks stand in for nested error handling: any failing step stores its
        // throwable in failure and breaks out to the close-and-rethrow code at the end.
        failed: {
            Class targetClass;
            try {
                targetClass = Class.forName(className);
            } catch (Throwable caught) {
                failure = caught;
                break failed;
            }

            int key3 = ConstantPool.getKey();
            // t is key3 XOR 0x3014.
            final short t = (short) (~key3 & 0x3014 | ~0x3014 & key3);
            int[] paramTypeChars = new int[16];
            CodePointIterator paramTypeIterator = new CodePointIterator("");
            while (paramTypeIterator.hasNext()) {
                int codePoint = paramTypeIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                int decoded = codec.decode(codePoint);
                short[] table = KeyTable.values;
                // KeyTable.values is used cyclically, so indexes past its length wrap around.
                short tableValue = table[typeNameLength % table.length];
                int shift = t;
                int index = typeNameLength;
                while (index != 0) {
                    int sum = shift ^ index;
                    index = (shift & index) << 1;
                    shift = sum;
                }
                // (~a | ~b) & (a | b) is a XOR b, so each character is the input minus (table
                // value XOR (t + index)).
                paramTypeChars[typeNameLength] = codec.encode(decoded - ((~tableValue | ~shift) & (tableValue | shift)));
                typeNameLength = (typeNameLength & 1) + (typeNameLength | 1);
            }
            String paramString = new String(paramTypeChars, 0, typeNameLength);

            entryFailed: {
                ZipEntry zipEntry;
                try {
                    // Looks up a public one-argument constructor whose parameter type is named by
                    // paramString and calls it with the entry name; the result must be a ZipEntry,
                    // or the cast failure lands in failure.
                    Class[] parameterTypes = {Class.forName(paramString)};
                    Object[] args = {decoded_1str};
                    Constructor constructor = targetClass.getConstructor(parameterTypes);
                    Object instance;
                    try {
                        constructor.setAccessible(true);
                        instance = constructor.newInstance(args);
                    } catch (InvocationTargetException invocationError) {
                        // Rethrowing the cause reports the constructor's own exception instead of
                        // the reflection wrapper.
                        throw invocationError.getCause();
                    }
                    zipEntry = (ZipEntry) instance;
                } catch (Throwable caught) {
                    failure = caught;
                    break entryFailed;
                }

                int key4 = SeedProvider.get();
                short entryMask = (short) (~key4 & 0x5aa6 | ~0x5aa6 & key4);
                short entryShift = (short) (SeedProvider.get() ^ 0x35fe);
                int[] entryTypeChars = new int[22];
                CodePointIterator entryTypeIterator = new CodePointIterator("");
                int entryTypeLength = 0;
                while (entryTypeIterator.hasNext()) {
                    int codePoint = entryTypeIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    entryTypeChars[entryTypeLength] = a_2.y(entryMask & entryTypeLength, entryMask | entryTypeLength, codec.decode(codePoint), entryShift, codec);
                    int carry = 1;
                    while (carry != 0) {
                        int sum = entryTypeLength ^ carry;
                        carry = (entryTypeLength & carry) << 1;
                        entryTypeLength = sum;
                    }
                }
                String entryTypeName = new String(entryTypeChars, 0, entryTypeLength);

                Class<?> paramClazz;
                Class<?>[] targetParamTypes;
                Object[] paramValues;
                try {
                    paramClazz = Class.forName(entryTypeName);
                    targetParamTypes = new Class[]{long.class};
                    // timestamp is boxed to Long here and unboxed by reflection for the long
                    // parameter.
                    paramValues = new Object[]{timestamp};
                } catch (Throwable caught) {
                    failure = caught;
                    break entryFailed;
                }

                int key5 = SaltProvider.get();
                String method_name = StringDecoder.decode("", (short) (~key5 & 0x49ac | ~0x49ac & key5), (short) (SaltProvider.get() ^ 0x2cb1));

                try {
                    // Looks up a public method taking one long on the loaded type and invokes it
                    // on the entry with the timestamp, before the entry is written.
                    Method method = paramClazz.getMethod(method_name, targetParamTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(zipEntry, paramValues);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getCause();
                    }

                    // The reflective call has to run before putNextEntry, which writes the entry's
                    // header.
                    zipOut.putNextEntry(zipEntry);
                    byte[] buffer = new byte[16384];

                    // Copies until read returns -1; a read of zero bytes writes nothing and loops
                    // again.
                    while (true) {
                        int read = in.read(buffer);
                        if (read == -1) break;

                        zipOut.write(buffer, 0, read);
                    }

                    zipOut.closeEntry();
                } catch (Throwable caught) {
                    // Failures in the copy or in closing the entry take the same path as
                    // reflection failures.
                    failure = caught;
                    break entryFailed;
                }

                try {
                    // On success the archive is closed first; if that throws, the input is still
                    // closed before the close error propagates.
                    zipOut.close();
                } catch (Throwable caught) {
                    error = caught;
                    Closeables.closeQuietly(in);
                    throw error;
                }
                Closeables.closeQuietly(in);
                return;
            }
        }

        // Close the archive, then rethrow the original failure unless closing failed
        try {
            zipOut.close();
            throw failure;
        } catch (Throwable caught) {
            error = caught;
        }
        // The input is closed after the archive, whichever throwable is then rethrown.
        Closeables.closeQuietly(in);
        throw error;
    }

    /**
     * Public route into dispatch, so any caller holding a code can run either case directly.
     */
    public Object invoke(int code, Object... args) {
        return this.dispatch(code, args);
    }
}
