/*
 * Runs device registration. Only when the service is marked initialized does it build credentials
 * from the merchant ID, terminal ID and activation code and pass them, with a result wrapper, to
 * the registration manager; otherwise the caller gets E120 at once. An exception on this path is
 * logged under a built tag, clears a registration left in progress, and reaches the caller as E100
 * with the exception's localized message.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.interfaces.RegisterListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import orion.acquila.libra.core.CharCursor2;
import orion.acquila.libra.core.CharDecoder2;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.RegistrationManager;
import orion.acquila.libra.core.PelneLinCredentials;

class PelneLinService$4 implements Runnable {
    public PelneLinService$4(PelneLinService self, RegisterListener l,
                            String merchantId, String terminalId,
                            String activationCode) {
        this.self = self;
        this.registerListener = l;
        this.merchantId = merchantId;
        this.terminalId = terminalId;
        this.activationCode = activationCode;
    }

    private Object handle(int what, Object... args) {
        switch (what % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995:
                try {
                    // Registering before initialization has reported ready or register-needed
                    // yields E120 without contacting the registration manager.
                    if (PelneLinService.isInitialized(this.self)) {
                        PelneLinCredentials credentials = new PelneLinCredentials();
                        credentials.setMerchantId(this.merchantId);
                        credentials.setTerminalId(this.terminalId);
                        credentials.setActivationCode(this.activationCode);

                        // The wrapper receives this task so that its callbacks can reach the
                        // listener and the two IDs.
                        PelneLinService.getRegistrationManager(
                                this.self).register(credentials,
                                new PelneLinService$4$1(this));
                    } else {
                        PelneLinError error = new PelneLinError();
                        error.setErrorCode(InternalErrorCodes.E120);
                        this.registerListener
                                .onRegisterError(error);
                    }
                } catch (Exception ex) {
                    // The log tag is decoded from an encoded literal.
                    short seed = (short) (ConstantPool.getKey() ^ 0x116e);
                    int key = ConstantPool.getKey();
                    // 0xffffb568 is ~0x4a97, so offset is key XOR 0x4a97 as a short.
                    short offset = (short) ((~key | 0xffffb568) & (key | 0x4a97));
                    int[] chars = new int[27];
                    CharCursor2 cursor = new CharCursor2("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharDecoder2 decoder = CharDecoder2.of(c);
                        // Each code is first lowered by seed + count, and the carry loop below
                        // adds offset, so the net shift at a position is offset - seed - count.
                        int code = decoder.toCode(c) - (seed + count);
                        int carry = offset;
                        while (carry != 0) {
                            int sum = code ^ carry;
                            carry = (code & carry) << 1;
                            code = sum;
                        }
                        chars[count] = decoder.fromCode(code);
                        count++;
                    }
                    PelneLinLogger.e(new String(chars, 0, count), ex.getMessage());
                    // As in the result wrapper's error branch, the static registering flag decides
                    // whether the failed attempt's registration is cleared.
                    if (RegistrationManager.registering) {
                        PelneLinService.getCheckService(this.self).clearRegistration();
                    }
                    PelneLinLogger.logStackTrace(ex, false);
                    PelneLinError error = new PelneLinError();
                    error.setErrorCode(InternalErrorCodes.E100);
                    error.setInternalErrorMessage(ex.getLocalizedMessage());
                    this.registerListener.onRegisterError(error);
                }
        }
        return null;
    }

    @Override
    public void run() {
        handle(100382);
    }

    final PelneLinService self;
    final RegisterListener registerListener;
    /**
     * The ID and activation-code fields go into the credentials as given; nothing here checks them
     * for null or empty.
     */
    final String merchantId;
    final String terminalId;
    final String activationCode;

    public Object dispatch(int what, Object... args) {
        return handle(what, args);
    }
}
