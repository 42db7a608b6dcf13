/*
 * Parses a bond-information message into a SecDef and builds a sample message of that kind.
 * getSecDef hands the message to a new parseSecDef on each call, returns its result and lets
 * FieldNotFound propagate. mkdirMessage fills the header and body fields, including 11272 set to
 * 17, which is the value Parses.parses checks to route a message to getSecDef.
 */
package rdi.monitor.parses;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import rdi.monitor.bean.SecDef;

public class PostAuditBasicInformation {

	public PostAuditBasicInformation() {
	}

	/**
	 * 模块说明：getSecDef:解析债券信息<br>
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
		parseSecDef wParseSecDef = new parseSecDef();
		return wParseSecDef.jxMessage(message);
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
		head.setString(35, "d");
		// 加入MsgSeqNum
		head.setString(34, "1");

		// 加入发送方ID
		head.setString(49, "CFETS-CSTP-RDI");
		// 加入接收方ID
		head.setString(56, "EX-HUB");
		// 加入发送时间
		head.setString(52, "20080913-10:21:10");
		// Setting 11272 to 17 makes Parses.parses take its first branch, where field 48, set
		// further down, becomes the map key.
		message.setString(11272, "17");
		Group group = new Group(11846,
				11393);
		// Each repeating group reuses one Group object through set, add and clear; group 11846
		// receives two entries and group 11961 receives one.
		group.setString(11393, "1");
		message.addGroup(group);
		group.clear();
		group.setString(11393, "4");
		message.addGroup(group);
		group.clear();
		Group group02 = new Group(11961,
				11962);
		group02.setString(11962, "2");
		message.addGroup(group02);
		group02.clear();
		message.setString(1390, "0");
		message.setString(965, "1");
		message.setString(107, "ABS");
		message.setString(48, "xxx");
		message.setString(55, "xxx");
		// 加入币种
		message.setString(15, "CNY");

		// 加入交易源组件
		Group grp_trade_source = new Group(453, 448);
		// 加入交易源ID
		grp_trade_source.setString(448, "XXX");
		// 加入交易源类型
		grp_trade_source.setString(452, "119");
		// 加入交易源子单元
		Group grp_sub = new Group(802, 523);
		grp_sub.setString(523, "xxx");
		grp_sub.setString(803, "135");
		// The 802 sub-group is nested by adding it to the party entry before that entry is added
		// to the message.
		grp_trade_source.addGroup(grp_sub);
		message.addGroup(grp_trade_source);
		grp_sub.clear();
		grp_trade_source.clear();

		return message;
	}
}
