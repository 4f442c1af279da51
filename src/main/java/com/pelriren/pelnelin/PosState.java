package com.pelriren.pelnelin;

import orion.acquila.libra.core.TaskOwner;

/**
 * Whether the terminal can take payments after initialize: its configuration is in the SDK
 * database (primary), or at least the records that a refresh completes it from (fallback).
 */
class PosState {

    boolean isPrimaryReady() {
        return TaskOwner.getInstance().isReady();
    }

    boolean isFallbackReady() {
        return TaskOwner.getInstance().hasRecords();
    }
}
