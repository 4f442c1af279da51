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

public final class AppSettings extends StoredMessage {
    private static final AppSettings DEFAULT_INSTANCE = new AppSettings();

    private String sendReportsEmail_ = "";
    private String languageCode_ = "";
    private String tippingLanguageCode_ = "";
    private long lastDeeplinkSaleTime_ = 0L;
    private long lastDeeplinkRefundTime_ = 0L;
    private String lastDeeplinkSaleResponse_ = "";
    private String lastDeeplinkRefundResponse_ = "";
    private String randomDeviceId_ = "";
    private int binFetchVersion_ = 0;
    private int binFetchAttempts_ = 0;
    private String lastLogExtractionRequestId_ = "";
    private int paymentMode_;
    private int localPaymentProcessor_;
    private int paymentProcessor_;
    private LastSuccessfulSaleTransaction lastSuccessfulSaleTransaction_;
    private boolean isTimeZoneCheckWarningShownOnce_ = false;
    private String serverDetectedDeviceTimeZoneIanaId_ = "";
    private boolean showCatalog_ = false;
    private boolean powerSaverEnabled_ = false;
    private String softpayBusinessId_ = "";
    private int ecr17Port_ = 0;
    private String ecr17IngenicoBusinessId_ = "";

    private AppSettings() {
    }

    public String getSendReportsEmail() {
        return sendReportsEmail_;
    }

    public String getLanguageCode() {
        return languageCode_;
    }

    public String getTippingLanguageCode() {
        return tippingLanguageCode_;
    }

    public long getLastDeeplinkSaleTime() {
        return lastDeeplinkSaleTime_;
    }

    public long getLastDeeplinkRefundTime() {
        return lastDeeplinkRefundTime_;
    }

    public String getLastDeeplinkSaleResponse() {
        return lastDeeplinkSaleResponse_;
    }

    public String getLastDeeplinkRefundResponse() {
        return lastDeeplinkRefundResponse_;
    }

    public String getRandomDeviceId() {
        return randomDeviceId_;
    }

    public int getBinFetchVersion() {
        return binFetchVersion_;
    }

    public int getBinFetchAttempts() {
        return binFetchAttempts_;
    }

    public String getLastLogExtractionRequestId() {
        return lastLogExtractionRequestId_;
    }

    public int getPaymentModeValue() {
        return paymentMode_;
    }

    public PaymentMode getPaymentMode() {
        PaymentMode result = PaymentMode.forNumber(paymentMode_);
        return result == null ? PaymentMode.UNRECOGNIZED : result;
    }

    public int getLocalPaymentProcessorValue() {
        return localPaymentProcessor_;
    }

    public LocalPaymentProcessor getLocalPaymentProcessor() {
        LocalPaymentProcessor result = LocalPaymentProcessor.forNumber(localPaymentProcessor_);
        return result == null ? LocalPaymentProcessor.UNRECOGNIZED : result;
    }

    public int getPaymentProcessorValue() {
        return paymentProcessor_;
    }

    public PaymentProcessor getPaymentProcessor() {
        PaymentProcessor result = PaymentProcessor.forNumber(paymentProcessor_);
        return result == null ? PaymentProcessor.UNRECOGNIZED : result;
    }

    public LastSuccessfulSaleTransaction getLastSuccessfulSaleTransaction() {
        return lastSuccessfulSaleTransaction_ == null ? LastSuccessfulSaleTransaction.getDefaultInstance() : lastSuccessfulSaleTransaction_;
    }

    public boolean hasLastSuccessfulSaleTransaction() {
        return lastSuccessfulSaleTransaction_ != null;
    }

    public boolean getIsTimeZoneCheckWarningShownOnce() {
        return isTimeZoneCheckWarningShownOnce_;
    }

    public String getServerDetectedDeviceTimeZoneIanaId() {
        return serverDetectedDeviceTimeZoneIanaId_;
    }

    public boolean getShowCatalog() {
        return showCatalog_;
    }

    public boolean getPowerSaverEnabled() {
        return powerSaverEnabled_;
    }

    public String getSoftpayBusinessId() {
        return softpayBusinessId_;
    }

    public int getEcr17Port() {
        return ecr17Port_;
    }

    public String getEcr17IngenicoBusinessId() {
        return ecr17IngenicoBusinessId_;
    }

    public static AppSettings getDefaultInstance() {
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
        if (!sendReportsEmail_.isEmpty()) out.writeString(1, sendReportsEmail_);
        if (!languageCode_.isEmpty()) out.writeString(2, languageCode_);
        if (!tippingLanguageCode_.isEmpty()) out.writeString(3, tippingLanguageCode_);
        if (lastDeeplinkSaleTime_ != 0L) out.writeInt64(4, lastDeeplinkSaleTime_);
        if (lastDeeplinkRefundTime_ != 0L) out.writeInt64(5, lastDeeplinkRefundTime_);
        if (!lastDeeplinkSaleResponse_.isEmpty()) out.writeString(6, lastDeeplinkSaleResponse_);
        if (!lastDeeplinkRefundResponse_.isEmpty()) out.writeString(7, lastDeeplinkRefundResponse_);
        if (!randomDeviceId_.isEmpty()) out.writeString(8, randomDeviceId_);
        if (binFetchVersion_ != 0) out.writeInt32(9, binFetchVersion_);
        if (binFetchAttempts_ != 0) out.writeInt32(10, binFetchAttempts_);
        if (!lastLogExtractionRequestId_.isEmpty()) out.writeString(11, lastLogExtractionRequestId_);
        if (paymentMode_ != 0) out.writeEnum(12, paymentMode_);
        if (localPaymentProcessor_ != 0) out.writeEnum(13, localPaymentProcessor_);
        if (paymentProcessor_ != 0) out.writeEnum(14, paymentProcessor_);
        if (lastSuccessfulSaleTransaction_ != null) out.writeByteArray(15, lastSuccessfulSaleTransaction_.toByteArray());
        if (isTimeZoneCheckWarningShownOnce_ != false) out.writeBool(16, isTimeZoneCheckWarningShownOnce_);
        if (!serverDetectedDeviceTimeZoneIanaId_.isEmpty()) out.writeString(17, serverDetectedDeviceTimeZoneIanaId_);
        if (showCatalog_ != false) out.writeBool(18, showCatalog_);
        if (powerSaverEnabled_ != false) out.writeBool(19, powerSaverEnabled_);
        if (!softpayBusinessId_.isEmpty()) out.writeString(20, softpayBusinessId_);
        if (ecr17Port_ != 0) out.writeInt32(21, ecr17Port_);
        if (!ecr17IngenicoBusinessId_.isEmpty()) out.writeString(22, ecr17IngenicoBusinessId_);
        out.flush();
    }

    public static AppSettings parseFrom(CodedInputStream in) throws IOException {
        Builder builder = newBuilder();
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return builder.build();
                case 10:
                    builder.sendReportsEmail_ = in.readStringRequireUtf8();
                    break;
                case 18:
                    builder.languageCode_ = in.readStringRequireUtf8();
                    break;
                case 26:
                    builder.tippingLanguageCode_ = in.readStringRequireUtf8();
                    break;
                case 32:
                    builder.lastDeeplinkSaleTime_ = in.readInt64();
                    break;
                case 40:
                    builder.lastDeeplinkRefundTime_ = in.readInt64();
                    break;
                case 50:
                    builder.lastDeeplinkSaleResponse_ = in.readStringRequireUtf8();
                    break;
                case 58:
                    builder.lastDeeplinkRefundResponse_ = in.readStringRequireUtf8();
                    break;
                case 66:
                    builder.randomDeviceId_ = in.readStringRequireUtf8();
                    break;
                case 72:
                    builder.binFetchVersion_ = in.readInt32();
                    break;
                case 80:
                    builder.binFetchAttempts_ = in.readInt32();
                    break;
                case 90:
                    builder.lastLogExtractionRequestId_ = in.readStringRequireUtf8();
                    break;
                case 96:
                    builder.paymentMode_ = in.readEnum();
                    break;
                case 104:
                    builder.localPaymentProcessor_ = in.readEnum();
                    break;
                case 112:
                    builder.paymentProcessor_ = in.readEnum();
                    break;
                case 122:
                    builder.lastSuccessfulSaleTransaction_ = LastSuccessfulSaleTransaction.parseFrom(in.readByteArray());
                    break;
                case 128:
                    builder.isTimeZoneCheckWarningShownOnce_ = in.readBool();
                    break;
                case 138:
                    builder.serverDetectedDeviceTimeZoneIanaId_ = in.readStringRequireUtf8();
                    break;
                case 144:
                    builder.showCatalog_ = in.readBool();
                    break;
                case 152:
                    builder.powerSaverEnabled_ = in.readBool();
                    break;
                case 162:
                    builder.softpayBusinessId_ = in.readStringRequireUtf8();
                    break;
                case 168:
                    builder.ecr17Port_ = in.readInt32();
                    break;
                case 178:
                    builder.ecr17IngenicoBusinessId_ = in.readStringRequireUtf8();
                    break;
                default:
                    if (!in.skipField(tag)) return builder.build();
            }
        }
    }

    public static AppSettings parseFrom(InputStream input) throws IOException {
        return parseFrom(CodedInputStream.newInstance(input));
    }

    public static AppSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parse(data, AppSettings::parseFrom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof AppSettings)) return false;
        AppSettings other = (AppSettings) obj;
        return Objects.equals(sendReportsEmail_, other.sendReportsEmail_)
            && Objects.equals(languageCode_, other.languageCode_)
            && Objects.equals(tippingLanguageCode_, other.tippingLanguageCode_)
            && lastDeeplinkSaleTime_ == other.lastDeeplinkSaleTime_
            && lastDeeplinkRefundTime_ == other.lastDeeplinkRefundTime_
            && Objects.equals(lastDeeplinkSaleResponse_, other.lastDeeplinkSaleResponse_)
            && Objects.equals(lastDeeplinkRefundResponse_, other.lastDeeplinkRefundResponse_)
            && Objects.equals(randomDeviceId_, other.randomDeviceId_)
            && binFetchVersion_ == other.binFetchVersion_
            && binFetchAttempts_ == other.binFetchAttempts_
            && Objects.equals(lastLogExtractionRequestId_, other.lastLogExtractionRequestId_)
            && paymentMode_ == other.paymentMode_
            && localPaymentProcessor_ == other.localPaymentProcessor_
            && paymentProcessor_ == other.paymentProcessor_
            && Objects.equals(lastSuccessfulSaleTransaction_, other.lastSuccessfulSaleTransaction_)
            && isTimeZoneCheckWarningShownOnce_ == other.isTimeZoneCheckWarningShownOnce_
            && Objects.equals(serverDetectedDeviceTimeZoneIanaId_, other.serverDetectedDeviceTimeZoneIanaId_)
            && showCatalog_ == other.showCatalog_
            && powerSaverEnabled_ == other.powerSaverEnabled_
            && Objects.equals(softpayBusinessId_, other.softpayBusinessId_)
            && ecr17Port_ == other.ecr17Port_
            && Objects.equals(ecr17IngenicoBusinessId_, other.ecr17IngenicoBusinessId_);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sendReportsEmail_, languageCode_, tippingLanguageCode_, lastDeeplinkSaleTime_, lastDeeplinkRefundTime_, lastDeeplinkSaleResponse_, lastDeeplinkRefundResponse_, randomDeviceId_, binFetchVersion_, binFetchAttempts_, lastLogExtractionRequestId_, paymentMode_, localPaymentProcessor_, paymentProcessor_, lastSuccessfulSaleTransaction_, isTimeZoneCheckWarningShownOnce_, serverDetectedDeviceTimeZoneIanaId_, showCatalog_, powerSaverEnabled_, softpayBusinessId_, ecr17Port_, ecr17IngenicoBusinessId_);
    }

    public static final class Builder {
        private String sendReportsEmail_;
        private String languageCode_;
        private String tippingLanguageCode_;
        private long lastDeeplinkSaleTime_;
        private long lastDeeplinkRefundTime_;
        private String lastDeeplinkSaleResponse_;
        private String lastDeeplinkRefundResponse_;
        private String randomDeviceId_;
        private int binFetchVersion_;
        private int binFetchAttempts_;
        private String lastLogExtractionRequestId_;
        private int paymentMode_;
        private int localPaymentProcessor_;
        private int paymentProcessor_;
        private LastSuccessfulSaleTransaction lastSuccessfulSaleTransaction_;
        private boolean isTimeZoneCheckWarningShownOnce_;
        private String serverDetectedDeviceTimeZoneIanaId_;
        private boolean showCatalog_;
        private boolean powerSaverEnabled_;
        private String softpayBusinessId_;
        private int ecr17Port_;
        private String ecr17IngenicoBusinessId_;

        private Builder(AppSettings from) {
            sendReportsEmail_ = from.sendReportsEmail_;
            languageCode_ = from.languageCode_;
            tippingLanguageCode_ = from.tippingLanguageCode_;
            lastDeeplinkSaleTime_ = from.lastDeeplinkSaleTime_;
            lastDeeplinkRefundTime_ = from.lastDeeplinkRefundTime_;
            lastDeeplinkSaleResponse_ = from.lastDeeplinkSaleResponse_;
            lastDeeplinkRefundResponse_ = from.lastDeeplinkRefundResponse_;
            randomDeviceId_ = from.randomDeviceId_;
            binFetchVersion_ = from.binFetchVersion_;
            binFetchAttempts_ = from.binFetchAttempts_;
            lastLogExtractionRequestId_ = from.lastLogExtractionRequestId_;
            paymentMode_ = from.paymentMode_;
            localPaymentProcessor_ = from.localPaymentProcessor_;
            paymentProcessor_ = from.paymentProcessor_;
            lastSuccessfulSaleTransaction_ = from.lastSuccessfulSaleTransaction_;
            isTimeZoneCheckWarningShownOnce_ = from.isTimeZoneCheckWarningShownOnce_;
            serverDetectedDeviceTimeZoneIanaId_ = from.serverDetectedDeviceTimeZoneIanaId_;
            showCatalog_ = from.showCatalog_;
            powerSaverEnabled_ = from.powerSaverEnabled_;
            softpayBusinessId_ = from.softpayBusinessId_;
            ecr17Port_ = from.ecr17Port_;
            ecr17IngenicoBusinessId_ = from.ecr17IngenicoBusinessId_;
        }

        public Builder clear() {
            return new Builder(DEFAULT_INSTANCE).copyInto(this);
        }

        private Builder copyInto(Builder target) {
            target.sendReportsEmail_ = sendReportsEmail_;
            target.languageCode_ = languageCode_;
            target.tippingLanguageCode_ = tippingLanguageCode_;
            target.lastDeeplinkSaleTime_ = lastDeeplinkSaleTime_;
            target.lastDeeplinkRefundTime_ = lastDeeplinkRefundTime_;
            target.lastDeeplinkSaleResponse_ = lastDeeplinkSaleResponse_;
            target.lastDeeplinkRefundResponse_ = lastDeeplinkRefundResponse_;
            target.randomDeviceId_ = randomDeviceId_;
            target.binFetchVersion_ = binFetchVersion_;
            target.binFetchAttempts_ = binFetchAttempts_;
            target.lastLogExtractionRequestId_ = lastLogExtractionRequestId_;
            target.paymentMode_ = paymentMode_;
            target.localPaymentProcessor_ = localPaymentProcessor_;
            target.paymentProcessor_ = paymentProcessor_;
            target.lastSuccessfulSaleTransaction_ = lastSuccessfulSaleTransaction_;
            target.isTimeZoneCheckWarningShownOnce_ = isTimeZoneCheckWarningShownOnce_;
            target.serverDetectedDeviceTimeZoneIanaId_ = serverDetectedDeviceTimeZoneIanaId_;
            target.showCatalog_ = showCatalog_;
            target.powerSaverEnabled_ = powerSaverEnabled_;
            target.softpayBusinessId_ = softpayBusinessId_;
            target.ecr17Port_ = ecr17Port_;
            target.ecr17IngenicoBusinessId_ = ecr17IngenicoBusinessId_;
            return target;
        }

        public String getSendReportsEmail() {
            return sendReportsEmail_;
        }

        public Builder setSendReportsEmail(String value) {
            Objects.requireNonNull(value);
            sendReportsEmail_ = value;
            return this;
        }

        public Builder clearSendReportsEmail() {
            sendReportsEmail_ = "";
            return this;
        }

        public String getLanguageCode() {
            return languageCode_;
        }

        public Builder setLanguageCode(String value) {
            Objects.requireNonNull(value);
            languageCode_ = value;
            return this;
        }

        public Builder clearLanguageCode() {
            languageCode_ = "";
            return this;
        }

        public String getTippingLanguageCode() {
            return tippingLanguageCode_;
        }

        public Builder setTippingLanguageCode(String value) {
            Objects.requireNonNull(value);
            tippingLanguageCode_ = value;
            return this;
        }

        public Builder clearTippingLanguageCode() {
            tippingLanguageCode_ = "";
            return this;
        }

        public long getLastDeeplinkSaleTime() {
            return lastDeeplinkSaleTime_;
        }

        public Builder setLastDeeplinkSaleTime(long value) {
            lastDeeplinkSaleTime_ = value;
            return this;
        }

        public Builder clearLastDeeplinkSaleTime() {
            lastDeeplinkSaleTime_ = 0L;
            return this;
        }

        public long getLastDeeplinkRefundTime() {
            return lastDeeplinkRefundTime_;
        }

        public Builder setLastDeeplinkRefundTime(long value) {
            lastDeeplinkRefundTime_ = value;
            return this;
        }

        public Builder clearLastDeeplinkRefundTime() {
            lastDeeplinkRefundTime_ = 0L;
            return this;
        }

        public String getLastDeeplinkSaleResponse() {
            return lastDeeplinkSaleResponse_;
        }

        public Builder setLastDeeplinkSaleResponse(String value) {
            Objects.requireNonNull(value);
            lastDeeplinkSaleResponse_ = value;
            return this;
        }

        public Builder clearLastDeeplinkSaleResponse() {
            lastDeeplinkSaleResponse_ = "";
            return this;
        }

        public String getLastDeeplinkRefundResponse() {
            return lastDeeplinkRefundResponse_;
        }

        public Builder setLastDeeplinkRefundResponse(String value) {
            Objects.requireNonNull(value);
            lastDeeplinkRefundResponse_ = value;
            return this;
        }

        public Builder clearLastDeeplinkRefundResponse() {
            lastDeeplinkRefundResponse_ = "";
            return this;
        }

        public String getRandomDeviceId() {
            return randomDeviceId_;
        }

        public Builder setRandomDeviceId(String value) {
            Objects.requireNonNull(value);
            randomDeviceId_ = value;
            return this;
        }

        public Builder clearRandomDeviceId() {
            randomDeviceId_ = "";
            return this;
        }

        public int getBinFetchVersion() {
            return binFetchVersion_;
        }

        public Builder setBinFetchVersion(int value) {
            binFetchVersion_ = value;
            return this;
        }

        public Builder clearBinFetchVersion() {
            binFetchVersion_ = 0;
            return this;
        }

        public int getBinFetchAttempts() {
            return binFetchAttempts_;
        }

        public Builder setBinFetchAttempts(int value) {
            binFetchAttempts_ = value;
            return this;
        }

        public Builder clearBinFetchAttempts() {
            binFetchAttempts_ = 0;
            return this;
        }

        public String getLastLogExtractionRequestId() {
            return lastLogExtractionRequestId_;
        }

        public Builder setLastLogExtractionRequestId(String value) {
            Objects.requireNonNull(value);
            lastLogExtractionRequestId_ = value;
            return this;
        }

        public Builder clearLastLogExtractionRequestId() {
            lastLogExtractionRequestId_ = "";
            return this;
        }

        public PaymentMode getPaymentMode() {
            PaymentMode result = PaymentMode.forNumber(paymentMode_);
            return result == null ? PaymentMode.UNRECOGNIZED : result;
        }

        public Builder setPaymentMode(PaymentMode value) {
            paymentMode_ = value.getNumber();
            return this;
        }

        public Builder setPaymentModeValue(int value) {
            paymentMode_ = value;
            return this;
        }

        public Builder clearPaymentMode() {
            paymentMode_ = 0;
            return this;
        }

        public LocalPaymentProcessor getLocalPaymentProcessor() {
            LocalPaymentProcessor result = LocalPaymentProcessor.forNumber(localPaymentProcessor_);
            return result == null ? LocalPaymentProcessor.UNRECOGNIZED : result;
        }

        public Builder setLocalPaymentProcessor(LocalPaymentProcessor value) {
            localPaymentProcessor_ = value.getNumber();
            return this;
        }

        public Builder setLocalPaymentProcessorValue(int value) {
            localPaymentProcessor_ = value;
            return this;
        }

        public Builder clearLocalPaymentProcessor() {
            localPaymentProcessor_ = 0;
            return this;
        }

        public PaymentProcessor getPaymentProcessor() {
            PaymentProcessor result = PaymentProcessor.forNumber(paymentProcessor_);
            return result == null ? PaymentProcessor.UNRECOGNIZED : result;
        }

        public Builder setPaymentProcessor(PaymentProcessor value) {
            paymentProcessor_ = value.getNumber();
            return this;
        }

        public Builder setPaymentProcessorValue(int value) {
            paymentProcessor_ = value;
            return this;
        }

        public Builder clearPaymentProcessor() {
            paymentProcessor_ = 0;
            return this;
        }

        public LastSuccessfulSaleTransaction getLastSuccessfulSaleTransaction() {
            return lastSuccessfulSaleTransaction_ == null ? LastSuccessfulSaleTransaction.getDefaultInstance() : lastSuccessfulSaleTransaction_;
        }

        public Builder setLastSuccessfulSaleTransaction(LastSuccessfulSaleTransaction value) {
            lastSuccessfulSaleTransaction_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder clearLastSuccessfulSaleTransaction() {
            lastSuccessfulSaleTransaction_ = null;
            return this;
        }

        public boolean getIsTimeZoneCheckWarningShownOnce() {
            return isTimeZoneCheckWarningShownOnce_;
        }

        public Builder setIsTimeZoneCheckWarningShownOnce(boolean value) {
            isTimeZoneCheckWarningShownOnce_ = value;
            return this;
        }

        public Builder clearIsTimeZoneCheckWarningShownOnce() {
            isTimeZoneCheckWarningShownOnce_ = false;
            return this;
        }

        public String getServerDetectedDeviceTimeZoneIanaId() {
            return serverDetectedDeviceTimeZoneIanaId_;
        }

        public Builder setServerDetectedDeviceTimeZoneIanaId(String value) {
            Objects.requireNonNull(value);
            serverDetectedDeviceTimeZoneIanaId_ = value;
            return this;
        }

        public Builder clearServerDetectedDeviceTimeZoneIanaId() {
            serverDetectedDeviceTimeZoneIanaId_ = "";
            return this;
        }

        public boolean getShowCatalog() {
            return showCatalog_;
        }

        public Builder setShowCatalog(boolean value) {
            showCatalog_ = value;
            return this;
        }

        public Builder clearShowCatalog() {
            showCatalog_ = false;
            return this;
        }

        public boolean getPowerSaverEnabled() {
            return powerSaverEnabled_;
        }

        public Builder setPowerSaverEnabled(boolean value) {
            powerSaverEnabled_ = value;
            return this;
        }

        public Builder clearPowerSaverEnabled() {
            powerSaverEnabled_ = false;
            return this;
        }

        public String getSoftpayBusinessId() {
            return softpayBusinessId_;
        }

        public Builder setSoftpayBusinessId(String value) {
            Objects.requireNonNull(value);
            softpayBusinessId_ = value;
            return this;
        }

        public Builder clearSoftpayBusinessId() {
            softpayBusinessId_ = "";
            return this;
        }

        public int getEcr17Port() {
            return ecr17Port_;
        }

        public Builder setEcr17Port(int value) {
            ecr17Port_ = value;
            return this;
        }

        public Builder clearEcr17Port() {
            ecr17Port_ = 0;
            return this;
        }

        public String getEcr17IngenicoBusinessId() {
            return ecr17IngenicoBusinessId_;
        }

        public Builder setEcr17IngenicoBusinessId(String value) {
            Objects.requireNonNull(value);
            ecr17IngenicoBusinessId_ = value;
            return this;
        }

        public Builder clearEcr17IngenicoBusinessId() {
            ecr17IngenicoBusinessId_ = "";
            return this;
        }

        public AppSettings build() {
            AppSettings result = new AppSettings();
            result.sendReportsEmail_ = sendReportsEmail_;
            result.languageCode_ = languageCode_;
            result.tippingLanguageCode_ = tippingLanguageCode_;
            result.lastDeeplinkSaleTime_ = lastDeeplinkSaleTime_;
            result.lastDeeplinkRefundTime_ = lastDeeplinkRefundTime_;
            result.lastDeeplinkSaleResponse_ = lastDeeplinkSaleResponse_;
            result.lastDeeplinkRefundResponse_ = lastDeeplinkRefundResponse_;
            result.randomDeviceId_ = randomDeviceId_;
            result.binFetchVersion_ = binFetchVersion_;
            result.binFetchAttempts_ = binFetchAttempts_;
            result.lastLogExtractionRequestId_ = lastLogExtractionRequestId_;
            result.paymentMode_ = paymentMode_;
            result.localPaymentProcessor_ = localPaymentProcessor_;
            result.paymentProcessor_ = paymentProcessor_;
            result.lastSuccessfulSaleTransaction_ = lastSuccessfulSaleTransaction_;
            result.isTimeZoneCheckWarningShownOnce_ = isTimeZoneCheckWarningShownOnce_;
            result.serverDetectedDeviceTimeZoneIanaId_ = serverDetectedDeviceTimeZoneIanaId_;
            result.showCatalog_ = showCatalog_;
            result.powerSaverEnabled_ = powerSaverEnabled_;
            result.softpayBusinessId_ = softpayBusinessId_;
            result.ecr17Port_ = ecr17Port_;
            result.ecr17IngenicoBusinessId_ = ecr17IngenicoBusinessId_;
            return result;
        }
    }
}
