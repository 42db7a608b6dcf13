/*
 * Describes one underlying entry as plain data and serves as the element type of SecDef's
 * undlyList: seventeen String fields plus a list of Pty entries. It is filled either by the no-arg
 * constructor and setters or by the 18-argument constructor, whose parameter order matches the
 * field declarations. Nothing is parsed, checked or copied, so weights, quantities and dates stay
 * as the strings given, and ptyList is shared with whoever passed it in. toString prints every
 * field in declaration order and appends each party's own toString.
 */
package rdi.monitor.bean;

import java.util.List;

public class Undly {

    private String id;
    private String sym;
    private String underlyingSerialNumber;
    private String desc;
    private String underlyingAssetID;
    /**
     * Dates and amounts such as this one, underlyingWeightedValue and qty are kept as text; the
     * caller must parse them before any arithmetic or comparison.
     */
    private String underlyingFinallyTradingDate;
    private String underlyingWeightedValue;
    private String underlyingSpecialDebt;
    private String underlyingOptionEligibilityIndicator;

    private String underlyingDVPIndicator;
    private String underlyingNetSettlementIndicator;
    private String isr;
    private String custInstnCd;
    private String underlyingSide;
    /**
     * Separate from SecDef's qty; the two are independent fields and nothing reconciles them.
     */
    private String qty;
    private String underlyingSustainabilityIndicator;
    private String underlyingRenewableIndicator;

    /**
     * Package-private, so classes in this package can read or swap the list directly without
     * setPtyList; null until set.
     */
    List<Pty> ptyList;

    /**
     * Leaves every field null, ptyList included, so callers that iterate the parties must check
     * for null first.
     */
    public Undly() {

    }

    /**
     * Eighteen positional arguments, seventeen of them Strings: the compiler cannot catch two
     * Strings passed in the wrong order, so, for example, sym and desc swapped would store each in
     * the other's field.
     */
    public Undly(String id, String sym, String underlyingSerialNumber, String desc, String underlyingAssetID,
                 String underlyingFinallyTradingDate, String underlyingWeightedValue, String underlyingSpecialDebt,
                 String underlyingOptionEligibilityIndicator, String underlyingDVPIndicator, String underlyingNetSettlementIndicator,
                 String isr, String custInstnCd, String underlyingSide, String qty, String underlyingSustainabilityIndicator, String underlyingRenewableIndicator, List<Pty> ptyList) {
        this.id = id;
        this.sym = sym;
        this.underlyingSerialNumber = underlyingSerialNumber;
        this.desc = desc;
        this.underlyingAssetID = underlyingAssetID;
        this.underlyingFinallyTradingDate = underlyingFinallyTradingDate;
        this.underlyingWeightedValue = underlyingWeightedValue;
        this.underlyingSpecialDebt = underlyingSpecialDebt;
        this.underlyingOptionEligibilityIndicator = underlyingOptionEligibilityIndicator;
        this.underlyingDVPIndicator = underlyingDVPIndicator;
        this.underlyingNetSettlementIndicator = underlyingNetSettlementIndicator;
        this.isr = isr;
        this.custInstnCd = custInstnCd;
        this.underlyingSide = underlyingSide;
        this.qty = qty;
        this.underlyingSustainabilityIndicator = underlyingSustainabilityIndicator;
        this.underlyingRenewableIndicator = underlyingRenewableIndicator;
        // Keeps the caller's list object itself, so later changes to that list are visible through
        // getPtyList.
        this.ptyList = ptyList;
    }

    /**
     * The getters below return the stored values unchanged, which is null for anything never set;
     * the setters overwrite without any checks.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSym() {
        return sym;
    }

    public void setSym(String sym) {
        this.sym = sym;
    }

    public String getUnderlyingSerialNumber() {
        return underlyingSerialNumber;
    }

    public void setUnderlyingSerialNumber(String underlyingSerialNumber) {
        this.underlyingSerialNumber = underlyingSerialNumber;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUnderlyingAssetID() {
        return underlyingAssetID;
    }

    public void setUnderlyingAssetID(String underlyingAssetID) {
        this.underlyingAssetID = underlyingAssetID;
    }

    public String getUnderlyingFinallyTradingDate() {
        return underlyingFinallyTradingDate;
    }

    public void setUnderlyingFinallyTradingDate(String underlyingFinallyTradingDate) {
        this.underlyingFinallyTradingDate = underlyingFinallyTradingDate;
    }

    /**
     * Returns the weight text exactly as set; no numeric normalization happens here.
     */
    public String getUnderlyingWeightedValue() {
        return underlyingWeightedValue;
    }

    public void setUnderlyingWeightedValue(String underlyingWeightedValue) {
        this.underlyingWeightedValue = underlyingWeightedValue;
    }

    public String getUnderlyingSpecialDebt() {
        return underlyingSpecialDebt;
    }

    public void setUnderlyingSpecialDebt(String underlyingSpecialDebt) {
        this.underlyingSpecialDebt = underlyingSpecialDebt;
    }

    /**
     * Indicator fields such as this one accept any string; this class enforces no set of allowed
     * values.
     */
    public String getUnderlyingOptionEligibilityIndicator() {
        return underlyingOptionEligibilityIndicator;
    }

    public void setUnderlyingOptionEligibilityIndicator(String underlyingOptionEligibilityIndicator) {
        this.underlyingOptionEligibilityIndicator = underlyingOptionEligibilityIndicator;
    }

    public String getUnderlyingDVPIndicator() {
        return underlyingDVPIndicator;
    }

    public void setUnderlyingDVPIndicator(String underlyingDVPIndicator) {
        this.underlyingDVPIndicator = underlyingDVPIndicator;
    }

    public String getUnderlyingNetSettlementIndicator() {
        return underlyingNetSettlementIndicator;
    }

    public void setUnderlyingNetSettlementIndicator(String underlyingNetSettlementIndicator) {
        this.underlyingNetSettlementIndicator = underlyingNetSettlementIndicator;
    }

    public String getIsr() {
        return isr;
    }

    public void setIsr(String isr) {
        this.isr = isr;
    }

    public String getCustInstnCd() {
        return custInstnCd;
    }

    public void setCustInstnCd(String custInstnCd) {
        this.custInstnCd = custInstnCd;
    }

    /**
     * Independent of SecDef's side field; nothing compares the two.
     */
    public String getUnderlyingSide() {
        return underlyingSide;
    }

    public void setUnderlyingSide(String underlyingSide) {
        this.underlyingSide = underlyingSide;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     * Returns the live list, not a copy, so modifying the result modifies this Undly.
     */
    public List<Pty> getPtyList() {
        return ptyList;
    }

    /**
     * Replaces the reference only; the previous list object is not cleared or altered.
     */
    public void setPtyList(List<Pty> ptyList) {
        this.ptyList = ptyList;
    }

    public String getUnderlyingSustainabilityIndicator() {
        return underlyingSustainabilityIndicator;
    }

    public void setUnderlyingSustainabilityIndicator(String underlyingSustainabilityIndicator) {
        this.underlyingSustainabilityIndicator = underlyingSustainabilityIndicator;
    }

    public String getUnderlyingRenewableIndicator() {
        return underlyingRenewableIndicator;
    }

    public void setUnderlyingRenewableIndicator(String underlyingRenewableIndicator) {
        this.underlyingRenewableIndicator = underlyingRenewableIndicator;
    }

    @Override
    public String toString() {
        // Null fields appear as the text null, and ptyList is printed through the list's own
        // toString, which shows each Pty; a null list prints as null.
        return "Undly [id=" + id + ", sym=" + sym + ", underlyingSerialNumber=" + underlyingSerialNumber + ", desc="
                + desc + ", underlyingAssetID=" + underlyingAssetID + ", underlyingFinallyTradingDate="
                + underlyingFinallyTradingDate + ", underlyingWeightedValue=" + underlyingWeightedValue
                + ", underlyingSpecialDebt=" + underlyingSpecialDebt + ", underlyingOptionEligibilityIndicator="
                + underlyingOptionEligibilityIndicator + ", underlyingDVPIndicator=" + underlyingDVPIndicator
                + ", underlyingNetSettlementIndicator=" + underlyingNetSettlementIndicator + ", isr=" + isr
                + ", custInstnCd=" + custInstnCd + ", underlyingSide=" + underlyingSide + ", qty=" + qty
                + ", underlyingSustainabilityIndicator=" + underlyingSustainabilityIndicator
                + ", underlyingRenewableIndicator=" + underlyingRenewableIndicator
                + ", ptyList=" + ptyList + "]";
    }
}
