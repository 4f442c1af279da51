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

public final class UnresolvedTransaction extends StoredMessage {
    private static final UnresolvedTransaction DEFAULT_INSTANCE = new UnresolvedTransaction();

    private String referenceId_ = "";
    private boolean isPaymentReportSent_ = false;
    private boolean didShowResult_ = false;

    private UnresolvedTransaction() {
    }

    public String getReferenceId() {
        return referenceId_;
    }

    public boolean getIsPaymentReportSent() {
        return isPaymentReportSent_;
    }

    public boolean getDidShowResult() {
        return didShowResult_;
    }

    public static UnresolvedTransaction getDefaultInstance() {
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
        if (!referenceId_.isEmpty()) out.writeString(1, referenceId_);
        if (isPaymentReportSent_ != false) out.writeBool(2, isPaymentReportSent_);
        if (didShowResult_ != false) out.writeBool(3, didShowResult_);
        out.flush();
    }

    public static UnresolvedTransaction parseFrom(CodedInputStream in) throws IOException {
        Builder builder = newBuilder();
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return builder.build();
                case 10:
                    builder.referenceId_ = in.readStringRequireUtf8();
                    break;
                case 16:
                    builder.isPaymentReportSent_ = in.readBool();
                    break;
                case 24:
                    builder.didShowResult_ = in.readBool();
                    break;
                default:
                    if (!in.skipField(tag)) return builder.build();
            }
        }
    }

    public static UnresolvedTransaction parseFrom(InputStream input) throws IOException {
        return parseFrom(CodedInputStream.newInstance(input));
    }

    public static UnresolvedTransaction parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parse(data, UnresolvedTransaction::parseFrom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UnresolvedTransaction)) return false;
        UnresolvedTransaction other = (UnresolvedTransaction) obj;
        return Objects.equals(referenceId_, other.referenceId_)
            && isPaymentReportSent_ == other.isPaymentReportSent_
            && didShowResult_ == other.didShowResult_;
    }

    @Override
    public int hashCode() {
        return Objects.hash(referenceId_, isPaymentReportSent_, didShowResult_);
    }

    public static final class Builder {
        private String referenceId_;
        private boolean isPaymentReportSent_;
        private boolean didShowResult_;

        private Builder(UnresolvedTransaction from) {
            referenceId_ = from.referenceId_;
            isPaymentReportSent_ = from.isPaymentReportSent_;
            didShowResult_ = from.didShowResult_;
        }

        public Builder clear() {
            return new Builder(DEFAULT_INSTANCE).copyInto(this);
        }

        private Builder copyInto(Builder target) {
            target.referenceId_ = referenceId_;
            target.isPaymentReportSent_ = isPaymentReportSent_;
            target.didShowResult_ = didShowResult_;
            return target;
        }

        public String getReferenceId() {
            return referenceId_;
        }

        public Builder setReferenceId(String value) {
            Objects.requireNonNull(value);
            referenceId_ = value;
            return this;
        }

        public Builder clearReferenceId() {
            referenceId_ = "";
            return this;
        }

        public boolean getIsPaymentReportSent() {
            return isPaymentReportSent_;
        }

        public Builder setIsPaymentReportSent(boolean value) {
            isPaymentReportSent_ = value;
            return this;
        }

        public Builder clearIsPaymentReportSent() {
            isPaymentReportSent_ = false;
            return this;
        }

        public boolean getDidShowResult() {
            return didShowResult_;
        }

        public Builder setDidShowResult(boolean value) {
            didShowResult_ = value;
            return this;
        }

        public Builder clearDidShowResult() {
            didShowResult_ = false;
            return this;
        }

        public UnresolvedTransaction build() {
            UnresolvedTransaction result = new UnresolvedTransaction();
            result.referenceId_ = referenceId_;
            result.isPaymentReportSent_ = isPaymentReportSent_;
            result.didShowResult_ = didShowResult_;
            return result;
        }
    }
}
