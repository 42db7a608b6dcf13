/*
 * Wraps one related-symbol entry, made up of an instrument, its SecDef and a tradable-bond
 * indicator, all stored as given and printed by toString.
 */
package rdi.monitor.bean;

public class SecListGrp {
	private String NoRelatedSym;
	/**
	 * Held alongside secdef, which has its own instrmt field; the two are separate references and
	 * nothing keeps them the same.
	 */
	private Instrmt instrmt;
	private SecDef secdef;
	private String TradableBondIndic;
	
	public SecListGrp() {
	
	}

	public SecListGrp(String noRelatedSym, Instrmt instrmt, SecDef secdef, String tradableBondIndic) {
		super();
		NoRelatedSym = noRelatedSym;
		this.instrmt = instrmt;
		this.secdef = secdef;
		TradableBondIndic = tradableBondIndic;
	}

	public String getNoRelatedSym() {
		return NoRelatedSym;
	}

	public void setNoRelatedSym(String noRelatedSym) {
		NoRelatedSym = noRelatedSym;
	}

	public Instrmt getInstrmt() {
		return instrmt;
	}

	public void setInstrmt(Instrmt instrmt) {
		this.instrmt = instrmt;
	}

	public SecDef getSecdef() {
		return secdef;
	}

	public void setSecdef(SecDef secdef) {
		this.secdef = secdef;
	}

	public String getTradableBondIndic() {
		return TradableBondIndic;
	}

	public void setTradableBondIndic(String tradableBondIndic) {
		TradableBondIndic = tradableBondIndic;
	}

	@Override
	public String toString() {
		// Includes secdef's full toString, so the output nests the whole security definition.
		return "SecListGrp [NoRelatedSym=" + NoRelatedSym 
				 + ", instrmt=" + instrmt + ", secdef=" + secdef + ", TradableBondIndic=" + TradableBondIndic
				+ "]";
	}

	
}
