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
    private boolean forceShowResultScreen_ = false;
    private boolean tipsEnabled_ = false;
    private double preset1_ = 0D;
    private double preset2_ = 0D;
    private double preset3_ = 0D;
    private boolean hidePercentage3_ = false;
    private boolean showCalculatedTip_ = false;
    private boolean customTipButtonDisabled_ = false;
    private int customTipButtonType_;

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

    public boolean getForceShowResultScreen() {
        return forceShowResultScreen_;
    }

    public boolean getTipsEnabled() {
        return tipsEnabled_;
    }

    public double getPreset1() {
        return preset1_;
    }

    public double getPreset2() {
        return preset2_;
    }

    public double getPreset3() {
        return preset3_;
    }

    public boolean getHidePercentage3() {
        return hidePercentage3_;
    }

    public boolean getShowCalculatedTip() {
        return showCalculatedTip_;
    }

    public boolean getCustomTipButtonDisabled() {
        return customTipButtonDisabled_;
    }

    public CustomTipButton getCustomTipButtonType() {
        CustomTipButton result = CustomTipButton.forNumber(customTipButtonType_);
        return result == null ? CustomTipButton.UNRECOGNIZED : result;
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
        if (forceShowResultScreen_ != false) out.writeBool(5, forceShowResultScreen_);
        if (tipsEnabled_ != false) out.writeBool(6, tipsEnabled_);
        if (preset1_ != 0D) out.writeDouble(7, preset1_);
        if (preset2_ != 0D) out.writeDouble(8, preset2_);
        if (preset3_ != 0D) out.writeDouble(9, preset3_);
        if (hidePercentage3_ != false) out.writeBool(10, hidePercentage3_);
        if (showCalculatedTip_ != false) out.writeBool(11, showCalculatedTip_);
        if (customTipButtonDisabled_ != false) out.writeBool(12, customTipButtonDisabled_);
        if (customTipButtonType_ != 0) out.writeEnum(13, customTipButtonType_);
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
                case 40:
                    builder.forceShowResultScreen_ = in.readBool();
                    break;
                case 48:
                    builder.tipsEnabled_ = in.readBool();
                    break;
                case 57:
                    builder.preset1_ = in.readDouble();
                    break;
                case 65:
                    builder.preset2_ = in.readDouble();
                    break;
                case 73:
                    builder.preset3_ = in.readDouble();
                    break;
                case 80:
                    builder.hidePercentage3_ = in.readBool();
                    break;
                case 88:
                    builder.showCalculatedTip_ = in.readBool();
                    break;
                case 96:
                    builder.customTipButtonDisabled_ = in.readBool();
                    break;
                case 104:
                    builder.customTipButtonType_ = in.readEnum();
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
            && optionalTipping_ == other.optionalTipping_
            && forceShowResultScreen_ == other.forceShowResultScreen_
            && tipsEnabled_ == other.tipsEnabled_
            && preset1_ == other.preset1_
            && preset2_ == other.preset2_
            && preset3_ == other.preset3_
            && hidePercentage3_ == other.hidePercentage3_
            && showCalculatedTip_ == other.showCalculatedTip_
            && customTipButtonDisabled_ == other.customTipButtonDisabled_
            && customTipButtonType_ == other.customTipButtonType_;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tipsType_, showTipScreen_, enableTipsInPerson_, optionalTipping_, forceShowResultScreen_, tipsEnabled_, preset1_, preset2_, preset3_, hidePercentage3_, showCalculatedTip_, customTipButtonDisabled_, customTipButtonType_);
    }

    public static final class Builder {
        private int tipsType_;
        private boolean showTipScreen_;
        private boolean enableTipsInPerson_;
        private boolean optionalTipping_;
        private boolean forceShowResultScreen_;
        private boolean tipsEnabled_;
        private double preset1_;
        private double preset2_;
        private double preset3_;
        private boolean hidePercentage3_;
        private boolean showCalculatedTip_;
        private boolean customTipButtonDisabled_;
        private int customTipButtonType_;

        private Builder(TipSettings from) {
            tipsType_ = from.tipsType_;
            showTipScreen_ = from.showTipScreen_;
            enableTipsInPerson_ = from.enableTipsInPerson_;
            optionalTipping_ = from.optionalTipping_;
            forceShowResultScreen_ = from.forceShowResultScreen_;
            tipsEnabled_ = from.tipsEnabled_;
            preset1_ = from.preset1_;
            preset2_ = from.preset2_;
            preset3_ = from.preset3_;
            hidePercentage3_ = from.hidePercentage3_;
            showCalculatedTip_ = from.showCalculatedTip_;
            customTipButtonDisabled_ = from.customTipButtonDisabled_;
            customTipButtonType_ = from.customTipButtonType_;
        }

        public Builder clear() {
            return new Builder(DEFAULT_INSTANCE).copyInto(this);
        }

        private Builder copyInto(Builder target) {
            target.tipsType_ = tipsType_;
            target.showTipScreen_ = showTipScreen_;
            target.enableTipsInPerson_ = enableTipsInPerson_;
            target.optionalTipping_ = optionalTipping_;
            target.forceShowResultScreen_ = forceShowResultScreen_;
            target.tipsEnabled_ = tipsEnabled_;
            target.preset1_ = preset1_;
            target.preset2_ = preset2_;
            target.preset3_ = preset3_;
            target.hidePercentage3_ = hidePercentage3_;
            target.showCalculatedTip_ = showCalculatedTip_;
            target.customTipButtonDisabled_ = customTipButtonDisabled_;
            target.customTipButtonType_ = customTipButtonType_;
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

        public Builder setForceShowResultScreen(boolean value) {
            forceShowResultScreen_ = value;
            return this;
        }

        public Builder setTipsEnabled(boolean value) {
            tipsEnabled_ = value;
            return this;
        }

        public Builder setPreset1(double value) {
            preset1_ = value;
            return this;
        }

        public Builder setPreset2(double value) {
            preset2_ = value;
            return this;
        }

        public Builder setPreset3(double value) {
            preset3_ = value;
            return this;
        }

        public Builder setHidePercentage3(boolean value) {
            hidePercentage3_ = value;
            return this;
        }

        public Builder setShowCalculatedTip(boolean value) {
            showCalculatedTip_ = value;
            return this;
        }

        public Builder setCustomTipButtonDisabled(boolean value) {
            customTipButtonDisabled_ = value;
            return this;
        }

        public Builder setCustomTipButtonType(CustomTipButton value) {
            customTipButtonType_ = value.getNumber();
            return this;
        }

        public TipSettings build() {
            TipSettings result = new TipSettings();
            result.tipsType_ = tipsType_;
            result.showTipScreen_ = showTipScreen_;
            result.enableTipsInPerson_ = enableTipsInPerson_;
            result.optionalTipping_ = optionalTipping_;
            result.forceShowResultScreen_ = forceShowResultScreen_;
            result.tipsEnabled_ = tipsEnabled_;
            result.preset1_ = preset1_;
            result.preset2_ = preset2_;
            result.preset3_ = preset3_;
            result.hidePercentage3_ = hidePercentage3_;
            result.showCalculatedTip_ = showCalculatedTip_;
            result.customTipButtonDisabled_ = customTipButtonDisabled_;
            result.customTipButtonType_ = customTipButtonType_;
            return result;
        }
    }
}
