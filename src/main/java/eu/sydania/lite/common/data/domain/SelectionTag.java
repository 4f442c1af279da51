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

public final class SelectionTag extends StoredMessage {
    private static final SelectionTag DEFAULT_INSTANCE = new SelectionTag();

    private String id_ = "";
    private String shortId_ = "";
    private String name_ = "";
    private List<SelectionTagOption> options_ = Collections.emptyList();

    private SelectionTag() {
    }

    public String getId() {
        return id_;
    }

    public String getShortId() {
        return shortId_;
    }

    public String getName() {
        return name_;
    }

    public List<SelectionTagOption> getOptionsList() {
        return options_;
    }

    public int getOptionsCount() {
        return options_.size();
    }

    public SelectionTagOption getOptions(int index) {
        return options_.get(index);
    }

    public static SelectionTag getDefaultInstance() {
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
        if (!name_.isEmpty()) out.writeString(3, name_);
        for (SelectionTagOption item : options_) out.writeByteArray(4, item.toByteArray());
        out.flush();
    }

    public static SelectionTag parseFrom(CodedInputStream in) throws IOException {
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
                    builder.name_ = in.readStringRequireUtf8();
                    break;
                case 34:
                    builder.addOptions(SelectionTagOption.parseFrom(in.readByteArray()));
                    break;
                default:
                    if (!in.skipField(tag)) return builder.build();
            }
        }
    }

    public static SelectionTag parseFrom(InputStream input) throws IOException {
        return parseFrom(CodedInputStream.newInstance(input));
    }

    public static SelectionTag parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parse(data, SelectionTag::parseFrom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SelectionTag)) return false;
        SelectionTag other = (SelectionTag) obj;
        return Objects.equals(id_, other.id_)
            && Objects.equals(shortId_, other.shortId_)
            && Objects.equals(name_, other.name_)
            && Objects.equals(options_, other.options_);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id_, shortId_, name_, options_);
    }

    public static final class Builder {
        private String id_;
        private String shortId_;
        private String name_;
        private List<SelectionTagOption> options_;

        private Builder(SelectionTag from) {
            id_ = from.id_;
            shortId_ = from.shortId_;
            name_ = from.name_;
            options_ = new ArrayList<>(from.options_);
        }

        public Builder clear() {
            return new Builder(DEFAULT_INSTANCE).copyInto(this);
        }

        private Builder copyInto(Builder target) {
            target.id_ = id_;
            target.shortId_ = shortId_;
            target.name_ = name_;
            target.options_ = options_;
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

        public String getName() {
            return name_;
        }

        public Builder setName(String value) {
            Objects.requireNonNull(value);
            name_ = value;
            return this;
        }

        public Builder clearName() {
            name_ = "";
            return this;
        }

        public List<SelectionTagOption> getOptionsList() {
            return Collections.unmodifiableList(options_);
        }

        public Builder addOptions(SelectionTagOption value) {
            options_.add(Objects.requireNonNull(value));
            return this;
        }

        public Builder addAllOptions(Iterable<? extends SelectionTagOption> values) {
            for (SelectionTagOption value : values) addOptions(value);
            return this;
        }

        public Builder clearOptions() {
            options_ = new ArrayList<>();
            return this;
        }

        public SelectionTag build() {
            SelectionTag result = new SelectionTag();
            result.id_ = id_;
            result.shortId_ = shortId_;
            result.name_ = name_;
            result.options_ = Collections.unmodifiableList(new ArrayList<>(options_));
            return result;
        }
    }
}
