/*
 * Mutable holder for a single bond indicator string, one object per repeated entry; nothing is
 * validated, so any text, or null, is kept exactly as set.
 */
package rdi.monitor.bean;

/**
 * One bond indicator (11393) of a SecDef, held as text.
 */
public class BondIndicatorGrp {

	/**
	 * 债券指标 BondIndicator
	 */
	private String bondIndicator;

	public String getBondIndicator() {
		return bondIndicator;
	}

	public void setBondIndicator(String bondIndicator) {
		this.bondIndicator = bondIndicator;
	}

	@Override
	public String toString() {
		return "BondIndicatorGrp [bondIndicator=" + bondIndicator + "]";
	}
}
