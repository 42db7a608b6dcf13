/*
 * Carries one bond's figures as five Strings: a code plus four price and face values. It is
 * Serializable and performs no conversion or validation.
 */
package rdi.monitor.bean.ndmSl;

import java.io.Serializable;

public class SlPdFullPriceVo implements Serializable {
    private String bondCd;
    private String pdFullPriceValue;
    /**
     * pdFullPriceBondTotal is stored independently, and no setter recomputes it when the price or
     * face value fields change.
     */
    private String pdFullPriceBondTotal;
    private String pdFullFaceValue;
    private String pdNetPriceValue;

    public String getBondCd() {
        return bondCd;
    }

    public void setBondCd(String bondCd) {
        this.bondCd = bondCd;
    }

    public String getPdFullPriceValue() {
        return pdFullPriceValue;
    }

    public void setPdFullPriceValue(String pdFullPriceValue) {
        this.pdFullPriceValue = pdFullPriceValue;
    }

    public String getPdFullPriceBondTotal() {
        return pdFullPriceBondTotal;
    }

    public void setPdFullPriceBondTotal(String pdFullPriceBondTotal) {
        this.pdFullPriceBondTotal = pdFullPriceBondTotal;
    }

    public String getPdFullFaceValue() {
        return pdFullFaceValue;
    }

    public void setPdFullFaceValue(String pdFullFaceValue) {
        this.pdFullFaceValue = pdFullFaceValue;
    }

    public String getPdNetPriceValue() {
        return pdNetPriceValue;
    }

    public void setPdNetPriceValue(String pdNetPriceValue) {
        this.pdNetPriceValue = pdNetPriceValue;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order, each quoted, so a null shows as 'null'.
        return "SlPdFullPriceVo{" +
                "bondCd='" + bondCd + '\'' +
                ", pdFullPriceValue='" + pdFullPriceValue + '\'' +
                ", pdFullPriceBondTotal='" + pdFullPriceBondTotal + '\'' +
                ", pdFullFaceValue='" + pdFullFaceValue + '\'' +
                ", pdNetPriceValue='" + pdNetPriceValue + '\'' +
                '}';
    }
}
