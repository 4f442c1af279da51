// Hand-written in place of protoc's Java-lite output (protoc can't run in this offline build): the
// members the app calls, stored in the protobuf wire format.
package eu.sydania.lite.common.data.domain;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SaleSettings extends StoredMessage {
    private static final SaleSettings DEFAULT_INSTANCE = new SaleSettings();

    private boolean discountsEnabled_ = false;

    private SaleSettings() {
    }

    public boolean getDiscountsEnabled() {
        return discountsEnabled_;
    }

    public static SaleSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder(DEFAULT_INSTANCE);
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        if (discountsEnabled_ != false) out.writeBool(1, discountsEnabled_);
        out.flush();
    }

    public static SaleSettings parseFrom(CodedInputStream in) throws IOException {
        Builder builder = newBuilder();
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return builder.build();
                case 8:
                    builder.discountsEnabled_ = in.readBool();
                    break;
                default:
                    if (!in.skipField(tag)) return builder.build();
            }
        }
    }

    public static SaleSettings parseFrom(InputStream input) throws IOException {
        return parseFrom(CodedInputStream.newInstance(input));
    }

    public static SaleSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parse(data, SaleSettings::parseFrom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SaleSettings)) return false;
        SaleSettings other = (SaleSettings) obj;
        return discountsEnabled_ == other.discountsEnabled_;
    }

    @Override
    public int hashCode() {
        return Objects.hash(discountsEnabled_);
    }

    public static final class Builder {
        private boolean discountsEnabled_;

        private Builder(SaleSettings from) {
            discountsEnabled_ = from.discountsEnabled_;
        }

        public Builder clear() {
            return new Builder(DEFAULT_INSTANCE).copyInto(this);
        }

        private Builder copyInto(Builder target) {
            target.discountsEnabled_ = discountsEnabled_;
            return target;
        }

        public boolean getDiscountsEnabled() {
            return discountsEnabled_;
        }

        public Builder setDiscountsEnabled(boolean value) {
            discountsEnabled_ = value;
            return this;
        }

        public Builder clearDiscountsEnabled() {
            discountsEnabled_ = false;
            return this;
        }

        public SaleSettings build() {
            SaleSettings result = new SaleSettings();
            result.discountsEnabled_ = discountsEnabled_;
            return result;
        }
    }
}
