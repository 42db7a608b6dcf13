/*
 * Shared helpers: null defaults, message ids, decimal-string padding, a synchronous pre-validation
 * round trip over the IMIX session, a duplicate check on pledged bond codes, and reading price and
 * yield limits from the loaded NDM parameter definitions. Rule failures are raised through
 * RulesUtil.throwRdiException with an ErrorMsgEnum code.
 */
package rdi.monitor.util;

import com.cfets.tbs.rdi.entity.BondInputValue;

import imix.FieldNotFound;
import imix.Message;
import imix.client.core.ImixSession;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.data.BasicObject;
import rdi.monitor.data.NdmBondXmlData;

public class CommonUtils {
	private static final Logger LOG = LoggerFactory.getLogger(CommonUtils.class);

	/**
	 *  判断 bigDecimal 类型为空时,返回 BigDecimal(0)
	 *
	 *
	 * @param bigDecimal
	 * @return BigDecimal
	 */
	public static BigDecimal nullToBigDecimal (BigDecimal bigDecimal) {
		 if (bigDecimal == null) {
			 return new BigDecimal(0);
		 }
		return bigDecimal;
	}
	/**
	 *  判断string为空时,返回 ""
	 *
	 *
	 * @param string
	 * @return String
	 */
	public static String nullToString (String string){

		// Blank input, including whitespace-only text, also maps to the empty string, not only
		// null.
		if (StringUtils.isBlank(string)) {
			return "";
		}
		return string;

	}
	/**
	 * 获取消息ID
	 * @return
	 */
	public static String getMessageEncoding() {
		// Joins six characters of a random UUID to System.nanoTime(), so the length of the id
		// varies with the clock value.
		String messageEncoding = UUID.randomUUID().toString().substring(0, 6) +
				System.nanoTime();
		return messageEncoding;
	}

    /**
     * 计算小数字符串总的小数点长度
     * 1122.22->2  1122.222->3
     * @param str
     * @return
     */
	public static  int getDecimalPointLength(String str){
        int length = str.length();
        // Without a dot there are no decimal digits: "1122" → 0.
        int pointLength = str.indexOf(".")+1;
        if (pointLength == 0) {
            return 0;
        }
        // Example: "1122.22" has length 7 and its dot at index 4, so pointLength is 5 and 7 - 5 =
        // 2.
        return length-pointLength;
    }

    /**
     * 小数长度位数不够,添加0到指定的精度
     * @param str 需要的参数
     * @param persition 补全到指定的小数点的位数
     * @return
     */
    public static  String appendZero(String str,int persition){
	    StringBuilder sbr = new StringBuilder(str);
        // Without a dot, ".0" is appended once and then zeros until there are persition decimals,
        // so ("12", 3) gives "12.000". A persition of 0 leaves the string unchanged.
        if(str.indexOf(".")<0){
            for (int i = 0;i<persition;i++) {
                if(i==0){
                    sbr.append(".0");
                }else{
                    sbr.append("0");
                }

            }
            return sbr.toString();
        }
       int pointNum = str.length()-(str.indexOf(".")+1);
        // More decimals than persition is a rule error. Fewer are padded, so ("1.5", 3) gives
        // "1.500".
        if(pointNum>persition){
        	RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NON_CONFORM_ERROR);
        }
        if(pointNum < persition){
            for (int j = 0;j<persition-pointNum;j++) {
               sbr.append("0");
            }
        }
        return sbr.toString();
    }

	/**
	 * 信息预校验；如果有错误信息会直接抛异常，没有则返回最后填充好的订单报文
	 *
	 * @param message
	 * @return
	 */
	public static Message sendValidation(Message message) {

		// Field 12087 gets a fresh UUID and field 12099 is set to 1 on the caller's own message
		// before it is sent.
		message.getHeader().setString(12087, UUID.randomUUID().toString());
		message.setInt(12099, 1);
		ImixSession imixSession = BasicObject.instance().getSession();

			LOG.info("input validation message:{}", message);

			try {
				// Blocks for up to 5 seconds waiting for the reply. A timeout, an interruption or
				// a missing field is logged, and null is returned.
				Message outMessage = imixSession.request(message, 5 * 1000L);
				if (outMessage == null) {
					LOG.error("validate message result is null !");
					return null;
				}
				LOG.info("validation outMessage result: {}",outMessage);
				String msgType = outMessage.getHeader().getString(35);
				// A reply of type "j" carries the rejection text in field 11261, which is passed
				// into the thrown rule error.
				if ("j".equals(msgType)) {
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CHECK_INTERFACE_ERROR, outMessage.getString(11261));
					return null;
				}
				LOG.debug("Fill header validate message result: {}", outMessage);
				return outMessage;
			} catch (TimeoutException e) {
				LOG.error("调用同步方法超时 ",e);
			} catch (InterruptedException e) {
				LOG.error("调用同步方法错误 ",e);
			} catch (FieldNotFound e) {
				LOG.error("消息转换错误 ",e);
			}
		return null;
	}
	/**
	 * 功能：校验质押券种是否重复
	 *
	 * @param bondList
	 *
	 */
	public static void checkRepeatBondCd(List<BondInputValue.Bond> bondList) {
		if (bondList != null && bondList.size()>0) {
			String temp = "";
			// Compares every pair once. The first repeated code found throws PLEDGED_BONDS_ERROR
			// after logging the 1-based positions of the pair.
			for (int i=0; i < bondList.size()-1; i++) {
				temp = bondList.get(i).getBondCd();
				for (int j = i + 1; j < bondList.size(); j++) {
					if (temp.equals(bondList.get(j).getBondCd())) {
						LOG.info("第" + (i + 1) + "个债券代码与第" + (j + 1) + "个债券代码重复，重复的债券代码为【" + temp + "】");
						RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PLEDGED_BONDS_ERROR);
					}
				}
			}
		}
	}
	/**
	 * 功能：获取msc的参数
	 *
	 * @return
	 *
	 */
	public static Map<String,String> getMscParamMap() {
		Map<String,String> map = new HashMap<>();
		List<ParameterDefinitionGrp> lists =  NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();

		for(ParameterDefinitionGrp list:lists){
			// A precision value containing "***" is skipped. When a type appears more than once,
			// the last accepted entry wins, and other parameter types are ignored.
			if(list.getParameterType().equals("NetPricePrecision")&&!list.getParameterValue().contains("***")){
				map.put("NetPricePrecision",list.getParameterValue());
			}else if(list.getParameterType().equals("HighestNetPrice")){
				map.put("HighestNetPrice",list.getParameterValue());
			}else if(list.getParameterType().equals("LowestNetPrice")){
				map.put("LowestNetPrice",list.getParameterValue());
			}else if(list.getParameterType().equals("HighestYield")){
				map.put("HighestYield",list.getParameterValue());
			}else if(list.getParameterType().equals("LowestYield")){
				map.put("LowestYield",list.getParameterValue());
			}else if(list.getParameterType().equals("YieldPrecision")&&!list.getParameterValue().contains("***")){
				map.put("YieldPrecision",list.getParameterValue());
			}
		}

		return map;
	}
}
