/*
 * Write-only holder for a security id and symbol: only setters exist, so the values can be read
 * back only through toString.
 */
package rdi.monitor.bean;

/**
 * 证券: security id (48) and symbol (55), held as text.
 */
public class Instrmt {

	private String id;

	private String sym;

	public void setId(String id) {
		this.id = id;
	}

	public void setSym(String sym) {
		this.sym = sym;
	}

	@Override
	public String toString() {
		return "Instrmt [id=" + id + ", sym=" + sym + "]";
	}
}
