/*
 * Mutation that replaces a document's whole data with a stored ObjectValue and then writes
 * field-transform results over it. Locally the precondition decides whether anything changes; for
 * a server result it is not checked. Both apply paths build the new data in a fresh ObjectValue
 * and mark the document found, with different states and versions.
 */
package data.mutation;

import data.model.DocumentKey;
import data.model.MutableDocument;
import data.model.ObjectValue;
import data.model.SnapshotVersion;

import java.util.HashMap;
import java.util.List;

import time.Timestamp;

/**
 * A mutation that replaces the data of a document with the given value.
 */
public final class SetMutation extends ApduBytesFactory {
    public final ObjectValue value;

    public SetMutation(DocumentKey key, ObjectValue value, CancelData precondition, List fieldTransforms) {
        super(key, precondition, fieldTransforms);
        this.value = value;
    }

    @Override
    public SettingsContinuation applyToLocalView(
            MutableDocument document, SettingsContinuation maybeDoc, Timestamp localWriteTime) {
        // The key check comes first, so a mismatched document is rejected before the precondition
        // is looked at.
        verifyKeyMatches(document);

        if (!precondition.isValidFor(document)) {
            // When the precondition fails, the document is left untouched and the caller's
            // maybeDoc is handed back; a successful apply returns null.
            return maybeDoc;
        }

        // Transform results are computed from the document before convertToFoundDocument
        // overwrites it.
        HashMap transformResults = localTransformResults(localWriteTime, document);

        // The transform results are written into this new ObjectValue, not into value.
        ObjectValue newData = new ObjectValue(value.buildProto());
        newData.setAll(transformResults);
        // Conversion keeps the current version; the local path then sets state 1 and resets the
        // version to SnapshotVersion.NONE, while the remote path sets state 2 and takes the
        // result's version.
        document.convertToFoundDocument(document.version, newData);
        document.documentState = 1;
        document.version = SnapshotVersion.NONE;
        return null;
    }

    @Override
    public void applyToRemoteDocument(MutableDocument document, DownloadState mutationResult) {
        verifyKeyMatches(document);

        // The precondition is not checked when applying a remote result.

        ObjectValue newData = new ObjectValue(value.buildProto());
        HashMap transformResults =
                serverTransformResults(document, mutationResult.transformResults);
        newData.setAll(transformResults);
        document.convertToFoundDocument(mutationResult.version, newData);
        document.documentState = 2;
    }

    @Override
    public SettingsContinuation getFallbackBaseDocument() {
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

        SetMutation that = (SetMutation) o;
        // Transforms take part in equality but not in the hash, so two mutations that differ only
        // in transforms are unequal yet hash the same.
        return hasSameKeyAndPrecondition(that) && value.equals(that.value)
                && fieldTransforms.equals(that.fieldTransforms);
    }

    @Override
    public int hashCode() {
        return 31 * keyAndPreconditionHashCode() + value.hashCode();
    }

    @Override
    public String toString() {
        // The text leaves out the field transforms.
        return "SetMutation{" + keyAndPreconditionToString() + ", value=" + value + "}";
    }
}
