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

public final class BrandingSettings extends StoredMessage {
    private static final BrandingSettings DEFAULT_INSTANCE = new BrandingSettings();

    private String businessLogoUrl_ = "";

    private BrandingSettings() {
    }

    public String getBusinessLogoUrl() {
        return businessLogoUrl_;
    }

    public static BrandingSettings getDefaultInstance() {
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
        if (!businessLogoUrl_.isEmpty()) out.writeString(1, businessLogoUrl_);
        out.flush();
    }

    public static BrandingSettings parseFrom(CodedInputStream in) throws IOException {
        Builder builder = newBuilder();
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return builder.build();
                case 10:
                    builder.businessLogoUrl_ = in.readStringRequireUtf8();
                    break;
                default:
                    if (!in.skipField(tag)) return builder.build();
            }
        }
    }

    public static BrandingSettings parseFrom(InputStream input) throws IOException {
        return parseFrom(CodedInputStream.newInstance(input));
    }

    public static BrandingSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parse(data, BrandingSettings::parseFrom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof BrandingSettings)) return false;
        BrandingSettings other = (BrandingSettings) obj;
        return Objects.equals(businessLogoUrl_, other.businessLogoUrl_);
    }

    @Override
    public int hashCode() {
        return Objects.hash(businessLogoUrl_);
    }

    public static final class Builder {
        private String businessLogoUrl_;

        private Builder(BrandingSettings from) {
            businessLogoUrl_ = from.businessLogoUrl_;
        }

        public Builder clear() {
            return new Builder(DEFAULT_INSTANCE).copyInto(this);
        }

        private Builder copyInto(Builder target) {
            target.businessLogoUrl_ = businessLogoUrl_;
            return target;
        }

        public String getBusinessLogoUrl() {
            return businessLogoUrl_;
        }

        public Builder setBusinessLogoUrl(String value) {
            Objects.requireNonNull(value);
            businessLogoUrl_ = value;
            return this;
        }

        public Builder clearBusinessLogoUrl() {
            businessLogoUrl_ = "";
            return this;
        }

        public BrandingSettings build() {
            BrandingSettings result = new BrandingSettings();
            result.businessLogoUrl_ = businessLogoUrl_;
            return result;
        }
    }
}
