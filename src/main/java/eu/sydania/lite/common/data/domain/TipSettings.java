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

public final class TipSettings extends StoredMessage {
    private static final TipSettings DEFAULT_INSTANCE = new TipSettings();

    private int tipsType_;
    private boolean showTipScreen_ = false;
    private boolean enableTipsInPerson_ = false;
    private boolean optionalTipping_ = false;

    private TipSettings() {
    }

    public int getTipsTypeValue() {
        return tipsType_;
    }

    public TipsType getTipsType() {
        TipsType result = TipsType.forNumber(tipsType_);
        return result == null ? TipsType.UNRECOGNIZED : result;
    }

    public boolean getShowTipScreen() {
        return showTipScreen_;
    }

    public boolean getEnableTipsInPerson() {
        return enableTipsInPerson_;
    }

    public boolean getOptionalTipping() {
        return optionalTipping_;
    }

    public static TipSettings getDefaultInstance() {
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
        if (tipsType_ != 0) out.writeEnum(1, tipsType_);
        if (showTipScreen_ != false) out.writeBool(2, showTipScreen_);
        if (enableTipsInPerson_ != false) out.writeBool(3, enableTipsInPerson_);
        if (optionalTipping_ != false) out.writeBool(4, optionalTipping_);
        out.flush();
    }

    public static TipSettings parseFrom(CodedInputStream in) throws IOException {
        Builder builder = newBuilder();
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return builder.build();
                case 8:
                    builder.tipsType_ = in.readEnum();
                    break;
                case 16:
                    builder.showTipScreen_ = in.readBool();
                    break;
                case 24:
                    builder.enableTipsInPerson_ = in.readBool();
                    break;
                case 32:
                    builder.optionalTipping_ = in.readBool();
                    break;
                default:
                    if (!in.skipField(tag)) return builder.build();
            }
        }
    }

    public static TipSettings parseFrom(InputStream input) throws IOException {
        return parseFrom(CodedInputStream.newInstance(input));
    }

    public static TipSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parse(data, TipSettings::parseFrom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof TipSettings)) return false;
        TipSettings other = (TipSettings) obj;
        return tipsType_ == other.tipsType_
            && showTipScreen_ == other.showTipScreen_
            && enableTipsInPerson_ == other.enableTipsInPerson_
            && optionalTipping_ == other.optionalTipping_;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tipsType_, showTipScreen_, enableTipsInPerson_, optionalTipping_);
    }

    public static final class Builder {
        private int tipsType_;
        private boolean showTipScreen_;
        private boolean enableTipsInPerson_;
        private boolean optionalTipping_;

        private Builder(TipSettings from) {
            tipsType_ = from.tipsType_;
            showTipScreen_ = from.showTipScreen_;
            enableTipsInPerson_ = from.enableTipsInPerson_;
            optionalTipping_ = from.optionalTipping_;
        }

        public Builder clear() {
            return new Builder(DEFAULT_INSTANCE).copyInto(this);
        }

        private Builder copyInto(Builder target) {
            target.tipsType_ = tipsType_;
            target.showTipScreen_ = showTipScreen_;
            target.enableTipsInPerson_ = enableTipsInPerson_;
            target.optionalTipping_ = optionalTipping_;
            return target;
        }

        public TipsType getTipsType() {
            TipsType result = TipsType.forNumber(tipsType_);
            return result == null ? TipsType.UNRECOGNIZED : result;
        }

        public Builder setTipsType(TipsType value) {
            tipsType_ = value.getNumber();
            return this;
        }

        public Builder setTipsTypeValue(int value) {
            tipsType_ = value;
            return this;
        }

        public Builder clearTipsType() {
            tipsType_ = 0;
            return this;
        }

        public boolean getShowTipScreen() {
            return showTipScreen_;
        }

        public Builder setShowTipScreen(boolean value) {
            showTipScreen_ = value;
            return this;
        }

        public Builder clearShowTipScreen() {
            showTipScreen_ = false;
            return this;
        }

        public boolean getEnableTipsInPerson() {
            return enableTipsInPerson_;
        }

        public Builder setEnableTipsInPerson(boolean value) {
            enableTipsInPerson_ = value;
            return this;
        }

        public Builder clearEnableTipsInPerson() {
            enableTipsInPerson_ = false;
            return this;
        }

        public boolean getOptionalTipping() {
            return optionalTipping_;
        }

        public Builder setOptionalTipping(boolean value) {
            optionalTipping_ = value;
            return this;
        }

        public Builder clearOptionalTipping() {
            optionalTipping_ = false;
            return this;
        }

        public TipSettings build() {
            TipSettings result = new TipSettings();
            result.tipsType_ = tipsType_;
            result.showTipScreen_ = showTipScreen_;
            result.enableTipsInPerson_ = enableTipsInPerson_;
            result.optionalTipping_ = optionalTipping_;
            return result;
        }
    }
}
