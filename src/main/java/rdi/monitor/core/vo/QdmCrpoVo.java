/*
 * Plain mutable holder for four String attributes (cross-custodian indicator, trader section,
 * currency code, custodian institution code); all start null and the setters store whatever they
 * are given without checks. LocalCacheVo keeps one per thread through setQdmCrpoVo.
 */
package rdi.monitor.core.vo;

public class QdmCrpoVo {

    //跨托管指示标识
    private String crossCustodianIndicator;
    //交易员分部
    private String traderSection;
    //货币
    private String ccyCd;
    //托管机构
    private String CstdnInstnCd;

    public String getCrossCustodianIndicator() {
        return crossCustodianIndicator;
    }

    public void setCrossCustodianIndicator(String crossCustodianIndicator) {
        this.crossCustodianIndicator = crossCustodianIndicator;
    }

    public String getTraderSection() {
        return traderSection;
    }

    public void setTraderSection(String traderSection) {
        this.traderSection = traderSection;
    }

    public String getCcyCd() {
        return ccyCd;
    }

    public void setCcyCd(String ccyCd) {
        this.ccyCd = ccyCd;
    }

    public String getCstdnInstnCd() {
        return CstdnInstnCd;
    }

    public void setCstdnInstnCd(String CstdnInstnCd) {
        this.CstdnInstnCd = CstdnInstnCd;
    }
}
