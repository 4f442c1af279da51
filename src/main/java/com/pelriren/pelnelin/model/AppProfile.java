package com.pelriren.pelnelin.model;

import com.squareup.moshi.Json;

/** App profile that the host sends at activation and that the SDK keeps in its database. */
public class AppProfile {
    @Json(name = "receiptOptions")
    private ReceiptOptions receiptOptions;
    @Json(name = "tipOptions")
    private TipOptions tipOptions;
    @Json(name = "menuOptions")
    private MenuOptions menuOptions;
    @Json(name = "app2AppConfigurations")
    private App2AppConfigurations app2AppConfigurations;
    @Json(name = "receiptButtonsPermission")
    private int receiptButtonsPermission;
    @Json(name = "paymentOptionsFlag")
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
