/*
 * Checks the length of party component values named in the rule and rejects any non-blank value
 * whose length differs from the expected one. Some items are skipped when header tag 35 has a set
 * value and field 11888 is present, and one special value is held to presence conditions instead
 * of a length.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import org.apache.commons.lang3.StringUtils;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * @Description：  对手方选择：校验组件值的长度
 */
public class LengthPartySelect extends AbstractVerify {

	
	
	@Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split("");
		String[] muAreas = mustAreas[1].split("");
		
		boolean isIdeal = false;  
		if("".equals(message.getHeader().getString(35))){
			if(message.isSetField(11888)){
				isIdeal = true;
			}
		}
		//分别验证各个组件字段
		for(String item : muAreas){
			if(isIdeal&&item.contains("")){
				continue;
			}
			String[] parts = item.split("");
			//获取组件的值
			String partyid = RulesUtil.InterceptComponent(strMessage, parts[0]);
			if(StringUtils.isNotBlank(partyid)){
				if("".equals(partyid)){
					if(!(strMessage.contains("")&&strMessage.contains("")&&strMessage.contains(""))&&!(strMessage.contains("")&&strMessage.contains(""))&&!(strMessage.contains("")&&strMessage.contains(""))){
						throw new RdiException(""+partyid+"");
					}
				}else if(partyid.length()!=Integer.valueOf(parts[1])){
					throw new RdiException(""+partyid+"");
				}
			}
		}
        return true;
	}

}
