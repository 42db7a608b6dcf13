/*
 * Parses group 11158 the same way as parseParameterDefinitionGrp: each entry that has field 11156
 * becomes a bean with that name and, when 11157 is present, its value.
 */
package rdi.monitor.parses;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;

class parseParameterDefinitionGrp01 {
	
	String parameterDefinition = new String();
	ParameterDefinitionGrp parameterdefinitiongrp = new ParameterDefinitionGrp();
	/**
	 * This list is appended to across calls, so results build up if the same instance is reused.
	 */
	List<ParameterDefinitionGrp> listParameterDefinitionGrp = new ArrayList<ParameterDefinitionGrp>();
	
	
	public List<ParameterDefinitionGrp> jxMessage(Message message) throws FieldNotFound {
		
		// 是否设置参数定义集合
		if (message.isSetField(11158)) {
			List<Group> groups = message.getGroups(11158);
			for (Group group : groups) {
				parameterdefinitiongrp = new ParameterDefinitionGrp();
				
				if (group.isSetField(11157)) {
					parameterdefinitiongrp.setParameterValue(group.getString(11157));
				}
				
				// The 11156 check decides whether an entry is kept; the value may be missing, in
				// which case it stays unset on the bean.
				if (group.isSetField(11156)) {
					parameterdefinitiongrp.setParameterType(group.getString(11156));
					listParameterDefinitionGrp.add(parameterdefinitiongrp);
				}
			}
		}
	
	return listParameterDefinitionGrp;
}
}
