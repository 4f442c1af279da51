package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.results.PelneLinError;

import java.util.HashMap;

public interface ReceiptDataListener {
    void onGetReceiptData(HashMap<String, String> receiptData);

    void onGetReceiptDataError(PelneLinError error);
}
