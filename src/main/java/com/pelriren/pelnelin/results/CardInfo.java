/*
 * Holds the details read from a payment card: masked PAN, issuer identification number,
 * application preferred name and label, card type and AID. The object is filled field by field
 * through its setters and read back through its getters. Nothing is validated or derived between
 * fields.
 */
package com.pelriren.pelnelin.results;

import com.pelriren.pelnelin.constants.CardType;

public class CardInfo {

    /**
     * Each string field starts as an empty string rather than null, so a getter returns "" until
     * its setter runs. A setter stores its argument exactly as given, including null.
     */
    private String maskedPan = "";
    private String issuerIdentificationNumber = "";
    private String applicationPreferredName = "";
    private String applicationLabel = "";
    /**
     * Starts at CardType.None, so an unset card type reads as a named constant instead of null.
     */
    private CardType cardType = CardType.None;
    private String AID = "";

    public String getMaskedPan() {
        return maskedPan;
    }

    public String getIssuerIdentificationNumber() {
        return issuerIdentificationNumber;
    }

    public String getApplicationPreferredName() {
        return applicationPreferredName;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public CardType getCardType() {
        return cardType;
    }

    public String getAID() {
        return AID;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public void setIssuerIdentificationNumber(String issuerIdentificationNumber) {
        this.issuerIdentificationNumber = issuerIdentificationNumber;
    }

    public void setApplicationPreferredName(String applicationPreferredName) {
        this.applicationPreferredName = applicationPreferredName;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setAID(String AID) {
        this.AID = AID;
    }

}
