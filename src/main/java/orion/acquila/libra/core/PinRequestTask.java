/*
 * Requests an encrypted PIN from the PinAppController's pin manager when run. It passes the stored
 * amount and the currency derived from currencyCode, plus the controller's session IV, session
 * bytes, random value and session key, and the separator settings from PelneLinInfo. A
 * PinCallbackReceiver wrapping this task receives the result.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.constants.CurrencyCode;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.util.Currency;

public class PinRequestTask implements Runnable {
    final PinAppController service;
    final OperationListener callback;
    final CurrencyCode currencyCode;
    final long amount;

    public PinRequestTask(PinAppController service, OperationListener callback, CurrencyCode currencyCode, long amount) {
        this.service = service;
        this.callback = callback;
        this.currencyCode = currencyCode;
        this.amount = amount;
    }

    /**
     * Does nothing unless the selector's remainder is 995.
     */
    private Object requestPin(int i, Object... args) {
        if (i % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        PinCallbackReceiver receiver = new PinCallbackReceiver(this);
        // Currency.getInstance needs a valid ISO 4217 code, so it throws IllegalArgumentException
        // if currencyCode's string form is not one. A null currencyCode throws
        // NullPointerException.
        PinAppController.getPinManager(service).getEncryptedPin(Currency.getInstance(currencyCode.toString()), "", amount, receiver,
                PinAppController.getSessionIv(service), PinAppController.getSessionBytes(service),
                PinAppController.getRandomValue(service), PinAppController.getSessionKey(service),
                PelneLinInfo.getForceAmountThousandSeparator(), PelneLinInfo.getForceAmountDecimalSeparator());
        return null;
    }

    @Override
    public void run() {
        // The fixed selector must reduce to 995, or running this task requests nothing.
        requestPin(69707);
    }

    public Object invoke(int i, Object... args) {
        return requestPin(i, args);
    }
}
