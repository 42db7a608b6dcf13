/*
 * mkdirMessage builds a sample IMIX message of type "d" carrying fields 11903, 11904, 58, 48 and
 * 55. main checks that message against the IMIX10.xml data dictionary and prints it. getSecDef
 * hands a message to parseSecDef02 to produce a SecDef.
 */
package rdi.monitor.parses;

import imix.ConfigError;
import imix.DataDictionary;
import imix.FieldNotFound;
import imix.InvalidMessage;
import imix.Message;

import rdi.monitor.bean.SecDef;

public class HighYieldBondInformation {
  public static void main (String[] args) {
	  HighYieldBondInformation mt=new HighYieldBondInformation();
	  Message m=mt.mkdirMessage();
	  try {
		// A failed check or a dictionary load error is only printed, and the message is printed
		// regardless.
		m.verify(new DataDictionary("IMIX10.xml"));
	  } catch (InvalidMessage e1) {
		e1.printStackTrace();
	  } catch (ConfigError e1) {
		e1.printStackTrace();
	  }
	  System.out.println("消息:  "+m.toString());
	  
  }
  public SecDef getSecDef(Message m) throws FieldNotFound{
	  parseSecDef02 jx=new parseSecDef02();
	  return  jx.jxMessage(m);
  }
  public Message mkdirMessage(){
	  Message m=new Message();
	  Message.Header h=m.getHeader();
	  h.setString(8, "ImIX.1.0");
	  h.setString(35, "d");
	  h.setString(34, "1");
	  h.setString(49, "CFETS-CSTP-RDI");
	  h.setString(56, "EX-HUB");
	  h.setString(128, "XXX");
	  h.setString(129, "XXX");
	  h.setString(52, "20080913-10:21:10");
	  
	  m.setString(11903, "4");
	  m.setString(11904, "100.111111");
	  m.setString(58, "XXX");
	  
	  m.setString(48, "XXX");
	  m.setString(55, "XXX");
	  return m;
  }
}
