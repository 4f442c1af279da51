/*
 * A Room table row, also mapped from JSON, that describes one card application: its AID, card
 * type, label, kernel id and transaction type.
 */
package com.pelriren.pelnelin.model.entity;

import com.squareup.moshi.Json;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * The key combines AID and trnxType, so one AID can have one row per transaction type. A second
 * row with the same AID and trnxType conflicts with the existing row.
 */
@Entity(primaryKeys = {"AID","trnxType"})
public class CardAppInfo {
    @NonNull
    @Json(name = "AID")
    private String AID;

    @NonNull
    @Json(name = "cardType")
    private String cardType;

    @Json(name = "appLabel")
    private String appLabel;

    // kernelId is a primitive int, so it can never be null and starts at 0.
    @NonNull
    @Json(name = "kernelId")
    private int kernelId;

    @NonNull
    @Json(name = "trnxType")
    private String trnxType;

    public String getAID() {
        return AID;
    }

    public String getCardType() {
        return cardType;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public int getKernelId() {
        return kernelId;
    }

    public String getTrnxType() {
        return trnxType;
    }

    public void setAID(String i) {
        this.AID = i;
    }

    public void setCardType(String i) {
        this.cardType = i;
    }

    public void setAppLabel(String i) {
        this.appLabel = i;
    }

    public void setKernelId(int i) {
        this.kernelId = i;
    }

    public void setTrnxType(String i) {
        this.trnxType = i;
    }
}
