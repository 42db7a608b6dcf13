/*
 * Holds one quoting party: its id, role and a single Sub, all with getters and setters and no
 * checks; the Sub is stored by reference, so changes to it show through getSub.
 */
package rdi.monitor.bean;

/**
 * 报价方: party id (448), role (452) and one Sub, held as passed.
 */
public class Pty {

	private String id;

	private String r;

	private Sub sub;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getR() {
		return r;
	}

	public void setR(String r) {
		this.r = r;
	}

	public Sub getSub() {
		return sub;
	}

	public void setSub(Sub sub) {
		this.sub = sub;
	}

	@Override
	public String toString() {
		return "Pty [id=" + id + ", r=" + r + ", sub=" + sub + "]";
	}
}
