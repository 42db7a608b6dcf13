/*
 * Contract for checks that decide whether a received RDI message and file are valid.
 */
package rdi.monitor.core.inner;

import imix.Message;

public abstract class AbstractVerify {
	
	/**
	 * 验证rdi文件是否合法
	 */
	public abstract boolean verificationRule(Message msg,String fileName,String mtch) throws Exception;
	
}
