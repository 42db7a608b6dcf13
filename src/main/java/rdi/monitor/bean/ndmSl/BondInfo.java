/*
 * Holds one bond record as eleven String fields, each with a plain getter and setter, plus a
 * toString that renders every field as name='value'. Nothing is parsed, checked or computed, so
 * setters may be called in any order and null or non-numeric text is kept exactly as given.
 */
package rdi.monitor.bean.ndmSl;

public class BondInfo {
   /**
    * bondCode and bondID are separate fields that nothing here links, so callers must fill each
    * one themselves.
    */
   private String bondCode;
    private String bondCnShrtNm;
    private String cstdnInstnCd;
    private String bondID;
    private String bondMstrTp;
    private String bondTp;
    /**
     * The amount and price fields are Strings, so any arithmetic needs parsing by the caller, and
     * a malformed value fails there rather than here.
     */
    private String intlPrncplAmntPerHndrYuan;
    private String faceVl;
    private String unitNtnlPrncpl;
    /**
     * VltnNetPrc and VltnFullPrc begin with a capital letter while their setter parameters do not,
     * which is why those setters assign without this and still do not shadow.
     */
    private String VltnNetPrc;
    private String VltnFullPrc;

    public String getBondCnShrtNm() {
        return bondCnShrtNm;
    }

    public void setBondCnShrtNm(String bondCnShrtNm) {
        this.bondCnShrtNm = bondCnShrtNm;
    }

    public String getCstdnInstnCd() {
        return cstdnInstnCd;
    }

    public void setCstdnInstnCd(String cstdnInstnCd) {
        this.cstdnInstnCd = cstdnInstnCd;
    }

    public String getBondID() {
        return bondID;
    }

    public void setBondID(String bondID) {
        this.bondID = bondID;
    }

    public String getBondMstrTp() {
        return bondMstrTp;
    }

    public void setBondMstrTp(String bondMstrTp) {
        this.bondMstrTp = bondMstrTp;
    }

    public String getBondTp() {
        return bondTp;
    }

    public void setBondTp(String bondTp) {
        this.bondTp = bondTp;
    }

    public String getIntlPrncplAmntPerHndrYuan() {
        return intlPrncplAmntPerHndrYuan;
    }

    public void setIntlPrncplAmntPerHndrYuan(String intlPrncplAmntPerHndrYuan) {
        this.intlPrncplAmntPerHndrYuan = intlPrncplAmntPerHndrYuan;
    }

    public String getFaceVl() {
        return faceVl;
    }

    public void setFaceVl(String faceVl) {
        this.faceVl = faceVl;
    }

    public String getUnitNtnlPrncpl() {
        return unitNtnlPrncpl;
    }

    public void setUnitNtnlPrncpl(String unitNtnlPrncpl) {
        this.unitNtnlPrncpl = unitNtnlPrncpl;
    }

    public String getVltnNetPrc() {
        return VltnNetPrc;
    }

    public void setVltnNetPrc(String vltnNetPrc) {
        VltnNetPrc = vltnNetPrc;
    }

    public String getVltnFullPrc() {
        return VltnFullPrc;
    }

    public void setVltnFullPrc(String vltnFullPrc) {
        VltnFullPrc = vltnFullPrc;
    }

    public String getBondCode() {
        return bondCode;
    }

    public void setBondCode(String bondCode) {
        this.bondCode = bondCode;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so a null field prints as the literal text null
        // in quotes, for example bondTp='null', which is not the same as an empty string ''.
        return "BondInfo{" +
                "bondCode='" + bondCode + '\'' +
                ", bondCnShrtNm='" + bondCnShrtNm + '\'' +
                ", cstdnInstnCd='" + cstdnInstnCd + '\'' +
                ", bondID='" + bondID + '\'' +
                ", bondMstrTp='" + bondMstrTp + '\'' +
                ", bondTp='" + bondTp + '\'' +
                ", intlPrncplAmntPerHndrYuan='" + intlPrncplAmntPerHndrYuan + '\'' +
                ", faceVl='" + faceVl + '\'' +
                ", unitNtnlPrncpl='" + unitNtnlPrncpl + '\'' +
                ", VltnNetPrc='" + VltnNetPrc + '\'' +
                ", VltnFullPrc='" + VltnFullPrc + '\'' +
                '}';
    }
}
