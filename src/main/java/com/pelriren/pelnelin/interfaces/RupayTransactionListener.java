package com.pelriren.pelnelin.interfaces;

public interface RupayTransactionListener {
    void onSecondTap();
}
