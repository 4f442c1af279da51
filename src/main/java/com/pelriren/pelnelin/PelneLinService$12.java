/*
 * Adapts OperationListener callbacks into calls on a PelneLinActionListener. Each callback packs
 * its arguments into an Object array and passes them, with a fixed opcode, to dispatchCallback,
 * which picks a case by the opcode's remainder against a key from ConstantPool. The error cases
 * wrap the values in a new PelneLinError before calling onError, and the success case calls
 * onSuccess. A remainder without a case does nothing and returns null.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.interfaces.PelneLinActionListener;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.OperationListener;

class PelneLinService$12 implements OperationListener {

    final PelneLinService this$0;
    /**
     * Receives every result this adapter forwards; each case uses it without a null check.
     */
    final PelneLinActionListener listener;

    public PelneLinService$12(final PelneLinService service, final PelneLinActionListener listener) {
        this.this$0 = service;
        this.listener = listener;
    }

    // Routes each callback to its handler by an opcode taken modulo a runtime key.
    private Object dispatchCallback(final int n, final Object... array) {
        switch (n % (0x1B01EA8 ^ ConstantPool.getKey())) {
            default: {
                return null;
            }
            case 624: {
                // These casts expect the layout onError builds, an InternalErrorCodes followed by
                // a String; any other layout throws ClassCastException or
                // ArrayIndexOutOfBoundsException.
                final InternalErrorCodes internalErrorCodes = (InternalErrorCodes) array[0];
                final String s = (String) array[1];
                final PelneLinError error = new PelneLinError();
                error.setErrorCode(internalErrorCodes);
                error.setInternalErrorMessage(s);
                this.listener.onError(error);
                return null;
            }
            case 629: {
                final Object o = array[0];
                this.listener.onSuccess();
                return null;
            }
            case 861: {
                final int intValue = (int) array[0];
                final int intValue2 = (int) array[1];
                final String s2 = (String) array[2];
                final PelneLinError error = new PelneLinError();
                // This path always reports E104 and carries the two integers as internal code and
                // subcode, which sets it apart from the other error case.
                error.setErrorCode(InternalErrorCodes.E104);
                error.setInternalErrorCode(intValue);
                error.setInternalErrorSubCode(intValue2);
                error.setInternalErrorMessage(s2);
                this.listener.onError(error);
                return null;
            }
        }
    }

    @Override
    public void onError(final InternalErrorCodes internalErrorCodes, final String s) {
        // The arguments are laid out for the casts in case 624, but the opcode's remainder decides
        // which case actually runs.
        this.dispatchCallback(50931, internalErrorCodes, s);
    }

    @Override
    public void onSuccess2(final Object o) {
        this.dispatchCallback(1856, o);
    }

    @Override
    public void onStatus(final int n, final int n2, final String s) {
        this.dispatchCallback(6996, n, n2, s);
    }

    /**
     * Lets a caller supply its own opcode and arguments; the same remainder rule applies, and the
     * result is always null.
     */
    public Object dispatch(final int n, final Object... array) {
        return this.dispatchCallback(n, array);
    }
}
