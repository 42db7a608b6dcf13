/*
 * One type/value pair of a parameter table, both kept as raw strings with no parsing or checks;
 * the XML loaders collect these into the list of a ParameterDefinition.
 */
package rdi.monitor.bean;

/**
 * One parameter of a definition table: type (11156) and value (11157), both as text.
 */
public class ParameterDefinitionGrp {

	/**
	 * 参数值 ParameterValue
	 */
	private String parameterValue;
	/**
	 * 参数类型 ParameterType
	 */
	private String parameterType;

	public String getParameterValue() {
		return parameterValue;
	}

	public void setParameterValue(String parameterValue) {
		this.parameterValue = parameterValue;
	}

	public String getParameterType() {
		return parameterType;
	}

	public void setParameterType(String parameterType) {
		this.parameterType = parameterType;
	}
}
