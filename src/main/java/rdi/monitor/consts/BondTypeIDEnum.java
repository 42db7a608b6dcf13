/*
 * Looks up a bond type ID by scanning the enum's constants for an exact, case-sensitive match on
 * the type name; blank input or no match returns null.
 */
package rdi.monitor.consts;

import org.apache.commons.lang3.StringUtils;

public enum  BondTypeIDEnum{
	;
	
	private final String bondType;//债券类型
	
	private final String bondTypeID;//债券类型对应的ID
	
	private BondTypeIDEnum(String bondType, String bondTypeID) {
		this.bondType = bondType;
		this.bondTypeID = bondTypeID;
	}

	public String getBondTypeID(String bondType) {
		if(!StringUtils.isBlank(bondType)){
			for (BondTypeIDEnum value : BondTypeIDEnum.values()) {
				if(value.bondType.equals(bondType)){
					return value.bondTypeID;
				}
			}
		}
		
		return null;
	}

}
