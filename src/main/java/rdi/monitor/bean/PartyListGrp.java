/*
 * Holds one institution's attributes as raw strings, plus one Sub. Only id and partyType have
 * getters, so role, market, status and the effective times can be read back only through toString.
 * Setters store values unchanged, so the time fields keep whatever text format the source used.
 */
package rdi.monitor.bean;

/**
 * One institution of the institutional market information, all values held as text.
 */
public class PartyListGrp {

	/** 机构 448 */
	private String id;
	/** 角色 452 */
	private String r;
	/** 市场 10176 */
	private String marketIndicator;
	/** 机构类型 11966 */
	private String partyType;
	/** 机构状态 10638 */
	private String partyStatus;
	/** 生效开始时间 11366 */
	private String effectiveStartTime;
	/** 生效结束时间 11367 */
	private String effectiveEndTime;

	/**
	 * Single sub-ID of the institution, held by reference; if it is never set it stays null and
	 * toString prints sub=null.
	 */
	private Sub sub;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setR(String r) {
		this.r = r;
	}

	public void setMarketIndicator(String marketIndicator) {
		this.marketIndicator = marketIndicator;
	}

	public String getPartyType() {
		return partyType;
	}

	public void setPartyType(String partyType) {
		this.partyType = partyType;
	}

	public void setPartyStatus(String partyStatus) {
		this.partyStatus = partyStatus;
	}

	public void setEffectiveStartTime(String effectiveStartTime) {
		this.effectiveStartTime = effectiveStartTime;
	}

	public void setEffectiveEndTime(String effectiveEndTime) {
		this.effectiveEndTime = effectiveEndTime;
	}

	public void setSub(Sub sub) {
		this.sub = sub;
	}

	@Override
	public String toString() {
		// Appends Sub's own toString, so the output nests a "Sub [id=..., typ=...]" block inside;
		// the bean has no other way to show all its fields at once.
		return "PartyListGrp [id=" + id + ", r=" + r + ", marketIndicator=" + marketIndicator + ", partyType="
				+ partyType + ", partyStatus=" + partyStatus + ", effectiveStartTime=" + effectiveStartTime
				+ ", effectiveEndTime=" + effectiveEndTime + ", sub=" + sub + "]";
	}
}
