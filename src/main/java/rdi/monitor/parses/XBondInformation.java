/*
 * Parses a tradable-bond list message into a SecDef and builds a sample message of it. getSecDef
 * delegates to a new parseSecDef01 on each call. mkdirMessage sets 1470 to 105, the value
 * Parses.parses tests to choose this path, and adds two entries to repeating group 146, each
 * carrying an id in field 48.
 */
package rdi.monitor.parses;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import rdi.monitor.bean.SecDef;

public class XBondInformation {

	public XBondInformation() {
	}

	/**
	 * 模块说明：getSecDef<br>
	 * Title:
	 * 
	 * @param message
	 *            参数说明：message<br>
	 * @return 返回值：SecDef类<br>
	 * @throws 异常说明：FieldNotFound
	 *             <br>
	 * 
	 */
	public SecDef getSecDef(Message message)
			throws FieldNotFound {
		parseSecDef01 wParseSecDef01 = new parseSecDef01();
		return wParseSecDef01.jxMessage(message);
	}
	
	/**
	 * 模块说明：mkdirMessage<br>
	 * Title:
	 * 
	 * @return 返回值：Message类<br>
	 * 
	 *         <br>
	 */
	public Message mkdirMessage() {
		// 创建消息
		Message message = new Message();
		// 加入报头
		Message.Header head = message.getHeader();
		// 加入BeginString
		head.setString(8, "ImIX1.0");
		// 加入MsgType
		head.setString(35, "y");
		// 加入MsgSeqNum
		head.setString(34, "32");
		// 加入发送方ID
		head.setString(49, "CFETS-CSTP-RDI");
		// 加入接收方ID
		head.setString(56, "EX-HUB");
		head.setString(128, "XXX");
		head.setString(129, "XXX");
		// 加入发送时间
		head.setString(52, "20161024-12:40:00");
		message.setString(1470, "105");
		// 加入消息域
		message.setString(11964, "Y");
	
		// Parses.parses collects field 48 of each entry as an id; both entries here carry the same
		// id, so they map to a single key there.
		Group grp = new Group(146, 48);
		grp.setString(48, "XXX");
		grp.setString(55, "XXX");
		grp.setString(107, "XX");
		grp.setString(11887, "Y");
		grp.setString(11965, "Y");
		
		
		message.addGroup(grp);
		grp.clear();
		
		grp.setString(48, "XXX");
		grp.setString(55, "XXX");
		grp.setString(107, "XX");
		grp.setString(11887, "Y");
		grp.setString(11965, "Y");
		message.addGroup(grp);
		grp.clear();
		
		return message;
	}
}
