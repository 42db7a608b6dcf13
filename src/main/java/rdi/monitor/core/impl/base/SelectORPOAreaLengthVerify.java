package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class SelectORPOAreaLengthVerify extends AbstractVerify {

	private static Logger LOG = LoggerFactory.getLogger(SelectIboAreaLengthVerify.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		// 检验字段必须要素长度(58,58,56):58-->100
		String[] mustAreas = rule.split(":");
		String[] muAreas = mustAreas[1].split(";");
		/* 校验位 */
		boolean flag = true;
		for (int i = 0; i < muAreas.length; i++) {
			String[] mas = muAreas[i].split("-->");
			if (strMessage.contains("\u0001" + mas[0] + "=")) {

				ArrayList<String> lists = RulesUtil.InterceptManyNumberValue(strMessage, mas[0]);
				if (lists.size() == 0) {
					throw new RdiException("The elements of the transaction are not complete and can not be submitted.");
				}
				for (int j = 0; j < lists.size(); j++) {
					if (StringUtils.isNotBlank(lists.get(j))) {
						if (mas[0].equals("11142") == true || mas[0].equals("58") == true) {
							if (lists.get(j).getBytes("GBK").length > Integer.valueOf(mas[1]).intValue()) {
								LOG.error("{} = {} 长度/精度不符合规范,无法提交.", mas[0], lists.get(j));
								throw new RdiException(mas[0] + "=" + lists.get(j)
										+ "Length/Precision is non-conform to the regulations and cannot be submitted.");
							}
						} else {
							if (lists.get(j).getBytes().length > Integer.valueOf(mas[1]).intValue()) {
								LOG.error("{} = {} 长度/精度不符合规范,无法提交.", mas[0], lists.get(j));
								throw new RdiException(mas[0] + "=" + lists.get(j)
										+ "Length/Precision is non-conform to the regulations and cannot be submitted.");
							}
						}
					}
				}
			}
		}
		return flag;
	}
}
