/*
 * Runnable that applies a terminal configuration. It builds a session request, copies session
 * values into shared static fields and pushes the online, paused and card settings to the
 * registration state. It then clears ApiClient's Retrofit client and reports RESET, or an E100
 * error, to the registered callback. isAvailable separately resolves a class and a no-argument
 * static method by names built at run time. It returns that method's Boolean and falls back to
 * true on any failure.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class ParseTask implements Runnable {
    /**
     * view.terminal supplies the host key parts, and view.view is the handle given to every
     * RegistrationManager lookup.
     */
    final ApiCallback3 view;
    final TerminalConfig2 config;

    public ParseTask(ApiCallback3 viewCallback, TerminalConfig2 initConfig) {
        super();
        this.view = viewCallback;
        this.config = initConfig;
    }

    public static boolean isAvailable() {
        int key = PcgRandom.getInt();
        // XOR of key and 0x8b0, written as (~k & c) | (~c & k), cut to 16 bits.
        short seed = (short) (~key & 0x8b0 | ~0x8b0 & key);
        int[] classChars = new int[16];
        StringCursor classCursor = new StringCursor("");
        int classLength = 0;
        while (classCursor.hasNext()) {
            int code = classCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            classChars[classLength] = strategy.mapChar(seed + seed + classLength + offset);
            classLength++;
        }

        String className = new String(classChars, 0, classLength);
        Class checkClass;
        try {
            checkClass = Class.forName(className);
        } catch (Exception e) {
            // A class that cannot be loaded counts as available, so resolution failure never
            // yields false.
            return true;
        }

        int methodKey = CounterSource.nextInt2();
        short methodSeed = (short) ((~methodKey | 0x7af) & (methodKey | 0xfffff850));
        int[] methodChars = new int[19];
        StringCursor methodCursor = new StringCursor("");
        int methodLength = 0;
        while (methodCursor.hasNext()) {
            int code = methodCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            int sum = methodSeed + methodSeed + methodSeed;
            methodChars[methodLength] = a_2.w(sum & methodLength, sum | methodLength, offset, strategy);
            // (n | 1) + (n & 1) equals n + 1: n = 2 gives 3 + 0, n = 3 gives 3 + 1.
            methodLength = (methodLength | 1) + (methodLength & 1);
        }

        String methodName = new String(methodChars, 0, methodLength);
        try {
            // Only a Boolean false from the method yields false; lookup, call, cast or
            // null-unboxing failures all end in true.
            return (Boolean) checkClass.getDeclaredMethod(methodName, null).invoke(null, null);
        } catch (Exception e) {
            return true;
        }
    }

    private Object dispatch(int selector, Object... values) {
        if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }

        try {
            // Host key is the two terminal values concatenated in this order.
            String hostKey = this.view.terminal.getMmamKey() + this.view.terminal.getPkFingerprint();
            HostManager.setCurrentSession(RegistrationManager.getSettings(this.view.view).buildRequest(this.config, hostKey));
            // Read back after setCurrentSession, so nonce and iv come from the session just built.
            SessionReset.nonce = HostManager.getSessionData().getTimestamp();
            SessionReset.iv = HostManager.getSessionData().getPayload();
            RegistrationManager.setOnline(this.view.view, this.config.isOnline());
            RegistrationManager.setPaused(this.view.view, this.config.isPaused());
            RegistrationManager.getCardService(this.view.view).getContext().configure(this.config.isForcePin(), this.config.isPartialVoidSupport());
            // Runs after the new session and flags are in place and before the callback reports
            // RESET.
            ApiClient.clearRetrofit();
            RegistrationManager.getCallback(this.view.view).onResult(null, ResultState.RESET);
        } catch (Throwable e) {
            // Any Throwable, Errors included, is logged and turned into an E100 error callback
            // carrying its message, and onResult is then skipped.
            PelneLinLogger.logStackTrace(e, false);
            RegistrationManager.getCallback(this.view.view).onError(InternalErrorCodes.E100, e.getLocalizedMessage());
        }

        return null;
    }

    @Override
    public void run() {
        this.dispatch(53756);
    }

    public Object invoke(int selector, Object... values) {
        return this.dispatch(selector, values);
    }
}
