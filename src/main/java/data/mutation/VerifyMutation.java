/*
 * Mutation that carries only a key and a precondition. Both apply methods refuse to run: they
 * report through ParcelReader.fail and never return normally. Equality, hash and text use only the
 * key and precondition, so two instances with the same pair behave as one in sets and maps.
 */
package data.mutation;

import data.model.DocumentKey;
import data.model.MutableDocument;

import time.Timestamp;

/**
 * A mutation that verifies a document's key and precondition. It cannot be applied locally or
 * remotely; it is only meant for Transactions.
 */
public final class VerifyMutation extends ApduBytesFactory {
    public VerifyMutation(DocumentKey key, CancelData precondition) {
        super(key, precondition);
    }

    @Override
    public SettingsContinuation applyToLocalView(
            MutableDocument document, SettingsContinuation maybeDoc, Timestamp localWriteTime) {
        checks.ParcelReader.fail("VerifyMutation should only be used in Transactions.");
        // throw null ends the method with a NullPointerException if fail ever returns, and lets it
        // compile without a return value.
        throw null;
    }

    @Override
    public void applyToRemoteDocument(MutableDocument document, DownloadState mutationResult) {
        checks.ParcelReader.fail("VerifyMutation should only be used in Transactions.");
        // Same refusal as the local path, for a server result.
        throw null;
    }

    @Override
    public SettingsContinuation getFallbackBaseDocument() {
        // There is no fallback base document, since applying this mutation always ends in failure.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VerifyMutation that = (VerifyMutation) o;
        // Only the key and precondition decide equality, because this class adds no fields of its
        // own.
        return hasSameKeyAndPrecondition(that);
    }

    @Override
    public int hashCode() {
        return keyAndPreconditionHashCode();
    }

    @Override
    public String toString() {
        return "VerifyMutation{" + keyAndPreconditionToString() + "}";
    }
}
