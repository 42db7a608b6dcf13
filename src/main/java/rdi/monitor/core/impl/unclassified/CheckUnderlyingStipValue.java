package rdi.monitor.core.impl.unclassified;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.EfctvParamVlOuterClass;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;

public class CheckUnderlyingStipValue extends AbstractVerify{
	
	private static Logger LOG = LoggerFactory.getLogger(CheckUnderlyingStipValue.class);
	
	//基础证券质押券折算比例需要处于“最小折算比例(%)”与“最大折算比例(%)”之间
	@Override
	public boolean verificationRule(Message message,String strMessage,String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] mustArea = mustAreas[1].split("-->");
		
		String[] ma = mustArea[0].split("=");
		
		List<String> list = new ArrayList<>();
		
		String underlyingstipvalue = "";
		
		String min = "最小折算比例(%)";
		String max = "最大折算比例(%)";
		
		
		String minValue = "";
		String maxValue = "";
		
		Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> hashEfctvparamvl = DataUtils.getDataMapByName(TableNameEnum.NDM_EFCTV_PARAM_VL);
		
		if (strMessage.contains("\u0001" + mustArea[0] + "\u0001")) {
			List<Group> groups711 = message.getGroups(711);
			for (Group group : groups711) {
				List<Group> groups887 = group.getGroups(887);
				for (Group group3 : groups887) {
					if (group3.getString(Integer.valueOf(ma[0])).equals(ma[1])) {
						underlyingstipvalue = group3.getString(Integer.valueOf(mustArea[1]));
						list.add(underlyingstipvalue);
					}
				}
			}
			
			final String preMatches = "^[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,2}$";
			if(StringUtils.isNotBlank(underlyingstipvalue) && list.size() != 0){
				for (String str : list) {
					if(str.matches(preMatches)){
						BigDecimal value = new BigDecimal(str);
						if (hashEfctvparamvl.containsKey(min) || hashEfctvparamvl.containsKey(max)) {
							if (hashEfctvparamvl.get(min) != null) {
								for (EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : hashEfctvparamvl.get(min)) {
									minValue = efctvParamVl.getPARAMVLSTRNG();
								}
							}
							if (hashEfctvparamvl.get(max) != null) {
								for (EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : hashEfctvparamvl.get(max)) {
									maxValue = efctvParamVl.getPARAMVLSTRNG();
								}
							}
						}
						
						if(StringUtils.isNotBlank(minValue) && StringUtils.isNotBlank(maxValue)){
							BigDecimal minStip = new BigDecimal(minValue);
							BigDecimal maxStip = new BigDecimal(maxValue);
							if(minStip.compareTo(value) == 1 || value.compareTo(maxStip) == 1){
								LOG.error(mustArea[1] + "=" + str + " 折算比例不符合系统录入规则，请重新输入.");
								throw new RdiException("The format of dicount rate is unacceptable.Please enter again."); 
							}
						}
					}else{
						LOG.error(mustArea[1] + "=" + str + " 折算比例不符合系统录入规则，请重新输入.");
						throw new RdiException("The format of dicount rate is unacceptable.Please enter again."); 
					}
				}
			}else{
				throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
			}
		}
		
		return true;
	}

}
