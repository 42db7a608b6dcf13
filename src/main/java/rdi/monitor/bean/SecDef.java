/*
 * Carries one security definition as plain data: mostly String fields plus a nested Instrmt, Pty
 * and ApplicableTrdPlaceGrp, and lists of BondIndicatorGrp and Undly. It is filled either through
 * the no-arg constructor and setters or all at once through the 31-argument constructor, whose
 * parameter order matches the field declarations. No method validates, parses or copies anything:
 * quantities, counts, spreads and dates stay as the strings given, and lists are stored and
 * returned by reference. toString walks every field in declaration order and pulls in the nested
 * objects' own toString output.
 */
package rdi.monitor.bean;

import java.util.List;

public class SecDef {

	private String desc;

	/**
	 * 报价应用交易平台 ApplicableTrdPlaceGrp
	 */
	private ApplicableTrdPlaceGrp applicableTrdPlaceGrp;

	/**
	 * Three indicator fields (this one, ContinuQuoteBondIndic and TradableBondIndic) start with a
	 * capital letter, but their getters and setters follow the usual pattern, so bean tools that
	 * read properties from getters see them as centraQuoteBondIndic, continuQuoteBondIndic and
	 * tradableBondIndic.
	 */
	private String CentraQuoteBondIndic;
	/**
	 * SecDef字段表示：可连续报价债券标识
	 */
	private String ContinuQuoteBondIndic;
	/** 高收益债券类别 */
	private String highYldBondType;

	// 成员：最大报价价差
	private String maxQteSpread;

	private String securityDefineMsgType;
	/*
	 * 成员：币种
	 */
	private String ccy;
	/*
	 * 成员：状态
	 */
	private String status;
	//成员：交易发布标识
	private String trdPubInd;

	private String txt;
	/** 证券Symbol */
	private Instrmt instrmt;
	/**
	 * Nothing initializes this list, so it stays null until set.
	 */
	private List<BondIndicatorGrp> bondIndicatorGrp;
	/**
	 * 报价方Symbol
	 */
	private Pty pty;
	/**
	 * 成员：可交易债券指示标识
	 */
	private String TradableBondIndic;
	/**
	 * 债券篮子概要
	 */
	private String basketSummary;

	/**
	 * The basket fields from here down to bondBsktName are independent strings; nothing ties
	 * basketType to basketBusinessType or checks totSecurityNum against the size of undlyList.
	 */
	private String basketType;

	private String basketBusinessType;
	private String side;
	private String fileIndicator;

	private String indexName;
	/**
	 * Held as text like the other amounts here (totSecurityNum, maxQteSpread); callers must parse
	 * it before any arithmetic.
	 */
	private String qty;

	/**
	 * The dates here (basketVersionDate, startDt, endDt, whitDrawDate) are plain strings with no
	 * format check, so comparing them as strings only orders them character by character.
	 */
	private String basketVersionDate;
	private String totSecurityNum;
	private String startDt;
	private String endDt;
	private String whitDrawDate;
	private String crtInstnCd;
	private String bondBsktCd;
	private String bondBsktName;
	/**
	 * Stored by reference: the constructor and setUndlyList keep the caller's list, so later
	 * changes to that list show up here; null until set.
	 */
	private List<Undly> undlyList;

	/**
	 * Leaves every field null; callers fill it through the setters.
	 */
	public SecDef() {

	}

	/**
	 * Arguments are positional and 26 of them are Strings, so swapping two String arguments still
	 * compiles and silently stores values in the wrong fields; the order runs the same as the
	 * field declarations, from desc down to undlyList.
	 */
	public SecDef(String desc, ApplicableTrdPlaceGrp applicableTrdPlaceGrp, String centraQuoteBondIndic,
			String continuQuoteBondIndic, String highYldBondType, String maxQteSpread, String securityDefineMsgType,
			String ccy, String status, String trdPubInd, String txt, Instrmt instrmt,
			List<BondIndicatorGrp> bondIndicatorGrp, Pty pty, String tradableBondIndic, String basketSummary,
			String basketType, String basketBusinessType, String side, String fileIndicator, String indexName,
			String qty, String basketVersionDate, String totSecurityNum, String startDt, String endDt,
			String whitDrawDate, String crtInstnCd, String bondBsktCd, String bondBsktName, List<Undly> undlyList) {
		super();
		this.desc = desc;
		this.applicableTrdPlaceGrp = applicableTrdPlaceGrp;
		// No "this." is needed: the parameter is lowercase and the field capitalized, so the names
		// differ and nothing is shadowed.
		CentraQuoteBondIndic = centraQuoteBondIndic;
		ContinuQuoteBondIndic = continuQuoteBondIndic;
		this.highYldBondType = highYldBondType;
		this.maxQteSpread = maxQteSpread;
		this.securityDefineMsgType = securityDefineMsgType;
		this.ccy = ccy;
		this.status = status;
		this.trdPubInd = trdPubInd;
		this.txt = txt;
		this.instrmt = instrmt;
		this.bondIndicatorGrp = bondIndicatorGrp;
		this.pty = pty;
		TradableBondIndic = tradableBondIndic;
		this.basketSummary = basketSummary;
		this.basketType = basketType;
		this.basketBusinessType = basketBusinessType;
		this.side = side;
		this.fileIndicator = fileIndicator;
		this.indexName = indexName;
		this.qty = qty;
		this.basketVersionDate = basketVersionDate;
		this.totSecurityNum = totSecurityNum;
		this.startDt = startDt;
		this.endDt = endDt;
		this.whitDrawDate = whitDrawDate;
		this.crtInstnCd = crtInstnCd;
		this.bondBsktCd = bondBsktCd;
		this.bondBsktName = bondBsktName;
		this.undlyList = undlyList;
	}

	public String getBasketSummary() {
		return basketSummary;
	}

	public void setBasketSummary(String basketSummary) {
		this.basketSummary = basketSummary;
	}

	public String getBasketType() {
		return basketType;
	}

	public void setBasketType(String basketType) {
		this.basketType = basketType;
	}

	public String getBasketBusinessType() {
		return basketBusinessType;
	}

	public void setBasketBusinessType(String basketBusinessType) {
		this.basketBusinessType = basketBusinessType;
	}

	public String getFileIndicator() {
		return fileIndicator;
	}

	public void setFileIndicator(String fileIndicator) {
		this.fileIndicator = fileIndicator;
	}

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public String getCrtInstnCd() {
		return crtInstnCd;
	}

	public void setCrtInstnCd(String crtInstnCd) {
		this.crtInstnCd = crtInstnCd;
	}

	public String getBasketVersionDate() {
		return basketVersionDate;
	}

	public void setBasketVersionDate(String basketVersionDate) {
		this.basketVersionDate = basketVersionDate;
	}

	public String getTotSecurityNum() {
		return totSecurityNum;
	}

	public void setTotSecurityNum(String totSecurityNum) {
		this.totSecurityNum = totSecurityNum;
	}

	public String getStartDt() {
		return startDt;
	}

	public void setStartDt(String startDt) {
		this.startDt = startDt;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
	 * SecDef.
	 */
	public List<Undly> getUndlyList() {
		return undlyList;
	}

	public void setUndlyList(List<Undly> undlyList) {
		this.undlyList = undlyList;
	}

	/**
	 * Accessor for the capitalized TradableBondIndic field; SecListGrp keeps its own field of the
	 * same name, and setting one never updates the other.
	 */
	public String getTradableBondIndic() {
		return TradableBondIndic;
	}

	public void setTradableBondIndic(String tradableBondIndic) {
		TradableBondIndic = tradableBondIndic;
	}

	public String getContinuQuoteBondIndic() {
		return ContinuQuoteBondIndic;
	}

	public void setContinuQuoteBondIndic(String continuQuoteBondIndic) {
		ContinuQuoteBondIndic = continuQuoteBondIndic;
	}

	public ApplicableTrdPlaceGrp getApplicableTrdPlaceGrp() {
		return applicableTrdPlaceGrp;
	}

	public void setApplicableTrdPlaceGrp(ApplicableTrdPlaceGrp applicableTrdPlaceGrp) {
		this.applicableTrdPlaceGrp = applicableTrdPlaceGrp;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getCentraQuoteBondIndic() {
		return CentraQuoteBondIndic;
	}

	public void setCentraQuoteBondIndic(String centraQuoteBondIndic) {
		CentraQuoteBondIndic = centraQuoteBondIndic;
	}

	public String getHighYldBondType() {
		return highYldBondType;
	}

	public void setHighYldBondType(String highYldBondType) {
		this.highYldBondType = highYldBondType;
	}

	public String getMaxQteSpread() {
		return maxQteSpread;
	}

	public void setMaxQteSpread(String maxQteSpread) {
		this.maxQteSpread = maxQteSpread;
	}

	public String getSecurityDefineMsgType() {
		return securityDefineMsgType;
	}

	public void setSecurityDefineMsgType(String securityDefineMsgType) {
		this.securityDefineMsgType = securityDefineMsgType;
	}

	public String getCcy() {
		return ccy;
	}

	public void setCcy(String ccy) {
		this.ccy = ccy;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTrdPubInd() {
		return trdPubInd;
	}

	public void setTrdPubInd(String trdPubInd) {
		this.trdPubInd = trdPubInd;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public Instrmt getInstrmt() {
		return instrmt;
	}

	public void setInstrmt(Instrmt instrmt) {
		this.instrmt = instrmt;
	}

	/**
	 * The same by-reference behaviour as getUndlyList applies to this list.
	 */
	public List<BondIndicatorGrp> getBondIndicatorGrp() {
		return bondIndicatorGrp;
	}

	public void setBondIndicatorGrp(List<BondIndicatorGrp> bondIndicatorGrp) {
		this.bondIndicatorGrp = bondIndicatorGrp;
	}

	/**
	 * Holds a single party only; each Undly entry carries its own separate ptyList.
	 */
	public Pty getPty() {
		return pty;
	}

	public void setPty(Pty pty) {
		this.pty = pty;
	}

	public String getBondBsktCd() {
		return bondBsktCd;
	}

	public String getSide() {
		return side;
	}

	public void setSide(String side) {
		this.side = side;
	}

	public String getEndDt() {
		return endDt;
	}

	public void setEndDt(String endDt) {
		this.endDt = endDt;
	}

	public String getWhitDrawDate() {
		return whitDrawDate;
	}

	public void setWhitDrawDate(String whitDrawDate) {
		this.whitDrawDate = whitDrawDate;
	}

	public void setBondBsktCd(String bondBsktCd) {
		this.bondBsktCd = bondBsktCd;
	}

	public String getBondBsktName() {
		return bondBsktName;
	}

	public void setBondBsktName(String bondBsktName) {
		this.bondBsktName = bondBsktName;
	}

	@Override
	public String toString() {
		// Concatenation turns null fields into the text null and calls toString on nested objects
		// and lists, so printing one SecDef also prints every Undly and each of their parties.
		return "SecDef [desc=" + desc + ", applicableTrdPlaceGrp=" + applicableTrdPlaceGrp + ", CentraQuoteBondIndic="
				+ CentraQuoteBondIndic + ", ContinuQuoteBondIndic=" + ContinuQuoteBondIndic + ", highYldBondType="
				+ highYldBondType + ", maxQteSpread=" + maxQteSpread + ", securityDefineMsgType="
				+ securityDefineMsgType + ", ccy=" + ccy + ", status=" + status + ", trdPubInd=" + trdPubInd + ", txt="
				+ txt + ", instrmt=" + instrmt + ", bondIndicatorGrp=" + bondIndicatorGrp + ", pty=" + pty
				+ ", TradableBondIndic=" + TradableBondIndic + ", basketSummary=" + basketSummary + ", basketType="
				+ basketType + ", basketBusinessType=" + basketBusinessType + ", side=" + side + ", fileIndicator="
				+ fileIndicator + ", indexName=" + indexName + ", qty=" + qty + ", basketVersionDate="
				+ basketVersionDate + ", totSecurityNum=" + totSecurityNum + ", startDt=" + startDt + ", endDt=" + endDt
				+ ", whitDrawDate=" + whitDrawDate + ", crtInstnCd=" + crtInstnCd + ", bondBsktCd=" + bondBsktCd
				+ ", bondBsktName=" + bondBsktName + ", undlyList=" + undlyList + "]";
	}

	
}
