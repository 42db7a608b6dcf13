/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): interbank deposit (IBD) calculator input.
 */
package com.cfets.tbs.rdi.entity.ibd;

public class IbdCalcInputValue {

    private String frstIntrstStlmntDt;
    private String frstCpnDt;
    private String intrstStlmntDtAgrmnt;
    private String cpnDtAgrmnt;
    private String pltfrmIndctr;
    private String prdctCd;
    private String qtTp;
    private String dtCnfrm;
    private String stlmntSpd;
    private String dpstPrd;
    private String dpstAmnt;
    private String dpstIntrstRate;
    private String frqncyPymnt;
    private String frqncyPymntIntrstMthd;
    private String cfetsInstnCd;

    public String getFrstIntrstStlmntDt() {
        return frstIntrstStlmntDt;
    }

    public void setFrstIntrstStlmntDt(String frstIntrstStlmntDt) {
        this.frstIntrstStlmntDt = frstIntrstStlmntDt;
    }

    public void setFrstCpnDt(String frstCpnDt) {
        this.frstCpnDt = frstCpnDt;
    }

    public void setIntrstStlmntDtAgrmnt(String intrstStlmntDtAgrmnt) {
        this.intrstStlmntDtAgrmnt = intrstStlmntDtAgrmnt;
    }

    public void setCpnDtAgrmnt(String cpnDtAgrmnt) {
        this.cpnDtAgrmnt = cpnDtAgrmnt;
    }

    public void setPltfrmIndctr(String pltfrmIndctr) {
        this.pltfrmIndctr = pltfrmIndctr;
    }

    public void setPrdctCd(String prdctCd) {
        this.prdctCd = prdctCd;
    }

    public void setQtTp(String qtTp) {
        this.qtTp = qtTp;
    }

    public String getDtCnfrm() {
        return dtCnfrm;
    }

    public void setDtCnfrm(String dtCnfrm) {
        this.dtCnfrm = dtCnfrm;
    }

    public String getStlmntSpd() {
        return stlmntSpd;
    }

    public void setStlmntSpd(String stlmntSpd) {
        this.stlmntSpd = stlmntSpd;
    }

    public String getDpstPrd() {
        return dpstPrd;
    }

    public void setDpstPrd(String dpstPrd) {
        this.dpstPrd = dpstPrd;
    }

    public String getDpstAmnt() {
        return dpstAmnt;
    }

    public void setDpstAmnt(String dpstAmnt) {
        this.dpstAmnt = dpstAmnt;
    }

    public String getDpstIntrstRate() {
        return dpstIntrstRate;
    }

    public void setDpstIntrstRate(String dpstIntrstRate) {
        this.dpstIntrstRate = dpstIntrstRate;
    }

    public String getFrqncyPymnt() {
        return frqncyPymnt;
    }

    public void setFrqncyPymnt(String frqncyPymnt) {
        this.frqncyPymnt = frqncyPymnt;
    }

    public void setFrqncyPymntIntrstMthd(String frqncyPymntIntrstMthd) {
        this.frqncyPymntIntrstMthd = frqncyPymntIntrstMthd;
    }

    public void setCfetsInstnCd(String cfetsInstnCd) {
        this.cfetsInstnCd = cfetsInstnCd;
    }
}
