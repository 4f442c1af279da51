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

public final class SelectionTagOption extends StoredMessage {
    private static final SelectionTagOption DEFAULT_INSTANCE = new SelectionTagOption();

    private String id_ = "";
    private String shortId_ = "";
    private String label_ = "";
    private String value_ = "";

    private SelectionTagOption() {
    }

    public String getId() {
        return id_;
    }

    public String getShortId() {
        return shortId_;
    }

    public String getLabel() {
        return label_;
    }

    public String getValue() {
        return value_;
    }

    public static SelectionTagOption getDefaultInstance() {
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
        if (!label_.isEmpty()) out.writeString(3, label_);
        if (!value_.isEmpty()) out.writeString(4, value_);
        out.flush();
    }

    public static SelectionTagOption parseFrom(CodedInputStream in) throws IOException {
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
                    builder.label_ = in.readStringRequireUtf8();
                    break;
                case 34:
                    builder.value_ = in.readStringRequireUtf8();
                    break;
                default:
                    if (!in.skipField(tag)) return builder.build();
            }
        }
    }

    public static SelectionTagOption parseFrom(InputStream input) throws IOException {
        return parseFrom(CodedInputStream.newInstance(input));
    }

    public static SelectionTagOption parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parse(data, SelectionTagOption::parseFrom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SelectionTagOption)) return false;
        SelectionTagOption other = (SelectionTagOption) obj;
        return Objects.equals(id_, other.id_)
            && Objects.equals(shortId_, other.shortId_)
            && Objects.equals(label_, other.label_)
            && Objects.equals(value_, other.value_);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id_, shortId_, label_, value_);
    }

    public static final class Builder {
        private String id_;
        private String shortId_;
        private String label_;
        private String value_;

        private Builder(SelectionTagOption from) {
            id_ = from.id_;
            shortId_ = from.shortId_;
            label_ = from.label_;
            value_ = from.value_;
        }

        public Builder clear() {
            return new Builder(DEFAULT_INSTANCE).copyInto(this);
        }

        private Builder copyInto(Builder target) {
            target.id_ = id_;
            target.shortId_ = shortId_;
            target.label_ = label_;
            target.value_ = value_;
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

        public String getLabel() {
            return label_;
        }

        public Builder setLabel(String value) {
            Objects.requireNonNull(value);
            label_ = value;
            return this;
        }

        public Builder clearLabel() {
            label_ = "";
            return this;
        }

        public String getValue() {
            return value_;
        }

        public Builder setValue(String value) {
            Objects.requireNonNull(value);
            value_ = value;
            return this;
        }

        public Builder clearValue() {
            value_ = "";
            return this;
        }

        public SelectionTagOption build() {
            SelectionTagOption result = new SelectionTagOption();
            result.id_ = id_;
            result.shortId_ = shortId_;
            result.label_ = label_;
            result.value_ = value_;
            return result;
        }
    }
}
