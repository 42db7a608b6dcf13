/*
 * Pads numeric values to configured decimal precisions instead of rejecting them, and always
 * returns true. The text after the first ":" in the rule lists tags separated by ";". For tags 44,
 * 879 and 10150, the code reads the matching precision from the parameter map held in
 * DspVoThreadLocal, takes the raw value from strMessage, pads it with RulesUtil.areaZeroPadding
 * and writes it back into the message. A blank precision skips that tag, and other listed tags are
 * ignored.
 */
package rdi.monitor.core.impl.base;

import com.cfets.tbs.rdi.entity.ParamOutValue;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.data.ndm.NdmSlData;
import rdi.monitor.util.RulesUtil;

/**
 * @Descroption 精确度规则验证
 */
public class CheckAccuracy extends AbstractVerify {

	private static Logger LOG = LoggerFactory.getLogger(CheckAccuracy.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) {
		boolean flag = true;
		String[] mustAreas = rule.split(":");
		List<String> lists = Arrays.asList(mustAreas[1].split(";"));
		//补零逻辑
		NdmSlData.querySlParamRule();
		ParamOutValue paramOutValue = DspVoThreadLocal.getSlParamRule();
		String sl_loan_or_coupon_rate_precision = paramOutValue.getAramMap().get("sl_loan_or_coupon_rate_precision");//利率
		String sl_pledge_rate_precision = paramOutValue.getAramMap().get("sl_pledge_rate_precision");//回购费率系数
		String sl_bond_total_amount_precision = paramOutValue.getAramMap().get("sl_bond_total_amount_precision");//数量(券面总额)
		for (int i = 0; i < lists.size(); i++) {
			if ("44".equals(lists.get(i)) && StringUtils.isNotBlank(sl_loan_or_coupon_rate_precision)) {
				String value = RulesUtil.InterceptDesignationNumberValue(strMessage, lists.get(i));
				String padRate = RulesUtil.areaZeroPadding(44, value, Integer.valueOf(sl_loan_or_coupon_rate_precision));
				message.setString(44, padRate);
			} else if ("879".equals(lists.get(i)) && StringUtils.isNotBlank(sl_pledge_rate_precision)) {
				String value = RulesUtil.InterceptDesignationNumberValue(strMessage, lists.get(i));
				String padRate = RulesUtil.areaZeroPadding(879, value, Integer.valueOf(sl_pledge_rate_precision));
				message.setString(879, padRate);
			} else if ("10150".equals(lists.get(i)) && StringUtils.isNotBlank(sl_bond_total_amount_precision)) {
				// values holds every 10150 occurrence in string order. The k-th value is paired
				// with the k-th 10211 entry carrying 10150 inside the first 10210 entry, so both
				// orders must agree.
				ArrayList<String> values = RulesUtil.InterceptManyNumberValue(strMessage, lists.get(i));
				// Only the nested 10211 entries of the first 10210 entry are updated. Entries
				// without 10150 consume no value, so k advances only on a match.
				if(message.isSetField(10210)) {
					Group group = message.getGroups(10210).get(0);
					List<Group> groups10211 = group.getGroups(10211);
					int k = 0;
					for (int j = 0; j < groups10211.size(); j++) {
						if(groups10211.get(j).isSetField(10150)) {
							String padRate = RulesUtil.areaZeroPadding(10150, values.get(k++), Integer.valueOf(sl_bond_total_amount_precision));
							groups10211.get(j).setString(10150, padRate);
						}
					}
				}
			}
		}
		return flag;
	}
}
