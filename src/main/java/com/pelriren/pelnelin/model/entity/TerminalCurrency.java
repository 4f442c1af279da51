/*
 * A Room table row that links a sub-terminal id to a currency code, filled from JSON.
 */
package com.pelriren.pelnelin.model.entity;

import com.squareup.moshi.Json;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class TerminalCurrency {
    /**
     * The JSON key "childTerminalId" maps to this field, and the field is the primary key. As a
     * result, each sub-terminal has at most one currency row.
     */
    @NonNull
    @PrimaryKey
    @Json(name = "childTerminalId")
    private String subTerminalId;

    @NonNull
    @Json(name = "currencyCode")
    private String currencyCode;

    @NonNull
    public String getCurrencyCode() {
        return currencyCode;
    }

    @NonNull
    public String getSubTerminalId() {
        return subTerminalId;
    }

    public void setCurrencyCode(@NonNull String i) {
        this.currencyCode = i;
    }

    public void setSubTerminalId(@NonNull String i) {
        this.subTerminalId = i;
    }
}
