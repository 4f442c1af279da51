// Hand-written in place of protoc's Java-lite output: the POS-RT (fiscal register) settings of a user that BraveDorViewModel
// and StateBuilder read, as the user-data sync takes them from the business's fiscalization (BusinessDataDto), stored in
// the protobuf wire format.
package eu.sydania.lite.common.data.domain;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.Objects;

public final class PosRt extends StoredMessage {
    private static final PosRt DEFAULT_INSTANCE = new PosRt();

    private String portalUrl_ = "";
    private String mid_ = "";
    private String acquirerCountry_ = "";
    private String acquirerFiscalCode_ = "";
    private String acquirerLegalName_ = "";
    private boolean showPosRTButton_ = false;

    private PosRt() {
    }

    public static PosRt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPortalUrl() {
        return portalUrl_;
    }

    public String getMid() {
        return mid_;
    }

    public String getAcquirerCountry() {
        return acquirerCountry_;
    }

    public String getAcquirerFiscalCode() {
        return acquirerFiscalCode_;
    }

    public String getAcquirerLegalName() {
        return acquirerLegalName_;
    }

    public boolean getShowPosRTButton() {
        return showPosRTButton_;
    }

    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        if (!portalUrl_.isEmpty()) out.writeString(1, portalUrl_);
        if (!mid_.isEmpty()) out.writeString(2, mid_);
        if (!acquirerCountry_.isEmpty()) out.writeString(3, acquirerCountry_);
        if (!acquirerFiscalCode_.isEmpty()) out.writeString(4, acquirerFiscalCode_);
        if (!acquirerLegalName_.isEmpty()) out.writeString(5, acquirerLegalName_);
        if (showPosRTButton_) out.writeBool(6, true);
        out.flush();
    }

    public static PosRt parseFrom(CodedInputStream in) throws IOException {
        Builder builder = newBuilder();
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return builder.build();
                case 10:
                    builder.result.portalUrl_ = in.readStringRequireUtf8();
                    break;
                case 18:
                    builder.result.mid_ = in.readStringRequireUtf8();
                    break;
                case 26:
                    builder.result.acquirerCountry_ = in.readStringRequireUtf8();
                    break;
                case 34:
                    builder.result.acquirerFiscalCode_ = in.readStringRequireUtf8();
                    break;
                case 42:
                    builder.result.acquirerLegalName_ = in.readStringRequireUtf8();
                    break;
                case 48:
                    builder.result.showPosRTButton_ = in.readBool();
                    break;
                default:
                    if (!in.skipField(tag)) return builder.build();
            }
        }
    }

    public static PosRt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parse(data, PosRt::parseFrom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof PosRt)) return false;
        PosRt other = (PosRt) obj;
        return portalUrl_.equals(other.portalUrl_) && mid_.equals(other.mid_) && acquirerCountry_.equals(other.acquirerCountry_)
            && acquirerFiscalCode_.equals(other.acquirerFiscalCode_) && acquirerLegalName_.equals(other.acquirerLegalName_)
            && showPosRTButton_ == other.showPosRTButton_;
    }

    @Override
    public int hashCode() {
        return Objects.hash(portalUrl_, mid_, acquirerCountry_, acquirerFiscalCode_, acquirerLegalName_, showPosRTButton_);
    }

    /** Builds one PosRt; each setter takes a missing (null) text as empty. */
    public static final class Builder {
        private final PosRt result = new PosRt();

        private Builder() {
        }

        public Builder setPortalUrl(String value) {
            result.portalUrl_ = value == null ? "" : value;
            return this;
        }

        public Builder setMid(String value) {
            result.mid_ = value == null ? "" : value;
            return this;
        }

        public Builder setAcquirerCountry(String value) {
            result.acquirerCountry_ = value == null ? "" : value;
            return this;
        }

        public Builder setAcquirerFiscalCode(String value) {
            result.acquirerFiscalCode_ = value == null ? "" : value;
            return this;
        }

        public Builder setAcquirerLegalName(String value) {
            result.acquirerLegalName_ = value == null ? "" : value;
            return this;
        }

        public Builder setShowPosRTButton(boolean value) {
            result.showPosRTButton_ = value;
            return this;
        }

        public PosRt build() {
            return result;
        }
    }
}
