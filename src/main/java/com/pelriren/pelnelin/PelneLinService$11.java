/*
 * Runs a settle request. It logs a decoded message under the class's simple name and checks
 * PelneLinService.access$100. If that check fails, the listener gets E120; otherwise access$400
 * fetches keys for the two strings, and PelneLinService$11$1 relays the results. Any exception on
 * either path is logged and reported to the listener as E100 with its message.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.interfaces.SettleListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.RandomSource;
import orion.acquila.libra.core.StringCursor;
import orion.acquila.libra.core.Strategy;

class PelneLinService$11 implements Runnable {
    final PelneLinService service;
    final SettleListener listener;
    final String first;
    final String second;

    public PelneLinService$11(PelneLinService pelneLinService, SettleListener settleListener, String str, String str2) {
        this.service = pelneLinService;
        this.listener = settleListener;
        this.first = str;
        this.second = str2;
    }

    @Override
    public void run() {
        doSettle(91793, new Object[0]);
    }

    public Object dispatch(int i, Object... objArr) {
        return doSettle(i, objArr);
    }

    private Object doSettle(int i, Object... objArr) {
        // Only remainder 995 runs the settle, and run() passes the selector that yields it.
        int key = i % (ConstantPool.getKey() ^ 0x1b01ea8);
        if (key != 995) {
            return null;
        }
        Throwable failure;
        // The labeled block sends both failure points, the simple-name lookup and the logging or
        // fetch, to the shared E100 report that follows it.
        settle:
        {
            String simpleName;
            try {
                simpleName = getClass().getSimpleName();
            } catch (Exception e) {
                failure = e;
                break settle;
            }
            int seedBase = RandomSource.nextInt2();
            short seed = (short) (~seedBase & ~0x28c8 | 0x28c8 & seedBase);
            int[] codes = new int[36];
            StringCursor stringCursor = new StringCursor("");
            int length = 0;
            while (stringCursor.hasNext()) {
                int readChar = stringCursor.readChar();
                Strategy forCode = Strategy.forCode(readChar);
                // (seed | length) & (~seed | ~length) is seed XOR length, so each offset is
                // reduced by seed XOR index before mapping back.
                codes[length] = forCode.mapChar(forCode.offsetOf(readChar) - ((seed | length) & ((~seed) | (~length))));
                length++;
            }
            String message = new String(codes, 0, length);
            try {
                PelneLinLogger.i(simpleName, message);
                // A false result from the service check ends the call with an E120 error, and no
                // fetch is started.
                if (!PelneLinService.access$100(this.service)) {
                    PelneLinError pelneLinError = new PelneLinError();
                    pelneLinError.setErrorCode(InternalErrorCodes.E120);
                    this.listener.onError(pelneLinError);
                    return null;
                }
                // The result of this fetch reaches the listener through PelneLinService$11$1, not
                // through this method.
                PelneLinService.access$400(this.service).fetchKeys(this.first, this.second, new PelneLinService$11$1(this));
                return null;
            } catch (Exception e) {
                failure = e;
            }
        }
        // The failure is logged with its stack trace before the listener gets E100 with the
        // exception's localized message.
        PelneLinLogger.logStackTrace(failure, false);
        PelneLinError pelneLinError2 = new PelneLinError();
        pelneLinError2.setErrorCode(InternalErrorCodes.E100);
        pelneLinError2.setInternalErrorMessage(failure.getLocalizedMessage());
        this.listener.onError(pelneLinError2);
        return null;
    }
}
