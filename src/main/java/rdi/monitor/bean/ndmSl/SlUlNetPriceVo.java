/*
 * Carries one bond's ul figures as five Strings: a code, net-price value, total, face value and
 * full-price value. It is Serializable and computes nothing, so the total is never derived from
 * the other fields.
 */
package rdi.monitor.bean.ndmSl;

import java.io.Serializable;

public class SlUlNetPriceVo implements Serializable {
    /**
     * A fixed version id lets serialized instances survive recompiles if fields change compatibly.
     */
    private static final long serialVersionUID = 1L;

    private String bondCd;
    private String ulNetPriceValue;
    private String ulNetPriceBondTotal;
    private String ulNetPriceFaceValue;
    /**
     * This is the only full-price field in a class otherwise made of net-price figures.
     */
    private String ulFullPriceValue;

    public String getBondCd() {
        return bondCd;
    }

    public void setBondCd(String bondCd) {
        this.bondCd = bondCd;
    }

    public String getUlNetPriceValue() {
        return ulNetPriceValue;
    }

    public void setUlNetPriceValue(String ulNetPriceValue) {
        this.ulNetPriceValue = ulNetPriceValue;
    }

    public String getUlNetPriceBondTotal() {
        return ulNetPriceBondTotal;
    }

    public void setUlNetPriceBondTotal(String ulNetPriceBondTotal) {
        this.ulNetPriceBondTotal = ulNetPriceBondTotal;
    }

    public String getUlNetPriceFaceValue() {
        return ulNetPriceFaceValue;
    }

    public void setUlNetPriceFaceValue(String ulNetPriceFaceValue) {
        this.ulNetPriceFaceValue = ulNetPriceFaceValue;
    }

    public String getUlFullPriceValue() {
        return ulFullPriceValue;
    }

    public void setUlFullPriceValue(String ulFullPriceValue) {
        this.ulFullPriceValue = ulFullPriceValue;
    }

    @Override
    public String toString() {
        // The output lists ulFullPriceValue under the label ulFullPriceFaceValue, so log searches
        // must use that label text. Null fields print as quoted 'null'.
        return "SlUlNetPriceVo{" +
                "bondCd='" + bondCd + '\'' +
                ", ulNetPriceValue='" + ulNetPriceValue + '\'' +
                ", ulNetPriceBondTotal='" + ulNetPriceBondTotal + '\'' +
                ", ulNetPriceFaceValue='" + ulNetPriceFaceValue + '\'' +
                ", ulFullPriceFaceValue='" + ulFullPriceValue + '\'' +
                '}';
    }
}
