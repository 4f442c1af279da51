/*
 * Holds one error record: an InternalErrorCodes value plus a separate internal message, code and
 * sub-code. Every public getter and setter goes through one private switch. Each passes a fixed
 * opcode, and the remainder of that opcode against a divisor derived from ConstantPool.getKey()
 * picks the field to read or write. dispatchError gives callers the same switch with any opcode.
 */
package com.pelriren.pelnelin.results;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.io.Serializable;

import orion.acquila.libra.core.ConstantPool;

public class PelneLinError implements Serializable {

    private InternalErrorCodes errorCode;
    private String internalErrorMessage;
    private int internalErrorCode;
    private int internalErrorSubCode;

    /**
     * Cases 1 to 5 return a field, and cases 6 to 9 store args[0] and return null. Any other
     * remainder also returns null. Cases 1 and 2 dereference errorCode, so they throw
     * NullPointerException after the no-argument constructor if no code has been set.
     */
    private Object accessErrorField(int opcode, Object... args) {
        switch (opcode % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                return errorCode.getCode();
            case 2:
                return errorCode.getDesc();
            case 3:
                return internalErrorCode;
            case 4:
                return internalErrorMessage;
            case 5:
                return internalErrorSubCode;
            case 6:
                errorCode = (InternalErrorCodes) args[0];
                return null;
            case 7:
                internalErrorCode = (int) args[0];
                return null;
            case 8:
                internalErrorMessage = (String) args[0];
                return null;
            case 9:
                internalErrorSubCode = (int) args[0];
                return null;
            default:
                return null;
        }
    }

    public PelneLinError() {

    }

    public PelneLinError(InternalErrorCodes errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        // The int cast unboxes the returned Object. If the remainder lands on a write case or the
        // default, the result is null and unboxing throws NullPointerException.
        return (int) accessErrorField(14725);
    }

    public String getErrorMessage() {
        return (String) accessErrorField(77303);
    }

    public int getInternalErrorCode() {
        return (int) accessErrorField(15954);
    }

    public String getInternalErrorMessage() {
        return (String) accessErrorField(96937);
    }

    public int getInternalErrorSubCode() {
        return (int) accessErrorField(11048);
    }

    public void setErrorCode(InternalErrorCodes
                                     errorCode) {
        // The value travels as args[0] and is cast back to InternalErrorCodes inside the switch,
        // so the wrong type would fail there with ClassCastException, not at compile time.
        accessErrorField(101847, errorCode);
    }

    public void setInternalErrorCode(int internalErrorCode) {
        accessErrorField(3688, internalErrorCode);
    }

    public void setInternalErrorMessage(String internalErrorMessage) {
        accessErrorField(112892, internalErrorMessage);
    }

    public void setInternalErrorSubCode(int internalErrorSubCode) {
        accessErrorField(63813, internalErrorSubCode);
    }

    /**
     * An opcode whose remainder hits no case returns null and changes nothing.
     */
    public Object dispatchError(int opcode, Object... args) {
        return accessErrorField(opcode, args);
    }
}
