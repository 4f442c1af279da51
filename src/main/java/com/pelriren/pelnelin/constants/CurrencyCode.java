package com.pelriren.pelnelin.constants;

/** Transaction currency; EUR is the SDK's default (PelneLinInfo). */
public enum CurrencyCode {
    EUR
}
