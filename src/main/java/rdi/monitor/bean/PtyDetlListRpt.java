/*
 * Pairs a party-info type string with one PartyListGrp, filled either by setters after the no-arg
 * constructor or by the two-argument constructor.
 */
package rdi.monitor.bean;

public class PtyDetlListRpt {

	private String partyInfoType;
	/**
	 * Package-private, so other classes in this package can read or replace it directly without
	 * going through the setter.
	 */
	PartyListGrp partyListGrp;
	
	public PtyDetlListRpt() {
	}
	public PtyDetlListRpt(String partyInfoType, PartyListGrp partyListGrp) {
		super();
		this.partyInfoType = partyInfoType;
		this.partyListGrp = partyListGrp;
	}
	public String getPartyInfoType() {
		return partyInfoType;
	}
	public void setPartyInfoType(String partyInfoType) {
		this.partyInfoType = partyInfoType;
	}
	public PartyListGrp getPartyListGrp() {
		return partyListGrp;
	}
	public void setPartyListGrp(PartyListGrp partyListGrp) {
		this.partyListGrp = partyListGrp;
	}
	
	@Override
	public String toString() {
		return "PtyDetlListRpt [partyInfoType=" + partyInfoType + ", partyListGrp=" + partyListGrp + "]";
	}
	
}
