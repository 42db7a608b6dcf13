/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): IBD managing-entity lookup input.
 */
package com.cfets.tbs.rdi.entity.ibd;

import java.util.List;

public class IbdMngngEntyInputValue {

    private String pltfrmIndctr;
    private String prdctCd;
    private String qtTp;
    private List<MngngEnty> mngngEntyList;

    public void setPltfrmIndctr(String pltfrmIndctr) {
        this.pltfrmIndctr = pltfrmIndctr;
    }

    public void setPrdctCd(String prdctCd) {
        this.prdctCd = prdctCd;
    }

    public void setQtTp(String qtTp) {
        this.qtTp = qtTp;
    }

    public List<MngngEnty> getMngngEntyList() {
        return mngngEntyList;
    }

    public void setMngngEntyList(List<MngngEnty> mngngEntyList) {
        this.mngngEntyList = mngngEntyList;
    }
}
