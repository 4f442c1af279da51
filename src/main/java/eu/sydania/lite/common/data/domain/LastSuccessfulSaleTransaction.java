package eu.sydania.lite.common.data.domain;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LastSuccessfulSaleTransaction extends
        GeneratedMessageLite<LastSuccessfulSaleTransaction, LastSuccessfulSaleTransaction.Builder> implements
        LastSuccessfulSaleTransactionOrBuilder {
    private LastSuccessfulSaleTransaction() {
        cardNumber_ = "";
    }

    public static final int CARDNUMBER_FIELD_NUMBER = 1;
    private String cardNumber_;
    /**
     * <code>string cardNumber = 1;</code>
     * @return The cardNumber.
     */
    @Override
    public String getCardNumber() {
        return cardNumber_;
    }
    /**
     * <code>string cardNumber = 1;</code>
     * @return The bytes for cardNumber.
     */
    @Override
    public ByteString
getCardNumberBytes() {
        return ByteString.copyFromUtf8(cardNumber_);
    }
    /**
     * <code>string cardNumber = 1;</code>
     * @param value The cardNumber to set.
     */
    private void setCardNumber(
            String value) {
        value.getClass();
  
        cardNumber_ = value;
    }
    /**
     * <code>string cardNumber = 1;</code>
     */
    private void clearCardNumber() {
        
        cardNumber_ = getDefaultInstance().getCardNumber();
    }
    /**
     * <code>string cardNumber = 1;</code>
     * @param value The bytes for cardNumber to set.
     */
    private void setCardNumberBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        cardNumber_ = value.toStringUtf8();
    }

    public static final int AMOUNTCENTS_FIELD_NUMBER = 2;
    private int amountCents_;
    /**
     * <code>int32 amountCents = 2;</code>
     * @return The amountCents.
     */
    @Override
    public int getAmountCents() {
        return amountCents_;
    }
    /**
     * <code>int32 amountCents = 2;</code>
     * @param value The amountCents to set.
     */
    private void setAmountCents(int value) {
        
        amountCents_ = value;
    }
    /**
     * <code>int32 amountCents = 2;</code>
     */
    private void clearAmountCents() {
        
        amountCents_ = 0;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private long timestamp_;
    /**
     * <code>int64 timestamp = 3;</code>
     * @return The timestamp.
     */
    @Override
    public long getTimestamp() {
        return timestamp_;
    }
    /**
     * <code>int64 timestamp = 3;</code>
     * @param value The timestamp to set.
     */
    private void setTimestamp(long value) {
        
        timestamp_ = value;
    }
    /**
     * <code>int64 timestamp = 3;</code>
     */
    private void clearTimestamp() {
        
        timestamp_ = 0L;
    }

    public static LastSuccessfulSaleTransaction parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LastSuccessfulSaleTransaction parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LastSuccessfulSaleTransaction parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LastSuccessfulSaleTransaction parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LastSuccessfulSaleTransaction parseFrom(
            InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static LastSuccessfulSaleTransaction parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LastSuccessfulSaleTransaction parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static LastSuccessfulSaleTransaction parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LastSuccessfulSaleTransaction parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LastSuccessfulSaleTransaction parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LastSuccessfulSaleTransaction parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LastSuccessfulSaleTransaction parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LastSuccessfulSaleTransaction prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
            LastSuccessfulSaleTransaction, Builder> implements
            LastSuccessfulSaleTransactionOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string cardNumber = 1;</code>
         * @return The cardNumber.
         */
        @Override
        public String getCardNumber() {
            return instance.getCardNumber();
        }
        /**
         * <code>string cardNumber = 1;</code>
         * @return The bytes for cardNumber.
         */
        @Override
        public ByteString
        getCardNumberBytes() {
            return instance.getCardNumberBytes();
        }
        /**
         * <code>string cardNumber = 1;</code>
         * @param value The cardNumber to set.
         * @return This builder for chaining.
         */
        public Builder setCardNumber(
                String value) {
            copyOnWrite();
            instance.setCardNumber(value);
            return this;
        }
        /**
         * <code>string cardNumber = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearCardNumber() {
            copyOnWrite();
            instance.clearCardNumber();
            return this;
        }
        /**
         * <code>string cardNumber = 1;</code>
         * @param value The bytes for cardNumber to set.
         * @return This builder for chaining.
         */
        public Builder setCardNumberBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCardNumberBytes(value);
            return this;
        }

        /**
         * <code>int32 amountCents = 2;</code>
         * @return The amountCents.
         */
        @Override
        public int getAmountCents() {
            return instance.getAmountCents();
        }
        /**
         * <code>int32 amountCents = 2;</code>
         * @param value The amountCents to set.
         * @return This builder for chaining.
         */
        public Builder setAmountCents(int value) {
            copyOnWrite();
            instance.setAmountCents(value);
            return this;
        }
        /**
         * <code>int32 amountCents = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearAmountCents() {
            copyOnWrite();
            instance.clearAmountCents();
            return this;
        }

        /**
         * <code>int64 timestamp = 3;</code>
         * @return The timestamp.
         */
        @Override
        public long getTimestamp() {
            return instance.getTimestamp();
        }
        /**
         * <code>int64 timestamp = 3;</code>
         * @param value The timestamp to set.
         * @return This builder for chaining.
         */
        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }
        /**
         * <code>int64 timestamp = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearTimestamp() {
            copyOnWrite();
            instance.clearTimestamp();
            return this;
        }

    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LastSuccessfulSaleTransaction();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "cardNumber_",
                        "amountCents_",
                        "timestamp_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0004" +
                                "\u0003\u0002";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<LastSuccessfulSaleTransaction> parser = PARSER;
                if (parser == null) {
                    synchronized (LastSuccessfulSaleTransaction.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<LastSuccessfulSaleTransaction>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final LastSuccessfulSaleTransaction DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new LastSuccessfulSaleTransaction();
        GeneratedMessageLite.registerDefaultInstance(LastSuccessfulSaleTransaction.class, DEFAULT_INSTANCE);
    }

    public static LastSuccessfulSaleTransaction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<LastSuccessfulSaleTransaction> PARSER;

    public static Parser<LastSuccessfulSaleTransaction> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
