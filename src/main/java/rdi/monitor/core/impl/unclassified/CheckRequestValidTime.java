/*
 * Checks the quote valid-until time named by the rule against the current time and, for one
 * message type, against an upper limit. That limit is built from the configured
 * RequestValidTimeLimit, TradHalt and TradResume parameters. The value is parsed and rejected if
 * already past. Then the cap depends on where "now" falls relative to the day's halt and resume
 * times. Every failure raises RdiException; otherwise true is returned.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * <p>
 * 检测报价有效时间
 * </p>
 */
public class CheckRequestValidTime extends AbstractVerify {

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		// Element 1 after the colon is the tag number of the valid-time field; a rule without a
		// colon makes this index fail.
		String[] mustAreas = rule.split(":");

		String value=RulesUtil.InterceptDesignationNumberValue(strMessage, mustAreas[1]);

		DateFormat sdf=new SimpleDateFormat("");

		Date date=sdf.parse(value);

		Date d=new Date();

		//判断报价有效期是否小于当前时间
		if(date.before(d)){
			throw new RdiException("The valid time should not earlier than current time.");

		}
		//获取消息类型
		String msgType=RulesUtil.InterceptDesignationNumberValue(strMessage, "35");
		//只处理指定消息类型
		if(msgType.equals("")){

			String maxTime="";
			String stopTime="";
			String startTime="";
			//获取报价有效时差，暂停交易和启动交易
			List<ParameterDefinitionGrp> lists=NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
			// Every parameter group is scanned; values containing "***" are skipped, and if a type
			// appears more than once the last usable value wins. If no usable
			// RequestValidTimeLimit is found, maxTime stays empty and Double.valueOf throws
			// NumberFormatException.
			for(int i=0;i<lists.size();i++){
				ParameterDefinitionGrp p=lists.get(i);
				if(lists.get(i).getParameterType().equals("RequestValidTimeLimit") && !p.getParameterValue().contains("***")){
					maxTime=lists.get(i).getParameterValue();
				}
				if(lists.get(i).getParameterType().equals("TradHalt") && !lists.get(i).getParameterValue().contains("***")){
					stopTime=lists.get(i).getParameterValue();
				}
				if(lists.get(i).getParameterType().equals("TradResume") && !lists.get(i).getParameterValue().contains("***")){
					startTime=lists.get(i).getParameterValue();
				}
			}
			//当前时间+最大有效时限间
			Date dd=RulesUtil.addDate(sdf.format(d), Double.valueOf(maxTime));
			DateFormat sdf1=new SimpleDateFormat("");
			StringBuffer sb=new StringBuffer();
			String month="";
			String day="";
			// Date.getMonth is zero-based, so one is added and single digits are padded: getMonth
			// 2 gives "03", getMonth 10 gives "11". getDate is one-based and only padded below 10,
			// so 7 gives "07".
			int montyValue=dd.getMonth();
			int dayValue=dd.getDate();
			if(montyValue<9){
				month="0"+(montyValue+1);
			}else{
				month=String.valueOf(montyValue+1);
			}
			if(dayValue<10){
				day="0"+dayValue;
			}else{
				day=String.valueOf(dayValue);
			}
			// Both strings are the limit date as year, month and day, a dash, the configured
			// resume or halt time, a colon and the seconds of dd; getYear is years since 1900, so
			// 124 yields 2024.
			String start=sb.append(dd.getYear()+1900).append(month).append(day).append("-").append(startTime).append(":").append(dd.getSeconds()).toString();
			// Empties the buffer so the halt string is built from scratch in the same builder.
			sb.delete(0, sb.length());
			String stop=sb.append(dd.getYear()+1900).append(month).append(day).append("-").append(stopTime).append(":").append(dd.getSeconds()).toString();
			// tendd is the halt time minus the limit: from then until the halt, a full-length
			// quote would run past the halt.
			Date tendd=RulesUtil.addDate(stop, -Double.valueOf(maxTime));
			// First case: now lies between tendd and the halt. The part of the limit that spills
			// past the halt is carried over past the resume time. For example, dd 12:20 against a
			// 12:00 halt gives difTime of 20 minutes, so the cap d1 is resume plus 20 minutes.
			if(d.before(sdf1.parse(stop)) && d.after(tendd)){
				long ddLongTime=dd.getTime();
				long stopLongTime=sdf1.parse(stop).getTime();
				long difTime=ddLongTime-stopLongTime;
				long startLongTime=sdf1.parse(start).getTime()+difTime;
				Date d1=sdf1.parse(sdf1.format(new Date(startLongTime)));
				if(date.after(d1)){
					throw new RdiException("The request valid time should not exceed the upper limits of request valid time set by market admin.");

				}
			}else if(dd.before(sdf1.parse(stop)) || d.after(sdf1.parse(start))){
				if(date.after(dd)){
					throw new RdiException("The request valid time should not exceed the upper limits of request valid time set by market admin.");

				}
			}else if(d.before(sdf1.parse(start)) && d.after(sdf1.parse(stop))){
				Date tendd1=RulesUtil.addDate(start, Double.valueOf(maxTime));
				if(date.after(tendd1)){
					throw new RdiException("The request valid time should not exceed the upper limits of request valid time set by market admin.");

				}
			}

		}
		// Reached only when no check above has thrown.
		return true;
	}

}
