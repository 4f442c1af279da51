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

public final class EndOfShiftSettings extends StoredMessage {
    private static final EndOfShiftSettings DEFAULT_INSTANCE = new EndOfShiftSettings();

    private boolean enabled_ = false;
    private boolean showTip_ = false;
    private String reportDefaultEmail_ = "";

    private EndOfShiftSettings() {
    }

    public boolean getEnabled() {
        return enabled_;
    }

    public boolean getShowTip() {
        return showTip_;
    }

    public String getReportDefaultEmail() {
        return reportDefaultEmail_;
    }

    public static EndOfShiftSettings getDefaultInstance() {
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
        if (enabled_ != false) out.writeBool(1, enabled_);
        if (showTip_ != false) out.writeBool(2, showTip_);
        if (!reportDefaultEmail_.isEmpty()) out.writeString(3, reportDefaultEmail_);
        out.flush();
    }

    public static EndOfShiftSettings parseFrom(CodedInputStream in) throws IOException {
        Builder builder = newBuilder();
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return builder.build();
                case 8:
                    builder.enabled_ = in.readBool();
                    break;
                case 16:
                    builder.showTip_ = in.readBool();
                    break;
                case 26:
                    builder.reportDefaultEmail_ = in.readStringRequireUtf8();
                    break;
                default:
                    if (!in.skipField(tag)) return builder.build();
            }
        }
    }

    public static EndOfShiftSettings parseFrom(InputStream input) throws IOException {
        return parseFrom(CodedInputStream.newInstance(input));
    }

    public static EndOfShiftSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parse(data, EndOfShiftSettings::parseFrom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof EndOfShiftSettings)) return false;
        EndOfShiftSettings other = (EndOfShiftSettings) obj;
        return enabled_ == other.enabled_
            && showTip_ == other.showTip_
            && java.util.Objects.equals(reportDefaultEmail_, other.reportDefaultEmail_);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled_, showTip_, reportDefaultEmail_);
    }

    public static final class Builder {
        private boolean enabled_;
        private boolean showTip_;
        private String reportDefaultEmail_;

        private Builder(EndOfShiftSettings from) {
            enabled_ = from.enabled_;
            showTip_ = from.showTip_;
            reportDefaultEmail_ = from.reportDefaultEmail_;
        }

        public Builder clear() {
            return new Builder(DEFAULT_INSTANCE).copyInto(this);
        }

        private Builder copyInto(Builder target) {
            target.enabled_ = enabled_;
            target.showTip_ = showTip_;
            target.reportDefaultEmail_ = reportDefaultEmail_;
            return target;
        }

        public boolean getEnabled() {
            return enabled_;
        }

        public Builder setEnabled(boolean value) {
            enabled_ = value;
            return this;
        }

        public Builder clearEnabled() {
            enabled_ = false;
            return this;
        }

        public Builder setShowTip(boolean value) {
            showTip_ = value;
            return this;
        }

        public Builder setReportDefaultEmail(String value) {
            java.util.Objects.requireNonNull(value);
            reportDefaultEmail_ = value;
            return this;
        }

        public EndOfShiftSettings build() {
            EndOfShiftSettings result = new EndOfShiftSettings();
            result.enabled_ = enabled_;
            result.showTip_ = showTip_;
            result.reportDefaultEmail_ = reportDefaultEmail_;
            return result;
        }
    }
}
