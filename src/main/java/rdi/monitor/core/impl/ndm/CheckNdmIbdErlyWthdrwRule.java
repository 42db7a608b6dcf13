/*
 * Checks and tags messages whose header field 57 is "NDM". It branches on header field 35 (U205 or
 * U206) and on body fields 11790 and 11791 to write a code into header field 1129, sometimes sets
 * field 11988, requires a given value in field 54, and then passes the message to the matching
 * method of CheckNdmIbdErlyWthdrwQuote. Failed checks are reported through
 * RulesUtil.throwRdiException. Otherwise the rule returns true, and it also returns true for
 * messages of other sources or types, which pass through unchanged. The 1129 code is written
 * before the field 54 check, so a message that fails that check already carries its code.
 */
package rdi.monitor.core.impl.ndm;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.RulesUtil;

/**
 * @Description: 校验提前撤单及状态变更<br/>
 */
public class CheckNdmIbdErlyWthdrwRule extends AbstractVerify {

	private static final Logger LOGGER = LoggerFactory.getLogger(CheckNdmIbdErlyWthdrwRule.class);

	/**
	 * 方法说明: 校验提前撤单及状态变更<br/>
	 * 
	 * @param message
	 * @param strMessage
	 * @param rule
	 * @return
	 * @throws Exception
	 */
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		LOGGER.info(" check ndmIbdErlyWthdrw start ");

		if ("NDM".equals(message.getHeader().getString(57))) {
			String msgType = message.getHeader().getString(35);
			String supplTransType = message.getString(11791);
			String supplType = message.getString(11790);
			LOGGER.info("msgType=[" + msgType + "],supplTransType=[" + supplTransType + "],supplType=[" + supplType + "]");
			// One helper instance is created per call and used by whichever branch runs; no branch
			// uses it when field 35 is neither U205 nor U206.
			CheckNdmIbdErlyWthdrwQuote checkNdmIbdErlyWthdrwQuote = new CheckNdmIbdErlyWthdrwQuote();
			if ("U205".equals(msgType)) {
				// For supplType "1", N, R and C each get their own 1129 code, and field 11988
				// becomes 1 for N and R and 19 for C. Any other supplTransType leaves both fields
				// as they were but still goes through the field 54 check and imixQuote.
				if ("1".equals(supplType)) {
					if ("N".equals(supplTransType)) {
						message.getHeader().setString(1129, "1530607");
						message.setInt(11988, 1);
					} else if ("R".equals(supplTransType)) {
						message.getHeader().setString(1129, "1530608");
						message.setInt(11988, 1);
					} else if ("C".equals(supplTransType)) {
						message.getHeader().setString(1129, "1530609");
						message.setInt(11988, 19);
					}
					// In this branch field 54 must be "2" whatever the supplTransType is.
					if (!"2".equals(message.getString(54))) {
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.SIDE_ERROR);
					}
					checkNdmIbdErlyWthdrwQuote.imixQuote(message, strMessage, supplTransType);
				} else if ("3".equals(supplType)) {
					if ("N".equals(supplTransType)) {
						message.getHeader().setString(1129, "1530612");
					} else if ("R".equals(supplTransType)) {
						message.getHeader().setString(1129, "1530613");
					} else if ("C".equals(supplTransType)) {
						message.getHeader().setString(1129, "1530614");
					}
					checkNdmIbdErlyWthdrwQuote.imixSplmtyFxdAcnt(message, strMessage, supplTransType);
				} else if ("4".equals(supplType)) {
					// supplType "4" takes the first of fields 12261, 12337 and 12338 that is
					// present and equal to "1". 12261 requires field 54 to be "1", and the other
					// two require "2". If none matches, no code is set and no field 54 check runs,
					// but imixSubSt is still called.
					if (message.isSetField(12261) && "1".equals(message.getString(12261))) {
						message.getHeader().setString(1129, "1530615");
						if (!"1".equals(message.getString(54))) {
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 54);
						}
					} else if (message.isSetField(12337) && "1".equals(message.getString(12337))) {
						message.getHeader().setString(1129, "1530616");
						if (!"2".equals(message.getString(54))) {
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 54);
						}
					} else if (message.isSetField(12338) && "1".equals(message.getString(12338))) {
						message.getHeader().setString(1129, "1530617");
						if (!"2".equals(message.getString(54))) {
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 54);
						}
					}
					checkNdmIbdErlyWthdrwQuote.imixSubSt(message, strMessage, supplTransType);
				}
			} else if ("U206".equals(msgType)) {// 成交
				// For U206, field 11791 is compared with "1" and "2" rather than N, R or C. For
				// example, "2" yields 1530610, and any other value leaves 1129 unset.
				if ("1".equals(supplTransType)) {
					message.getHeader().setString(1129, "1530611");
				} else if ("2".equals(supplTransType)) {
					message.getHeader().setString(1129, "1530610");
				}
				if (!"2".equals(message.getString(54))) {
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.SIDE_ERROR);
				}
				checkNdmIbdErlyWthdrwQuote.imixDeal(message, strMessage, supplTransType);
			}
		}
		LOGGER.info(" check ndmIbdErlyWthdrw end ");
		// The message is logged after all changes, so the written 1129 and 11988 values appear in
		// the log.
		LOGGER.info(message.toString());
		return true;
	}

}
