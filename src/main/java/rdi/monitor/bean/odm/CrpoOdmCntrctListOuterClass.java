/*
 * Defines a protocol-buffer message of twenty-three string fields, numbered 1 to 23, with its
 * descriptor, parser and builder. The outer class's static block turns an embedded serialized
 * descriptor into a FileDescriptor and a field accessor table, which the message and Builder use
 * for reflective access. Bytes come in through PARSER and the private parsing constructor, and go
 * out through writeTo, which writes only non-empty fields. Each field holds either a String or a
 * UTF-8 ByteString, converted and cached on demand; the Builder gathers values and buildPartial
 * copies them into a new message.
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

/**
 * Holder for the file-level descriptor and the single message type; it only has static members and
 * nested types, and its private constructor keeps it from being instantiated.
 */
public final class CrpoOdmCntrctListOuterClass {
    /**
     * Descriptor of the one message type in the file, taken as entry 0 of the file's message types
     * once the static block has built the file descriptor.
     */
    private static final Descriptors.Descriptor
    crpoOdmCntrctListDescriptor;
    /**
     * Reflection table that maps each descriptor field to the getter and setter methods of
     * CrpoOdmCntrctList and its Builder; both classes bind it to their own classes before use.
     */
    private static final GeneratedMessageV3.FieldAccessorTable
            crpoOdmCntrctListFieldAccessorTable;

    /**
     * Returns the file descriptor built by the static block; calling it from inside that block
     * works only after internalBuildGeneratedFileFrom has run the assigner.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
    /**
     * Set exactly once, by the assigner callback below, while the static initializer runs; it is
     * null until then.
     */
    private static Descriptors.FileDescriptor descriptor;
    static {
        // Serialized file descriptor written as escaped string pieces; the library parses these
        // bytes back into descriptor objects, so the text must stay byte-for-byte as it is.
        String[] descriptorData = {
                "\n\027CrpoOdmCntrctList.proto\022)com.cfets.tbs" +
                        ".u.rdi.persistent.crpo.outer\"\257\004\n\021CrpoOdmC" +
                        "ntrctList\022\r\n\005tagId\030\001 \001(\t\022\020\n\010cntrctNm\030\002 \001(" +
                        "\t\022\020\n\010instrmnt\030\003 \001(\t\022\020\n\010repoMthd\030\004 \001(\t\022\021\n\t" +
                        "unitQtVol\030\005 \001(\t\022\024\n\014snglMinQtVol\030\006 \001(\t\022\024\n" +
                        "\014snglMaxQtVol\030\007 \001(\t\022\033\n\023preMktTrdngTmEnbld" +
                        "F\030\010 \001(\t\022\037\n\027prepoRateWrngBaseRateVl\030\t \001(\t\022" +
                        "\030\n\020prepoRateWrngRng\030\n \001(\t\022\037\n\027prepoRateCtr" +
                        "lBaseRateTp\030\013 \001(\t\022\032\n\022preRepoRateCtrlRng\030\f" +
                        " \001(\t\022\027\n\017repoRateWrngRng\030\r \001(\t\022\036\n\026repoRate" +
                        "WrngBaseRateVl\030\016 \001(\t\022\036\n\026repoRateCtrlBaseR" +
                        "ateTp\030\017 \001(\t\022\027\n\017repoRateCtrlRng\030\020 \001(\t\022\026\n\016p" +
                        "reBaseRatePrd\030\021 \001(\t\022\033\n\023prepoRateBaseRateV" +
                        "l\030\022 \001(\t\022\024\n\014bnchmkRateVl\030\023 \001(\t\022\016\n\006srNoId\030\024 " +
                        "\001(\t\022\017\n\007paramTp\030\025 \001(\t\022\020\n\010paramKey\030\026 \001(\t\022\021\n" +
                        "\tcntrctPrd\030\027 \001(\tb\006proto3"
        };
        // Callback that the library invokes with the finished root descriptor; it is the only
        // place that assigns the static descriptor field.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        // Returning null tells the library there is no extension registry to fill
                        // in, which matches the empty registerAllExtensions methods.
                        return null;
                    }
                };
        // Builds the file descriptor from the serialized data; the empty array means the file
        // imports no other descriptor files.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        }, assigner);
        // Index 0 works because the file declares a single message type; adding a type before it
        // would shift this index and bind the wrong descriptor.
        crpoOdmCntrctListDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names are listed in field-number order, 1 to 23, and the library looks up methods
        // such as getTagId and setTagId from them, so renaming a getter without changing its entry
        // here breaks reflective access.
        crpoOdmCntrctListFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                crpoOdmCntrctListDescriptor,
                new String[] { "TagId", "CntrctNm", "Instrmnt", "RepoMthd", "UnitQtVol", "SnglMinQtVol", "SnglMaxQtVol", "PreMktTrdngTmEnbldF", "PrepoRateWrngBaseRateVl", "PrepoRateWrngRng", "PrepoRateCtrlBaseRateTp", "PreRepoRateCtrlRng", "RepoRateWrngRng", "RepoRateWrngBaseRateVl", "RepoRateCtrlBaseRateTp", "RepoRateCtrlRng", "PreBaseRatePrd", "PrepoRateBaseRateVl", "BnchmkRateVl", "SrNoId", "ParamTp", "ParamKey", "CntrctPrd", });
    }

    /**
     * Private so the holder class cannot be created; everything in it is reached statically.
     */
    private CrpoOdmCntrctListOuterClass() {
    }

    /**
     * No extensions are declared in this file, so there is nothing to add to the registry.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * The full registry is a subtype of the lite one, so this overload just forwards to the lite
     * version and does the same nothing.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }
    /**
     * Read-only view shared by the message and its Builder, so code that only reads fields can
     * accept either one; every field has a String getter and a ByteString getter.
     */
    public interface CrpoOdmCntrctListOrBuilder extends
            MessageOrBuilder {

        /**
         * Returns field 1 as text; on a message with the field unset it returns the empty string,
         * never null, because every field starts as "".
         */
        String getTagId();

        /**
         * Returns field 1 as UTF-8 bytes; writeTo and getSerializedSize use this form to test for
         * emptiness without decoding text.
         */
        ByteString
        getTagIdBytes();

        String getCntrctNm();

        ByteString
        getCntrctNmBytes();


        String getInstrmnt();

        ByteString
        getInstrmntBytes();

        String getRepoMthd();

        ByteString
        getRepoMthdBytes();


        String getUnitQtVol();

        ByteString
        getUnitQtVolBytes();

        String getSnglMinQtVol();

        ByteString
        getSnglMinQtVolBytes();

        String getSnglMaxQtVol();

        ByteString
        getSnglMaxQtVolBytes();


        String getPreMktTrdngTmEnbldF();

        ByteString
        getPreMktTrdngTmEnbldFBytes();

        String getPrepoRateWrngBaseRateVl();

        ByteString
        getPrepoRateWrngBaseRateVlBytes();

        String getPrepoRateWrngRng();

        ByteString
        getPrepoRateWrngRngBytes();


        String getPrepoRateCtrlBaseRateTp();

        ByteString
        getPrepoRateCtrlBaseRateTpBytes();

        String getPreRepoRateCtrlRng();

        ByteString
        getPreRepoRateCtrlRngBytes();


        String getRepoRateWrngRng();

        ByteString
        getRepoRateWrngRngBytes();

        String getRepoRateWrngBaseRateVl();

        ByteString
        getRepoRateWrngBaseRateVlBytes();


        String getRepoRateCtrlBaseRateTp();

        ByteString
        getRepoRateCtrlBaseRateTpBytes();

        String getRepoRateCtrlRng();

        ByteString
        getRepoRateCtrlRngBytes();


        String getPreBaseRatePrd();

        ByteString
        getPreBaseRatePrdBytes();

        String getPrepoRateBaseRateVl();

        ByteString
        getPrepoRateBaseRateVlBytes();
        String getBnchmkRateVl();

        ByteString
        getBnchmkRateVlBytes();

        String getSrNoId();

        ByteString
        getSrNoIdBytes();


        String getParamTp();

        ByteString
        getParamTpBytes();

        String getParamKey();

        ByteString
        getParamKeyBytes();

        /**
         * Field 23, the highest field number, read the same way as the other twenty-two string
         * fields.
         */
        String getCntrctPrd();

        ByteString
        getCntrctPrdBytes();
    }

    /**
     * Immutable-by-use message: fields are assigned only by its constructors and by
     * Builder.buildPartial, while getters only swap a field between equal String and ByteString
     * forms.
     */
    public static final class CrpoOdmCntrctList extends
            GeneratedMessageV3 implements
            CrpoOdmCntrctListOrBuilder {
        /**
         * Fixed version id for Java serialization; the class relies on the library's serialization
         * hooks.
         */
        private static final long serialVersionUID = 0L;

        /**
         * Used only by buildPartial, which sets every field right after this call, so no field is
         * set here.
         */
        private CrpoOdmCntrctList(
                GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * Sets all 23 fields to "", the proto3 default; DEFAULT_INSTANCE and the parsing
         * constructor both start from this state, so a field missing from the input reads back as
         * "".
         */
        private CrpoOdmCntrctList() {
            tagId_ = "";
            cntrctNm_ = "";
            instrmnt_ = "";
            repoMthd_ = "";
            unitQtVol_ = "";
            snglMinQtVol_ = "";
            snglMaxQtVol_ = "";
            preMktTrdngTmEnbldF_ = "";
            prepoRateWrngBaseRateVl_ = "";
            prepoRateWrngRng_ = "";
            prepoRateCtrlBaseRateTp_ = "";
            preRepoRateCtrlRng_ = "";
            repoRateWrngRng_ = "";
            repoRateWrngBaseRateVl_ = "";
            repoRateCtrlBaseRateTp_ = "";
            repoRateCtrlRng_ = "";
            preBaseRatePrd_ = "";
            prepoRateBaseRateVl_ = "";
            bnchmkRateVl_ = "";
            srNoId_ = "";
            paramTp_ = "";
            paramKey_ = "";
            cntrctPrd_ = "";
        }

        // Unknown fields are not retained; always reports an empty set.
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }
        /**
         * Parses one message directly from the stream: reads tags until the end of input, stores
         * each known string field, and skips everything else.
         */
        private CrpoOdmCntrctList(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starts from all-empty fields so that any field absent from the input keeps its
            // default "".
            this();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                // Loops once per field record; the loop ends on tag 0 or when skipField reports an
                // end-group tag.
                while (!done) {
                    // A tag packs the field number and wire type as (number << 3) | type; readTag
                    // returns 0 once the input is exhausted.
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 is the end of the input, so parsing stops with whatever fields
                        // were read.
                        case 0:
                            done = true;
                            continue;
                        // Tag 10 = (1 << 3) | 2, field 1 with wire type 2 (length-delimited), the
                        // only wire type accepted for these string fields.
                        case 10: {
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                            // that are not valid UTF-8, so stored values always decode.
                            String s = input.readStringRequireUtf8();

                            // If field 1 appears twice in the input, the later value overwrites
                            // the earlier one.
                            this.tagId_ = s;
                            continue;
                        }
                        // Tag 18 = (2 << 3) | 2, field 2 as a length-delimited string.
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            this.cntrctNm_ = s;
                            continue;
                        }
                        // Tag 26 = (3 << 3) | 2, field 3.
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            this.instrmnt_ = s;
                            continue;
                        }
                        // Tag 34 = (4 << 3) | 2, field 4.
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            this.repoMthd_ = s;
                            continue;
                        }
                        // Tag 42 = (5 << 3) | 2, field 5.
                        case 42: {
                            String s = input.readStringRequireUtf8();

                            this.unitQtVol_ = s;
                            continue;
                        }
                        // Tag 50 = (6 << 3) | 2, field 6.
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            this.snglMinQtVol_ = s;
                            continue;
                        }
                        // Tag 58 = (7 << 3) | 2, field 7.
                        case 58: {
                            String s = input.readStringRequireUtf8();

                            this.snglMaxQtVol_ = s;
                            continue;
                        }
                        // Tag 66 = (8 << 3) | 2, field 8.
                        case 66: {
                            String s = input.readStringRequireUtf8();

                            this.preMktTrdngTmEnbldF_ = s;
                            continue;
                        }
                        // Tag 74 = (9 << 3) | 2, field 9.
                        case 74: {
                            String s = input.readStringRequireUtf8();

                            this.prepoRateWrngBaseRateVl_ = s;
                            continue;
                        }
                        // Tag 82 = (10 << 3) | 2, field 10.
                        case 82: {
                            String s = input.readStringRequireUtf8();

                            this.prepoRateWrngRng_ = s;
                            continue;
                        }
                        // Tag 90 = (11 << 3) | 2, field 11.
                        case 90: {
                            String s = input.readStringRequireUtf8();

                            this.prepoRateCtrlBaseRateTp_ = s;
                            continue;
                        }
                        // Tag 98 = (12 << 3) | 2, field 12.
                        case 98: {
                            String s = input.readStringRequireUtf8();

                            this.preRepoRateCtrlRng_ = s;
                            continue;
                        }
                        // Tag 106 = (13 << 3) | 2, field 13.
                        case 106: {
                            String s = input.readStringRequireUtf8();

                            this.repoRateWrngRng_ = s;
                            continue;
                        }
                        // Tag 114 = (14 << 3) | 2, field 14.
                        case 114: {
                            String s = input.readStringRequireUtf8();

                            this.repoRateWrngBaseRateVl_ = s;
                            continue;
                        }
                        // Tag 122 = (15 << 3) | 2, field 15; this is the last tag that fits in one
                        // varint byte (under 128).
                        case 122: {
                            String s = input.readStringRequireUtf8();

                            this.repoRateCtrlBaseRateTp_ = s;
                            continue;
                        }
                        // Tag 130 = (16 << 3) | 2, field 16; from here on the tag takes two varint
                        // bytes on the wire, but readTag still returns the plain int.
                        case 130: {
                            String s = input.readStringRequireUtf8();

                            this.repoRateCtrlRng_ = s;
                            continue;
                        }
                        // Tag 138 = (17 << 3) | 2, field 17.
                        case 138: {
                            String s = input.readStringRequireUtf8();

                            this.preBaseRatePrd_ = s;
                            continue;
                        }
                        // Tag 146 = (18 << 3) | 2, field 18.
                        case 146: {
                            String s = input.readStringRequireUtf8();

                            this.prepoRateBaseRateVl_ = s;
                            continue;
                        }
                        // Tag 154 = (19 << 3) | 2, field 19.
                        case 154: {
                            String s = input.readStringRequireUtf8();

                            this.bnchmkRateVl_ = s;
                            continue;
                        }
                        // Tag 162 = (20 << 3) | 2, field 20.
                        case 162: {
                            String s = input.readStringRequireUtf8();

                            this.srNoId_ = s;
                            continue;
                        }
                        // Tag 170 = (21 << 3) | 2, field 21.
                        case 170: {
                            String s = input.readStringRequireUtf8();

                            this.paramTp_ = s;
                            continue;
                        }
                        // Tag 178 = (22 << 3) | 2, field 22.
                        case 178: {
                            String s = input.readStringRequireUtf8();

                            this.paramKey_ = s;
                            continue;
                        }
                        // Tag 186 = (23 << 3) | 2, field 23, the highest tag this switch matches.
                        case 186: {
                            String s = input.readStringRequireUtf8();

                            this.cntrctPrd_ = s;
                            continue;
                        }
                        // Any other tag, including a known field number with a different wire type
                        // (for example 8 for field 1 as a varint), is skipped; the skipped bytes
                        // are not stored anywhere.
                        default: {
                            // skipField returns false for an end-group tag, which ends this
                            // message's parse.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            continue;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception so a caller such as
                // Builder.mergeFrom can keep the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are wrapped into the protocol-buffer exception type, again
                // carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike; with no extensions declared it has nothing
                // to freeze here.
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Same descriptor as the outer class field; static so it can be read without an instance.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return crpoOdmCntrctListDescriptor;
        }

        /**
         * Binds the shared accessor table to this class and its Builder on first use; the library
         * does the binding once.
         */
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return crpoOdmCntrctListFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CrpoOdmCntrctList.class,
                            Builder.class);
        }

        /**
         * Field-number constant, also mixed into hashCode; it must match tag 10 in the parser and
         * the 1 passed to writeString.
         */
        public static final int TAGID_FIELD_NUMBER = 1;
        /**
         * Holds a String or a ByteString for field 1; volatile so a representation cached by one
         * thread is seen whole by others.
         */
        private volatile Object tagId_;

        /**
         * Returns the String form, decoding and caching it when the field currently holds bytes;
         * later calls then take the fast branch.
         */
        public String getTagId() {
            Object ref = tagId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decoding cannot fail on bad input here, since parsed values were checked by
                // readStringRequireUtf8 and builder bytes by checkByteStringIsUtf8.
                String s = bs.toStringUtf8();
                // Replacing the field with the decoded String keeps the value the same, so
                // concurrent readers see either form of equal content.
                tagId_ = s;
                return s;
            }
        }

        /**
         * Inverse of getTagId: encodes the String to UTF-8 once and caches the ByteString, which
         * writeTo and getSerializedSize then reuse.
         */
        public ByteString
        getTagIdBytes() {
            Object ref = tagId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                tagId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 2; its String and bytes getters below keep the same two-form cache as field 1.
         */
        public static final int CNTRCTNM_FIELD_NUMBER = 2;
        private volatile Object cntrctNm_;

        public String getCntrctNm() {
            Object ref = cntrctNm_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                cntrctNm_ = s;
                return s;
            }
        }

        /**
         * Caches the UTF-8 bytes of field 2; after the first call writeTo passes this ByteString
         * straight to writeString.
         */
        public ByteString
        getCntrctNmBytes() {
            Object ref = cntrctNm_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                cntrctNm_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 3, parsed from tag 26 and written with number 3.
         */
        public static final int INSTRMNT_FIELD_NUMBER = 3;
        private volatile Object instrmnt_;

        public String getInstrmnt() {
            Object ref = instrmnt_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                instrmnt_ = s;
                return s;
            }
        }

        /**
         * Encodes field 3 once; an empty String yields an empty ByteString, which makes writeTo
         * skip the field.
         */
        public ByteString
        getInstrmntBytes() {
            Object ref = instrmnt_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                instrmnt_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 4, parsed from tag 34.
         */
        public static final int REPOMTHD_FIELD_NUMBER = 4;
        private volatile Object repoMthd_;

        public String getRepoMthd() {
            Object ref = repoMthd_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                repoMthd_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 4, cached in place of the String.
         */
        public ByteString
        getRepoMthdBytes() {
            Object ref = repoMthd_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                repoMthd_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 5, parsed from tag 42.
         */
        public static final int UNITQTVOL_FIELD_NUMBER = 5;
        private volatile Object unitQtVol_;

        public String getUnitQtVol() {
            Object ref = unitQtVol_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                unitQtVol_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 5; getSerializedSize and writeTo both call it, so the encoding
         * happens at most once per representation change.
         */
        public ByteString
        getUnitQtVolBytes() {
            Object ref = unitQtVol_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                unitQtVol_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 6, parsed from tag 50.
         */
        public static final int SNGLMINQTVOL_FIELD_NUMBER = 6;
        private volatile Object snglMinQtVol_;

        public String getSnglMinQtVol() {
            Object ref = snglMinQtVol_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                snglMinQtVol_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 6, cached in the same volatile slot.
         */
        public ByteString
        getSnglMinQtVolBytes() {
            Object ref = snglMinQtVol_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                snglMinQtVol_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 7, parsed from tag 58.
         */
        public static final int SNGLMAXQTVOL_FIELD_NUMBER = 7;
        private volatile Object snglMaxQtVol_;

        public String getSnglMaxQtVol() {
            Object ref = snglMaxQtVol_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                snglMaxQtVol_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 7.
         */
        public ByteString
        getSnglMaxQtVolBytes() {
            Object ref = snglMaxQtVol_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                snglMaxQtVol_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 8, parsed from tag 66.
         */
        public static final int PREMKTTRDNGTMENBLDF_FIELD_NUMBER = 8;
        private volatile Object preMktTrdngTmEnbldF_;

        public String getPreMktTrdngTmEnbldF() {
            Object ref = preMktTrdngTmEnbldF_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                preMktTrdngTmEnbldF_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 8; a value such as "Y" becomes a one-byte ByteString and is written
         * with a two-byte header (tag 66, length 1).
         */
        public ByteString
        getPreMktTrdngTmEnbldFBytes() {
            Object ref = preMktTrdngTmEnbldF_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                preMktTrdngTmEnbldF_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 9, parsed from tag 74.
         */
        public static final int PREPORATEWRNGBASERATEVL_FIELD_NUMBER = 9;
        private volatile Object prepoRateWrngBaseRateVl_;

        public String getPrepoRateWrngBaseRateVl() {
            Object ref = prepoRateWrngBaseRateVl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                prepoRateWrngBaseRateVl_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 9.
         */
        public ByteString
        getPrepoRateWrngBaseRateVlBytes() {
            Object ref = prepoRateWrngBaseRateVl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                prepoRateWrngBaseRateVl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 10, parsed from tag 82.
         */
        public static final int PREPORATEWRNGRNG_FIELD_NUMBER = 10;
        private volatile Object prepoRateWrngRng_;

        public String getPrepoRateWrngRng() {
            Object ref = prepoRateWrngRng_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                prepoRateWrngRng_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 10.
         */
        public ByteString
        getPrepoRateWrngRngBytes() {
            Object ref = prepoRateWrngRng_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                prepoRateWrngRng_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 11, parsed from tag 90.
         */
        public static final int PREPORATECTRLBASERATETP_FIELD_NUMBER = 11;
        private volatile Object prepoRateCtrlBaseRateTp_;

        public String getPrepoRateCtrlBaseRateTp() {
            Object ref = prepoRateCtrlBaseRateTp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                prepoRateCtrlBaseRateTp_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 11.
         */
        public ByteString
        getPrepoRateCtrlBaseRateTpBytes() {
            Object ref = prepoRateCtrlBaseRateTp_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                prepoRateCtrlBaseRateTp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 12, parsed from tag 98.
         */
        public static final int PREREPORATECTRLRNG_FIELD_NUMBER = 12;
        private volatile Object preRepoRateCtrlRng_;

        public String getPreRepoRateCtrlRng() {
            Object ref = preRepoRateCtrlRng_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                preRepoRateCtrlRng_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 12.
         */
        public ByteString
        getPreRepoRateCtrlRngBytes() {
            Object ref = preRepoRateCtrlRng_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                preRepoRateCtrlRng_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 13, parsed from tag 106.
         */
        public static final int REPORATEWRNGRNG_FIELD_NUMBER = 13;
        private volatile Object repoRateWrngRng_;

        public String getRepoRateWrngRng() {
            Object ref = repoRateWrngRng_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                repoRateWrngRng_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 13.
         */
        public ByteString
        getRepoRateWrngRngBytes() {
            Object ref = repoRateWrngRng_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                repoRateWrngRng_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 14, parsed from tag 114.
         */
        public static final int REPORATEWRNGBASERATEVL_FIELD_NUMBER = 14;
        private volatile Object repoRateWrngBaseRateVl_;

        public String getRepoRateWrngBaseRateVl() {
            Object ref = repoRateWrngBaseRateVl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                repoRateWrngBaseRateVl_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 14.
         */
        public ByteString
        getRepoRateWrngBaseRateVlBytes() {
            Object ref = repoRateWrngBaseRateVl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                repoRateWrngBaseRateVl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 15, parsed from tag 122, the largest single-byte tag in this message.
         */
        public static final int REPORATECTRLBASERATETP_FIELD_NUMBER = 15;
        private volatile Object repoRateCtrlBaseRateTp_;

        public String getRepoRateCtrlBaseRateTp() {
            Object ref = repoRateCtrlBaseRateTp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                repoRateCtrlBaseRateTp_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 15.
         */
        public ByteString
        getRepoRateCtrlBaseRateTpBytes() {
            Object ref = repoRateCtrlBaseRateTp_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                repoRateCtrlBaseRateTp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 16, parsed from tag 130; from this field on, each written record has a two-byte
         * tag.
         */
        public static final int REPORATECTRLRNG_FIELD_NUMBER = 16;
        private volatile Object repoRateCtrlRng_;

        public String getRepoRateCtrlRng() {
            Object ref = repoRateCtrlRng_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                repoRateCtrlRng_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 16.
         */
        public ByteString
        getRepoRateCtrlRngBytes() {
            Object ref = repoRateCtrlRng_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                repoRateCtrlRng_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 17, parsed from tag 138.
         */
        public static final int PREBASERATEPRD_FIELD_NUMBER = 17;
        private volatile Object preBaseRatePrd_;

        public String getPreBaseRatePrd() {
            Object ref = preBaseRatePrd_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                preBaseRatePrd_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 17.
         */
        public ByteString
        getPreBaseRatePrdBytes() {
            Object ref = preBaseRatePrd_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                preBaseRatePrd_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 18, parsed from tag 146.
         */
        public static final int PREPORATEBASERATEVL_FIELD_NUMBER = 18;
        private volatile Object prepoRateBaseRateVl_;

        public String getPrepoRateBaseRateVl() {
            Object ref = prepoRateBaseRateVl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                prepoRateBaseRateVl_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 18.
         */
        public ByteString
        getPrepoRateBaseRateVlBytes() {
            Object ref = prepoRateBaseRateVl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                prepoRateBaseRateVl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 19, parsed from tag 154.
         */
        public static final int BNCHMKRATEVL_FIELD_NUMBER = 19;
        private volatile Object bnchmkRateVl_;

        public String getBnchmkRateVl() {
            Object ref = bnchmkRateVl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                bnchmkRateVl_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 19.
         */
        public ByteString
        getBnchmkRateVlBytes() {
            Object ref = bnchmkRateVl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                bnchmkRateVl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 20, parsed from tag 162.
         */
        public static final int SRNOID_FIELD_NUMBER = 20;
        private volatile Object srNoId_;

        public String getSrNoId() {
            Object ref = srNoId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                srNoId_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 20.
         */
        public ByteString
        getSrNoIdBytes() {
            Object ref = srNoId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                srNoId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 21, parsed from tag 170.
         */
        public static final int PARAMTP_FIELD_NUMBER = 21;
        private volatile Object paramTp_;

        public String getParamTp() {
            Object ref = paramTp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                paramTp_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 21.
         */
        public ByteString
        getParamTpBytes() {
            Object ref = paramTp_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                paramTp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 22, parsed from tag 178.
         */
        public static final int PARAMKEY_FIELD_NUMBER = 22;
        private volatile Object paramKey_;

        public String getParamKey() {
            Object ref = paramKey_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                paramKey_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 22.
         */
        public ByteString
        getParamKeyBytes() {
            Object ref = paramKey_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                paramKey_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 23, parsed from tag 186.
         */
        public static final int CNTRCTPRD_FIELD_NUMBER = 23;
        private volatile Object cntrctPrd_;

        public String getCntrctPrd() {
            Object ref = cntrctPrd_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                cntrctPrd_ = s;
                return s;
            }
        }

        /**
         * Byte form of field 23, the last field written by writeTo.
         */
        public ByteString
        getCntrctPrdBytes() {
            Object ref = cntrctPrd_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                cntrctPrd_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Cache for isInitialized: -1 means not yet checked, 1 means initialized; only -1 and 1
         * are ever assigned in this class.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * No field is required, so the first call stores 1 and every call returns true;
         * Builder.build relies on this to never reject a message.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in ascending number order and leaves out any field whose value is "", so
         * an all-empty message serializes to zero bytes.
         */
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Calling the bytes getter first also caches a ByteString in tagId_, so writeString
            // receives bytes and does not re-encode.
            if (!getTagIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.tagId_);
            }
            if (!getCntrctNmBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.cntrctNm_);
            }
            if (!getInstrmntBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.instrmnt_);
            }
            if (!getRepoMthdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.repoMthd_);
            }
            if (!getUnitQtVolBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.unitQtVol_);
            }
            if (!getSnglMinQtVolBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, this.snglMinQtVol_);
            }
            if (!getSnglMaxQtVolBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, this.snglMaxQtVol_);
            }
            if (!getPreMktTrdngTmEnbldFBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, this.preMktTrdngTmEnbldF_);
            }
            if (!getPrepoRateWrngBaseRateVlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, this.prepoRateWrngBaseRateVl_);
            }
            if (!getPrepoRateWrngRngBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, this.prepoRateWrngRng_);
            }
            if (!getPrepoRateCtrlBaseRateTpBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 11, this.prepoRateCtrlBaseRateTp_);
            }
            if (!getPreRepoRateCtrlRngBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 12, this.preRepoRateCtrlRng_);
            }
            if (!getRepoRateWrngRngBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 13, this.repoRateWrngRng_);
            }
            if (!getRepoRateWrngBaseRateVlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 14, this.repoRateWrngBaseRateVl_);
            }
            if (!getRepoRateCtrlBaseRateTpBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 15, this.repoRateCtrlBaseRateTp_);
            }
            if (!getRepoRateCtrlRngBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 16, this.repoRateCtrlRng_);
            }
            if (!getPreBaseRatePrdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 17, this.preBaseRatePrd_);
            }
            if (!getPrepoRateBaseRateVlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 18, this.prepoRateBaseRateVl_);
            }
            if (!getBnchmkRateVlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 19, this.bnchmkRateVl_);
            }
            if (!getSrNoIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 20, this.srNoId_);
            }
            if (!getParamTpBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 21, this.paramTp_);
            }
            if (!getParamKeyBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 22, this.paramKey_);
            }
            // Field 23 is written last; writeString emits tag 186 as two bytes, then the length
            // and the UTF-8 payload.
            if (!getCntrctPrdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 23, this.cntrctPrd_);
            }
        }

        /**
         * Computes the encoded length once and stores it in the inherited memoizedSize; -1 there
         * means not yet computed.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            // Each non-empty field adds tag bytes + length bytes + payload, for example field 1 =
            // "AB" adds 1 + 1 + 2 = 4 bytes.
            size = 0;
            if (!getTagIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, this.tagId_);
            }
            if (!getCntrctNmBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.cntrctNm_);
            }
            if (!getInstrmntBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.instrmnt_);
            }
            if (!getRepoMthdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, this.repoMthd_);
            }
            if (!getUnitQtVolBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, this.unitQtVol_);
            }
            if (!getSnglMinQtVolBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, this.snglMinQtVol_);
            }
            if (!getSnglMaxQtVolBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(7, this.snglMaxQtVol_);
            }
            if (!getPreMktTrdngTmEnbldFBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(8, this.preMktTrdngTmEnbldF_);
            }
            if (!getPrepoRateWrngBaseRateVlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(9, this.prepoRateWrngBaseRateVl_);
            }
            if (!getPrepoRateWrngRngBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(10, this.prepoRateWrngRng_);
            }
            if (!getPrepoRateCtrlBaseRateTpBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(11, this.prepoRateCtrlBaseRateTp_);
            }
            if (!getPreRepoRateCtrlRngBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(12, this.preRepoRateCtrlRng_);
            }
            if (!getRepoRateWrngRngBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(13, this.repoRateWrngRng_);
            }
            if (!getRepoRateWrngBaseRateVlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(14, this.repoRateWrngBaseRateVl_);
            }
            if (!getRepoRateCtrlBaseRateTpBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(15, this.repoRateCtrlBaseRateTp_);
            }
            // Field 16 and above cost one more tag byte: field 16 = "AB" adds 2 + 1 + 2 = 5 bytes.
            if (!getRepoRateCtrlRngBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(16, this.repoRateCtrlRng_);
            }
            if (!getPreBaseRatePrdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(17, this.preBaseRatePrd_);
            }
            if (!getPrepoRateBaseRateVlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(18, this.prepoRateBaseRateVl_);
            }
            if (!getBnchmkRateVlBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(19, this.bnchmkRateVl_);
            }
            if (!getSrNoIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(20, this.srNoId_);
            }
            if (!getParamTpBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(21, this.paramTp_);
            }
            if (!getParamKeyBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(22, this.paramKey_);
            }
            if (!getCntrctPrdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(23, this.cntrctPrd_);
            }
            // Caching is sound because the fields do not change after construction; the cached
            // size must match what writeTo produces.
            memoizedSize = size;
            return size;
        }

        /**
         * Two messages are equal when all 23 fields hold equal text; comparing through the String
         * getters makes a field held as bytes equal to the same text held as a String.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Any other object type goes to the inherited comparison instead of being rejected
            // here.
            if (!(obj instanceof CrpoOdmCntrctList)) {
                return super.equals(obj);
            }
            CrpoOdmCntrctList other = (CrpoOdmCntrctList) obj;

            // The && chain stops calling getters once a field differs, but keeps its result false
            // through the remaining lines.
            boolean result = true;
            result = result && getTagId().equals(other.getTagId());
            result = result && getCntrctNm().equals(other.getCntrctNm());
            result = result && getInstrmnt().equals(other.getInstrmnt());
            result = result && getRepoMthd().equals(other.getRepoMthd());
            result = result && getUnitQtVol().equals(other.getUnitQtVol());
            result = result && getSnglMinQtVol().equals(other.getSnglMinQtVol());
            result = result && getSnglMaxQtVol().equals(other.getSnglMaxQtVol());
            result = result && getPreMktTrdngTmEnbldF().equals(other.getPreMktTrdngTmEnbldF());
            result = result && getPrepoRateWrngBaseRateVl().equals(other.getPrepoRateWrngBaseRateVl());
            result = result && getPrepoRateWrngRng().equals(other.getPrepoRateWrngRng());
            result = result && getPrepoRateCtrlBaseRateTp().equals(other.getPrepoRateCtrlBaseRateTp());
            result = result && getPreRepoRateCtrlRng().equals(other.getPreRepoRateCtrlRng());
            result = result && getRepoRateWrngRng().equals(other.getRepoRateWrngRng());
            result = result && getRepoRateWrngBaseRateVl().equals(other.getRepoRateWrngBaseRateVl());
            result = result && getRepoRateCtrlBaseRateTp().equals(other.getRepoRateCtrlBaseRateTp());
            result = result && getRepoRateCtrlRng().equals(other.getRepoRateCtrlRng());
            result = result && getPreBaseRatePrd().equals(other.getPreBaseRatePrd());
            result = result && getPrepoRateBaseRateVl().equals(other.getPrepoRateBaseRateVl());
            result = result && getBnchmkRateVl().equals(other.getBnchmkRateVl());
            result = result && getSrNoId().equals(other.getSrNoId());
            result = result && getParamTp().equals(other.getParamTp());
            result = result && getParamKey().equals(other.getParamKey());
            result = result && getCntrctPrd().equals(other.getCntrctPrd());
            return result;
        }

        /**
         * Hash mixes the descriptor, then each field's number and text hash in field order; the
         * result is cached in the inherited memoizedHashCode.
         */
        @Override
        public int hashCode() {
            // 0 marks not-yet-computed, so a message whose hash really is 0 recomputes it on each
            // call, with the same result.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // Seed 41, then (19 * hash) + the descriptor's hash, so another message type with the
            // same values hashes differently.
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            // Each field contributes twice: (37 * hash) + its number, then (53 * hash) + the hash
            // of its text; int overflow simply wraps.
            hash = (37 * hash) + TAGID_FIELD_NUMBER;
            hash = (53 * hash) + getTagId().hashCode();
            hash = (37 * hash) + CNTRCTNM_FIELD_NUMBER;
            hash = (53 * hash) + getCntrctNm().hashCode();
            hash = (37 * hash) + INSTRMNT_FIELD_NUMBER;
            hash = (53 * hash) + getInstrmnt().hashCode();
            hash = (37 * hash) + REPOMTHD_FIELD_NUMBER;
            hash = (53 * hash) + getRepoMthd().hashCode();
            hash = (37 * hash) + UNITQTVOL_FIELD_NUMBER;
            hash = (53 * hash) + getUnitQtVol().hashCode();
            hash = (37 * hash) + SNGLMINQTVOL_FIELD_NUMBER;
            hash = (53 * hash) + getSnglMinQtVol().hashCode();
            hash = (37 * hash) + SNGLMAXQTVOL_FIELD_NUMBER;
            hash = (53 * hash) + getSnglMaxQtVol().hashCode();
            hash = (37 * hash) + PREMKTTRDNGTMENBLDF_FIELD_NUMBER;
            hash = (53 * hash) + getPreMktTrdngTmEnbldF().hashCode();
            hash = (37 * hash) + PREPORATEWRNGBASERATEVL_FIELD_NUMBER;
            hash = (53 * hash) + getPrepoRateWrngBaseRateVl().hashCode();
            hash = (37 * hash) + PREPORATEWRNGRNG_FIELD_NUMBER;
            hash = (53 * hash) + getPrepoRateWrngRng().hashCode();
            hash = (37 * hash) + PREPORATECTRLBASERATETP_FIELD_NUMBER;
            hash = (53 * hash) + getPrepoRateCtrlBaseRateTp().hashCode();
            hash = (37 * hash) + PREREPORATECTRLRNG_FIELD_NUMBER;
            hash = (53 * hash) + getPreRepoRateCtrlRng().hashCode();
            hash = (37 * hash) + REPORATEWRNGRNG_FIELD_NUMBER;
            hash = (53 * hash) + getRepoRateWrngRng().hashCode();
            hash = (37 * hash) + REPORATEWRNGBASERATEVL_FIELD_NUMBER;
            hash = (53 * hash) + getRepoRateWrngBaseRateVl().hashCode();
            hash = (37 * hash) + REPORATECTRLBASERATETP_FIELD_NUMBER;
            hash = (53 * hash) + getRepoRateCtrlBaseRateTp().hashCode();
            hash = (37 * hash) + REPORATECTRLRNG_FIELD_NUMBER;
            hash = (53 * hash) + getRepoRateCtrlRng().hashCode();
            hash = (37 * hash) + PREBASERATEPRD_FIELD_NUMBER;
            hash = (53 * hash) + getPreBaseRatePrd().hashCode();
            hash = (37 * hash) + PREPORATEBASERATEVL_FIELD_NUMBER;
            hash = (53 * hash) + getPrepoRateBaseRateVl().hashCode();
            hash = (37 * hash) + BNCHMKRATEVL_FIELD_NUMBER;
            hash = (53 * hash) + getBnchmkRateVl().hashCode();
            hash = (37 * hash) + SRNOID_FIELD_NUMBER;
            hash = (53 * hash) + getSrNoId().hashCode();
            hash = (37 * hash) + PARAMTP_FIELD_NUMBER;
            hash = (53 * hash) + getParamTp().hashCode();
            hash = (37 * hash) + PARAMKEY_FIELD_NUMBER;
            hash = (53 * hash) + getParamKey().hashCode();
            hash = (37 * hash) + CNTRCTPRD_FIELD_NUMBER;
            hash = (53 * hash) + getCntrctPrd().hashCode();
            // Mixes in the inherited unknownFields with multiplier 29 as the final step.
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Parses a complete message from a ByteString; malformed input throws
         * InvalidProtocolBufferException, which can carry the partial message.
         */
        public static CrpoOdmCntrctList parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Same as above, with a registry that this message type has no extensions to use.
         */
        public static CrpoOdmCntrctList parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses a complete message from a byte array through the shared PARSER.
         */
        public static CrpoOdmCntrctList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CrpoOdmCntrctList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message; parseWithIOException rethrows underlying
         * stream errors as plain IOException rather than the protocol exception.
         */
        public static CrpoOdmCntrctList parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static CrpoOdmCntrctList parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream; at end of stream before any byte it returns null.
         */
        public static CrpoOdmCntrctList parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        /**
         * Delimited variant with an extension registry, otherwise identical.
         */
        public static CrpoOdmCntrctList parseDelimitedFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Parses from a CodedInputStream that the caller already holds, reading up to its end or
         * limit.
         */
        public static CrpoOdmCntrctList parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static CrpoOdmCntrctList parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Instance route to a new empty Builder, used by the library when it needs a builder of
         * this type.
         */
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * A Builder for the default instance is a fresh empty Builder, since toBuilder takes the
         * no-merge branch for DEFAULT_INSTANCE.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges the prototype; because mergeFrom copies only non-empty fields,
         * the result has the prototype's values and "" elsewhere.
         */
        public static Builder newBuilder(CrpoOdmCntrctList prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance has only empty fields, so merging it would change nothing; any
         * other message is copied into a new Builder.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Creates a Builder tied to a parent builder, so changes made through it are reported to
         * that parent via onChanged.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of the message: setters and merges change its fields and
         * buildPartial copies them into a new CrpoOdmCntrctList.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder>
                implements CrpoOdmCntrctListOrBuilder {
            /**
             * Same descriptor as the message; static so it works without a builder instance.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return CrpoOdmCntrctListOuterClass.crpoOdmCntrctListDescriptor;
            }

            /**
             * Binds the shared accessor table to the message and Builder classes, as the message's
             * own method does.
             */
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return CrpoOdmCntrctListOuterClass.crpoOdmCntrctListFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CrpoOdmCntrctList.class,
                                CrpoOdmCntrctList.Builder.class);
            }

            /**
             * Empty builder; fields take their "" initializers below.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Builder owned by a parent builder, which the base class keeps for change
             * notifications.
             */
            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * No field of this message is itself a message, so there are no nested field builders
             * to create and the body does nothing.
             */
            private void maybeForceBuilderInitialization() {
                if (CrpoOdmCntrctList.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets every field to "" after the base-class reset, and returns this so calls can
             * be chained.
             */
            public Builder clear() {
                super.clear();
                tagId_ = "";

                cntrctNm_ = "";

                instrmnt_ = "";

                repoMthd_ = "";

                unitQtVol_ = "";

                snglMinQtVol_ = "";

                snglMaxQtVol_ = "";

                preMktTrdngTmEnbldF_ = "";

                prepoRateWrngBaseRateVl_ = "";

                prepoRateWrngRng_ = "";

                prepoRateCtrlBaseRateTp_ = "";

                preRepoRateCtrlRng_ = "";

                repoRateWrngRng_ = "";

                repoRateWrngBaseRateVl_ = "";

                repoRateCtrlBaseRateTp_ = "";

                repoRateCtrlRng_ = "";

                preBaseRatePrd_ = "";

                prepoRateBaseRateVl_ = "";

                bnchmkRateVl_ = "";

                srNoId_ = "";

                paramTp_ = "";

                paramKey_ = "";

                cntrctPrd_ = "";

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return CrpoOdmCntrctListOuterClass.crpoOdmCntrctListDescriptor;
            }

            public CrpoOdmCntrctList getDefaultInstanceForType() {
                return CrpoOdmCntrctList.getDefaultInstance();
            }

            /**
             * Builds and checks initialization; since the message type has no required fields the
             * check passes and this returns the same as buildPartial.
             */
            public CrpoOdmCntrctList build() {
                CrpoOdmCntrctList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each field reference into a new message; String and ByteString do not change,
             * so later edits to this Builder do not affect the result.
             */
            public CrpoOdmCntrctList buildPartial() {
                CrpoOdmCntrctList result = new CrpoOdmCntrctList(this);
                result.tagId_ = tagId_;
                result.cntrctNm_ = cntrctNm_;
                result.instrmnt_ = instrmnt_;
                result.repoMthd_ = repoMthd_;
                result.unitQtVol_ = unitQtVol_;
                result.snglMinQtVol_ = snglMinQtVol_;
                result.snglMaxQtVol_ = snglMaxQtVol_;
                result.preMktTrdngTmEnbldF_ = preMktTrdngTmEnbldF_;
                result.prepoRateWrngBaseRateVl_ = prepoRateWrngBaseRateVl_;
                result.prepoRateWrngRng_ = prepoRateWrngRng_;
                result.prepoRateCtrlBaseRateTp_ = prepoRateCtrlBaseRateTp_;
                result.preRepoRateCtrlRng_ = preRepoRateCtrlRng_;
                result.repoRateWrngRng_ = repoRateWrngRng_;
                result.repoRateWrngBaseRateVl_ = repoRateWrngBaseRateVl_;
                result.repoRateCtrlBaseRateTp_ = repoRateCtrlBaseRateTp_;
                result.repoRateCtrlRng_ = repoRateCtrlRng_;
                result.preBaseRatePrd_ = preBaseRatePrd_;
                result.prepoRateBaseRateVl_ = prepoRateBaseRateVl_;
                result.bnchmkRateVl_ = bnchmkRateVl_;
                result.srNoId_ = srNoId_;
                result.paramTp_ = paramTp_;
                result.paramKey_ = paramKey_;
                result.cntrctPrd_ = cntrctPrd_;
                // Lets the base class record that a message was produced from this builder's
                // current state.
                onBuilt();
                return result;
            }

            /**
             * The clone and field overrides below only narrow the return type to Builder; the
             * reflective work happens in the base class via the accessor table.
             */
            public Builder clone() {
                return (Builder) super.clone();
            }
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }
            /**
             * Routes a message of this type to the typed merge; any other message type goes
             * through the inherited descriptor-based merge.
             */
            public Builder mergeFrom(
                    Message other) {
                if (other instanceof CrpoOdmCntrctList) {
                    return mergeFrom((CrpoOdmCntrctList)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites only fields whose value in other is non-empty, so a merge can set values
             * but can never clear one back to "": with this tagId "A" and other's "", the result
             * keeps "A".
             */
            public Builder mergeFrom(CrpoOdmCntrctList other) {
                // Merging the default instance is a no-op, since all its fields are empty.
                if (other == CrpoOdmCntrctList.getDefaultInstance()) return this;
                if (!other.getTagId().isEmpty()) {
                    // Copies other's stored object as it is, String or ByteString, without
                    // converting it.
                    tagId_ = other.tagId_;
                    onChanged();
                }
                if (!other.getCntrctNm().isEmpty()) {
                    cntrctNm_ = other.cntrctNm_;
                    onChanged();
                }
                if (!other.getInstrmnt().isEmpty()) {
                    instrmnt_ = other.instrmnt_;
                    onChanged();
                }
                if (!other.getRepoMthd().isEmpty()) {
                    repoMthd_ = other.repoMthd_;
                    onChanged();
                }
                if (!other.getUnitQtVol().isEmpty()) {
                    unitQtVol_ = other.unitQtVol_;
                    onChanged();
                }
                if (!other.getSnglMinQtVol().isEmpty()) {
                    snglMinQtVol_ = other.snglMinQtVol_;
                    onChanged();
                }
                if (!other.getSnglMaxQtVol().isEmpty()) {
                    snglMaxQtVol_ = other.snglMaxQtVol_;
                    onChanged();
                }
                if (!other.getPreMktTrdngTmEnbldF().isEmpty()) {
                    preMktTrdngTmEnbldF_ = other.preMktTrdngTmEnbldF_;
                    onChanged();
                }
                if (!other.getPrepoRateWrngBaseRateVl().isEmpty()) {
                    prepoRateWrngBaseRateVl_ = other.prepoRateWrngBaseRateVl_;
                    onChanged();
                }
                if (!other.getPrepoRateWrngRng().isEmpty()) {
                    prepoRateWrngRng_ = other.prepoRateWrngRng_;
                    onChanged();
                }
                if (!other.getPrepoRateCtrlBaseRateTp().isEmpty()) {
                    prepoRateCtrlBaseRateTp_ = other.prepoRateCtrlBaseRateTp_;
                    onChanged();
                }
                if (!other.getPreRepoRateCtrlRng().isEmpty()) {
                    preRepoRateCtrlRng_ = other.preRepoRateCtrlRng_;
                    onChanged();
                }
                if (!other.getRepoRateWrngRng().isEmpty()) {
                    repoRateWrngRng_ = other.repoRateWrngRng_;
                    onChanged();
                }
                if (!other.getRepoRateWrngBaseRateVl().isEmpty()) {
                    repoRateWrngBaseRateVl_ = other.repoRateWrngBaseRateVl_;
                    onChanged();
                }
                if (!other.getRepoRateCtrlBaseRateTp().isEmpty()) {
                    repoRateCtrlBaseRateTp_ = other.repoRateCtrlBaseRateTp_;
                    onChanged();
                }
                if (!other.getRepoRateCtrlRng().isEmpty()) {
                    repoRateCtrlRng_ = other.repoRateCtrlRng_;
                    onChanged();
                }
                if (!other.getPreBaseRatePrd().isEmpty()) {
                    preBaseRatePrd_ = other.preBaseRatePrd_;
                    onChanged();
                }
                if (!other.getPrepoRateBaseRateVl().isEmpty()) {
                    prepoRateBaseRateVl_ = other.prepoRateBaseRateVl_;
                    onChanged();
                }
                if (!other.getBnchmkRateVl().isEmpty()) {
                    bnchmkRateVl_ = other.bnchmkRateVl_;
                    onChanged();
                }
                if (!other.getSrNoId().isEmpty()) {
                    srNoId_ = other.srNoId_;
                    onChanged();
                }
                if (!other.getParamTp().isEmpty()) {
                    paramTp_ = other.paramTp_;
                    onChanged();
                }
                if (!other.getParamKey().isEmpty()) {
                    paramKey_ = other.paramKey_;
                    onChanged();
                }
                if (!other.getCntrctPrd().isEmpty()) {
                    cntrctPrd_ = other.cntrctPrd_;
                    onChanged();
                }
                // Reports a change even when no field was copied.
                this.onChanged();
                return this;
            }

            /**
             * Matches the message: with no required fields there is nothing to check.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses from the stream and merges the result; on a parse error the fields read so
             * far are still merged before the exception propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                CrpoOdmCntrctList parsedMessage = null;
                try {
                    parsedMessage =
                            CrpoOdmCntrctList.PARSER.parsePartialFrom(
                                    input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial message attached by the parsing constructor, then
                    // rethrows the original IOException if one was wrapped.
                    parsedMessage = (CrpoOdmCntrctList) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Runs on success and failure; parsedMessage is null only when no partial
                    // message was available.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder copy of field 1, starting as ""; like the message field it holds a String or
             * a ByteString, but it is not volatile.
             */
            private Object tagId_ = "";

            /**
             * Decodes and caches when the stored object is a ByteString, such as one set via
             * setTagIdBytes or copied by mergeFrom.
             */
            public String getTagId() {
                Object ref = tagId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    tagId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getTagIdBytes() {
                Object ref = tagId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    tagId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null with NullPointerException; any non-null String, including "", is
             * accepted, and "" makes the field absent from the encoded output.
             */
            public Builder setTagId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                tagId_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to the default instance's value, which is "".
             */
            public Builder clearTagId() {

                tagId_ = getDefaultInstance().getTagId();
                onChanged();
                return this;
            }

            /**
             * Accepts raw bytes only if they are valid UTF-8, so the String getters can decode
             * them later without error.
             */
            public Builder setTagIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // checkByteStringIsUtf8 throws IllegalArgumentException on invalid UTF-8, before
                // the field is changed.
                checkByteStringIsUtf8(value);

                tagId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 2, starting as "".
             */
            private Object cntrctNm_ = "";

            public String getCntrctNm() {
                Object ref = cntrctNm_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    cntrctNm_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getCntrctNmBytes() {
                Object ref = cntrctNm_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    cntrctNm_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setCntrctNm(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                cntrctNm_ = value;
                onChanged();
                return this;
            }

            public Builder clearCntrctNm() {

                cntrctNm_ = getDefaultInstance().getCntrctNm();
                onChanged();
                return this;
            }

            /**
             * Stores validated UTF-8 bytes for field 2 without decoding them; getCntrctNm decodes
             * on demand.
             */
            public Builder setCntrctNmBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                cntrctNm_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 3, starting as "".
             */
            private Object instrmnt_ = "";

            public String getInstrmnt() {
                Object ref = instrmnt_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    instrmnt_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getInstrmntBytes() {
                Object ref = instrmnt_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    instrmnt_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets field 3 from text; null throws before anything is stored.
             */
            public Builder setInstrmnt(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                instrmnt_ = value;
                onChanged();
                return this;
            }

            public Builder clearInstrmnt() {

                instrmnt_ = getDefaultInstance().getInstrmnt();
                onChanged();
                return this;
            }

            public Builder setInstrmntBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                instrmnt_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 4, starting as "".
             */
            private Object repoMthd_ = "";

            public String getRepoMthd() {
                Object ref = repoMthd_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    repoMthd_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getRepoMthdBytes() {
                Object ref = repoMthd_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    repoMthd_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setRepoMthd(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                repoMthd_ = value;
                onChanged();
                return this;
            }

            public Builder clearRepoMthd() {

                repoMthd_ = getDefaultInstance().getRepoMthd();
                onChanged();
                return this;
            }

            /**
             * Stores field 4 as bytes after the UTF-8 check.
             */
            public Builder setRepoMthdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                repoMthd_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 5, starting as "".
             */
            private Object unitQtVol_ = "";

            public String getUnitQtVol() {
                Object ref = unitQtVol_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    unitQtVol_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getUnitQtVolBytes() {
                Object ref = unitQtVol_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    unitQtVol_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets field 5; onChanged then tells any parent builder that this one changed.
             */
            public Builder setUnitQtVol(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                unitQtVol_ = value;
                onChanged();
                return this;
            }

            public Builder clearUnitQtVol() {

                unitQtVol_ = getDefaultInstance().getUnitQtVol();
                onChanged();
                return this;
            }

            public Builder setUnitQtVolBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                unitQtVol_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 6, starting as "".
             */
            private Object snglMinQtVol_ = "";

            public String getSnglMinQtVol() {
                Object ref = snglMinQtVol_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    snglMinQtVol_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getSnglMinQtVolBytes() {
                Object ref = snglMinQtVol_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    snglMinQtVol_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setSnglMinQtVol(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                snglMinQtVol_ = value;
                onChanged();
                return this;
            }

            public Builder clearSnglMinQtVol() {

                snglMinQtVol_ = getDefaultInstance().getSnglMinQtVol();
                onChanged();
                return this;
            }

            /**
             * Stores field 6 as bytes after the UTF-8 check.
             */
            public Builder setSnglMinQtVolBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                snglMinQtVol_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 7, starting as "".
             */
            private Object snglMaxQtVol_ = "";

            public String getSnglMaxQtVol() {
                Object ref = snglMaxQtVol_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    snglMaxQtVol_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getSnglMaxQtVolBytes() {
                Object ref = snglMaxQtVol_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    snglMaxQtVol_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets field 7 from text; passing "" has the same effect as clearSnglMaxQtVol.
             */
            public Builder setSnglMaxQtVol(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                snglMaxQtVol_ = value;
                onChanged();
                return this;
            }

            public Builder clearSnglMaxQtVol() {

                snglMaxQtVol_ = getDefaultInstance().getSnglMaxQtVol();
                onChanged();
                return this;
            }

            public Builder setSnglMaxQtVolBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                snglMaxQtVol_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 8, starting as "".
             */
            private Object preMktTrdngTmEnbldF_ = "";

            public String getPreMktTrdngTmEnbldF() {
                Object ref = preMktTrdngTmEnbldF_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    preMktTrdngTmEnbldF_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getPreMktTrdngTmEnbldFBytes() {
                Object ref = preMktTrdngTmEnbldF_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    preMktTrdngTmEnbldF_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setPreMktTrdngTmEnbldF(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                preMktTrdngTmEnbldF_ = value;
                onChanged();
                return this;
            }

            public Builder clearPreMktTrdngTmEnbldF() {

                preMktTrdngTmEnbldF_ = getDefaultInstance().getPreMktTrdngTmEnbldF();
                onChanged();
                return this;
            }

            /**
             * Stores field 8 as bytes; an empty ByteString passes the UTF-8 check and leaves the
             * field unwritten on output.
             */
            public Builder setPreMktTrdngTmEnbldFBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                preMktTrdngTmEnbldF_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 9, starting as "".
             */
            private Object prepoRateWrngBaseRateVl_ = "";

            public String getPrepoRateWrngBaseRateVl() {
                Object ref = prepoRateWrngBaseRateVl_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    prepoRateWrngBaseRateVl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getPrepoRateWrngBaseRateVlBytes() {
                Object ref = prepoRateWrngBaseRateVl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    prepoRateWrngBaseRateVl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setPrepoRateWrngBaseRateVl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                prepoRateWrngBaseRateVl_ = value;
                onChanged();
                return this;
            }

            public Builder clearPrepoRateWrngBaseRateVl() {

                prepoRateWrngBaseRateVl_ = getDefaultInstance().getPrepoRateWrngBaseRateVl();
                onChanged();
                return this;
            }

            /**
             * Stores field 9 as bytes after the UTF-8 check.
             */
            public Builder setPrepoRateWrngBaseRateVlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                prepoRateWrngBaseRateVl_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 10, starting as "".
             */
            private Object prepoRateWrngRng_ = "";

            public String getPrepoRateWrngRng() {
                Object ref = prepoRateWrngRng_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    prepoRateWrngRng_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getPrepoRateWrngRngBytes() {
                Object ref = prepoRateWrngRng_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    prepoRateWrngRng_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets field 10 from text; null throws.
             */
            public Builder setPrepoRateWrngRng(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                prepoRateWrngRng_ = value;
                onChanged();
                return this;
            }

            public Builder clearPrepoRateWrngRng() {

                prepoRateWrngRng_ = getDefaultInstance().getPrepoRateWrngRng();
                onChanged();
                return this;
            }

            public Builder setPrepoRateWrngRngBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                prepoRateWrngRng_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 11, starting as "".
             */
            private Object prepoRateCtrlBaseRateTp_ = "";

            public String getPrepoRateCtrlBaseRateTp() {
                Object ref = prepoRateCtrlBaseRateTp_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    prepoRateCtrlBaseRateTp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getPrepoRateCtrlBaseRateTpBytes() {
                Object ref = prepoRateCtrlBaseRateTp_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    prepoRateCtrlBaseRateTp_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setPrepoRateCtrlBaseRateTp(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                prepoRateCtrlBaseRateTp_ = value;
                onChanged();
                return this;
            }

            public Builder clearPrepoRateCtrlBaseRateTp() {

                prepoRateCtrlBaseRateTp_ = getDefaultInstance().getPrepoRateCtrlBaseRateTp();
                onChanged();
                return this;
            }

            /**
             * Stores field 11 as bytes after the UTF-8 check.
             */
            public Builder setPrepoRateCtrlBaseRateTpBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                prepoRateCtrlBaseRateTp_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 12, starting as "".
             */
            private Object preRepoRateCtrlRng_ = "";

            public String getPreRepoRateCtrlRng() {
                Object ref = preRepoRateCtrlRng_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    preRepoRateCtrlRng_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getPreRepoRateCtrlRngBytes() {
                Object ref = preRepoRateCtrlRng_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    preRepoRateCtrlRng_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets field 12 from text; null throws.
             */
            public Builder setPreRepoRateCtrlRng(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                preRepoRateCtrlRng_ = value;
                onChanged();
                return this;
            }

            public Builder clearPreRepoRateCtrlRng() {

                preRepoRateCtrlRng_ = getDefaultInstance().getPreRepoRateCtrlRng();
                onChanged();
                return this;
            }

            public Builder setPreRepoRateCtrlRngBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                preRepoRateCtrlRng_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 13, starting as "".
             */
            private Object repoRateWrngRng_ = "";

            public String getRepoRateWrngRng() {
                Object ref = repoRateWrngRng_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    repoRateWrngRng_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getRepoRateWrngRngBytes() {
                Object ref = repoRateWrngRng_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    repoRateWrngRng_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setRepoRateWrngRng(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                repoRateWrngRng_ = value;
                onChanged();
                return this;
            }

            public Builder clearRepoRateWrngRng() {

                repoRateWrngRng_ = getDefaultInstance().getRepoRateWrngRng();
                onChanged();
                return this;
            }

            /**
             * Stores field 13 as bytes after the UTF-8 check.
             */
            public Builder setRepoRateWrngRngBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                repoRateWrngRng_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 14, starting as "".
             */
            private Object repoRateWrngBaseRateVl_ = "";

            public String getRepoRateWrngBaseRateVl() {
                Object ref = repoRateWrngBaseRateVl_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    repoRateWrngBaseRateVl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getRepoRateWrngBaseRateVlBytes() {
                Object ref = repoRateWrngBaseRateVl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    repoRateWrngBaseRateVl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets field 14 from text; null throws.
             */
            public Builder setRepoRateWrngBaseRateVl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                repoRateWrngBaseRateVl_ = value;
                onChanged();
                return this;
            }

            public Builder clearRepoRateWrngBaseRateVl() {

                repoRateWrngBaseRateVl_ = getDefaultInstance().getRepoRateWrngBaseRateVl();
                onChanged();
                return this;
            }

            public Builder setRepoRateWrngBaseRateVlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                repoRateWrngBaseRateVl_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 15, starting as "".
             */
            private Object repoRateCtrlBaseRateTp_ = "";

            public String getRepoRateCtrlBaseRateTp() {
                Object ref = repoRateCtrlBaseRateTp_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    repoRateCtrlBaseRateTp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getRepoRateCtrlBaseRateTpBytes() {
                Object ref = repoRateCtrlBaseRateTp_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    repoRateCtrlBaseRateTp_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setRepoRateCtrlBaseRateTp(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                repoRateCtrlBaseRateTp_ = value;
                onChanged();
                return this;
            }

            public Builder clearRepoRateCtrlBaseRateTp() {

                repoRateCtrlBaseRateTp_ = getDefaultInstance().getRepoRateCtrlBaseRateTp();
                onChanged();
                return this;
            }

            /**
             * Stores field 15 as bytes after the UTF-8 check.
             */
            public Builder setRepoRateCtrlBaseRateTpBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                repoRateCtrlBaseRateTp_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 16, starting as "".
             */
            private Object repoRateCtrlRng_ = "";

            public String getRepoRateCtrlRng() {
                Object ref = repoRateCtrlRng_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    repoRateCtrlRng_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getRepoRateCtrlRngBytes() {
                Object ref = repoRateCtrlRng_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    repoRateCtrlRng_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets field 16 from text; null throws.
             */
            public Builder setRepoRateCtrlRng(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                repoRateCtrlRng_ = value;
                onChanged();
                return this;
            }

            public Builder clearRepoRateCtrlRng() {

                repoRateCtrlRng_ = getDefaultInstance().getRepoRateCtrlRng();
                onChanged();
                return this;
            }

            public Builder setRepoRateCtrlRngBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                repoRateCtrlRng_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 17, starting as "".
             */
            private Object preBaseRatePrd_ = "";

            public String getPreBaseRatePrd() {
                Object ref = preBaseRatePrd_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    preBaseRatePrd_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getPreBaseRatePrdBytes() {
                Object ref = preBaseRatePrd_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    preBaseRatePrd_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setPreBaseRatePrd(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                preBaseRatePrd_ = value;
                onChanged();
                return this;
            }

            public Builder clearPreBaseRatePrd() {

                preBaseRatePrd_ = getDefaultInstance().getPreBaseRatePrd();
                onChanged();
                return this;
            }

            /**
             * Stores field 17 as bytes after the UTF-8 check.
             */
            public Builder setPreBaseRatePrdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                preBaseRatePrd_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 18, starting as "".
             */
            private Object prepoRateBaseRateVl_ = "";

            public String getPrepoRateBaseRateVl() {
                Object ref = prepoRateBaseRateVl_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    prepoRateBaseRateVl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getPrepoRateBaseRateVlBytes() {
                Object ref = prepoRateBaseRateVl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    prepoRateBaseRateVl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets field 18 from text; null throws.
             */
            public Builder setPrepoRateBaseRateVl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                prepoRateBaseRateVl_ = value;
                onChanged();
                return this;
            }

            public Builder clearPrepoRateBaseRateVl() {

                prepoRateBaseRateVl_ = getDefaultInstance().getPrepoRateBaseRateVl();
                onChanged();
                return this;
            }

            public Builder setPrepoRateBaseRateVlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                prepoRateBaseRateVl_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 19, starting as "".
             */
            private Object bnchmkRateVl_ = "";

            public String getBnchmkRateVl() {
                Object ref = bnchmkRateVl_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    bnchmkRateVl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getBnchmkRateVlBytes() {
                Object ref = bnchmkRateVl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    bnchmkRateVl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setBnchmkRateVl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                bnchmkRateVl_ = value;
                onChanged();
                return this;
            }

            public Builder clearBnchmkRateVl() {

                bnchmkRateVl_ = getDefaultInstance().getBnchmkRateVl();
                onChanged();
                return this;
            }

            /**
             * Stores field 19 as bytes after the UTF-8 check.
             */
            public Builder setBnchmkRateVlBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                bnchmkRateVl_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 20, starting as "".
             */
            private Object srNoId_ = "";

            public String getSrNoId() {
                Object ref = srNoId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    srNoId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getSrNoIdBytes() {
                Object ref = srNoId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    srNoId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets field 20 from text; null throws.
             */
            public Builder setSrNoId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                srNoId_ = value;
                onChanged();
                return this;
            }

            public Builder clearSrNoId() {

                srNoId_ = getDefaultInstance().getSrNoId();
                onChanged();
                return this;
            }

            public Builder setSrNoIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                srNoId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 21, starting as "".
             */
            private Object paramTp_ = "";

            public String getParamTp() {
                Object ref = paramTp_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    paramTp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getParamTpBytes() {
                Object ref = paramTp_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    paramTp_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setParamTp(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                paramTp_ = value;
                onChanged();
                return this;
            }

            public Builder clearParamTp() {

                paramTp_ = getDefaultInstance().getParamTp();
                onChanged();
                return this;
            }

            /**
             * Stores field 21 as bytes after the UTF-8 check.
             */
            public Builder setParamTpBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                paramTp_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 22, starting as "".
             */
            private Object paramKey_ = "";

            public String getParamKey() {
                Object ref = paramKey_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    paramKey_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getParamKeyBytes() {
                Object ref = paramKey_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    paramKey_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Sets field 22 from text; null throws.
             */
            public Builder setParamKey(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                paramKey_ = value;
                onChanged();
                return this;
            }

            public Builder clearParamKey() {

                paramKey_ = getDefaultInstance().getParamKey();
                onChanged();
                return this;
            }

            public Builder setParamKeyBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                paramKey_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 23, starting as "".
             */
            private Object cntrctPrd_ = "";

            public String getCntrctPrd() {
                Object ref = cntrctPrd_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    cntrctPrd_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getCntrctPrdBytes() {
                Object ref = cntrctPrd_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    cntrctPrd_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setCntrctPrd(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                cntrctPrd_ = value;
                onChanged();
                return this;
            }

            public Builder clearCntrctPrd() {

                cntrctPrd_ = getDefaultInstance().getCntrctPrd();
                onChanged();
                return this;
            }

            /**
             * Stores field 23 as bytes after the UTF-8 check.
             */
            public Builder setCntrctPrdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                cntrctPrd_ = value;
                onChanged();
                return this;
            }
            /**
             * Ignores the given set and returns this, in line with the message reporting an empty
             * unknown-field set.
             */
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Also ignores its argument, so unknown fields merged from elsewhere are not kept in
             * the builder.
             */
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return this;
            }

        }

        /**
         * Shared empty message, created with every field "" once the class is loaded;
         * getDefaultInstance, toBuilder and mergeFrom compare against it by identity.
         */
        private static final CrpoOdmCntrctList DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new CrpoOdmCntrctList();
        }

        public static CrpoOdmCntrctList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Single shared parser; each parse creates a new message through the private parsing
         * constructor, so the parser keeps no state between calls.
         */
        private static final Parser<CrpoOdmCntrctList>
                PARSER = new AbstractParser<CrpoOdmCntrctList>() {
            public CrpoOdmCntrctList parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Returns the message even if it is only partly read when an exception escapes;
                // the exception then carries it as the unfinished message.
                return new CrpoOdmCntrctList(input, extensionRegistry);
            }
        };

        /**
         * Static access to the same parser that the parseFrom methods use.
         */
        public static Parser<CrpoOdmCntrctList> parser() {
            return PARSER;
        }

        /**
         * Instance access to the parser, used by library code that only holds a Message.
         */
        @Override
        public Parser<CrpoOdmCntrctList> getParserForType() {
            return PARSER;
        }

        /**
         * Gives the shared empty message, the same object as getDefaultInstance.
         */
        public CrpoOdmCntrctList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

}
