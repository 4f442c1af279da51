package data.mutation;

import app.common.util.Value;

import time.Timestamp;

/**
 * A transform applied to a single field of a document.
 */
public interface FieldTransform {

    /**
     * Computes the local transform result by applying the transform to the provided old value.
     * @param maybeOldValue The previous value of the field or null if unknown
     * @param localWriteTime The client-side estimated commit time. Used as an approximation for
     *                       server-timestamp transformations.
     * @return The new field value of the transform.
     */
    public abstract Value transform(Value maybeOldValue, Timestamp localWriteTime);
    /**
     * Computes a baseline value for this transform, given the previous value if it is known.
     * Transforms that don't require a baseline return null.
     */
    public abstract Value computeBaseline(Value maybePreviousValue);

    /**
     * Combines a previous transform result with a new one.
     */
    public Value combineValues(Value previousTransform, Value newTransform);
}
