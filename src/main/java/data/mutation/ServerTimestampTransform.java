package data.mutation;

import app.common.util.EightKey;
import app.common.util.EqualsKey;
import app.common.util.Value;
import app.common.util.ValueBuilder;
import app.util.ConfirmationCodec;

import com.google.protobuf.O0_2;
import com.google.protobuf.P0_2;

import time.Timestamp;

/** Field transform that writes a server timestamp placeholder value. */
public final class ServerTimestampTransform implements FieldTransform {
    /** Singleton instance of ServerTimestampTransform. */
    public static final ServerTimestampTransform INSTANCE = new ServerTimestampTransform();

    /**
     * No baseline is needed; the field's earlier value only ever appears as __previous_value__ in
     * the result.
     */
    @Override
    public Value computeBaseline(Value maybePrevious) {
        return null;
    }

    /**
     * Note that to compute the resulting value of the transform operation we just return a special
     * value descriptor which indicates to the consumers of the mutation that the local write time
     * should be used.
     */
    @Override
    public Value transform(Value maybePrevious, Timestamp localWriteTime) {
        ValueBuilder typeBuilder = Value.newBuilder();
        typeBuilder.setStringValue("server_timestamp");
        Value type = (Value) typeBuilder.build();
        ValueBuilder localWriteTimeValue = Value.newBuilder();
        O0_2 localWriteTimeBuilder = P0_2.j();
        localWriteTimeBuilder.c(localWriteTime.seconds);
        localWriteTimeBuilder.b(localWriteTime.nanoseconds);
        localWriteTimeValue.setTimestampValue(localWriteTimeBuilder);
        Value localWriteTimeCanonical = (Value) localWriteTimeValue.build();

        // put takes the value first and the key second. __type__ and __local_write_time__ are
        // always present; __previous_value__ is added only when a previous value exists.
        EightKey mapBuilder = EqualsKey.newBuilder();
        mapBuilder.put(type, "__type__");
        mapBuilder.put(localWriteTimeCanonical, "__local_write_time__");
        // A previous server timestamp is unwrapped to its own previous value, so repeated
        // transforms never nest placeholders inside each other.
        if (ConfirmationCodec.isServerTimestamp(maybePrevious)) {
            maybePrevious = ConfirmationCodec.getPreviousValue(maybePrevious);
        }
        if (maybePrevious != null) {
            mapBuilder.put(maybePrevious, "__previous_value__");
        }
        ValueBuilder builder = Value.newBuilder();
        builder.setMapValue(mapBuilder);
        return (Value) builder.build();
    }

    /**
     * A later transform result replaces the earlier one outright.
     */
    @Override
    public Value combineValues(Value previousValue, Value newValue) {
        return newValue;
    }
}
