/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): trading account + trader record.
 */
package com.cfets.tbs.rdi.entity;

/**
 * Holds one trading account record with its institution and trader identifiers, names,
 * qualification set, and six settlement-preference and DVP binding flags. All of these are strings
 * with plain getters and setters and no validation, and each stays null until set.
 */
public class TradingAccountOutValue {

    private String sHCHBondConnectPreferredIndicator;
    private String cDCBondConnectPreferredIndicator;
    private String bindingCDCDVPAccountFlag;
    private String bindingSHCHDVPAccountFlag;
    private String bindingCDCNODVPAccountFlag;
    private String bindingSHCHNODVPAccountFlag;
    private String tradingAccountCode;
    private String traderSection;
    private String institutionCode;
    private String institutionChineseShortName;
    private String tradeAccountChineseShortName;
    private String trdrNm;
    private String businessQualificationsTypeSet;
    private String institutionSrNoId;
    private String tradeAccountSrNoId;
    private String traderSrNoId;
    private String traderCode;
    private String institutionEnglishShortName;
    private String tradeAccountEnglishShortName;
    private String masterTradingAccountCategory;

    public String getsHCHBondConnectPreferredIndicator() {
        return sHCHBondConnectPreferredIndicator;
    }

    public void setsHCHBondConnectPreferredIndicator(String sHCHBondConnectPreferredIndicator) {
        this.sHCHBondConnectPreferredIndicator = sHCHBondConnectPreferredIndicator;
    }

    public String getcDCBondConnectPreferredIndicator() {
        return cDCBondConnectPreferredIndicator;
    }

    public void setcDCBondConnectPreferredIndicator(String cDCBondConnectPreferredIndicator) {
        this.cDCBondConnectPreferredIndicator = cDCBondConnectPreferredIndicator;
    }

    public String getBindingCDCDVPAccountFlag() {
        return bindingCDCDVPAccountFlag;
    }

    public void setBindingCDCDVPAccountFlag(String bindingCDCDVPAccountFlag) {
        this.bindingCDCDVPAccountFlag = bindingCDCDVPAccountFlag;
    }

    public String getBindingSHCHDVPAccountFlag() {
        return bindingSHCHDVPAccountFlag;
    }

    public void setBindingSHCHDVPAccountFlag(String bindingSHCHDVPAccountFlag) {
        this.bindingSHCHDVPAccountFlag = bindingSHCHDVPAccountFlag;
    }

    public String getBindingCDCNODVPAccountFlag() {
        return bindingCDCNODVPAccountFlag;
    }

    public void setBindingCDCNODVPAccountFlag(String bindingCDCNODVPAccountFlag) {
        this.bindingCDCNODVPAccountFlag = bindingCDCNODVPAccountFlag;
    }

    public String getBindingSHCHNODVPAccountFlag() {
        return bindingSHCHNODVPAccountFlag;
    }

    public void setBindingSHCHNODVPAccountFlag(String bindingSHCHNODVPAccountFlag) {
        this.bindingSHCHNODVPAccountFlag = bindingSHCHNODVPAccountFlag;
    }

    public String getTradingAccountCode() {
        return tradingAccountCode;
    }

    public void setTradingAccountCode(String tradingAccountCode) {
        this.tradingAccountCode = tradingAccountCode;
    }

    public String getTraderSection() {
        return traderSection;
    }

    public void setTraderSection(String traderSection) {
        this.traderSection = traderSection;
    }

    public String getInstitutionCode() {
        return institutionCode;
    }

    public void setInstitutionCode(String institutionCode) {
        this.institutionCode = institutionCode;
    }

    public String getInstitutionChineseShortName() {
        return institutionChineseShortName;
    }

    public void setInstitutionChineseShortName(String institutionChineseShortName) {
        this.institutionChineseShortName = institutionChineseShortName;
    }

    public String getTradeAccountChineseShortName() {
        return tradeAccountChineseShortName;
    }

    public void setTradeAccountChineseShortName(String tradeAccountChineseShortName) {
        this.tradeAccountChineseShortName = tradeAccountChineseShortName;
    }

    public String getTrdrNm() {
        return trdrNm;
    }

    public void setTrdrNm(String trdrNm) {
        this.trdrNm = trdrNm;
    }

    public String getBusinessQualificationsTypeSet() {
        return businessQualificationsTypeSet;
    }

    public void setBusinessQualificationsTypeSet(String businessQualificationsTypeSet) {
        this.businessQualificationsTypeSet = businessQualificationsTypeSet;
    }

    public String getInstitutionSrNoId() {
        return institutionSrNoId;
    }

    public void setInstitutionSrNoId(String institutionSrNoId) {
        this.institutionSrNoId = institutionSrNoId;
    }

    public String getTradeAccountSrNoId() {
        return tradeAccountSrNoId;
    }

    public void setTradeAccountSrNoId(String tradeAccountSrNoId) {
        this.tradeAccountSrNoId = tradeAccountSrNoId;
    }

    public String getTraderSrNoId() {
        return traderSrNoId;
    }

    public void setTraderSrNoId(String traderSrNoId) {
        this.traderSrNoId = traderSrNoId;
    }

    public String getTraderCode() {
        return traderCode;
    }

    public void setTraderCode(String traderCode) {
        this.traderCode = traderCode;
    }

    public String getInstitutionEnglishShortName() {
        return institutionEnglishShortName;
    }

    public void setInstitutionEnglishShortName(String institutionEnglishShortName) {
        this.institutionEnglishShortName = institutionEnglishShortName;
    }

    public String getTradeAccountEnglishShortName() {
        return tradeAccountEnglishShortName;
    }

    public void setTradeAccountEnglishShortName(String tradeAccountEnglishShortName) {
        this.tradeAccountEnglishShortName = tradeAccountEnglishShortName;
    }

    public String getMasterTradingAccountCategory() {
        return masterTradingAccountCategory;
    }

    public void setMasterTradingAccountCategory(String masterTradingAccountCategory) {
        this.masterTradingAccountCategory = masterTradingAccountCategory;
    }
}
