/*
 * Names data tables as enum constants with no fields or methods, so a constant's name() is the
 * table name it stands for. Most names carry a trading-mode prefix (NDM, ODM, QDM) or a product
 * prefix (IRS, SIRS, SBFWD). Reordering constants changes ordinal() for any code that relies on
 * it.
 */
package rdi.monitor.consts;

/**
 * @description 数据表名称的枚举
 */
public enum TableNameEnum{
        /**
         * The IRS, SIRS and SBFWD tables come in parallel sets: contract list, trader, account,
         * pre-processing list, multiplier config and index tables. A caller can pick the product's
         * constant by prefix.
         */
        IRS_CNTRCT_LIST, // 合约清单-IRS
        ODM_HHT_IRS_CNTRCT_LIST, // ODM-IRS合约清单-查HHT表
        SBFWD_CNTRCT_LIST, // 合约清单-SBFWD
        SIRS_CNTRCT_LIST, // 合约清单-SIRS
        IRS_TRDR_BSC_INFO, // 交易员表-IRS
        SIRS_TRDR_BSC_INFO, // 交易员表-SIRS
        SBFWD_TRDR_BSC_INFO, // 交易员表-SBFWD
        IRS_ACNT_SBJCT_INDX, // 账户科目索引表-IRS
        IRS_TRD_ACNT_BASE_INFO,  // 交易账户表-IRS
        SIRS_TRD_ACNT_BASE_INFO,  //  交易账户表-SIRS
        SBFWD_TRD_ACNT_BASE_INFO, // 交易账户表-SBFWD
        IRS_TRDR_ACNT_PRE_PRCSNG, // 预做清单-IRS
        SIRS_TRDR_ACNT_PRE_PRCSNG, // 预做清单-SIRS
        SBFWD_TRDR_ACNT_PRE_PRCSNG, // 预做清单-SBFWD
        /**
         * The _ORG variants are separate constants from their base pre-processing tables. valueOf
         * on the base name never returns them.
         */
        IRS_TRDR_ACNT_PRE_PRCSNG_ORG, // 预做清单-穿透
        SIRS_TRDR_ACNT_PRE_PRCSNG_ORG, // 预做清单-穿透
        SBFWD_TRDR_ACNT_PRE_PRCSNG_ORG, // 预做清单-穿透
        IRS_USR_CHNG_MLTPLS_CFG, // 用户合约乘数设置表-IRS
        SIRS_USR_CHNG_MLTPLS_CFG, // 用户合约乘数设置表-沪深
        SBFWD_USR_CHNG_MLTPLS_CFG, // 用户合约乘数设置表-沪深
        NDM_IRS_EFCTV_PARAM_VL, // NDM_IRS_精度控制
        /**
         * From here, NDM_ and later ODM_ and QDM_ prefixed names follow. Each product's tables
         * stay grouped under its mode prefix.
         */
        NDM_IRS_TRDR_ACNT_PRE_PRCSNG, // 预做清单-NDM-IRS
        NDM_IRS_TRDR_BSR_INFO, // 交易员表-NDM-IRS
        NDM_IBD_BOND_TRD_ACNT_BASE_INFO, // 交易账户表-IBD
        NDM_IRS_CNTRCT_LIST, // 合约清单-NDM-IRS
        NDM_IRS_REFER_RATE, // IRS挂钩利率清单
        NDM_IRS_CCP_CNTRCT,
        IRS_INTRFC_USR_AUTH, // 接口用户授权表-IRS
        SBFWD_INTRFC_USR_AUTH, // 接口用户授权表-SBFWD
        IRS_TRDR_INDX, // 交易员排序索引表-IRS
        SIRS_TRDR_INDX, // 交易员排序索引表-SIRS
        SBFWD_TRDR_INDX, // 交易员排序索引表-SBFWD
        IRS_TRD_ACNT_INDX, // 交易账户排序索引表-IRS
        SIRS_TRD_ACNT_INDX, // 交易账户排序索引表-SIRS
        SBFWD_TRD_ACNT_INDX, // 交易账户排序索引表-SBFWD
        IRS_INSTN_INDX, // 机构排序索引表-IRS
        SIRS_INSTN_INDX, // 机构排序索引表-SIRS
        SBFWD_INSTN_INDX, // 机构排序索引表-SBFWD
        IRS_INDX_CFG_LIST, // 索引发布配置表-IRS
        SIRS_INDX_CFG_LIST, // 索引发布配置表-SIRS
        SBFWD_INDX_CFG_LIST, // 索引发布配置表-SBFWD
        ODM_BASE_EFCTV_PARAM_VL,
        NDM_EFCTV_PARAM_VL,
        NDM_CCY_STLMNT_CFG_DTL,
        NDM_HLDY,
        NDM_TRD_ACNT_BASE_INFO,
        NDM_BOND_EFCTV_PARAM_VL,
        NDM_BOND_CCY_STLMNT_CFG_DTL,
        NDM_BASE_BOND_INFO,
        NDM_BOND_TRD_ACNT_BASE_INFO,
        NDM_BOND_HLDY,
        QDM_BOND_EFCTV_PARAM_VL,
        QDM_BASE_BOND_INFO,
        QDM_BOND_TRD_ACNT_BASE_INFO,
        QDM_BOND_HLDY,
        QDM_BOND_CCY_STLMNT_CFG_DTL,
        QDM_ESP_MAX_DIFF,
        ODM_BOND_HLDY,
        ODM_BASE_BOND_INFO,
        /**
         * NEW_ODM_BASE_BOND_INFO is a distinct constant, so valueOf("ODM_BASE_BOND_INFO") returns
         * the other one.
         */
        NEW_ODM_BASE_BOND_INFO,
        ODM_BOND_EFCTV_PARAM_VL,
        ODM_CR_BASE_EFCTV_PARAM_VL,
        ODM_CR_EFCTV_SESN_INFO,
        ODM_CR_CNTRCT_LIST,
        ODM_CR_REPO_INSTN_GRP_CP_RLTN,
        QDM_CRPO_EFCTV_PARAM_VL,
        QDM_CRPO_HLDY,
        QDM_CRPO_CCY_STLMNT_CFG_DTL,
        ODM_CRPO_HLDY,
        NDM_SL_BOND_LIST,
        GRIP_PARAM_LIST,
        QDM_CBT_TRDR_ACNT_PRE_PRCSNG,
        BND_BSKT_BSC_INFO,
        QDM_CRPO_BASE_TRD_ACNT_BASE_INFO,
        QDM_CRPO_BASE_TRDR_ACNT_PRE_PRCSNG,
        QDM_CRPO_BASE_TRDR_AND_INSTN,
        NDM_ORPO_BOND_LIST,
        NDM_ORPO_ACNT_INFO,
        NDM_ORPO_TRADER_INFO,
        NDM_NCDS_HLDY,
        /**
         * As the last constant, this needs no trailing separator, because the enum has no body
         * after it.
         */
        NDM_NCDS_CCY_CFG_DTL
}
