// Hand-written in place of protoc's Java-lite output (protoc can't run in this offline build): the
// members the app calls, stored in the protobuf wire format.
package eu.sydania.lite.common.data.domain;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.Objects;

/** The business's customer-review settings (ResolveReviewMode): whether its plan has reviews, and whether they are on. */
public final class ReviewSettings extends StoredMessage {
    private static final ReviewSettings DEFAULT_INSTANCE = new ReviewSettings();

    private boolean enabled_ = false;
    private boolean featureEnabled_ = false;

    private ReviewSettings() {
    }

    public boolean getEnabled() {
        return enabled_;
    }

    public boolean getFeatureEnabled() {
        return featureEnabled_;
    }

    public static ReviewSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        if (enabled_) out.writeBool(1, enabled_);
        if (featureEnabled_) out.writeBool(2, featureEnabled_);
        out.flush();
    }

    public static ReviewSettings parseFrom(CodedInputStream in) throws IOException {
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
                    builder.featureEnabled_ = in.readBool();
                    break;
                default:
                    if (!in.skipField(tag)) return builder.build();
            }
        }
    }

    public static ReviewSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parse(data, ReviewSettings::parseFrom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ReviewSettings)) return false;
        ReviewSettings other = (ReviewSettings) obj;
        return enabled_ == other.enabled_ && featureEnabled_ == other.featureEnabled_;
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled_, featureEnabled_);
    }

    public static final class Builder {
        private boolean enabled_;
        private boolean featureEnabled_;

        public Builder setEnabled(boolean value) {
            enabled_ = value;
            return this;
        }

        public Builder setFeatureEnabled(boolean value) {
            featureEnabled_ = value;
            return this;
        }

        public ReviewSettings build() {
            ReviewSettings result = new ReviewSettings();
            result.enabled_ = enabled_;
            result.featureEnabled_ = featureEnabled_;
            return result;
        }
    }
}
