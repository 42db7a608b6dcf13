package rdi.monitor.consts;

/**
 * 报文xml和报文信息的枚举，为了能快速匹配
 */
public enum TaskSeqEnum {
        /**
         * Declaration order sets ordinal(), so append new constants at the end to keep existing
         * ordinals.
         */
        NDM_BOND_XML, ODM_BOND_XML, QDM_BOND_XML, QDM_ESP_BOND_XML,
        NDM_BOND_RDI, ODM_BOND_RDI, QDM_BOND_RDI, QDM_ESP_BOND_RDI,
        ODM_DER_RDI, // ODM期权
        ODM_SIRS_RDI, // ODM利率互换
        NDM_CROP_RDI, // CR回购
        NDM_IBD_RDI, // NDM债券
        NDM_IRS_RDI, // IRS利率互换
        ODM_MD_RDI, // ODM_商品DER（金银期权）
        ODM_MD_SIRS_RDI, // ODM_商品远期
        ODM_CROP_RDI, // ODM_CR回购
        QDM_CROP_RDI, // QDM_CR回购
        NDM_SL_RDI,
        GRIP_PARAM_RDI,
        QDM_BBXESP_RDI,  //QDM参数报文
        QDM_BBXESP_XML,  //QDM添加参数报文
        NDM_ORPO_RDI // NDM参考组合回购
}
