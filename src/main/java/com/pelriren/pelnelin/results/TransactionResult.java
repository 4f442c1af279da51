/*
 * Carries the outcome of a card or QR payment transaction as a mutable bean that Android can pass
 * between components through Parcelable. Fields start as false or null and are filled through the
 * setters. The Parcel constructor reads them back in exactly the order writeToParcel writes them,
 * and CREATOR hands that constructor to the framework. Booleans travel as single bytes, the error
 * and kernel result as Serializable values, and the card type and PIN result as nested
 * Parcelables.
 */
package com.pelriren.pelnelin.results;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pelriren.pelnelin.constants.CardType;
import com.pelriren.pelnelin.kernel.KernelResultType;

import java.util.Map;

public class TransactionResult implements Parcelable {

    private boolean emvAccepted = false;
    private boolean withPin = false;
    private String refusalCode = null;
    private String maskedPan = null;
    private CardType cardType = null;
    private String issuerIdentificationNumber = null;
    private String outcomeMsgId = null;
    private String l2ErrorIndication = null;
    /**
     * Has no initializer, so it is null until setTransactionError is called, like the other object
     * fields below without one.
     */
    private PelneLinError transactionError;
    /**
     * Written with writeMap and read with readHashMap, so after a round trip through a Parcel this
     * is a HashMap, whatever Map type was stored before.
     */
    private Map<String, String> customMessage;
    private PinResult pinResult;
    private KernelResultType kernelResult;
    private String transactionId = null;
    private String applicationPreferredName = null;
    private String applicationLabel = null;
    private boolean isSCANeeded = false;
    private boolean isQRTransaction = false;
    private String AID = null;
    private String TVR = null;
    private String TSI = null;

    public TransactionResult () {}

    /**
     * Reads fields in the same order and with the same encodings as writeToParcel; adding,
     * removing or reordering a field on one side only shifts every later read onto the wrong
     * bytes.
     */
    public TransactionResult (Parcel in) {
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.emvAccepted = in.readByte() != 0;
        this.withPin = in.readByte() != 0;
        this.refusalCode = in.readString();
        this.maskedPan = in.readString();
        // The class loader lets the framework find CardType's creator; a null written by
        // writeParcelable reads back as null.
        this.cardType = in.readParcelable(CardType.class.getClassLoader());
        this.issuerIdentificationNumber = in.readString();
        this.outcomeMsgId = in.readString();
        this.l2ErrorIndication = in.readString();
        // The cast relies on writeToParcel having written a PelneLinError or null in this slot.
        this.transactionError = (PelneLinError) in.readSerializable();
        // Keys and values are read with the String class loader, matching the String-to-String map
        // that was written.
        this.customMessage = in.readHashMap(String.class.getClassLoader());
        this.pinResult = in.readParcelable(PinResult.class.getClassLoader());
        this.kernelResult = (KernelResultType) in.readSerializable();
        this.transactionId = in.readString();
        this.applicationPreferredName = in.readString();
        this.applicationLabel = in.readString();
        this.isSCANeeded = in.readByte() != 0;
        this.isQRTransaction = in.readByte() != 0;
        this.AID = in.readString();
        this.TVR = in.readString();
        this.TSI = in.readString();
    }

    public boolean isEMVAccepted () {
        return emvAccepted;
    }

    public boolean isWithPin () {
        return withPin;
    }

    public String getRefusalCode () {
        return refusalCode;
    }

    public String getMaskedPan () {
        return maskedPan;
    }

    public CardType getCardType () {
        return cardType;
    }

    public String getIssuerIdentificationNumber () {
        return this.issuerIdentificationNumber;
    }

    public String getOutcomeMsgId () {
        return outcomeMsgId;
    }

    public String getL2ErrorIndication () {
        return l2ErrorIndication;
    }
    
    public PelneLinError getTransactionError () {
        return transactionError;
    }

    public String getTransactionId () {
        return transactionId;
    }

    /**
     * Returns the stored map itself, so a caller that modifies it also changes this result.
     */
    public Map<String, String> getCustomMessage () {
        return customMessage;
    }

    public PinResult getPinResult () {
        return pinResult;
    }

    public KernelResultType getKernelResult () {
        return kernelResult;
    }

    public String getApplicationLabel () {
        return applicationLabel;
    }

    public String getApplicationPreferredName () {
        return applicationPreferredName;
    }
    
    public boolean isSCANeeded () {
        return isSCANeeded;
    }

    public boolean isQRTransaction () {
        return isQRTransaction;
    }
    public String getAID () {
        return AID;
    }
    public String getTVR () {
        return TVR;
    }
    public String getTSI () {
        return TSI;
    }
    
    public void setEMVAccepted (boolean emvAccepted) {
        this.emvAccepted = emvAccepted;
    }

    public void setWithPin (boolean withPin) {
        this.withPin = withPin;
    }

    public void setRefusalCode (String refusalCode) {
        this.refusalCode = refusalCode;
    }

    public void setMaskedPan (String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public void setCardType (CardType cardType) {
        this.cardType = cardType;
    }

    public void setIssuerIdentificationNumber (String issuerIdentificationNumber) {
        this.issuerIdentificationNumber = issuerIdentificationNumber;
    }

    public void setOutcomeMsgId (String outcomeMsgId) {
        this.outcomeMsgId = outcomeMsgId;
    }

    public void setL2ErrorIndication (String l2ErrorIndication) {
        this.l2ErrorIndication = l2ErrorIndication;
    }

    public void setTransactionError (PelneLinError transactionError) {
        this.transactionError = transactionError;
    }

    public void setTransactionId (String transactionId) {
        this.transactionId = transactionId;
    }

    public void setCustomMessage (Map<String, String> customMessage) {
        this.customMessage = customMessage;
    }

    public void setPinResult (PinResult pinResult) {
        this.pinResult = pinResult;
    }

    public void setKernelResult (KernelResultType kernelResult) {
        this.kernelResult = kernelResult;
    }

    public void setApplicationPreferredName (String applicationPreferredName) {
        this.applicationPreferredName = applicationPreferredName;
    }

    public void setApplicationLabel (String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }
    /**
     * Stores into the isSCANeeded field, whose name differs from the parameter.
     */
    public void setSCANeeded (boolean SCANeeded) {
        isSCANeeded = SCANeeded;
    }
    public void setQRTransaction (boolean QRTransaction) {
        isQRTransaction = QRTransaction;
    }
    public void setAID (String AID) {
        this.AID = AID;
    }
    public void setTVR (String TVR) {
        this.TVR = TVR;
    }
    public void setTSI (String TSI) {
        this.TSI = TSI;
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents () {
        return 0;
    }


    @Override
    public void writeToParcel (@NonNull Parcel dest, int flags) {
        // Booleans are written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (emvAccepted ? 1 : 0));
        dest.writeByte((byte) (withPin ? 1 : 0));
        dest.writeString(refusalCode);
        dest.writeString(maskedPan);
        dest.writeParcelable(cardType, flags);
        dest.writeString(issuerIdentificationNumber);
        dest.writeString(outcomeMsgId);
        dest.writeString(l2ErrorIndication);
        dest.writeSerializable(transactionError);
        // Also accepts a null map, which is read back as null by the Parcel constructor.
        dest.writeMap(customMessage);
        dest.writeParcelable(pinResult, flags);
        dest.writeSerializable(kernelResult);
        dest.writeString(transactionId);
        dest.writeString(applicationPreferredName);
        dest.writeString(applicationLabel);
        dest.writeByte((byte) (isSCANeeded ? 1 : 0));
        dest.writeByte((byte) (isQRTransaction ? 1 : 0));
        dest.writeString(AID);
        dest.writeString(TVR);
        dest.writeString(TSI);
    }

    /**
     * The Parcelable framework looks up this static field to rebuild TransactionResult objects and
     * arrays of them from a Parcel.
     */
    public static final Creator<TransactionResult> CREATOR = new Creator<TransactionResult> () {
        @Override
        public TransactionResult createFromParcel (Parcel in) {
            return new TransactionResult(in);
        }

        @Override
        public TransactionResult[] newArray (int size) {
            return new TransactionResult[size];
        }
    };
}
