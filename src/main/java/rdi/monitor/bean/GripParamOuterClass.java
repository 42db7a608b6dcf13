/*
 * Defines a protocol buffer message type, GripParam, with eleven string fields numbered 1 to 11,
 * together with its builder, its parser and its runtime descriptor. Data enters a GripParam in one
 * of two ways. A Builder's setters fill the fields and build copies them into an immutable
 * message, or PARSER reads wire tags from a CodedInputStream directly into a new instance. Each
 * string field holds either a String or a UTF-8 ByteString and is converted lazily, with the
 * converted form cached back. The outer static block must build the file descriptor and the field
 * accessor table before reflective calls such as getDescriptor or setField can work.
 */
package rdi.monitor.bean;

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
 * Holder for the message type and its shared static descriptor state. The private constructor
 * keeps it from being instantiated.
 */
public final class GripParamOuterClass {
  private GripParamOuterClass() {}
  /**
   * The message declares no extensions, so there is nothing to register and this method does
   * nothing.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast selects the lite overload at compile time, so both registry kinds end in the same
    // empty method.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by GripParam and its Builder, so callers can read the eleven fields of a
   * built message or of one still being assembled. Each field has a String getter and a ByteString
   * getter that gives its UTF-8 encoding.
   */
  public interface GripParamOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>string pltfrm_indctr = 1;</code>
     */
    String getPltfrmIndctr();
    /**
     * <code>string pltfrm_indctr = 1;</code>
     */
    ByteString
        getPltfrmIndctrBytes();

    /**
     * <code>string prdct_cd = 2;</code>
     */
    String getPrdctCd();
    /**
     * <code>string prdct_cd = 2;</code>
     */
    ByteString
        getPrdctCdBytes();

    /**
     * <code>string trdng_md_cd = 3;</code>
     */
    String getTrdngMdCd();
    /**
     * <code>string trdng_md_cd = 3;</code>
     */
    ByteString
        getTrdngMdCdBytes();

    /**
     * <code>string qt_tp = 4;</code>
     */
    String getQtTp();
    /**
     * <code>string qt_tp = 4;</code>
     */
    ByteString
        getQtTpBytes();

    /**
     * <code>string param_key = 5;</code>
     */
    String getParamKey();
    /**
     * <code>string param_key = 5;</code>
     */
    ByteString
        getParamKeyBytes();

    /**
     * <code>string sqnc_cd = 6;</code>
     */
    String getSqncCd();
    /**
     * <code>string sqnc_cd = 6;</code>
     */
    ByteString
        getSqncCdBytes();

    /**
     * <code>string frst_param_sbcls = 7;</code>
     */
    String getFrstParamSbcls();
    /**
     * <code>string frst_param_sbcls = 7;</code>
     */
    ByteString
        getFrstParamSbclsBytes();

    /**
     * <code>string scnd_param_sbcls = 8;</code>
     */
    String getScndParamSbcls();
    /**
     * <code>string scnd_param_sbcls = 8;</code>
     */
    ByteString
        getScndParamSbclsBytes();

    /**
     * <code>string param_key_desc = 9;</code>
     */
    String getParamKeyDesc();
    /**
     * <code>string param_key_desc = 9;</code>
     */
    ByteString
        getParamKeyDescBytes();

    /**
     * <code>string param_vl_strng = 10;</code>
     */
    String getParamVlStrng();
    /**
     * <code>string param_vl_strng = 10;</code>
     */
    ByteString
        getParamVlStrngBytes();

    /**
     * <code>string param_data_tp_indctr = 11;</code>
     */
    String getParamDataTpIndctr();
    /**
     * <code>string param_data_tp_indctr = 11;</code>
     */
    ByteString
        getParamDataTpIndctrBytes();
  }
  /**
   * Immutable message of eleven proto3 string fields. An empty string stands for an unset field,
   * which is why writeTo, getSerializedSize and mergeFrom all skip empty values.
   */
  public  static final class GripParam extends
      GeneratedMessageV3 implements
      GripParamOrBuilder {
    // Use GripParam.newBuilder() to construct.
    private GripParam(GeneratedMessageV3.Builder<?> builder) {
      // Field values are not passed through the base constructor; buildPartial assigns them right
      // after this call returns.
      super(builder);
    }
    private GripParam() {
      // Every field starts as the empty string, the proto3 default, so no getter ever sees null.
      // Both the default instance and the parsing constructor begin from this state.
      pltfrmIndctr_ = "";
      prdctCd_ = "";
      trdngMdCd_ = "";
      qtTp_ = "";
      paramKey_ = "";
      sqncCd_ = "";
      frstParamSbcls_ = "";
      scndParamSbcls_ = "";
      paramKeyDesc_ = "";
      paramVlStrng_ = "";
      paramDataTpIndctr_ = "";
    }

    // Unknown fields are not retained by this message.
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Because of this, equals, hashCode and the size and write methods only have the eleven
      // known fields to work with.
      return UnknownFieldSet.getDefaultInstance();
    }
    private GripParam(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Calling the no-arg constructor first gives every field its empty default, so fields absent
      // from the input read back as "" rather than null.
      this();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        // Reads tag after tag until the input ends. A field number that appears twice simply
        // overwrites the earlier value, so the last occurrence wins.
        while (!done) {
          // A tag packs the field number and the wire type as (number << 3) | type. Strings use
          // wire type 2, so field 1 arrives as tag 10 and field 11 as (11 << 3) | 2 = 90.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 once the input is exhausted, and that ends the loop.
            case 0:
              done = true;
              break;
            default: {
              // Any tag not matched below is skipped and its data dropped, including a known field
              // number sent with another wire type. skipField returns false on an end-group tag,
              // which also stops parsing.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8.
              // Every case below uses it, so each parsed field is stored as a decoded String.
              String s = input.readStringRequireUtf8();

              pltfrmIndctr_ = s;
              break;
            }
            // Tag 18 = (2 << 3) | 2 selects field 2. The remaining cases follow the same formula
            // in steps of 8.
            case 18: {
              String s = input.readStringRequireUtf8();

              prdctCd_ = s;
              break;
            }
            case 26: {
              String s = input.readStringRequireUtf8();

              trdngMdCd_ = s;
              break;
            }
            case 34: {
              String s = input.readStringRequireUtf8();

              qtTp_ = s;
              break;
            }
            case 42: {
              String s = input.readStringRequireUtf8();

              paramKey_ = s;
              break;
            }
            case 50: {
              String s = input.readStringRequireUtf8();

              sqncCd_ = s;
              break;
            }
            // Tag 58 = (7 << 3) | 2 selects field 7.
            case 58: {
              String s = input.readStringRequireUtf8();

              frstParamSbcls_ = s;
              break;
            }
            case 66: {
              String s = input.readStringRequireUtf8();

              scndParamSbcls_ = s;
              break;
            }
            case 74: {
              String s = input.readStringRequireUtf8();

              paramKeyDesc_ = s;
              break;
            }
            case 82: {
              String s = input.readStringRequireUtf8();

              paramVlStrng_ = s;
              break;
            }
            // Tag 90 = (11 << 3) | 2, the highest field number this message reads.
            case 90: {
              String s = input.readStringRequireUtf8();

              paramDataTpIndctr_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the half-filled instance lets a caller such as Builder.mergeFrom recover the
        // fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // A plain stream failure is wrapped so the constructor throws only
        // InvalidProtocolBufferException, again carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs whether parsing finishes or throws, before the instance is returned or attached to
        // the exception.
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // The descriptor lives in the outer class and is set by its static initialiser, which the
      // JVM runs on first access to that class.
      return GripParamOuterClass.internal_static_rdi_monitor_bean_GripParam_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the camel-case names listed in the outer static
      // block to the accessor methods of this class and its Builder. This binding is what makes
      // reflective getField and setField work.
      return GripParamOuterClass.internal_static_rdi_monitor_bean_GripParam_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GripParam.class, GripParam.Builder.class);
    }

    /**
     * These numbers match the tags read by the parsing constructor and the numbers passed to
     * writeString and computeStringSize.
     */
    public static final int PLTFRM_INDCTR_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString with the same UTF-8 text. It is volatile so that a
     * form cached by one thread's getter is published whole to other threads reading the same
     * message.
     */
    private volatile Object pltfrmIndctr_;
    /**
     * <code>string pltfrm_indctr = 1;</code>
     */
    public String getPltfrmIndctr() {
      // Reads the field once into a local, so the type check and the cast see the same object even
      // if another thread swaps in the other form meanwhile.
      Object ref = pltfrmIndctr_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        // Decodes the bytes and caches the String, so later String reads skip decoding. The
        // ByteString form is replaced by the String.
        String s = bs.toStringUtf8();
        pltfrmIndctr_ = s;
        return s;
      }
    }
    /**
     * <code>string pltfrm_indctr = 1;</code>
     */
    public ByteString
        getPltfrmIndctrBytes() {
      Object ref = pltfrmIndctr_;
      if (ref instanceof String) {
        // Encodes to UTF-8 and caches the bytes in place of the String. writeTo and
        // getSerializedSize call this getter, so serializing a message leaves its fields in byte
        // form.
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        pltfrmIndctr_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PRDCT_CD_FIELD_NUMBER = 2;
    /**
     * Field 2, written with tag 18. It is stored and converted lazily exactly like field 1.
     */
    private volatile Object prdctCd_;
    /**
     * <code>string prdct_cd = 2;</code>
     */
    public String getPrdctCd() {
      Object ref = prdctCd_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        prdctCd_ = s;
        return s;
      }
    }
    /**
     * <code>string prdct_cd = 2;</code>
     */
    public ByteString
        getPrdctCdBytes() {
      Object ref = prdctCd_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        prdctCd_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TRDNG_MD_CD_FIELD_NUMBER = 3;
    /**
     * Field 3, written with tag 26 = (3 << 3) | 2. It uses the same lazy String and ByteString
     * caching.
     */
    private volatile Object trdngMdCd_;
    /**
     * <code>string trdng_md_cd = 3;</code>
     */
    public String getTrdngMdCd() {
      Object ref = trdngMdCd_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        trdngMdCd_ = s;
        return s;
      }
    }
    /**
     * <code>string trdng_md_cd = 3;</code>
     */
    public ByteString
        getTrdngMdCdBytes() {
      Object ref = trdngMdCd_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        trdngMdCd_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int QT_TP_FIELD_NUMBER = 4;
    /**
     * Field 4, written with tag 34. It uses the same caching scheme.
     */
    private volatile Object qtTp_;
    /**
     * <code>string qt_tp = 4;</code>
     */
    public String getQtTp() {
      Object ref = qtTp_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        qtTp_ = s;
        return s;
      }
    }
    /**
     * <code>string qt_tp = 4;</code>
     */
    public ByteString
        getQtTpBytes() {
      Object ref = qtTp_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        qtTp_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PARAM_KEY_FIELD_NUMBER = 5;
    /**
     * Field 5, written with tag 42. Reading it as a String and then as bytes makes it switch
     * cached form twice.
     */
    private volatile Object paramKey_;
    /**
     * <code>string param_key = 5;</code>
     */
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
     * <code>string param_key = 5;</code>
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

    public static final int SQNC_CD_FIELD_NUMBER = 6;
    /**
     * Field 6, written with tag 50. It follows the same pattern as field 1.
     */
    private volatile Object sqncCd_;
    /**
     * <code>string sqnc_cd = 6;</code>
     */
    public String getSqncCd() {
      Object ref = sqncCd_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        sqncCd_ = s;
        return s;
      }
    }
    /**
     * <code>string sqnc_cd = 6;</code>
     */
    public ByteString
        getSqncCdBytes() {
      Object ref = sqncCd_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        sqncCd_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FRST_PARAM_SBCLS_FIELD_NUMBER = 7;
    /**
     * Field 7, written with tag 58. It follows the same pattern as field 1.
     */
    private volatile Object frstParamSbcls_;
    /**
     * <code>string frst_param_sbcls = 7;</code>
     */
    public String getFrstParamSbcls() {
      Object ref = frstParamSbcls_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        frstParamSbcls_ = s;
        return s;
      }
    }
    /**
     * <code>string frst_param_sbcls = 7;</code>
     */
    public ByteString
        getFrstParamSbclsBytes() {
      Object ref = frstParamSbcls_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        frstParamSbcls_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SCND_PARAM_SBCLS_FIELD_NUMBER = 8;
    /**
     * Field 8, written with tag 66. It follows the same pattern as field 1.
     */
    private volatile Object scndParamSbcls_;
    /**
     * <code>string scnd_param_sbcls = 8;</code>
     */
    public String getScndParamSbcls() {
      Object ref = scndParamSbcls_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        scndParamSbcls_ = s;
        return s;
      }
    }
    /**
     * <code>string scnd_param_sbcls = 8;</code>
     */
    public ByteString
        getScndParamSbclsBytes() {
      Object ref = scndParamSbcls_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        scndParamSbcls_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PARAM_KEY_DESC_FIELD_NUMBER = 9;
    /**
     * Field 9, written with tag 74. It follows the same pattern as field 1.
     */
    private volatile Object paramKeyDesc_;
    /**
     * <code>string param_key_desc = 9;</code>
     */
    public String getParamKeyDesc() {
      Object ref = paramKeyDesc_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        paramKeyDesc_ = s;
        return s;
      }
    }
    /**
     * <code>string param_key_desc = 9;</code>
     */
    public ByteString
        getParamKeyDescBytes() {
      Object ref = paramKeyDesc_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        paramKeyDesc_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PARAM_VL_STRNG_FIELD_NUMBER = 10;
    /**
     * Field 10, written with tag 82 = (10 << 3) | 2. It follows the same pattern as field 1.
     */
    private volatile Object paramVlStrng_;
    /**
     * <code>string param_vl_strng = 10;</code>
     */
    public String getParamVlStrng() {
      Object ref = paramVlStrng_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        paramVlStrng_ = s;
        return s;
      }
    }
    /**
     * <code>string param_vl_strng = 10;</code>
     */
    public ByteString
        getParamVlStrngBytes() {
      Object ref = paramVlStrng_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        paramVlStrng_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PARAM_DATA_TP_INDCTR_FIELD_NUMBER = 11;
    /**
     * Field 11, written with tag 90. It is the last field, both on the wire and in equals and
     * hashCode.
     */
    private volatile Object paramDataTpIndctr_;
    /**
     * <code>string param_data_tp_indctr = 11;</code>
     */
    public String getParamDataTpIndctr() {
      Object ref = paramDataTpIndctr_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        paramDataTpIndctr_ = s;
        return s;
      }
    }
    /**
     * <code>string param_data_tp_indctr = 11;</code>
     */
    public ByteString
        getParamDataTpIndctrBytes() {
      Object ref = paramDataTpIndctr_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        paramDataTpIndctr_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized. Only 1 is ever
     * stored here, so the 0 branch below is never taken by this class's own code.
     */
    private byte memoizedIsInitialized = -1;
    private static final long serialVersionUID = 0L;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No field is required, so the result is cached as 1 without inspecting any field.
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Empty strings are the proto3 default and are not written at all. The Bytes getter also
      // converts the field to a ByteString and caches it, so writeString receives ready-made
      // bytes.
      if (!getPltfrmIndctrBytes().isEmpty()) {
        // Writes tag 10 (field 1, wire type 2), then a varint length, then the UTF-8 bytes. Fields
        // go out in ascending number order.
        GeneratedMessageV3.writeString(output, 1, pltfrmIndctr_);
      }
      if (!getPrdctCdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, prdctCd_);
      }
      if (!getTrdngMdCdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, trdngMdCd_);
      }
      if (!getQtTpBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, qtTp_);
      }
      if (!getParamKeyBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, paramKey_);
      }
      if (!getSqncCdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, sqncCd_);
      }
      if (!getFrstParamSbclsBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 7, frstParamSbcls_);
      }
      if (!getScndParamSbclsBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 8, scndParamSbcls_);
      }
      if (!getParamKeyDescBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 9, paramKeyDesc_);
      }
      if (!getParamVlStrngBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 10, paramVlStrng_);
      }
      if (!getParamDataTpIndctrBytes().isEmpty()) {
        // Field 11 is written last with tag 90. An empty message therefore serializes to zero
        // bytes.
        GeneratedMessageV3.writeString(output, 11, paramDataTpIndctr_);
      }
    }

    public int getSerializedSize() {
      // memoizedSize is inherited and starts at -1. Any other value is a size computed earlier,
      // which stays valid because the message never changes.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getPltfrmIndctrBytes().isEmpty()) {
        // computeStringSize counts the tag, the length varint and the bytes. For "AB" in field 1
        // that is 1 + 1 + 2 = 4 bytes, and an empty field adds 0.
        size += GeneratedMessageV3.computeStringSize(1, pltfrmIndctr_);
      }
      if (!getPrdctCdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, prdctCd_);
      }
      if (!getTrdngMdCdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, trdngMdCd_);
      }
      if (!getQtTpBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, qtTp_);
      }
      if (!getParamKeyBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, paramKey_);
      }
      if (!getSqncCdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, sqncCd_);
      }
      if (!getFrstParamSbclsBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(7, frstParamSbcls_);
      }
      if (!getScndParamSbclsBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(8, scndParamSbcls_);
      }
      if (!getParamKeyDescBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(9, paramKeyDesc_);
      }
      if (!getParamVlStrngBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(10, paramVlStrng_);
      }
      if (!getParamDataTpIndctrBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(11, paramDataTpIndctr_);
      }
      // The cached size is correct only while this method and writeTo apply the same empty-field
      // rule, so the two must change together.
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // The same reference is equal without comparing any fields.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof GripParam)) {
        // Any other Message type is handed to the base-class comparison instead of returning false
        // directly.
        return super.equals(obj);
      }
      GripParam other = (GripParam) obj;

      // Compares the eleven fields as decoded Strings, so a field cached as bytes on one side and
      // as a String on the other still matches. The && chain skips further getters once a mismatch
      // is found.
      boolean result = true;
      result = result && getPltfrmIndctr()
          .equals(other.getPltfrmIndctr());
      result = result && getPrdctCd()
          .equals(other.getPrdctCd());
      result = result && getTrdngMdCd()
          .equals(other.getTrdngMdCd());
      result = result && getQtTp()
          .equals(other.getQtTp());
      result = result && getParamKey()
          .equals(other.getParamKey());
      result = result && getSqncCd()
          .equals(other.getSqncCd());
      result = result && getFrstParamSbcls()
          .equals(other.getFrstParamSbcls());
      result = result && getScndParamSbcls()
          .equals(other.getScndParamSbcls());
      result = result && getParamKeyDesc()
          .equals(other.getParamKeyDesc());
      result = result && getParamVlStrng()
          .equals(other.getParamVlStrng());
      result = result && getParamDataTpIndctr()
          .equals(other.getParamDataTpIndctr());
      return result;
    }

    @Override
    public int hashCode() {
      // memoizedHashCode is inherited, and 0 means not yet computed. A hash that really is 0 is
      // recomputed on every call but still comes out the same.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts from 41, mixes in the descriptor, then for each field mixes its number and then its
      // value. The same text in different fields therefore hashes differently.
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + PLTFRM_INDCTR_FIELD_NUMBER;
      hash = (53 * hash) + getPltfrmIndctr().hashCode();
      hash = (37 * hash) + PRDCT_CD_FIELD_NUMBER;
      hash = (53 * hash) + getPrdctCd().hashCode();
      hash = (37 * hash) + TRDNG_MD_CD_FIELD_NUMBER;
      hash = (53 * hash) + getTrdngMdCd().hashCode();
      hash = (37 * hash) + QT_TP_FIELD_NUMBER;
      hash = (53 * hash) + getQtTp().hashCode();
      hash = (37 * hash) + PARAM_KEY_FIELD_NUMBER;
      hash = (53 * hash) + getParamKey().hashCode();
      hash = (37 * hash) + SQNC_CD_FIELD_NUMBER;
      hash = (53 * hash) + getSqncCd().hashCode();
      hash = (37 * hash) + FRST_PARAM_SBCLS_FIELD_NUMBER;
      hash = (53 * hash) + getFrstParamSbcls().hashCode();
      hash = (37 * hash) + SCND_PARAM_SBCLS_FIELD_NUMBER;
      hash = (53 * hash) + getScndParamSbcls().hashCode();
      hash = (37 * hash) + PARAM_KEY_DESC_FIELD_NUMBER;
      hash = (53 * hash) + getParamKeyDesc().hashCode();
      hash = (37 * hash) + PARAM_VL_STRNG_FIELD_NUMBER;
      hash = (53 * hash) + getParamVlStrng().hashCode();
      hash = (37 * hash) + PARAM_DATA_TP_INDCTR_FIELD_NUMBER;
      hash = (53 * hash) + getParamDataTpIndctr().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static GripParam parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // The byte-array and ByteString overloads go straight to PARSER, which throws
      // InvalidProtocolBufferException on malformed input or invalid UTF-8.
      return PARSER.parseFrom(data);
    }
    public static GripParam parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The registry is passed on, but the parsing constructor never uses it because the message
      // has no extensions.
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GripParam parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GripParam parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GripParam parseFrom(InputStream input)
        throws IOException {
      // The stream overloads use parseWithIOException so that a read failure surfaces as a plain
      // IOException rather than a wrapped protobuf exception.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GripParam parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static GripParam parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix and then parses only that many bytes, so several messages can
      // follow one another in one stream. It returns null if the stream is already at its end.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static GripParam parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GripParam parseFrom(
        CodedInputStream input)
        throws IOException {
      // Parses until readTag returns 0, so a caller with more data after the message must set a
      // limit on the coded stream first.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static GripParam parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reflective code obtains builders through this method and gets the same empty builder that
     * newBuilder() returns.
     */
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // toBuilder on the default instance skips merging, so this returns a fresh builder with
      // every field empty.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GripParam prototype) {
      // Merges only the non-empty fields of prototype into the empty builder, which yields a
      // builder equal in content to prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // The default instance has nothing to copy, so merging is skipped for it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // The parent is notified through onChanged when this builder is edited, so an enclosing
      // builder can track nested changes.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of GripParam with the same eleven fields, each starting empty. build
     * copies the current references into a new message, so the builder can be edited further
     * without affecting messages already built.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        GripParamOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return GripParamOuterClass.internal_static_rdi_monitor_bean_GripParam_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Same accessor table as the message, bound here for reflective setField and getField on
        // the builder.
        return GripParamOuterClass.internal_static_rdi_monitor_bean_GripParam_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GripParam.class, GripParam.Builder.class);
      }

      // Construct using rdi.monitor.bean.GripParamOuterClass.GripParam.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GripParam.alwaysUseFieldBuilders) {
        }
      }
      public Builder clear() {
        // The base reset runs first, then each field goes back to "", which leaves the builder
        // matching the default instance.
        super.clear();
        pltfrmIndctr_ = "";

        prdctCd_ = "";

        trdngMdCd_ = "";

        qtTp_ = "";

        paramKey_ = "";

        sqncCd_ = "";

        frstParamSbcls_ = "";

        scndParamSbcls_ = "";

        paramKeyDesc_ = "";

        paramVlStrng_ = "";

        paramDataTpIndctr_ = "";

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return GripParamOuterClass.internal_static_rdi_monitor_bean_GripParam_descriptor;
      }

      public GripParam getDefaultInstanceForType() {
        return GripParam.getDefaultInstance();
      }

      public GripParam build() {
        // Both isInitialized methods in this document return true, so build never throws here and
        // gives the same result as buildPartial.
        GripParam result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public GripParam buildPartial() {
        // The new message shares the stored references, String or ByteString, which is sound
        // because both types are immutable. Later setter calls only replace the builder's
        // references.
        GripParam result = new GripParam(this);
        result.pltfrmIndctr_ = pltfrmIndctr_;
        result.prdctCd_ = prdctCd_;
        result.trdngMdCd_ = trdngMdCd_;
        result.qtTp_ = qtTp_;
        result.paramKey_ = paramKey_;
        result.sqncCd_ = sqncCd_;
        result.frstParamSbcls_ = frstParamSbcls_;
        result.scndParamSbcls_ = scndParamSbcls_;
        result.paramKeyDesc_ = paramKeyDesc_;
        result.paramVlStrng_ = paramVlStrng_;
        result.paramDataTpIndctr_ = paramDataTpIndctr_;
        // onBuilt marks the builder as handed out, so the next edit again notifies any parent
        // builder.
        onBuilt();
        return result;
      }

      public Builder clone() {
        // The base clone yields a separate builder with the same field values. The cast only
        // narrows the return type.
        return (Builder) super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        // This override and the ones after it only narrow the return type to Builder, so chained
        // calls keep the concrete type.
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
       * Another GripParam takes the typed path below. Any other Message is merged by the base
       * class through descriptors, which rejects a message of a different type with
       * IllegalArgumentException.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof GripParam) {
          return mergeFrom((GripParam)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(GripParam other) {
        // Merging the default instance would change nothing, so the method returns before
        // signalling a change.
        if (other == GripParam.getDefaultInstance()) return this;
        // Proto3 merge rule: only non-empty values overwrite. If the builder holds qtTp "X" and
        // other holds "", qtTp stays "X", so an empty field in other can never clear a builder
        // field.
        if (!other.getPltfrmIndctr().isEmpty()) {
          // Copies the raw reference, so a field cached as bytes in other stays bytes here and is
          // decoded only when read.
          pltfrmIndctr_ = other.pltfrmIndctr_;
          onChanged();
        }
        if (!other.getPrdctCd().isEmpty()) {
          prdctCd_ = other.prdctCd_;
          onChanged();
        }
        if (!other.getTrdngMdCd().isEmpty()) {
          trdngMdCd_ = other.trdngMdCd_;
          onChanged();
        }
        if (!other.getQtTp().isEmpty()) {
          qtTp_ = other.qtTp_;
          onChanged();
        }
        if (!other.getParamKey().isEmpty()) {
          paramKey_ = other.paramKey_;
          onChanged();
        }
        if (!other.getSqncCd().isEmpty()) {
          sqncCd_ = other.sqncCd_;
          onChanged();
        }
        if (!other.getFrstParamSbcls().isEmpty()) {
          frstParamSbcls_ = other.frstParamSbcls_;
          onChanged();
        }
        if (!other.getScndParamSbcls().isEmpty()) {
          scndParamSbcls_ = other.scndParamSbcls_;
          onChanged();
        }
        if (!other.getParamKeyDesc().isEmpty()) {
          paramKeyDesc_ = other.paramKeyDesc_;
          onChanged();
        }
        if (!other.getParamVlStrng().isEmpty()) {
          paramVlStrng_ = other.paramVlStrng_;
          onChanged();
        }
        if (!other.getParamDataTpIndctr().isEmpty()) {
          paramDataTpIndctr_ = other.paramDataTpIndctr_;
          onChanged();
        }
        // Signals a change once more, even if no field was copied.
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        // With no required fields, a builder is complete in any state.
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses a whole message first and then merges it. The builder's existing fields are
        // therefore combined with the input under the rule that non-empty values overwrite.
        GripParam parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, the partial message carried by the exception is kept so that the
          // finally block still merges the fields read before the failure.
          parsedMessage = (GripParam) e.getUnfinishedMessage();
          // unwrapIOException rethrows the original IOException if a stream failure was wrapped,
          // and the protobuf exception otherwise.
          throw e.unwrapIOException();
        } finally {
          // parsedMessage stays null if the exception carries no partial message, and then nothing
          // is merged.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * The builder's copy of field 1, holding a String or a ByteString like the message field.
       * Unlike that field it is not volatile, so one builder should not be used from several
       * threads without outside synchronisation.
       */
      private Object pltfrmIndctr_ = "";
      /**
       * <code>string pltfrm_indctr = 1;</code>
       */
      public String getPltfrmIndctr() {
        Object ref = pltfrmIndctr_;
        // A ByteString is present after setPltfrmIndctrBytes or a merge of a byte-cached field. It
        // is decoded once and cached as a String.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          pltfrmIndctr_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string pltfrm_indctr = 1;</code>
       */
      public ByteString
          getPltfrmIndctrBytes() {
        Object ref = pltfrmIndctr_;
        // Encodes and caches the bytes, trading the cached String for its UTF-8 form. The text
        // returned is unchanged.
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          pltfrmIndctr_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string pltfrm_indctr = 1;</code>
       */
      public Builder setPltfrmIndctr(
          String value) {
        // Null is rejected because a proto3 string has no null state. Use clearPltfrmIndctr to
        // reset the field to empty.
        if (value == null) {
    throw new NullPointerException();
  }
  
        // onChanged lets a parent builder, if there is one, learn of the edit.
        pltfrmIndctr_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string pltfrm_indctr = 1;</code>
       */
      public Builder clearPltfrmIndctr() {
        
        // The default instance's value is "", so this amounts to setting an empty string, which
        // writeTo then omits.
        pltfrmIndctr_ = getDefaultInstance().getPltfrmIndctr();
        onChanged();
        return this;
      }
      /**
       * <code>string pltfrm_indctr = 1;</code>
       */
      public Builder setPltfrmIndctrBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException on malformed bytes, so every stored
  // ByteString decodes without loss.
  checkByteStringIsUtf8(value);
        
        // Stores the bytes as given; a later String getter decodes and replaces them.
        pltfrmIndctr_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder state for field 2. Its getters, setters and clear method follow the field 1
       * pattern, including null rejection and the UTF-8 check.
       */
      private Object prdctCd_ = "";
      /**
       * <code>string prdct_cd = 2;</code>
       */
      public String getPrdctCd() {
        Object ref = prdctCd_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          prdctCd_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string prdct_cd = 2;</code>
       */
      public ByteString
          getPrdctCdBytes() {
        Object ref = prdctCd_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          prdctCd_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string prdct_cd = 2;</code>
       */
      public Builder setPrdctCd(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        prdctCd_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string prdct_cd = 2;</code>
       */
      public Builder clearPrdctCd() {
        
        prdctCd_ = getDefaultInstance().getPrdctCd();
        onChanged();
        return this;
      }
      /**
       * <code>string prdct_cd = 2;</code>
       */
      public Builder setPrdctCdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The same UTF-8 check as for field 1; invalid bytes never reach prdctCd_.
  checkByteStringIsUtf8(value);
        
        prdctCd_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder state for field 3, starting empty and stored in either form.
       */
      private Object trdngMdCd_ = "";
      /**
       * <code>string trdng_md_cd = 3;</code>
       */
      public String getTrdngMdCd() {
        Object ref = trdngMdCd_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          trdngMdCd_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string trdng_md_cd = 3;</code>
       */
      public ByteString
          getTrdngMdCdBytes() {
        Object ref = trdngMdCd_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          trdngMdCd_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string trdng_md_cd = 3;</code>
       */
      public Builder setTrdngMdCd(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        trdngMdCd_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string trdng_md_cd = 3;</code>
       */
      public Builder clearTrdngMdCd() {
        
        trdngMdCd_ = getDefaultInstance().getTrdngMdCd();
        onChanged();
        return this;
      }
      /**
       * <code>string trdng_md_cd = 3;</code>
       */
      public Builder setTrdngMdCdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        trdngMdCd_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder state for field 4, handled like field 1.
       */
      private Object qtTp_ = "";
      /**
       * <code>string qt_tp = 4;</code>
       */
      public String getQtTp() {
        Object ref = qtTp_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          qtTp_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string qt_tp = 4;</code>
       */
      public ByteString
          getQtTpBytes() {
        Object ref = qtTp_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          qtTp_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string qt_tp = 4;</code>
       */
      public Builder setQtTp(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        qtTp_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string qt_tp = 4;</code>
       */
      public Builder clearQtTp() {
        
        qtTp_ = getDefaultInstance().getQtTp();
        onChanged();
        return this;
      }
      /**
       * <code>string qt_tp = 4;</code>
       */
      public Builder setQtTpBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        qtTp_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder state for field 5. setParamKey("") stores an empty string, which serialization
       * then leaves out entirely.
       */
      private Object paramKey_ = "";
      /**
       * <code>string param_key = 5;</code>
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
       * <code>string param_key = 5;</code>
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
       * <code>string param_key = 5;</code>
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
      /**
       * <code>string param_key = 5;</code>
       */
      public Builder clearParamKey() {
        
        paramKey_ = getDefaultInstance().getParamKey();
        onChanged();
        return this;
      }
      /**
       * <code>string param_key = 5;</code>
       */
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
       * Builder state for field 6, handled like field 1.
       */
      private Object sqncCd_ = "";
      /**
       * <code>string sqnc_cd = 6;</code>
       */
      public String getSqncCd() {
        Object ref = sqncCd_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          sqncCd_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string sqnc_cd = 6;</code>
       */
      public ByteString
          getSqncCdBytes() {
        Object ref = sqncCd_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          sqncCd_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string sqnc_cd = 6;</code>
       */
      public Builder setSqncCd(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        sqncCd_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string sqnc_cd = 6;</code>
       */
      public Builder clearSqncCd() {
        
        sqncCd_ = getDefaultInstance().getSqncCd();
        onChanged();
        return this;
      }
      /**
       * <code>string sqnc_cd = 6;</code>
       */
      public Builder setSqncCdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        sqncCd_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder state for field 7, handled like field 1.
       */
      private Object frstParamSbcls_ = "";
      /**
       * <code>string frst_param_sbcls = 7;</code>
       */
      public String getFrstParamSbcls() {
        Object ref = frstParamSbcls_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          frstParamSbcls_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string frst_param_sbcls = 7;</code>
       */
      public ByteString
          getFrstParamSbclsBytes() {
        Object ref = frstParamSbcls_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          frstParamSbcls_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string frst_param_sbcls = 7;</code>
       */
      public Builder setFrstParamSbcls(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        frstParamSbcls_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string frst_param_sbcls = 7;</code>
       */
      public Builder clearFrstParamSbcls() {
        
        frstParamSbcls_ = getDefaultInstance().getFrstParamSbcls();
        onChanged();
        return this;
      }
      /**
       * <code>string frst_param_sbcls = 7;</code>
       */
      public Builder setFrstParamSbclsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        frstParamSbcls_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder state for field 8, handled like field 1.
       */
      private Object scndParamSbcls_ = "";
      /**
       * <code>string scnd_param_sbcls = 8;</code>
       */
      public String getScndParamSbcls() {
        Object ref = scndParamSbcls_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          scndParamSbcls_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string scnd_param_sbcls = 8;</code>
       */
      public ByteString
          getScndParamSbclsBytes() {
        Object ref = scndParamSbcls_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          scndParamSbcls_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string scnd_param_sbcls = 8;</code>
       */
      public Builder setScndParamSbcls(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        scndParamSbcls_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string scnd_param_sbcls = 8;</code>
       */
      public Builder clearScndParamSbcls() {
        
        scndParamSbcls_ = getDefaultInstance().getScndParamSbcls();
        onChanged();
        return this;
      }
      /**
       * <code>string scnd_param_sbcls = 8;</code>
       */
      public Builder setScndParamSbclsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        scndParamSbcls_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder state for field 9, handled like field 1.
       */
      private Object paramKeyDesc_ = "";
      /**
       * <code>string param_key_desc = 9;</code>
       */
      public String getParamKeyDesc() {
        Object ref = paramKeyDesc_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          paramKeyDesc_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string param_key_desc = 9;</code>
       */
      public ByteString
          getParamKeyDescBytes() {
        Object ref = paramKeyDesc_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          paramKeyDesc_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string param_key_desc = 9;</code>
       */
      public Builder setParamKeyDesc(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        paramKeyDesc_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string param_key_desc = 9;</code>
       */
      public Builder clearParamKeyDesc() {
        
        paramKeyDesc_ = getDefaultInstance().getParamKeyDesc();
        onChanged();
        return this;
      }
      /**
       * <code>string param_key_desc = 9;</code>
       */
      public Builder setParamKeyDescBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        paramKeyDesc_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder state for field 10, handled like field 1.
       */
      private Object paramVlStrng_ = "";
      /**
       * <code>string param_vl_strng = 10;</code>
       */
      public String getParamVlStrng() {
        Object ref = paramVlStrng_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          paramVlStrng_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string param_vl_strng = 10;</code>
       */
      public ByteString
          getParamVlStrngBytes() {
        Object ref = paramVlStrng_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          paramVlStrng_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string param_vl_strng = 10;</code>
       */
      public Builder setParamVlStrng(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        paramVlStrng_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string param_vl_strng = 10;</code>
       */
      public Builder clearParamVlStrng() {
        
        paramVlStrng_ = getDefaultInstance().getParamVlStrng();
        onChanged();
        return this;
      }
      /**
       * <code>string param_vl_strng = 10;</code>
       */
      public Builder setParamVlStrngBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        paramVlStrng_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder state for field 11, the last field copied by buildPartial and mergeFrom.
       */
      private Object paramDataTpIndctr_ = "";
      /**
       * <code>string param_data_tp_indctr = 11;</code>
       */
      public String getParamDataTpIndctr() {
        Object ref = paramDataTpIndctr_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          paramDataTpIndctr_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string param_data_tp_indctr = 11;</code>
       */
      public ByteString
          getParamDataTpIndctrBytes() {
        Object ref = paramDataTpIndctr_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          paramDataTpIndctr_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string param_data_tp_indctr = 11;</code>
       */
      public Builder setParamDataTpIndctr(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        paramDataTpIndctr_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string param_data_tp_indctr = 11;</code>
       */
      public Builder clearParamDataTpIndctr() {
        
        paramDataTpIndctr_ = getDefaultInstance().getParamDataTpIndctr();
        onChanged();
        return this;
      }
      /**
       * <code>string param_data_tp_indctr = 11;</code>
       */
      public Builder setParamDataTpIndctrBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The same UTF-8 check applies here, as it does to every Bytes setter in this builder.
  checkByteStringIsUtf8(value);
        
        paramDataTpIndctr_ = value;
        onChanged();
        return this;
      }
      /**
       * The set passed in is ignored and the builder is returned unchanged, matching the message's
       * report of an empty unknown-field set.
       */
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      /**
       * Merging unknown fields also does nothing, so data the parser skipped cannot come back in
       * through a builder.
       */
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * Shared empty instance with every field set to "". newBuilder, toBuilder, the clear methods
     * and mergeFrom all compare against it or read from it.
     */
    private static final GripParam DEFAULT_INSTANCE;
    static {
      // Created once when GripParam is initialised, through the no-arg constructor that sets every
      // field to empty.
      DEFAULT_INSTANCE = new GripParam();
    }

    public static GripParam getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Stateless parser shared by every parseFrom overload and by Builder.mergeFrom. The public
     * parse methods of AbstractParser add an isInitialized check on top of parsePartialFrom.
     */
    private static final Parser<GripParam>
        PARSER = new AbstractParser<GripParam>() {
      public GripParam parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each call runs the parsing constructor on a new instance, so parsed messages never share
        // mutable state.
        return new GripParam(input, extensionRegistry);
      }
    };

    public static Parser<GripParam> parser() {
      return PARSER;
    }

    @Override
    public Parser<GripParam> getParserForType() {
      return PARSER;
    }

    public GripParam getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * The message descriptor and the accessor table are assigned once in the static block below, and
   * both GripParam and its Builder read them.
   */
  private static final Descriptors.Descriptor
    internal_static_rdi_monitor_bean_GripParam_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_rdi_monitor_bean_GripParam_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the file descriptor captured by the assigner during static initialisation.
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the assigner callback rather than directly by the
   * initialiser.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the schema file, split into concatenated string pieces. The protobuf
    // runtime parses it, and it must stay consistent with the field numbers and names used
    // throughout this class.
    String[] descriptorData = {
      "\n\017gripParam.proto\022\020rdi.monitor.bean\"\376\001\n\t" +
      "GripParam\022\025\n\rpltfrm_indctr\030\001 \001(\t\022\020\n\bp" +
      "rdct_cd\030\002 \001(\t\022\023\n\013trdng_md_cd\030\003 \001(\t\022\r\n\005qt" +
      "_tp\030\004 \001(\t\022\021\n\tparam_key\030\005 \001(\t\022\017\n\007sqnc_cd\030" +
      "\006 \001(\t\022\030\n\020frst_param_sbcls\030\007 \001(\t\022\030\n\020scnd_p" +
      "aram_sbcls\030\010 \001(\t\022\026\n\016param_key_desc\030\t \001(\t\022" +
      "\026\n\016param_vl_strng\030\n \001(\t\022\034\n\024param_data_tp_" +
      "indctr\030\013 \001(\tB\025B\023GripParamOuterClassb\006prot" +
      "o3"
    };
    // The runtime calls the assigner with the built root so that the descriptor field can be set.
    // Returning null means no extension registry is needed.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // An empty dependency array is passed, so the serialized schema must not import other files.
    // The assigner has run by the time this call returns.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Index 0 picks the first message type in the file, which the message and builder accessors
    // rely on being GripParam.
    internal_static_rdi_monitor_bean_GripParam_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Property names are listed in field-number order, 1 to 11, and must match accessor names such
    // as getPltfrmIndctr for reflection to bind them.
    internal_static_rdi_monitor_bean_GripParam_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_rdi_monitor_bean_GripParam_descriptor,
        new String[] { "PltfrmIndctr", "PrdctCd", "TrdngMdCd", "QtTp", "ParamKey", "SqncCd", "FrstParamSbcls", "ScndParamSbcls", "ParamKeyDesc", "ParamVlStrng", "ParamDataTpIndctr", });
  }

}
