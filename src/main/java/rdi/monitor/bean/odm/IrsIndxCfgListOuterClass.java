/*
 * Defines a proto3 protobuf message with three string fields, numbered 1, 2 and 3, together with
 * its immutable message class, a mutable Builder, a parser and the descriptor built when the class
 * loads. Data enters through the Builder's setters followed by build or buildPartial, or through
 * PARSER, whose parsePartialFrom runs the stream-reading constructor. Data leaves through writeTo
 * and getSerializedSize. In both the message and the Builder, each string field is held as an
 * Object that is either a String or a UTF-8 ByteString, and each getter converts it to the
 * requested form and caches the result. The outer static block must finish building the file
 * descriptor and the field accessor table before reflective access such as getDescriptorForType or
 * setField can work.
 */
package rdi.monitor.bean.odm;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the message type as a nested class plus the static descriptor state; the private
 * constructor below keeps it from being instantiated.
 */
public final class IrsIndxCfgListOuterClass {
    private IrsIndxCfgListOuterClass() {
    }

    /**
     * No extensions are declared here, so registration has nothing to add and the body is empty.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Widens the full registry to the lite overload, so both registry kinds share the same empty
     * registration path.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Read-only accessor contract implemented by both the message and its Builder, so callers can
     * read the three fields from either without building. Each field has a String getter and a
     * ByteString getter that returns the UTF-8 encoding of the same value.
     */
    public interface IrsIndxCfgListOrBuilder extends MessageOrBuilder {
        String getParamTp();
        ByteString getParamTpBytes();

        String getParamKey();
        ByteString getParamKeyBytes();

        String getSrNoId();
        ByteString getSrNoIdBytes();
    }
    public static final class IrsIndxCfgList extends GeneratedMessageV3 implements IrsIndxCfgListOrBuilder {

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }
        /**
         * Used only by buildPartial; the Builder copies its three field references into the new
         * instance right after this call.
         */
        private IrsIndxCfgList(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Starts every field as the empty string, which is the proto3 default; DEFAULT_INSTANCE
         * and the parsing constructor both begin from this state.
         */
        private IrsIndxCfgList() {
            paramTp_ = "";
            paramKey_ = "";
            srNoId_ = "";
        }
        /**
         * Reads tag/value pairs until the input ends and keeps the last value seen for each field.
         * A field absent from the input keeps the empty string set by this().
         */
        private IrsIndxCfgList(CodedInputStream input,ExtensionRegistryLite extensionRegistry)throws InvalidProtocolBufferException {
                this();
                int mutable_bitField0_ = 0;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of the input, which the case 0 branch
                        // treats as normal termination.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                continue;
                            // A tag is (field number << 3) | wire type, and strings use wire type
                            // 2, so field 1 gives (1 << 3) | 2 = 10, field 2 gives 18 and field 3
                            // gives 26.
                            case 10:{
                                // readStringRequireUtf8 rejects bytes that are not valid UTF-8
                                // with InvalidProtocolBufferException, as proto3 requires for
                                // string fields.
                                String s = input.readStringRequireUtf8();
                                paramTp_ = s;
                                continue;
                            }case 18:{
                                String s = input.readStringRequireUtf8();
                                paramKey_ = s;
                                continue;
                            }case 26:{
                                String s = input.readStringRequireUtf8();
                                srNoId_ = s;
                                continue;
                            }
                            // Tags for other fields are skipped and their data is not kept.
                            // skipField returns false on an end-group tag, which also ends this
                            // message.
                            default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            continue;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message, so a caller such as Builder.mergeFrom
                    // can still recover the fields read before the failure.
                    throw e.setUnfinishedMessage(this);
                }catch (IOException e){
                    // Wraps plain I/O failures, so the exception thrown by this constructor is
                    // always InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }finally {
                    makeExtensionsImmutable();
                }
            }
        /**
         * Returns the message descriptor assigned in the outer static block; it is non-null only
         * after that block has run.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return IrsIndxCfgListOuterClass.internal_static_com_cfets_tbs_u_rdi_persistent_drvtv_outer_IrsIndxCfgList_descriptor;
        }

        /**
         * ensureFieldAccessorsInitialized binds reflective accessors for the message and Builder
         * classes the first time it is called, using the camel-case names listed in the outer
         * static block.
         */
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return IrsIndxCfgListOuterClass.internal_static_com_cfets_tbs_u_rdi_persistent_drvtv_outer_IrsIndxCfgList_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            IrsIndxCfgList.class, Builder.class);
        }
        /**
         * Field numbers are also mixed into hashCode, so each field contributes to the hash under
         * its own number.
         */
        public static final int PARAMTP_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString. volatile makes a conversion cached by one
         * thread's getter visible to other threads reading the same message.
         */
        private volatile Object paramTp_;
        /**
         * If a ByteString is held, the getter decodes it as UTF-8 and stores the String back, so
         * later calls skip the decoding.
         */
        public String getParamTp() {
            Object ref = paramTp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                paramTp_ = s;
                return s;
            }
        }
            /**
             * <code>string paramTp = 1;</code>
             */
        public ByteString getParamTpBytes() {
            // Encodes the String once and caches the ByteString. writeTo and getSerializedSize
            // call this, so after the first serialization the field holds bytes.
            Object ref = paramTp_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                paramTp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PARAMKEY_FIELD_NUMBER = 2;

        /**
         * Same String/ByteString caching as paramTp_, applied to field 2.
         */
        private volatile Object paramKey_;

        public String getParamKey() {
            Object ref = paramKey_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                paramKey_ = s;
                return s;
            }
        }
            /**
             * <code>string paramKey = 2;</code>
             */
        public ByteString getParamKeyBytes() {
            Object ref = paramKey_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                paramKey_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SRNOID_FIELD_NUMBER = 3;
        /**
         * Same String/ByteString caching as paramTp_, applied to field 3.
         */
        private volatile Object srNoId_;

        public String getSrNoId() {
            Object ref = srNoId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                srNoId_ = s;
                return s;
            }
        }
            /**
             * <code>string srNoId = 3;</code>
             */
        public ByteString getSrNoIdBytes() {
            Object ref = srNoId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                srNoId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Tri-state cache where -1 means not yet computed, 1 means true and 0 means false.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * There are no required fields to check, so the first call stores 1 and every call returns
         * true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the fields in ascending number order and omits any empty string, since proto3
         * treats "" as the default; a message with all fields empty writes zero bytes. The Bytes
         * getters used in the tests also leave each field in ByteString form for writeString.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!getParamTpBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, paramTp_);
            }
            if (!getParamKeyBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, paramKey_);
            }
            if (!getSrNoIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, srNoId_);
            }
        }

        private static final long serialVersionUID = 0L;

        /**
         * Cached in memoizedSize, where -1 means not yet computed; the field values do not change
         * after build, so the cached size stays valid. For example, with paramTp "abc" and the
         * other fields empty, the size is 1 tag byte + 1 length byte + 3 data bytes = 5.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getParamTpBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, paramTp_);
            }
            if (!getParamKeyBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, paramKey_);
            }
            if (!getSrNoIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, srNoId_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Compares the three decoded strings, so a field held as a String and one held as a
         * ByteString are equal when they decode to the same text. An object of another type falls
         * back to the inherited equality.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof IrsIndxCfgList)) {
                return super.equals(obj);
            }
            IrsIndxCfgList other = (IrsIndxCfgList) obj;

            boolean result = true;
            result = result && getParamTp()
                    .equals(other.getParamTp());
            result = result && getParamKey()
                    .equals(other.getParamKey());
            result = result && getSrNoId()
                    .equals(other.getSrNoId());
            return result;
        }

        /**
         * Memoized in memoizedHashCode, where 0 means not yet computed, so a hash that happens to
         * equal 0 is recomputed on every call. The hash mixes the descriptor, each field number,
         * each field's string and the unknown field set with fixed multipliers, so messages with
         * equal contents hash alike.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + PARAMTP_FIELD_NUMBER;
            hash = (53 * hash) + getParamTp().hashCode();
            hash = (37 * hash) + PARAMKEY_FIELD_NUMBER;
            hash = (53 * hash) + getParamKey().hashCode();
            hash = (37 * hash) + SRNOID_FIELD_NUMBER;
            hash = (53 * hash) + getSrNoId().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The ByteString and byte[] overloads go straight to PARSER and report malformed input as
         * InvalidProtocolBufferException.
         */
        public static IrsIndxCfgList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static IrsIndxCfgList parseFrom(ByteString data,ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static IrsIndxCfgList parseFrom(byte[] data)throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static IrsIndxCfgList parseFrom(byte[] data,ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream overloads use parseWithIOException, so an underlying IOException reaches the
         * caller as itself rather than wrapped.
         */
        public static IrsIndxCfgList parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static IrsIndxCfgList parseFrom(InputStream input,ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can follow one another on the same stream.
         */
        public static IrsIndxCfgList parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static IrsIndxCfgList parseDelimitedFrom(java.io.InputStream input,ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static IrsIndxCfgList parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static IrsIndxCfgList parseFrom(CodedInputStream input,ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Every new Builder starts from the default instance, so all three fields begin empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies only the prototype's non-empty fields, following the rules of
         * mergeFrom(IrsIndxCfgList).
         */
        public static Builder newBuilder(IrsIndxCfgList prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            // The default instance has only empty fields, which mergeFrom would ignore, so it gets
            // a plain new Builder without merging.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Creates a Builder attached to a parent builder; onChanged calls then notify that parent.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of the message. build copies the current field references into a new
         * message, and later setter calls replace references instead of editing them, so messages
         * already built stay unchanged.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements IrsIndxCfgListOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return IrsIndxCfgListOuterClass.internal_static_com_cfets_tbs_u_rdi_persistent_drvtv_outer_IrsIndxCfgList_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return IrsIndxCfgListOuterClass.internal_static_com_cfets_tbs_u_rdi_persistent_drvtv_outer_IrsIndxCfgList_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                IrsIndxCfgList.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * There are no message-typed fields, so there is nothing to create in advance even
             * when field builders are forced.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }
            /**
             * Resets every field to "", matching the default instance.
             */
            public Builder clear() {
                super.clear();
                paramTp_ = "";
                paramKey_ = "";
                srNoId_ = "";
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return IrsIndxCfgListOuterClass.internal_static_com_cfets_tbs_u_rdi_persistent_drvtv_outer_IrsIndxCfgList_descriptor;
            }

            public IrsIndxCfgList getDefaultInstanceForType() {
                return IrsIndxCfgList.getDefaultInstance();
            }

            /**
             * The message's isInitialized always returns true, so this behaves like buildPartial
             * and the exception branch is not reached.
             */
            public IrsIndxCfgList build() {
                IrsIndxCfgList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public IrsIndxCfgList buildPartial() {
                // The constructor runs with this builder, then the raw String or ByteString
                // references are copied in, keeping whichever form is cached.
                IrsIndxCfgList result = new IrsIndxCfgList(this);
                result.paramTp_ = paramTp_;
                result.paramKey_ = paramKey_;
                result.srNoId_ = srNoId_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }
            public Builder setField(Descriptors.FieldDescriptor field, Object value) { return (Builder) super.setField(field, value); }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }
            /**
             * Uses the typed merge for this message type; any other Message is merged field by
             * field through the reflective base implementation.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof IrsIndxCfgList) {
                    return mergeFrom((IrsIndxCfgList)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only non-empty fields overwrite the builder. For example, a builder with paramTp "A"
             * and paramKey "B" merged with paramTp "" and paramKey "C" ends with "A" and "C".
             * Merging the default instance returns at once.
             */
            public Builder mergeFrom(IrsIndxCfgList other) {
                if (other == IrsIndxCfgList.getDefaultInstance()) return this;
                if (!other.getParamTp().isEmpty()) {
                    paramTp_ = other.paramTp_;
                    onChanged();
                }
                if (!other.getParamKey().isEmpty()) {
                    paramKey_ = other.paramKey_;
                    onChanged();
                }
                if (!other.getSrNoId().isEmpty()) {
                    srNoId_ = other.srNoId_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a full message from the stream and merges it in. If parsing fails, the
             * finally block still merges the partial message, so fields read before the error stay
             * in the builder. unwrapIOException rethrows the original IOException when the parse
             * error wrapped one.
             */
            public Builder mergeFrom(CodedInputStream input,ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                IrsIndxCfgList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }catch (InvalidProtocolBufferException e){
                     parsedMessage = (IrsIndxCfgList)e.getUnfinishedMessage();
                     throw e.unwrapIOException();
                }finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Starts empty and later holds either a String or a ByteString, as in the message.
             */
            private Object paramTp_ = "";
            /**
             * Decodes a held ByteString once and caches the String for later calls.
             */
            public String getParamTp() {
                Object ref = paramTp_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    paramTp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string paramTp = 1;</code>
             */
            public ByteString getParamTpBytes() {
                Object ref = paramTp_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    paramTp_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string paramTp = 1;</code>
             */
            public Builder setParamTp(String value) {
                // Null is rejected before anything changes; onChanged notifies a parent builder,
                // if there is one.
                if (value == null) {
                    throw new NullPointerException();
                }

                paramTp_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string paramTp = 1;</code>
             */
            public Builder clearParamTp() {

                // Resets to the default instance's value, which is "".
                paramTp_ = getDefaultInstance().getParamTp();
                onChanged();
                return this;
            }
            /**
             * <code>string paramTp = 1;</code>
             */
            public Builder setParamTpBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Validates the bytes as UTF-8 before storing them and throws
                // IllegalArgumentException otherwise, so invalid text never reaches a built
                // message.
                checkByteStringIsUtf8(value);

                paramTp_ = value;
                onChanged();
                return this;
            }
            /**
             * Same String/ByteString handling as paramTp_, applied to field 2.
             */
            private Object paramKey_ = "";
            /**
             * <code>string paramKey = 2;</code>
             */
            public String getParamKey() {
                Object ref = paramKey_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    paramKey_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string paramKey = 2;</code>
             */
            public ByteString getParamKeyBytes() {
                Object ref = paramKey_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    paramKey_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string paramKey = 2;</code>
             */
            public Builder setParamKey(
                    String value) {
                // Null is rejected before the field or any parent builder is touched.
                if (value == null) {
                    throw new NullPointerException();
                }

                paramKey_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string paramKey = 2;</code>
             */
            public Builder clearParamKey() {

                paramKey_ = getDefaultInstance().getParamKey();
                onChanged();
                return this;
            }
            /**
             * <code>string paramKey = 2;</code>
             */
            public Builder setParamKeyBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Same UTF-8 validation as setParamTpBytes, applied to field 2.
                checkByteStringIsUtf8(value);

                paramKey_ = value;
                onChanged();
                return this;
            }

            /**
             * Same String/ByteString handling as paramTp_, applied to field 3.
             */
            private Object srNoId_ = "";
            /**
             * <code>string srNoId = 3;</code>
             */
            public String getSrNoId() {
                Object ref = srNoId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    srNoId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string srNoId = 3;</code>
             */
            public ByteString getSrNoIdBytes() {
                Object ref = srNoId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    srNoId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string srNoId = 3;</code>
             */
            public Builder setSrNoId(
                    String value) {
                // Null is rejected before the field or any parent builder is touched.
                if (value == null) {
                    throw new NullPointerException();
                }

                srNoId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string srNoId = 3;</code>
             */
            public Builder clearSrNoId() {

                srNoId_ = getDefaultInstance().getSrNoId();
                onChanged();
                return this;
            }
            /**
             * <code>string srNoId = 3;</code>
             */
            public Builder setSrNoIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Same UTF-8 validation as setParamTpBytes, applied to field 3.
                checkByteStringIsUtf8(value);

                srNoId_ = value;
                onChanged();
                return this;
            }
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
        }
        /**
         * Shared instance with all fields empty. toBuilder and mergeFrom compare against it by
         * identity.
         */
        private static final IrsIndxCfgList DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new IrsIndxCfgList();
        }

        public static IrsIndxCfgList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every parse entry point ends in parsePartialFrom, which runs the stream-reading
         * constructor on the input.
         */
        private static final Parser<IrsIndxCfgList> PARSER = new AbstractParser<IrsIndxCfgList>() {
            public IrsIndxCfgList parsePartialFrom(CodedInputStream input,ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new IrsIndxCfgList(input, extensionRegistry);
            }
        };

        public static Parser<IrsIndxCfgList> parser() {
            return PARSER;
        }

        @Override
        public Parser<IrsIndxCfgList> getParserForType() {
            return PARSER;
        }

        public IrsIndxCfgList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
    /**
     * Both static finals are assigned once, at the end of the static block below, after the file
     * descriptor exists.
     */
    private static final Descriptors.Descriptor internal_static_com_cfets_tbs_u_rdi_persistent_drvtv_outer_IrsIndxCfgList_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_cfets_tbs_u_rdi_persistent_drvtv_outer_IrsIndxCfgList_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Set by the assigner callback while internalBuildGeneratedFileFrom runs, and read through
     * getDescriptor.
     */
    private static Descriptors.FileDescriptor descriptor;
    static {
        // Serialized form of the file's schema definition, split across concatenated literals;
        // internalBuildGeneratedFileFrom parses it into a FileDescriptor.
        String[] descriptorData = {
                "\n\024IrsIndxCfgList.proto\022*com.cfets.tbs.u.r" +
                        "di.persistent.drvtv.outer\"C\n\016IrsIndxCfgL" +
                        "ist\022\017\n\007paramTp\030\001 \001(\t\022\020\n\010paramKey\030\002 \001(\t\022\016" +
                        "\n\006srNoId\030\003 \001(\tb\006proto3"
        };
        // Receives the built root descriptor and stores it; returning null means there is no
        // extension registry to fill.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // The empty array means this file depends on no other descriptor files.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        }, assigner);
        // Takes the first message type of the file; the message's getDescriptor and its Builder
        // both return this value.
        internal_static_com_cfets_tbs_u_rdi_persistent_drvtv_outer_IrsIndxCfgList_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names are matched by reflection to accessor suffixes such as getParamTp and
        // setParamTp, in the descriptor's field order. Renaming an accessor without updating this
        // array breaks reflective access such as setField.
        internal_static_com_cfets_tbs_u_rdi_persistent_drvtv_outer_IrsIndxCfgList_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_cfets_tbs_u_rdi_persistent_drvtv_outer_IrsIndxCfgList_descriptor,
                new String[] { "ParamTp", "ParamKey", "SrNoId", });
    }
}
