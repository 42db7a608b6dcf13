/*
 * Loads the table of quotation methods supported per bond type: every message in the file is
 * turned into parameter entries by the parse class, and all entries are concatenated in order into
 * one ParameterDefinition.
 */
package rdi.monitor.download.bondXml;

import imix.Message;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.ParameterDefinition;
import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.parses.ParameterDefinitionForBondTypeSupportedQuotationMethod;

/**
 * 债券类型支持报价方式：the 11158 entries of every message
 * (ParameterDefinitionForBondTypeSupportedQuotationMethod), in file order.
 */
public class LoadFromXMLBondTypeSupportedQuotationMethod {

	private static Logger LOG = LoggerFactory.getLogger(LoadFromXMLBondTypeSupportedQuotationMethod.class);

	/**
	 * A failure is logged and the entries read so far are returned; the result is never null.
	 */
	public static ParameterDefinition loadXML(String path) {
		List<ParameterDefinitionGrp> list = new ArrayList<ParameterDefinitionGrp>();
		// One parser instance serves every message of the file.
		ParameterDefinitionForBondTypeSupportedQuotationMethod parse = new ParameterDefinitionForBondTypeSupportedQuotationMethod();
		try {
			// A failure on any message stops the loop: entries of earlier messages are kept, later
			// ones are lost.
			for (Message message : XmlMessageReader.readMessages(path)) {
				list.addAll(parse.getParameterDefinitionGrp(message));
			}
		} catch (Exception e) {
			LOG.error("Load xml file {} failed.", path, e);
		}
		// Built outside the try, so even a failed load returns a table, possibly with an empty
		// list.
		ParameterDefinition parameterDefinition = new ParameterDefinition();
		parameterDefinition.setListParameterDefinitionGrp(list);
		return parameterDefinition;
	}
}
