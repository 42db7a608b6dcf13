/*
 * Pairs a trading account code with an institution code; instances can only be built through the
 * two-argument constructor, since no no-arg constructor is declared.
 */
package rdi.monitor.bean;

public class TrdAcntBaseInfo {
    private String trdngAcntCd;
    private String cfetsInstnCd;

    public String getTrdngAcntCd() {
        return trdngAcntCd;
    }

    public void setTrdngAcntCd(String trdngAcntCd) {
        this.trdngAcntCd = trdngAcntCd;
    }

    public String getCfetsInstnCd() {
        return cfetsInstnCd;
    }

    public void setCfetsInstnCd(String cfetsInstnCd) {
        this.cfetsInstnCd = cfetsInstnCd;
    }

    public TrdAcntBaseInfo(String trdngAcntCd, String cfetsInstnCd) {
        this.trdngAcntCd = trdngAcntCd;
        this.cfetsInstnCd = cfetsInstnCd;
    }

    @Override
    public String toString() {
        // Quotes each value, so a null code prints as 'null' inside the quotes.
        return "GripParamValue{" +
                "trdngAcntCd='" + trdngAcntCd + '\'' +
                ", cfetsInstnCd='" + cfetsInstnCd + '\'' +
                '}';
    }
}
