package com.pelriren.pelnelin.model;

import json.JsonProperty;

/** App profile that the host sends at activation and that the SDK keeps in its database. */
public class AppProfile {
    @JsonProperty(name = "receiptOptions")
    private ReceiptOptions receiptOptions;
    @JsonProperty(name = "tipOptions")
    private TipOptions tipOptions;
    @JsonProperty(name = "menuOptions")
    private MenuOptions menuOptions;
    @JsonProperty(name = "app2AppConfigurations")
    private App2AppConfigurations app2AppConfigurations;
    @JsonProperty(name = "receiptButtonsPermission")
    private int receiptButtonsPermission;
    @JsonProperty(name = "paymentOptionsFlag")
    private int paymentOptionsFlag;

    public ReceiptOptions getReceiptOptions() {
        return receiptOptions;
    }

    public void setReceiptOptions(ReceiptOptions receiptOptions) {
        this.receiptOptions = receiptOptions;
    }

    public TipOptions getTipOptions() {
        return tipOptions;
    }

    public void setTipOptions(TipOptions tipOptions) {
        this.tipOptions = tipOptions;
    }

    public MenuOptions getMenuOptions() {
        return menuOptions;
    }

    public void setMenuOptions(MenuOptions menuOptions) {
        this.menuOptions = menuOptions;
    }

    public App2AppConfigurations getApp2AppConfigurations() {
        return app2AppConfigurations;
    }

    public void setApp2AppConfigurations(App2AppConfigurations app2AppConfigurations) {
        this.app2AppConfigurations = app2AppConfigurations;
    }

    public int getReceiptButtonsPermission() {
        return receiptButtonsPermission;
    }

    public void setReceiptButtonsPermission(Integer receiptButtonsPermission) {
        this.receiptButtonsPermission = receiptButtonsPermission == null ? 0 : receiptButtonsPermission;
    }

    public int getPaymentOptionsFlag() {
        return paymentOptionsFlag;
    }

    public void setPaymentOptionsFlag(Integer paymentOptionsFlag) {
        this.paymentOptionsFlag = paymentOptionsFlag == null ? 0 : paymentOptionsFlag;
    }
}
