/*
 * Pairs a full-rate string with a net-rate string in a Serializable holder, with no parsing.
 */
package rdi.monitor.bean.ndmSl;

import java.io.Serializable;

public class SlPriceVo implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored forms readable after recompiles if fields change
     * compatibly.
     */
    private static final long serialVersionUID = 1L;

    private String priceFullRate;

    private String priceNetRate;

    public String getPriceFullRate() {
        return priceFullRate;
    }

    public void setPriceFullRate(String priceFullRate) {
        this.priceFullRate = priceFullRate;
    }

    public String getPriceNetRate() {
        return priceNetRate;
    }

    public void setPriceNetRate(String priceNetRate) {
        this.priceNetRate = priceNetRate;
    }

    @Override
    public String toString() {
        return "SlPriceVo [priceFullRate=" + priceFullRate + ", priceNetRate=" + priceNetRate + "]";
    }
}
