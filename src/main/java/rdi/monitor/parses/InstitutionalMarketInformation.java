/*
 * getPartyListGrp hands a message to parsePartyListGrp. mkdirMessage builds a sample IMIX message
 * of type "CG" with field 10229 set to "R" and two entries of repeating group 1513. Each entry
 * holds the same institution fields and one nested 802 account entry.
 */
package rdi.monitor.parses;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import rdi.monitor.bean.PartyListGrp;

public class InstitutionalMarketInformation {
	//Institutional Market Information
	public PartyListGrp getPartyListGrp(Message m) throws FieldNotFound{
		parsePartyListGrp jx=new parsePartyListGrp();
		return  jx.jxMessage(m);
	}
	public Message mkdirMessage(){
		Message m=new Message();
		Message.Header h=m.getHeader();
		h.setString(8, "ImIX1.0");
		h.setString(35, "CG");
		h.setString(34, "32");
		h.setString(49, "CFETS-CSTP-RDI");
        h.setString(56, "EX-HUB");
        h.setString(128, "XXX");
        h.setString(129, "XXX");
        h.setString(52, "20161024-12:40:00");
        m.setString(10229, "R");//初始化
        // Count tag 1513 with delimiter 448; each entry below sets 448 first.
        Group g_1513=new Group(1513, 448);
        Group g_802;
        {
        	g_1513.setString(448, "XXX");//机构代码
        	g_1513.setString(452, "35");//潜在目标代码
        	g_1513.setString(10176, "4");//操作类型  
        	g_1513.setString(11966, "1");//有效期状态
        	g_1513.setString(10638, "0");//所在地类别
        	g_1513.setString(11366, "20161024-12:40:00");//生效
        	g_1513.setString(11367, "20171024-12:40:00");//失效
        	
        	// Nested group with count tag 802 and delimiter 523, added inside the current 1513
        	// entry.
        	g_802=new Group(802, 523);//关联账户信息
        	{
        		g_802.setString(523, "XXX");//结算账户代码
        		g_802.setString(803, "135");//关联账户状态
        	}
        	g_1513.addGroup(g_802);
        }
        m.addGroup(g_1513);
        // Both groups are cleared so the same objects can be filled again for the second entry.
        g_802.clear();
        g_1513.clear();
        {
        	g_1513.setString(448, "XXX");//机构代码
        	g_1513.setString(452, "35");//潜在目标代码
        	g_1513.setString(10176, "4");//操作类型  
        	g_1513.setString(11966, "1");//有效期状态
        	g_1513.setString(10638, "0");//所在地类别
        	g_1513.setString(11366, "20161024-12:40:00");//生效
        	g_1513.setString(11367, "20171024-12:40:00");//失效
        	
        	g_802.setString(523, "XXX");//结算账户代码
    		g_802.setString(803, "135");//关联账户状态
        	g_1513.addGroup(g_802);
        }
        m.addGroup(g_1513);
        // Cleared again after the second entry was added; the two groups are not used after this.
        g_802.clear();
        g_1513.clear();
		return m;
	}
}
