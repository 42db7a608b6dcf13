/*
 * Holds one record of eleven string fields as a mutable bean, with a getter and setter for each
 * field and a toString that prints every field. Nothing is computed or checked; callers fill it
 * through the setters and read it back through the getters, and each pair only moves a reference
 * into or out of its field.
 */
package rdi.monitor.bean;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and equals and hashCode
 * are inherited from Object, so two instances with identical field values still compare unequal
 * and hash apart.
 */
public class GripParamValue {
    /**
     * Every field starts as null until its setter is called, and no getter substitutes a default.
     */
    private String pltfrmIndctr;
    private String prdctCd;
    private String trdngMdCd;
    private String qtTp;
    private String paramKey;
    private String sqncCd;
    private String frstParamSbcls;
    private String scndParamSbcls;
    private String paramKeyDesc;
    private String paramVlStrng;
    private String paramDataTpIndctr;

    public String getPltfrmIndctr() {
        return pltfrmIndctr;
    }

    /**
     * Like every setter here, it stores the argument as given, so null or empty strings are
     * accepted without complaint.
     */
    public void setPltfrmIndctr(String pltfrmIndctr) {
        this.pltfrmIndctr = pltfrmIndctr;
    }

    public String getPrdctCd() {
        return prdctCd;
    }

    public void setPrdctCd(String prdctCd) {
        this.prdctCd = prdctCd;
    }

    public String getTrdngMdCd() {
        return trdngMdCd;
    }

    public void setTrdngMdCd(String trdngMdCd) {
        this.trdngMdCd = trdngMdCd;
    }

    public String getQtTp() {
        return qtTp;
    }

    public void setQtTp(String qtTp) {
        this.qtTp = qtTp;
    }

    public String getParamKey() {
        return paramKey;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public String getSqncCd() {
        return sqncCd;
    }

    public void setSqncCd(String sqncCd) {
        this.sqncCd = sqncCd;
    }

    public String getFrstParamSbcls() {
        return frstParamSbcls;
    }

    public void setFrstParamSbcls(String frstParamSbcls) {
        this.frstParamSbcls = frstParamSbcls;
    }

    public String getScndParamSbcls() {
        return scndParamSbcls;
    }

    public void setScndParamSbcls(String scndParamSbcls) {
        this.scndParamSbcls = scndParamSbcls;
    }

    public String getParamKeyDesc() {
        return paramKeyDesc;
    }

    public void setParamKeyDesc(String paramKeyDesc) {
        this.paramKeyDesc = paramKeyDesc;
    }

    public String getParamVlStrng() {
        return paramVlStrng;
    }

    public void setParamVlStrng(String paramVlStrng) {
        this.paramVlStrng = paramVlStrng;
    }

    public String getParamDataTpIndctr() {
        return paramDataTpIndctr;
    }

    public void setParamDataTpIndctr(String paramDataTpIndctr) {
        this.paramDataTpIndctr = paramDataTpIndctr;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes without escaping, so a null field prints as 'null' and
        // a value containing a quote makes the output ambiguous.
        return "GripParamValue{" +
                "pltfrmIndctr='" + pltfrmIndctr + '\'' +
                ", prdctCd='" + prdctCd + '\'' +
                ", trdngMdCd='" + trdngMdCd + '\'' +
                ", qtTp='" + qtTp + '\'' +
                ", paramKey='" + paramKey + '\'' +
                ", sqncCd='" + sqncCd + '\'' +
                ", frstParamSbcls='" + frstParamSbcls + '\'' +
                ", scndParamSbcls='" + scndParamSbcls + '\'' +
                ", paramKeyDesc='" + paramKeyDesc + '\'' +
                ", paramVlStrng='" + paramVlStrng + '\'' +
                ", paramDataTpIndctr='" + paramDataTpIndctr + '\'' +
                '}';
    }
}
