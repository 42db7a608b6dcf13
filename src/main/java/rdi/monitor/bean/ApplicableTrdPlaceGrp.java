/*
 * Mutable holder for one trading-place string of a security definition; it starts null, and
 * toString then shows place=null through string concatenation.
 */
package rdi.monitor.bean;

/**
 * 报价应用交易平台: the place (11962) of a SecDef, held as text.
 */
public class ApplicableTrdPlaceGrp {

	private String place;

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	@Override
	public String toString() {
		return "ApplicableTrdPlaceGrp [place=" + place + "]";
	}
}
