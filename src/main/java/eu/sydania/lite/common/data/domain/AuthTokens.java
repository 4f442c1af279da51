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

public final class AuthTokens extends StoredMessage {
    private static final AuthTokens DEFAULT_INSTANCE = new AuthTokens();

    private String idToken_ = "";
    private String refreshToken_ = "";
    private boolean loggedIn_ = false;
    private boolean shouldCheckDeviceConfiguration_ = false;

    private AuthTokens() {
    }

    public String getIdToken() {
        return idToken_;
    }

    public String getRefreshToken() {
        return refreshToken_;
    }

    public boolean getLoggedIn() {
        return loggedIn_;
    }

    public boolean getShouldCheckDeviceConfiguration() {
        return shouldCheckDeviceConfiguration_;
    }

    public static AuthTokens getDefaultInstance() {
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
        if (!idToken_.isEmpty()) out.writeString(1, idToken_);
        if (!refreshToken_.isEmpty()) out.writeString(2, refreshToken_);
        if (loggedIn_ != false) out.writeBool(3, loggedIn_);
        if (shouldCheckDeviceConfiguration_ != false) out.writeBool(4, shouldCheckDeviceConfiguration_);
        out.flush();
    }

    public static AuthTokens parseFrom(CodedInputStream in) throws IOException {
        Builder builder = newBuilder();
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return builder.build();
                case 10:
                    builder.idToken_ = in.readStringRequireUtf8();
                    break;
                case 18:
                    builder.refreshToken_ = in.readStringRequireUtf8();
                    break;
                case 24:
                    builder.loggedIn_ = in.readBool();
                    break;
                case 32:
                    builder.shouldCheckDeviceConfiguration_ = in.readBool();
                    break;
                default:
                    if (!in.skipField(tag)) return builder.build();
            }
        }
    }

    public static AuthTokens parseFrom(InputStream input) throws IOException {
        return parseFrom(CodedInputStream.newInstance(input));
    }

    public static AuthTokens parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parse(data, AuthTokens::parseFrom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof AuthTokens)) return false;
        AuthTokens other = (AuthTokens) obj;
        return Objects.equals(idToken_, other.idToken_)
            && Objects.equals(refreshToken_, other.refreshToken_)
            && loggedIn_ == other.loggedIn_
            && shouldCheckDeviceConfiguration_ == other.shouldCheckDeviceConfiguration_;
    }

    @Override
    public int hashCode() {
        return Objects.hash(idToken_, refreshToken_, loggedIn_, shouldCheckDeviceConfiguration_);
    }

    public static final class Builder {
        private String idToken_;
        private String refreshToken_;
        private boolean loggedIn_;
        private boolean shouldCheckDeviceConfiguration_;

        private Builder(AuthTokens from) {
            idToken_ = from.idToken_;
            refreshToken_ = from.refreshToken_;
            loggedIn_ = from.loggedIn_;
            shouldCheckDeviceConfiguration_ = from.shouldCheckDeviceConfiguration_;
        }

        public Builder clear() {
            return new Builder(DEFAULT_INSTANCE).copyInto(this);
        }

        private Builder copyInto(Builder target) {
            target.idToken_ = idToken_;
            target.refreshToken_ = refreshToken_;
            target.loggedIn_ = loggedIn_;
            target.shouldCheckDeviceConfiguration_ = shouldCheckDeviceConfiguration_;
            return target;
        }

        public String getIdToken() {
            return idToken_;
        }

        public Builder setIdToken(String value) {
            Objects.requireNonNull(value);
            idToken_ = value;
            return this;
        }

        public Builder clearIdToken() {
            idToken_ = "";
            return this;
        }

        public String getRefreshToken() {
            return refreshToken_;
        }

        public Builder setRefreshToken(String value) {
            Objects.requireNonNull(value);
            refreshToken_ = value;
            return this;
        }

        public Builder clearRefreshToken() {
            refreshToken_ = "";
            return this;
        }

        public boolean getLoggedIn() {
            return loggedIn_;
        }

        public Builder setLoggedIn(boolean value) {
            loggedIn_ = value;
            return this;
        }

        public Builder clearLoggedIn() {
            loggedIn_ = false;
            return this;
        }

        public boolean getShouldCheckDeviceConfiguration() {
            return shouldCheckDeviceConfiguration_;
        }

        public Builder setShouldCheckDeviceConfiguration(boolean value) {
            shouldCheckDeviceConfiguration_ = value;
            return this;
        }

        public Builder clearShouldCheckDeviceConfiguration() {
            shouldCheckDeviceConfiguration_ = false;
            return this;
        }

        public AuthTokens build() {
            AuthTokens result = new AuthTokens();
            result.idToken_ = idToken_;
            result.refreshToken_ = refreshToken_;
            result.loggedIn_ = loggedIn_;
            result.shouldCheckDeviceConfiguration_ = shouldCheckDeviceConfiguration_;
            return result;
        }
    }
}
