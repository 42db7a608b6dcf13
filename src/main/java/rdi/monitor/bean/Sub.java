/*
 * Holder for one sub-ID string and its type string; both start null, and toString renders them as
 * Sub [id=..., typ=...].
 */
package rdi.monitor.bean;

/**
 * One party sub-ID: value (523) and type (803), held as text.
 */
public class Sub {

	private String id;

	private String typ;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTyp() {
		return typ;
	}

	public void setTyp(String typ) {
		this.typ = typ;
	}

	@Override
	public String toString() {
		return "Sub [id=" + id + ", typ=" + typ + "]";
	}
}
