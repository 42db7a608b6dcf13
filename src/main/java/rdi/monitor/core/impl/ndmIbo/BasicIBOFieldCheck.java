/*
 * Checks and fills the basic lending fields of a message, choosing the path by the text after the
 * first colon in the rule. Types sn, sr and s1 go to fillAndCheckSN, while jtAJ and xgAJ each have
 * their own method, and any other type changes nothing. Every path sets field 10282 from field 58
 * before it validates anything. A failed check therefore throws RdiException after the message has
 * already been partly changed.
 */
package rdi.monitor.core.impl.ndmIbo;

import imix.FieldNotFound;
import imix.Message;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 同业拆借基本要素检查
 */
public class BasicIBOFieldCheck extends AbstractVerify {

	private static final Logger LOG = LoggerFactory.getLogger(BasicIBOFieldCheck.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		// 获取类型
		String[] typeList = rule.split(":");
		// Takes the second colon-separated part of the rule, so a rule with no colon makes this
		// index throw ArrayIndexOutOfBoundsException.
		String type = typeList[1];
		if ("sn".equals(type)) {
			// 竞价msgTp S，OrdTp N
			// 成交申报 AB，OrdTp N
			fillAndCheckSN(message);
		} else if ("sr".equals(type)) {
			// 竞价msgTp S，OrdTp R
			// 成交申报 AB，OrdTp R
			fillAndCheckSN(message);
		} else if ("s1".equals(type)) {
			fillAndCheckSN(message);
		} else if ("jtAJ".equals(type)) {
			// 成交申报 AJ
			fillAndCheckJtAj(message);
		} else if ("xgAJ".equals(type)) {
			// 修改申报 AJ
			fillAndCheckXgAj(message);
		}
		// Always true; a failed check is reported only by an exception.
		return true;
	}

	public void fillAndCheckSN(Message message) throws FieldNotFound {
		// 以基准利格式报价标识
		if (message.isSetField(58) && StringUtils.isNotBlank(message.getString(58))) {
			// Y only when field 58 is present and not blank, so a value made only of whitespace
			// gives N.
			message.setString(10282, "Y");
		} else {
			message.setString(10282, "N");
		}
		// 资金账户类型 1、资金账户交割 0、银行账户交割
		String cptlAcntTp = message.getString(12301);
		// Field 12301 must be exactly 1 or 0; any other text, including padded or empty, is
		// rejected.
		if ("1".equals(cptlAcntTp) || "0".equals(cptlAcntTp)) {
			// 正常流转
		} else {
			throw new RdiException("资金账户类型填写错误.");
		}
		// 交易方向 1、成交销售 2、成交购买
		String dir = message.getString(54);
		// Field 54 must be exactly 1 or 2. The three fixed values below are written only after
		// both checks pass.
		if ("1".equals(dir) || "2".equals(dir)) {
			// 正常流转
		} else {
			throw new RdiException("交易方向填写错误.");
		}
		// 震荡买入卖出类型
		message.setString(12099, "2");
		// 中央对手清算标识
		message.setString(10022, "N");
		// 交易场景分类
		message.setString(12437, "1");
	}

	public void fillAndCheckSR(Message message) {
		// 暂时未添加校验规则
	}

	public void fillAndCheckS1(Message message) {
		// 暂时未添加校验规则
	}

	private void fillAndCheckXgAj(Message message) throws FieldNotFound {
		// 以基准利格式报价标识
		if (message.isSetField(58)) {
			// Here presence alone gives Y, so a blank field 58 still yields Y, unlike
			// fillAndCheckSN.
			message.setString(10282, "Y");
		} else {
			message.setString(10282, "N");
		}
		// 交易方向 1、成交销售 2、成交购买
		String dir = message.getString(54);
		if ("1".equals(dir) || "2".equals(dir)) {
			// 正常流转
		} else {
			throw new RdiException("交易方向填写错误.");
		}
	}

	private void fillAndCheckJtAj(Message message) throws FieldNotFound {
		// 以基准利格式报价标识
		if (message.isSetField(58)) {
			message.setString(10282, "Y");
		} else {
			message.setString(10282, "N");
		}
		// 交易方向 1、成交销售 2、成交购买
		String dir = message.getString(54);
		if ("1".equals(dir) || "2".equals(dir)) {
			// 正常流转
		} else {
			throw new RdiException("交易方向填写错误.");
		}
	}

}
