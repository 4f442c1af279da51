package eu.sydania.lite.common.data.domain;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the message and its builder, so code that takes this type works on
 * either without building first.
 */
public interface LastSuccessfulSaleTransactionOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>string cardNumber = 1;</code>
     * @return The cardNumber.
     */
    String getCardNumber();
    /**
     * <code>string cardNumber = 1;</code>
     * @return The bytes for cardNumber.
     */
    ByteString
    getCardNumberBytes();

    /**
     * <code>int32 amountCents = 2;</code>
     * @return The amountCents.
     */
    int getAmountCents();

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * <code>int64 timestamp = 3;</code>
     * @return The timestamp.
     */
    long getTimestamp();

    @Override
    boolean isInitialized();
}
