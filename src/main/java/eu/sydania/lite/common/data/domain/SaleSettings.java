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
    private boolean skipTagsAllowed_ = false;
    private boolean limitEmployeeTransactionView_ = false;
    private int endOfDayHour_ = 0;
    private int endOfDayMinute_ = 0;
    private boolean decimalFirstAmountEntry_ = false;

    private SaleSettings() {
    }

    public boolean getDiscountsEnabled() {
        return discountsEnabled_;
    }

    public boolean getSkipTagsAllowed() {
        return skipTagsAllowed_;
    }

    public boolean getLimitEmployeeTransactionView() {
        return limitEmployeeTransactionView_;
    }

    public int getEndOfDayHour() {
        return endOfDayHour_;
    }

    public int getEndOfDayMinute() {
        return endOfDayMinute_;
    }

    /** Amounts are typed from the cents up (1, 2, 5 shows 1.25), the business's setting. */
    public boolean getDecimalFirstAmountEntry() {
        return decimalFirstAmountEntry_;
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
        if (skipTagsAllowed_ != false) out.writeBool(2, skipTagsAllowed_);
        if (limitEmployeeTransactionView_ != false) out.writeBool(3, limitEmployeeTransactionView_);
        if (endOfDayHour_ != 0) out.writeInt32(4, endOfDayHour_);
        if (endOfDayMinute_ != 0) out.writeInt32(5, endOfDayMinute_);
        if (decimalFirstAmountEntry_ != false) out.writeBool(6, decimalFirstAmountEntry_);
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
                case 16:
                    builder.skipTagsAllowed_ = in.readBool();
                    break;
                case 24:
                    builder.limitEmployeeTransactionView_ = in.readBool();
                    break;
                case 32:
                    builder.endOfDayHour_ = in.readInt32();
                    break;
                case 40:
                    builder.endOfDayMinute_ = in.readInt32();
                    break;
                case 48:
                    builder.decimalFirstAmountEntry_ = in.readBool();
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
        return discountsEnabled_ == other.discountsEnabled_
            && skipTagsAllowed_ == other.skipTagsAllowed_
            && limitEmployeeTransactionView_ == other.limitEmployeeTransactionView_
            && endOfDayHour_ == other.endOfDayHour_
            && endOfDayMinute_ == other.endOfDayMinute_
            && decimalFirstAmountEntry_ == other.decimalFirstAmountEntry_;
    }

    @Override
    public int hashCode() {
        return Objects.hash(discountsEnabled_, skipTagsAllowed_, limitEmployeeTransactionView_, endOfDayHour_, endOfDayMinute_, decimalFirstAmountEntry_);
    }

    public static final class Builder {
        private boolean discountsEnabled_;
        private boolean skipTagsAllowed_;
        private boolean limitEmployeeTransactionView_;
        private int endOfDayHour_;
        private int endOfDayMinute_;
        private boolean decimalFirstAmountEntry_;

        private Builder(SaleSettings from) {
            discountsEnabled_ = from.discountsEnabled_;
            skipTagsAllowed_ = from.skipTagsAllowed_;
            limitEmployeeTransactionView_ = from.limitEmployeeTransactionView_;
            endOfDayHour_ = from.endOfDayHour_;
            endOfDayMinute_ = from.endOfDayMinute_;
            decimalFirstAmountEntry_ = from.decimalFirstAmountEntry_;
        }

        public Builder clear() {
            return new Builder(DEFAULT_INSTANCE).copyInto(this);
        }

        private Builder copyInto(Builder target) {
            target.discountsEnabled_ = discountsEnabled_;
            target.skipTagsAllowed_ = skipTagsAllowed_;
            target.limitEmployeeTransactionView_ = limitEmployeeTransactionView_;
            target.endOfDayHour_ = endOfDayHour_;
            target.endOfDayMinute_ = endOfDayMinute_;
            target.decimalFirstAmountEntry_ = decimalFirstAmountEntry_;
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

        public Builder setSkipTagsAllowed(boolean value) {
            skipTagsAllowed_ = value;
            return this;
        }

        public Builder setLimitEmployeeTransactionView(boolean value) {
            limitEmployeeTransactionView_ = value;
            return this;
        }

        public Builder setEndOfDayHour(int value) {
            endOfDayHour_ = value;
            return this;
        }

        public Builder setEndOfDayMinute(int value) {
            endOfDayMinute_ = value;
            return this;
        }

        public Builder setDecimalFirstAmountEntry(boolean value) {
            decimalFirstAmountEntry_ = value;
            return this;
        }

        public SaleSettings build() {
            SaleSettings result = new SaleSettings();
            result.discountsEnabled_ = discountsEnabled_;
            result.skipTagsAllowed_ = skipTagsAllowed_;
            result.limitEmployeeTransactionView_ = limitEmployeeTransactionView_;
            result.endOfDayHour_ = endOfDayHour_;
            result.endOfDayMinute_ = endOfDayMinute_;
            result.decimalFirstAmountEntry_ = decimalFirstAmountEntry_;
            return result;
        }
    }
}
