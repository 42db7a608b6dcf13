/*
 * Reads repeating group 11158 of a message into a list of ParameterDefinitionGrp beans, one bean
 * for each entry that has a name.
 */
package rdi.monitor.parses;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;

/**
 * 模块说明：场的参数定义集合消息解析
 */
class parseParameterDefinitionGrp {
	String parameterDefinition = new String();
	ParameterDefinitionGrp parameterdefinitiongrp = new ParameterDefinitionGrp();
	/**
	 * The result list lives in the instance and is only ever appended to, so repeated calls on one
	 * instance also return earlier entries; ParameterDefinitionListWork avoids this by creating a
	 * new parser for each call.
	 */
	List<ParameterDefinitionGrp> listParameterDefinitionGrp = new ArrayList<ParameterDefinitionGrp>();
	
	/**
	 * 模块说明：場的参数定义集合解析 <br>
	 * Title:
	 * 
	 * @param message
	 *            参数说明：message<br>
	 * @return 返回值：List<ParameterDefinitionGrp><br>
	 */
	public List<ParameterDefinitionGrp> jxMessage(Message message) throws FieldNotFound {
		
			// 是否设置参数定义集合
			if (message.isSetField(11158)) {
				List<Group> groups = message.getGroups(11158);
				for (Group group : groups) {
					// A fresh bean is made for each entry; reusing one would make every list
					// element the same object holding the last entry's values.
					parameterdefinitiongrp = new ParameterDefinitionGrp();
					
					if (group.isSetField(11157)) {
						parameterdefinitiongrp.setParameterValue(group.getString(11157));
					}
					
					// Only entries with a name (11156) are kept. An entry with only a value is
					// dropped, and one with a name but no value is kept with its value unset.
					if (group.isSetField(11156)) {
						parameterdefinitiongrp.setParameterType(group.getString(11156));
						listParameterDefinitionGrp.add(parameterdefinitiongrp);
					}
				}
			}
		
		return listParameterDefinitionGrp;
	}
}
