/*
 * Requests a Play Integrity token and checks that Google Play services can be used; every public
 * method hands a number and arguments to one of two switch methods, dispatch or staticDispatch,
 * where the selector's remainder by a key-derived divisor picks the case. The token case first
 * checks availability, turns the caller's string into UTF-8 bytes, passes them and the int 10 to a
 * static method found by reflection, and uses the returned String as the request nonce. Results
 * reach the caller's StatusListener only through success, failure and cancel listeners or E119
 * errors. staticDispatch also holds the lazily built single instance.
 */
package orion.acquila.libra.core;

import android.content.Context;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public class IntegrityTokenManager {

    /**
     * Passes manager as the only argument, so the case that answers must accept it; the result is
     * cast to Boolean and unboxed, so a null from an unmatched remainder throws
     * NullPointerException.
     */
    public static boolean isEnabled(IntegrityTokenManager manager) {
        return (boolean) staticDispatch(88348, manager);
    }

    // The operation is chosen by the remainder of the selector.
    private Object dispatch(int selector, Object... args) {
        // Every failure that escapes a case, checked or not, reaches the final catch and is
        // rethrown as it is, without wrapping.
        try {
            // The divisor is the key XORed with a constant; if that were zero, % would throw
            // ArithmeticException, which the outer catch passes on, and remainders not listed fall
            // to default and return null.
            int operation = selector % (ConstantPool.getKey() ^ 0x1b01ea8);
            switch (operation) {
                case 1:
                    // Expects args[0] as the input string and args[1] as the listener; fewer
                    // arguments throw ArrayIndexOutOfBoundsException before the availability check
                    // runs.
                    String str = (String) args[0];
                    StatusListener listener2 = (StatusListener) args[1];
                    // The availability test goes back through dispatch; when it fails, the
                    // listener receives E119 with an empty message and no request is made.
                    if (isAvailable()) {
                        try {
                            Context ctx = AppContextHolder.context;
                            int classSeed = ValueCache.getCachedValue();
                            // Keeps seed bits where the constant has ones and inverts them where
                            // it has zeros, which is the complement of seed XOR constant; for seed
                            // 0 the int is 0xfffff877 and the short keeps 0xf877.
                            short classKey = (short) ((~classSeed | 0x788)
                                    & (classSeed | 0xfffff877));
                            int classOffsetSeed = ValueCache.getCachedValue();
                            short classOffsetKey = (short) ((~classOffsetSeed | 0x3a4a)
                                    & (classOffsetSeed | 0xffffc5b5));
                            // Fixed capacity: a decoded name longer than 23 code points would
                            // overflow this array, and the later name buffers have the same kind
                            // of bound.
                            int[] classChars = new int[23];
                            CodePointReader classReader = new CodePointReader("");
                            int classLength = 0;
                            // Each code point picks its own StringDecoder, and the mapped value
                            // depends on both keys, the position and that decoder's offset, so one
                            // input code point can decode differently at different positions.
                            while (classReader.hasNext()) {
                                int code = classReader.next();
                                StringDecoder decoder = StringDecoder.forCode(code);
                                int shifted = classKey + classLength + decoder.offsetOf(code);
                                classChars[classLength] = decoder.mapChar(shifted + classOffsetKey);
                                classLength++;
                            }
                            String str2 = new String(classChars, 0, classLength);
                            // A name that does not resolve throws ClassNotFoundException, which
                            // the catch below reports as E119.
                            Class g = Class.forName(str2);
                            int methodSeed = SecureRng.nextInt3();
                            // (~s & C) | (~C & s) is s XOR C; for s equal to 0x27c6 the key is 0,
                            // so the tripled key below is 0 too.
                            short methodKey = (short) (~methodSeed & 0x27c6
                                    | ~0x27c6 & methodSeed);
                            int[] methodChars = new int[21];
                            CodePointReader methodReader = new CodePointReader("");
                            int methodLength = 0;
                            while (methodReader.hasNext()) {
                                int code = methodReader.next();
                                StringDecoder decoder = StringDecoder.forCode(code);
                                int offset = decoder.offsetOf(code);
                                // The tripled key is ANDed and ORed with the position to give two
                                // of the decoder's inputs.
                                int tripled = methodKey + methodKey + methodKey;
                                methodChars[methodLength] = PathIndexUtil.decodeChar(
                                        tripled & methodLength, tripled | methodLength, offset, decoder);
                                methodLength++;
                            }
                            String str3 = new String(methodChars, 0, methodLength);
                            // getMethod with no parameter types finds only a public no-argument
                            // method; it is called on the stored context and its result is used as
                            // the Context for the factory, so ctx must be an instance of the
                            // loaded class.
                            Method o = g.getMethod(str3);
                            Object g2;
                            try {
                                o.setAccessible(true);
                                g2 = o.invoke(ctx);
                            } catch (InvocationTargetException ite) {
                                // Unwrapping hands the real cause to the catch below; a cause that
                                // is an Error rather than an Exception skips that catch and
                                // reaches the outer rethrow.
                                throw ite.getCause();
                            }
                            IntegrityManager m = IntegrityManagerFactory
                                    .create((Context) g2);
                            // A null input string throws NullPointerException here, which the
                            // catch below turns into E119.
                            byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
                            int encoderSeed = SecureRng.nextInt3();
                            short encoderKey = (short) (~encoderSeed & 0x6ded
                                    | ~0x6ded & encoderSeed);
                            short encoderStep = (short) (SecureRng.nextInt3() ^ 0x18d5);
                            int[] encoderChars = new int[19];
                            CodePointReader encoderReader = new CodePointReader("");
                            int encoderLength = 0;
                            while (encoderReader.hasNext()) {
                                int code = encoderReader.next();
                                StringDecoder decoder = StringDecoder.forCode(code);
                                int offset = decoder.offsetOf(code);
                                short[] masks = MaskTable.masks;
                                // Masks repeat by position, e.g. with four masks position 5 uses
                                // masks[1]; an empty table would make % throw.
                                short mask = masks[encoderLength % masks.length];
                                int doubled = encoderKey + encoderKey;
                                // mixed grows linearly with position: at position 3 with step 2
                                // and doubled key 10 it is 3*2+10 = 16 before the XOR with the
                                // mask.
                                int mixed = encoderLength * encoderStep + doubled;
                                encoderChars[encoderLength] = decoder.mapChar((mixed ^ mask) + offset);
                                encoderLength++;
                            }
                            String str4 = new String(encoderChars, 0, encoderLength);
                            Class d = Class.forName(str4);
                            // The parameter types select a method taking a byte array and an int;
                            // the 10 is boxed to Integer, which reflection unboxes to match
                            // int.class.
                            Class[] clsList = { byte[].class, int.class };
                            Object[] objList = { bytes, 10 };
                            short encodeKey = (short) (RandomSource.nextInt2() ^ 0xfffff61a);
                            int encodeStepSeed = RandomSource.nextInt2();
                            short encodeStep = (short) ((~encodeStepSeed | 0x4cde)
                                    & (encodeStepSeed | 0xffffb321));
                            int[] encodeChars = new int[14];
                            CodePointReader encodeReader = new CodePointReader("");
                            int encodeLength = 0;
                            while (encodeReader.hasNext()) {
                                int code = encodeReader.next();
                                StringDecoder decoder = StringDecoder.forCode(code);
                                int offset = decoder.offsetOf(code);
                                short[] masks = MaskTable.masks;
                                encodeChars[encodeLength] = decoder.mapChar(offset
                                        - (masks[encodeLength % masks.length]
                                        ^ (encodeLength * encodeStep + encodeKey)));
                                encodeLength++;
                            }
                            String str5 = new String(encodeChars, 0, encodeLength);
                            // getDeclaredMethod also finds non-public methods declared on that
                            // class itself, and setAccessible allows calling them; invoking with a
                            // null receiver works only for a static method.
                            Method e = d.getDeclaredMethod(str5, clsList);
                            e.setAccessible(true);
                            Object encoded;
                            try {
                                encoded = e.invoke(null, objList);
                            } catch (InvocationTargetException ite) {
                                throw ite.getCause();
                            }
                            // The cast requires a String result; anything else throws
                            // ClassCastException, reported as E119.
                            String nonce = (String) encoded;
                            IntegrityTokenRequest request = IntegrityTokenRequest
                                    .builder().setNonce(nonce).build();
                            // The token request runs asynchronously, so this case returns right
                            // after registering listeners and the caller learns the outcome only
                            // through listener2.
                            Task<IntegrityTokenResponse> responseTask = m
                                    .requestIntegrityToken(request);
                            // Success hands IntegrityCallback the original input string with this
                            // manager and the listener; failure and cancellation get only the
                            // manager and listener.
                            responseTask.addOnSuccessListener(
                                    new IntegrityCallback(this, listener2, str));
                            responseTask.addOnFailureListener(
                                    new ErrorLogListener(this, listener2));
                            responseTask.addOnCanceledListener(
                                    new CancelHandler(this, listener2));
                        } catch (Exception e2) {
                            // Any Exception from lookup, reflection or request setup is logged
                            // with its stack trace and reported with the same E119 code used when
                            // services are unavailable, so the code alone does not tell these
                            // apart.
                            int errorSeed = ValueCache.getCachedValue();
                            // (s & C) | (~s & ~C) is again the complement of s XOR C.
                            short errorKey = (short) ((errorSeed & 0x500c) | (~errorSeed)
                                    & (~0x500c));
                            int errorStepSeed = ValueCache.getCachedValue();
                            short errorStep = (short) ((errorStepSeed & 0x6064) | (~errorStepSeed)
                                    & (~0x6064));
                            int[] errorChars = new int[26];
                            CodePointReader errorReader = new CodePointReader("");
                            int errorLength = 0;
                            while (errorReader.hasNext()) {
                                int code = errorReader.next();
                                StringDecoder decoder = StringDecoder.forCode(code);
                                int offset = decoder.offsetOf(code);
                                int scaled = errorLength * errorStep;
                                errorChars[errorLength] = decoder.mapChar(offset - (scaled ^ errorKey));
                                errorLength++;
                            }
                            String str6 = new String(errorChars, 0, errorLength);
                            PelneLinLogger.e(str6);
                            PelneLinLogger.logStackTrace(e2, false);
                            // The message argument is empty; only the error code carries
                            // information.
                            listener2.onError(InternalErrorCodes.E119, "");
                        }
                    } else
                        listener2.onError(InternalErrorCodes.E119, "");
                    return null;

                case 2:
                    StatusListener listener = (StatusListener) args[0];
                    // Each call starts a new thread that is not joined and returns at once;
                    // nothing here limits how many run together.
                    Thread b = new Thread(new DeviceInfoReporter2(this, listener));
                    b.start();
                    return null;
                case 6:
                    // Starts false so that both the non-zero status path and the exception path
                    // report unavailability.
                    boolean available = false;
                    try {
                        GoogleApiAvailabilityLight instance = GoogleApiAvailabilityLight.getInstance();
                        Context context = AppContextHolder.context;
                        short classKey = (short) (KeyTable.getKeyInt() ^ 0x349c);
                        int[] classChars = new int[23];
                        CodePointReader classReader = new CodePointReader("");
                        int k = 0;
                        while (classReader.hasNext()) {
                            int code = classReader.next();
                            StringDecoder decoder = StringDecoder.forCode(code);
                            classChars[k] = decoder.mapChar(PathIndexUtil.combine(classKey, classKey,
                                    classKey, k, decoder.offsetOf(code)));
                            // (k | 1) + (k & 1) equals k + 1: for k = 2 it is 3 + 0 = 3, for k = 3
                            // it is 3 + 1 = 4, so slots are still filled in order.
                            k = (k | 1) + (k & 1);
                        }
                        String className = new String(classChars, 0, k);
                        Class g = Class.forName(className);
                        // Unlike the token case, the method key here comes from one cached value
                        // XORed with a constant and is then doubled.
                        short methodKey = (short) (ValueCache.getCachedValue() ^ 0xffffb087);
                        int[] methodChars = new int[21];
                        k = 0;
                        CodePointReader methodReader = new CodePointReader("");
                        while (methodReader.hasNext()) {
                            int code = methodReader.next();
                            StringDecoder decoder = StringDecoder.forCode(code);
                            int offset = decoder.offsetOf(code);
                            int doubled = methodKey + methodKey;
                            methodChars[k] = androidx.compose.ui.focus.a_2.w(doubled, k, offset, decoder);
                            k++;
                        }
                        String methodName = new String(methodChars, 0, k);
                        Method o = g.getMethod(methodName);
                        Object g2;
                        try {
                            o.setAccessible(true);
                            g2 = o.invoke(context);
                        } catch (InvocationTargetException ite) {
                            throw ite.getCause();
                        }
                        // Status 0 is ConnectionResult.SUCCESS; any other code leads to a logged
                        // warning and a false result.
                        int status = instance.isGooglePlayServicesAvailable((Context) g2, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                        if (status != 0) {
                            // The tag is the runtime class's simple name, which differs if this
                            // class is subclassed.
                            String tag = getClass().getSimpleName();
                            short warningKey = (short) (RandomSource.nextInt2() ^ 0xffffaf56);
                            int warningSeed = RandomSource.nextInt2();
                            short warningMask = (short) ((warningSeed) & (0x759b)
                                    | (~warningSeed) & (0xffff8a64));
                            int[] warningChars = new int[38];
                            int warningLength = 0;
                            CodePointReader warningReader = new CodePointReader("");
                            while (warningReader.hasNext()) {
                                int code = warningReader.next();
                                StringDecoder decoder = StringDecoder.forCode(code);
                                int offset = decoder.offsetOf(code);
                                int shifted = warningKey + warningLength;
                                warningChars[warningLength] = androidx.compose.ui.focus.a_2.z(offset,
                                        shifted, warningMask, decoder);
                                warningLength++;
                            }
                            String warning = new String(warningChars, 0, warningLength);
                            PelneLinLogger.e(tag, warning);
                        } else {
                            int infoSeed = SecureRng.nextInt3();
                            short infoKey = (short) (~infoSeed & 0x1f0d
                                    | ~0x1f0d & infoSeed);
                            int[] infoChars = new int[46];
                            int infoLength = 0;
                            CodePointReader infoReader = new CodePointReader("");
                            while (infoReader.hasNext()) {
                                int code = infoReader.next();
                                StringDecoder decoder = StringDecoder.forCode(code);
                                int offset = decoder.offsetOf(code);
                                int shifted = infoKey + infoLength + offset;
                                infoChars[infoLength] = decoder.mapChar(shifted);
                                infoLength++;
                            }
                            String info = new String(infoChars, 0, infoLength);
                            PelneLinLogger.i(info);
                            // Only this branch sets true, and only after the status check has
                            // passed.
                            available = true;
                        }
                        return available;
                    } catch (Exception failure) {
                        String tag = getClass().getSimpleName();
                        short errorKey = (short) (RandomSource3.nextInt() ^ 0x2e67);
                        int[] errorChars = new int[38];
                        int k = 0;
                        CodePointReader source = new CodePointReader("");
                        while (source.hasNext()) {
                            int codePoint = source.next();
                            StringDecoder decoder = StringDecoder.forCode(codePoint);
                            int off = decoder.offsetOf(codePoint);
                            // (a | b) & (~a | ~b) is a XOR b, and (xv & off) + (xv | off) equals
                            // xv + off; for xv = 5 and off = 3 that is 1 + 7 = 8.
                            int xv = (errorKey | k) & (~errorKey | ~k);
                            errorChars[k] = decoder.mapChar((xv & off) + (off | xv));
                            k += 1;
                        }
                        String message = new String(errorChars, 0, k);
                        PelneLinLogger.e(tag, message);
                    }
                    // Reached only after the catch, where available is still false.
                    return available;
                default:
                    return null;
            }
        } catch (Throwable throwable) {
            // Writing throw before the call tells the compiler this path ends; checked exceptions
            // such as those from reflection leave without being declared.
            throw rethrow(throwable);
        }
    }

    /**
     * The Boolean from dispatch is unboxed, so the selector must land on a case returning a
     * Boolean, or a null result throws NullPointerException.
     */
    boolean isAvailable() {
        return (boolean) dispatch(69945);
    }

    /**
     * Synchronized on the class, the same monitor staticDispatch locks again; Java monitors are
     * reentrant, so this nesting does not deadlock.
     */
    public static synchronized IntegrityTokenManager getInstance() {
        return (IntegrityTokenManager) staticDispatch(3686);
    }

    public static Object staticDispatch(int selector, Object... args) {
        // Same remainder rule as dispatch, but without its catch, so exceptions here propagate
        // directly.
        int operation = selector % (ConstantPool.getKey() ^ 0x1b01ea8);
        switch (operation) {
            case 4:
                // Requires a non-null manager in args[0]; a null throws NullPointerException.
                return ((IntegrityTokenManager) args[0]).isAvailable();
            case 5:
                synchronized (IntegrityTokenManager.class) {
                    // Lazily creates the instance stored in InstanceHolder; holding the class lock
                    // makes concurrent first calls share one object.
                    if (InstanceHolder.instance == null) {
                        InstanceHolder.instance = new IntegrityTokenManager();
                    }
                    return InstanceHolder.instance;
                }
            default:
                return null;
        }
    }

    public void requestIntegrityCheck(StatusListener listener) {
        // The return value is discarded, so any result must reach the caller through the listener.
        dispatch(105524, listener);
    }

    /**
     * Exposes dispatch to any selector and arguments; remainders without a case return null, and
     * arguments of the wrong type throw ClassCastException.
     */
    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }

    public void requestToken(String str, StatusListener listener2) {
        // Passes the string first and the listener second; the return value is discarded.
        dispatch(94480, str, listener2);
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast is never checked at runtime and the original throwable is
        // thrown unchanged; the RuntimeException return type only lets callers write throw, and no
        // value is ever returned.
        throw (T) thrown;
    }
}
