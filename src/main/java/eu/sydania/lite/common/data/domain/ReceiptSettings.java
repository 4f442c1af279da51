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

public final class ReceiptSettings extends StoredMessage {
    private static final ReceiptSettings DEFAULT_INSTANCE = new ReceiptSettings();

    private String logoUrl_ = "";
    private String qrCode_ = "";
    private String text_ = "";
    private boolean showAddress_ = false;

    private ReceiptSettings() {
    }

    public String getLogoUrl() {
        return logoUrl_;
    }

    public String getQrCode() {
        return qrCode_;
    }

    public String getText() {
        return text_;
    }

    public boolean getShowAddress() {
        return showAddress_;
    }

    public static ReceiptSettings getDefaultInstance() {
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
        if (!logoUrl_.isEmpty()) out.writeString(1, logoUrl_);
        if (!qrCode_.isEmpty()) out.writeString(2, qrCode_);
        if (!text_.isEmpty()) out.writeString(3, text_);
        if (showAddress_ != false) out.writeBool(4, showAddress_);
        out.flush();
    }

    public static ReceiptSettings parseFrom(CodedInputStream in) throws IOException {
        Builder builder = newBuilder();
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return builder.build();
                case 10:
                    builder.logoUrl_ = in.readStringRequireUtf8();
                    break;
                case 18:
                    builder.qrCode_ = in.readStringRequireUtf8();
                    break;
                case 26:
                    builder.text_ = in.readStringRequireUtf8();
                    break;
                case 32:
                    builder.showAddress_ = in.readBool();
                    break;
                default:
                    if (!in.skipField(tag)) return builder.build();
            }
        }
    }

    public static ReceiptSettings parseFrom(InputStream input) throws IOException {
        return parseFrom(CodedInputStream.newInstance(input));
    }

    public static ReceiptSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parse(data, ReceiptSettings::parseFrom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ReceiptSettings)) return false;
        ReceiptSettings other = (ReceiptSettings) obj;
        return Objects.equals(logoUrl_, other.logoUrl_)
            && Objects.equals(qrCode_, other.qrCode_)
            && Objects.equals(text_, other.text_)
            && showAddress_ == other.showAddress_;
    }

    @Override
    public int hashCode() {
        return Objects.hash(logoUrl_, qrCode_, text_, showAddress_);
    }

    public static final class Builder {
        private String logoUrl_;
        private String qrCode_;
        private String text_;
        private boolean showAddress_;

        private Builder(ReceiptSettings from) {
            logoUrl_ = from.logoUrl_;
            qrCode_ = from.qrCode_;
            text_ = from.text_;
            showAddress_ = from.showAddress_;
        }

        public Builder clear() {
            return new Builder(DEFAULT_INSTANCE).copyInto(this);
        }

        private Builder copyInto(Builder target) {
            target.logoUrl_ = logoUrl_;
            target.qrCode_ = qrCode_;
            target.text_ = text_;
            target.showAddress_ = showAddress_;
            return target;
        }

        public String getLogoUrl() {
            return logoUrl_;
        }

        public Builder setLogoUrl(String value) {
            Objects.requireNonNull(value);
            logoUrl_ = value;
            return this;
        }

        public Builder clearLogoUrl() {
            logoUrl_ = "";
            return this;
        }

        public String getQrCode() {
            return qrCode_;
        }

        public Builder setQrCode(String value) {
            Objects.requireNonNull(value);
            qrCode_ = value;
            return this;
        }

        public Builder clearQrCode() {
            qrCode_ = "";
            return this;
        }

        public String getText() {
            return text_;
        }

        public Builder setText(String value) {
            Objects.requireNonNull(value);
            text_ = value;
            return this;
        }

        public Builder clearText() {
            text_ = "";
            return this;
        }

        public boolean getShowAddress() {
            return showAddress_;
        }

        public Builder setShowAddress(boolean value) {
            showAddress_ = value;
            return this;
        }

        public Builder clearShowAddress() {
            showAddress_ = false;
            return this;
        }

        public ReceiptSettings build() {
            ReceiptSettings result = new ReceiptSettings();
            result.logoUrl_ = logoUrl_;
            result.qrCode_ = qrCode_;
            result.text_ = text_;
            result.showAddress_ = showAddress_;
            return result;
        }
    }
}
