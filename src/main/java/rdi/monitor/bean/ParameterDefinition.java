/*
 * Wraps a list of parameter entries as one table, which the XML loaders build in file order and
 * hand over whole.
 */
package rdi.monitor.bean;

import java.util.List;

/**
 * One parameter definition table (field service parameters, or the quotation methods bond types
 * support). The list is held as passed and starts null.
 */
public class ParameterDefinition {

	private List<ParameterDefinitionGrp> listParameterDefinitionGrp;

	public List<ParameterDefinitionGrp> getListParameterDefinitionGrp() {
		return listParameterDefinitionGrp;
	}

	public void setListParameterDefinitionGrp(List<ParameterDefinitionGrp> listParameterDefinitionGrp) {
		// Keeps the caller's list reference rather than a copy, so later changes the caller makes
		// to that list show through the getter.
		this.listParameterDefinitionGrp = listParameterDefinitionGrp;
	}
}
