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

public final class DeviceDetails extends StoredMessage {
    private static final DeviceDetails DEFAULT_INSTANCE = new DeviceDetails();

    private String id_ = "";
    private String shortId_ = "";
    private String deviceId_ = "";
    private String deviceName_ = "";
    private String manufacturer_ = "";
    private String model_ = "";
    private int type_;
    private String paymentResultScreenType_ = "";
    private String nfcStickerPosition_ = "";
    private String nfcLinkMode_ = "";
    private String shortDisplayId_ = "";

    private DeviceDetails() {
    }

    public String getId() {
        return id_;
    }

    public String getShortId() {
        return shortId_;
    }

    public String getDeviceId() {
        return deviceId_;
    }

    public String getDeviceName() {
        return deviceName_;
    }

    public String getManufacturer() {
        return manufacturer_;
    }

    public String getModel() {
        return model_;
    }

    public int getTypeValue() {
        return type_;
    }

    public DeviceType getType() {
        DeviceType result = DeviceType.forNumber(type_);
        return result == null ? DeviceType.UNRECOGNIZED : result;
    }

    public String getPaymentResultScreenType() {
        return paymentResultScreenType_;
    }

    public String getNfcStickerPosition() {
        return nfcStickerPosition_;
    }

    public String getNfcLinkMode() {
        return nfcLinkMode_;
    }

    public String getShortDisplayId() {
        return shortDisplayId_;
    }

    public static DeviceDetails getDefaultInstance() {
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
        if (!id_.isEmpty()) out.writeString(1, id_);
        if (!shortId_.isEmpty()) out.writeString(2, shortId_);
        if (!deviceId_.isEmpty()) out.writeString(3, deviceId_);
        if (!deviceName_.isEmpty()) out.writeString(4, deviceName_);
        if (!manufacturer_.isEmpty()) out.writeString(5, manufacturer_);
        if (!model_.isEmpty()) out.writeString(6, model_);
        if (type_ != 0) out.writeEnum(7, type_);
        if (!paymentResultScreenType_.isEmpty()) out.writeString(8, paymentResultScreenType_);
        if (!nfcStickerPosition_.isEmpty()) out.writeString(9, nfcStickerPosition_);
        if (!nfcLinkMode_.isEmpty()) out.writeString(10, nfcLinkMode_);
        if (!shortDisplayId_.isEmpty()) out.writeString(11, shortDisplayId_);
        out.flush();
    }

    public static DeviceDetails parseFrom(CodedInputStream in) throws IOException {
        Builder builder = newBuilder();
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return builder.build();
                case 10:
                    builder.id_ = in.readStringRequireUtf8();
                    break;
                case 18:
                    builder.shortId_ = in.readStringRequireUtf8();
                    break;
                case 26:
                    builder.deviceId_ = in.readStringRequireUtf8();
                    break;
                case 34:
                    builder.deviceName_ = in.readStringRequireUtf8();
                    break;
                case 42:
                    builder.manufacturer_ = in.readStringRequireUtf8();
                    break;
                case 50:
                    builder.model_ = in.readStringRequireUtf8();
                    break;
                case 56:
                    builder.type_ = in.readEnum();
                    break;
                case 66:
                    builder.paymentResultScreenType_ = in.readStringRequireUtf8();
                    break;
                case 74:
                    builder.nfcStickerPosition_ = in.readStringRequireUtf8();
                    break;
                case 82:
                    builder.nfcLinkMode_ = in.readStringRequireUtf8();
                    break;
                case 90:
                    builder.shortDisplayId_ = in.readStringRequireUtf8();
                    break;
                default:
                    if (!in.skipField(tag)) return builder.build();
            }
        }
    }

    public static DeviceDetails parseFrom(InputStream input) throws IOException {
        return parseFrom(CodedInputStream.newInstance(input));
    }

    public static DeviceDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parse(data, DeviceDetails::parseFrom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof DeviceDetails)) return false;
        DeviceDetails other = (DeviceDetails) obj;
        return Objects.equals(id_, other.id_)
            && Objects.equals(shortId_, other.shortId_)
            && Objects.equals(deviceId_, other.deviceId_)
            && Objects.equals(deviceName_, other.deviceName_)
            && Objects.equals(manufacturer_, other.manufacturer_)
            && Objects.equals(model_, other.model_)
            && type_ == other.type_
            && Objects.equals(paymentResultScreenType_, other.paymentResultScreenType_)
            && Objects.equals(nfcStickerPosition_, other.nfcStickerPosition_)
            && Objects.equals(nfcLinkMode_, other.nfcLinkMode_)
            && Objects.equals(shortDisplayId_, other.shortDisplayId_);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id_, shortId_, deviceId_, deviceName_, manufacturer_, model_, type_, paymentResultScreenType_, nfcStickerPosition_, nfcLinkMode_, shortDisplayId_);
    }

    public static final class Builder {
        private String id_;
        private String shortId_;
        private String deviceId_;
        private String deviceName_;
        private String manufacturer_;
        private String model_;
        private int type_;
        private String paymentResultScreenType_;
        private String nfcStickerPosition_;
        private String nfcLinkMode_;
        private String shortDisplayId_;

        private Builder(DeviceDetails from) {
            id_ = from.id_;
            shortId_ = from.shortId_;
            deviceId_ = from.deviceId_;
            deviceName_ = from.deviceName_;
            manufacturer_ = from.manufacturer_;
            model_ = from.model_;
            type_ = from.type_;
            paymentResultScreenType_ = from.paymentResultScreenType_;
            nfcStickerPosition_ = from.nfcStickerPosition_;
            nfcLinkMode_ = from.nfcLinkMode_;
            shortDisplayId_ = from.shortDisplayId_;
        }

        public Builder clear() {
            return new Builder(DEFAULT_INSTANCE).copyInto(this);
        }

        private Builder copyInto(Builder target) {
            target.id_ = id_;
            target.shortId_ = shortId_;
            target.deviceId_ = deviceId_;
            target.deviceName_ = deviceName_;
            target.manufacturer_ = manufacturer_;
            target.model_ = model_;
            target.type_ = type_;
            target.paymentResultScreenType_ = paymentResultScreenType_;
            target.nfcStickerPosition_ = nfcStickerPosition_;
            target.nfcLinkMode_ = nfcLinkMode_;
            target.shortDisplayId_ = shortDisplayId_;
            return target;
        }

        public String getId() {
            return id_;
        }

        public Builder setId(String value) {
            Objects.requireNonNull(value);
            id_ = value;
            return this;
        }

        public Builder clearId() {
            id_ = "";
            return this;
        }

        public String getShortId() {
            return shortId_;
        }

        public Builder setShortId(String value) {
            Objects.requireNonNull(value);
            shortId_ = value;
            return this;
        }

        public Builder clearShortId() {
            shortId_ = "";
            return this;
        }

        public String getDeviceId() {
            return deviceId_;
        }

        public Builder setDeviceId(String value) {
            Objects.requireNonNull(value);
            deviceId_ = value;
            return this;
        }

        public Builder clearDeviceId() {
            deviceId_ = "";
            return this;
        }

        public String getDeviceName() {
            return deviceName_;
        }

        public Builder setDeviceName(String value) {
            Objects.requireNonNull(value);
            deviceName_ = value;
            return this;
        }

        public Builder clearDeviceName() {
            deviceName_ = "";
            return this;
        }

        public String getManufacturer() {
            return manufacturer_;
        }

        public Builder setManufacturer(String value) {
            Objects.requireNonNull(value);
            manufacturer_ = value;
            return this;
        }

        public Builder clearManufacturer() {
            manufacturer_ = "";
            return this;
        }

        public String getModel() {
            return model_;
        }

        public Builder setModel(String value) {
            Objects.requireNonNull(value);
            model_ = value;
            return this;
        }

        public Builder clearModel() {
            model_ = "";
            return this;
        }

        public DeviceType getType() {
            DeviceType result = DeviceType.forNumber(type_);
            return result == null ? DeviceType.UNRECOGNIZED : result;
        }

        public Builder setType(DeviceType value) {
            type_ = value.getNumber();
            return this;
        }

        public Builder setTypeValue(int value) {
            type_ = value;
            return this;
        }

        public Builder clearType() {
            type_ = 0;
            return this;
        }

        public String getPaymentResultScreenType() {
            return paymentResultScreenType_;
        }

        public Builder setPaymentResultScreenType(String value) {
            Objects.requireNonNull(value);
            paymentResultScreenType_ = value;
            return this;
        }

        public Builder clearPaymentResultScreenType() {
            paymentResultScreenType_ = "";
            return this;
        }

        public String getNfcStickerPosition() {
            return nfcStickerPosition_;
        }

        public Builder setNfcStickerPosition(String value) {
            Objects.requireNonNull(value);
            nfcStickerPosition_ = value;
            return this;
        }

        public Builder clearNfcStickerPosition() {
            nfcStickerPosition_ = "";
            return this;
        }

        public String getNfcLinkMode() {
            return nfcLinkMode_;
        }

        public Builder setNfcLinkMode(String value) {
            Objects.requireNonNull(value);
            nfcLinkMode_ = value;
            return this;
        }

        public Builder clearNfcLinkMode() {
            nfcLinkMode_ = "";
            return this;
        }

        public String getShortDisplayId() {
            return shortDisplayId_;
        }

        public Builder setShortDisplayId(String value) {
            Objects.requireNonNull(value);
            shortDisplayId_ = value;
            return this;
        }

        public Builder clearShortDisplayId() {
            shortDisplayId_ = "";
            return this;
        }

        public DeviceDetails build() {
            DeviceDetails result = new DeviceDetails();
            result.id_ = id_;
            result.shortId_ = shortId_;
            result.deviceId_ = deviceId_;
            result.deviceName_ = deviceName_;
            result.manufacturer_ = manufacturer_;
            result.model_ = model_;
            result.type_ = type_;
            result.paymentResultScreenType_ = paymentResultScreenType_;
            result.nfcStickerPosition_ = nfcStickerPosition_;
            result.nfcLinkMode_ = nfcLinkMode_;
            result.shortDisplayId_ = shortDisplayId_;
            return result;
        }
    }
}
