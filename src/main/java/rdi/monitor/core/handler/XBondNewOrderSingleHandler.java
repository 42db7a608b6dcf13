/*
 * Validates an incoming new-order message and then enriches it before it is passed on. `handler`
 * runs `checkMessage`, which applies seven checks in a fixed order, each throwing `RdiException`
 * (directly or via `RulesUtil`) on the first violation. It then runs `fillMessage`, which loads
 * the bond record keyed by quote type and field 48 and cross-checks name, type and net-price
 * bounds. `fillMessage` also checks the settlement date against the delisting date, overwrites or
 * adds derived fields and an exercise-yield group, and returns the same message object. The checks
 * read the parameter list held by `NdmBondXmlData`; the filling step uses lookups through
 * `DataUtils` and the session holders.
 */
package rdi.monitor.core.handler;

import com.cfets.tbs.rdi.cbt.CbtCalculationRuleInterface;
import com.cfets.tbs.rdi.entity.CbtInputValue;
import com.cfets.tbs.rdi.entity.CbtRuleOutValue;
import com.cfets.tbs.rdi.util.StringUtil;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;
import imix.client.core.ImixSession;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.bean.odmBond.NewOdmBaseBondListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.data.BasicMap;
import rdi.monitor.data.BasicObject;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.GroupsUtils;
import rdi.monitor.util.OdmBondUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * XBond 新订单消息的校验与填充
 */
public class XBondNewOrderSingleHandler {	
	/**
	 * Shared by every static method, both for direct logging and as the logger handed to
	 * `RulesUtil.throwRdiException`.
	 */
	private final static Logger LOG = LoggerFactory.getLogger(XBondNewOrderSingleHandler.class);
	
	/**
	 * Entry point; the message is changed in place, so the returned object is the argument itself.
	 * A message that fails any check is never filled.
	 */
	public static Message handler(Message message, ImixSession session) throws FieldNotFound {
		
		//校验
		checkMessage( message );
		
		//后处理
		return fillMessage( message, session);
	}
	
	/**
	 * 检查必输域
	 * @param message
	 */
	private static void checkMustArea( Message message ){
		
		// Only presence is tested here, not content. The checks run in the written order, so the
		// first missing field in this sequence is the one reported. Later methods call `getString`
		// on these fields without re-checking them.
		if( !(message.isSetField(11889))   ){
	    	throw new RdiException( "11889 The elements of the transaction are not complete and can not be submitted. ");
	    }
		
		if( !(message.isSetField(10039))   ){
	    	throw new RdiException( "10039 The elements of the transaction are not complete and can not be submitted. ");
	    }
		
		if( !(message.isSetField(107))   ){
	    	throw new RdiException( "107 The elements of the transaction are not complete and can not be submitted. "); //债券类型名称
	    }
		
		if( !(message.isSetField(10687))   ){
	    	throw new RdiException( "10687 The elements of the transaction are not complete and can not be submitted. ");
	    }
		
		if( !(message.isSetField(11989))   ){
	    	throw new RdiException( "11989 The elements of the transaction are not complete and can not be submitted. "); //剩余期限
	    }
		
		if( ! message.isSetField(11)  ){
			throw new RdiException( "11 The elements of the transaction are not complete and can not be submitted. ");  //客户订单号
	    }
		
		if( !(message.isSetField(48))   ){
	    	throw new RdiException( "48 The elements of the transaction are not complete and can not be submitted. ");  //债券标识代码
	    }
		
		if( ! message.isSetField(55)  ){
			throw new RdiException( "55 The elements of the transaction are not complete and can not be submitted. "); //债券简称
	    }
		
		if( ! message.isSetField(54)  ){
			throw new RdiException( "54 The elements of the transaction are not complete and can not be submitted. ");  //买卖方向
	    }
		
		if( ! message.isSetField(574)  ){
			throw new RdiException( "574 The elements of the transaction are not complete and can not be submitted. "); //报价类型
	    }
				
		if( ! message.isSetField(11143)  ){
			throw new RdiException( "11143 The elements of the transaction are not complete and can not be submitted. ");
	    }
		
		if( !(message.isSetField(38)   )   ){
	    	throw new RdiException( "38 The elements of the transaction are not complete and can not be submitted. "); //券面总额
	    }
		
		if( ! message.isSetField(63)  ){
			throw new RdiException( "63 The elements of the transaction are not complete and can not be submitted. "); //清算速度
	    }
		
		if( ! message.isSetField(44)  ){
			throw new RdiException( "44 The elements of the transaction are not complete and can not be submitted. "); //净价
	    }	
	}

	/**
	 * OdmBond校验
	 * @param message
	 */
	private static void checkXmlBondNewValidate( Message message )
			throws FieldNotFound {
			//债券报价类型
			   String qtType = message.getString(574);
			    	//订单类型
					if( "b".equals(message.getString(40)) &&  "10".equals(qtType)){
			    	   // Rejects the combination of field 40 equal to "b" with quote type 574
			    	   // equal to "10".
			    	   RulesUtil.throwRdiException(LOG, ErrorMsgEnum.MATCH_TYPE_FOCUS_ERROR);
					}
			    	//债券成交总额
					 String preMatches = "^[0]|[1-9][0-9]{0,}$";
					 // Kept for the second pattern check below. With `matches` the whole string
					 // must fit one alternative, so "100" and "0" pass while "012", "-5" and "1.5"
					 // are rejected.
					 String orderQty = message.getString(38);
			    	 if(!orderQty.matches(preMatches)){
					      throw new RdiException( "The content of Total Face Value is unacceptable. Please enter again");			    	}
			    	//收益率precision
					 String priceValues = message.getString(44);
			    	 preMatches = "^[0]|-[1-9][0-9]{0,}|[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,}|-[0-9]{0,}[.][0-9]{0,}$";    	
			    	 // Field 236 is optional; when present it may be zero, a signed integer, or a
			    	 // signed decimal with any number of fractional digits.
			    	 if(message.isSetField(236) && (!message.getString(236).matches(preMatches))){
			    		throw new RdiException( "The content of yield is unacceptable. Please enter again");

			    	}
			    	
			    	//验证38,44的长度/精度是否符合要求
			    	preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}$";
			    	 if(!orderQty.matches(preMatches)){
					      throw new RdiException( "38 Length/Precision is non-conform to the regulations and cannot be submitted");			    	}
					
			    	 // Allows at most four fractional digits: "99.1234" passes, "99.12345" is
			    	 // rejected.
			    	 preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,4}|-[0-9]{0,}[.][0-9]{0,4}$";
			    	 if(!priceValues.matches(preMatches)){
					      throw new RdiException( "44 Length/Precision is non-conform to the regulations and cannot be submitted");			    	}
}

	/**
	 * 校验债券事后分仓
	 * 
	 * @param message
	 * @throws FieldNotFound
	 */
	private static void checkOdmBondPostAllocation(Message message)
			throws FieldNotFound {
		//事后分仓标识
		boolean isPostAllocation = false;
		// The post-allocation flag is true only when 11960 is present; any value other than "2" is
		// rejected outright, so the flag effectively means 11960=2.
		String numberFieldValue = "";
		if(message.isSetField(11960)){
			isPostAllocation = true;
			numberFieldValue = message.getString(11960);
			if (!"2".equals(numberFieldValue)) {
				throw new RdiException("Quotation details are incorrect");
			}
		}
		// Allowed settlement values depend on the flag: "1", "2" or "17" with post-allocation, and
		// only "1" or "2" without it. For example, 63=17 without 11960 is rejected.
		String settl = message.getString(63);
		if (isPostAllocation) {
			if (!"1".equals(settl) 
				 && !"2".equals(settl)
				 && !"17".equals(settl)) {
				throw new RdiException( "Settlement speed is not compliance with the requirements.");
			}
		}else{
			if (!"1".equals(settl) && !"2".equals(settl)) {
				throw new RdiException( "Settlement speed is not compliance with the requirements.");
			}
		}
		// Post-allocation together with 11889=Y is refused.
		if(isPostAllocation && message.isSetField(11889) && "Y"
					.equals(message.getString(11889))){
			throw new RdiException( "该债券不支持分仓操作。");
		}
		
	}

	/**
	 * Requires group 453. Only entries whose 452 is "1" are inspected; entries without 452 or with
	 * another value are skipped. Each inspected entry must carry 802 sub-entries whose 803 is one
	 * of 135, 266, 267 or 2. From those it collects the 523 values for 266, 267 and 2 and then
	 * checks they are filled.
	 */
	private static void checkOdmBondCheckTradingAccount(Message message) throws FieldNotFound {
		boolean isPostAllocation = false;
		//事后分仓标识
		if(message.isSetField(11960) && "2".equals(message.getString(11960))){
			isPostAllocation = true;
		}
		if (!message.hasGroup(453)) {
			RulesUtil.throwRdiException(LOG,ErrorMsgEnum.ELEMENTS_ERROR, "453");
		} else {
			List<Group> group453s = message.getGroups(453);
			for(Group group453:group453s){
				if(!group453.isSetField(452)){
					continue;
				}
				if(!"1".equals(group453.getString(452))){
					continue;
				}
				if(!group453.hasGroup(802)){
					RulesUtil.throwRdiException(LOG,ErrorMsgEnum.ELEMENTS_ERROR, "802");
				}else{
					List<Group> group802s = group453.getGroups(802);
					// Reset for each 453 entry, so every qualifying entry must supply its own
					// complete set.
					String treadCode = "";
					String treadName = "";
					String treadUserID = "";
					for(Group group802:group802s){
						if (!group802.isSetField(803)) {
							RulesUtil.throwRdiException(LOG,ErrorMsgEnum.ELEMENTS_ERROR, "803");
						} else if (!"135".equals(group802.getString(803))
								&& !"266".equals(group802.getString(803))
								&& !"267".equals(group802.getString(803))
								&& !"2".equals(group802.getString(803))) {
							RulesUtil.throwRdiException(LOG,ErrorMsgEnum.ELEMENTS_ERROR, "803");
						}
						if(group802.isSetField(803) && "135".equals(group802.getString(803))){
							// The 135 entry must carry a non-empty 523, whatever the allocation
							// mode.
							if(!group802.isSetField(523) || StringUtil.isEmpty(group802.getString(523))){
								RulesUtil.throwRdiException(LOG,ErrorMsgEnum.ELEMENTS_ERROR, "135");
							}
						}else if(group802.isSetField(803) && !"2".equals(group802.getString(803))){
							if(!isPostAllocation){
								if(group802.isSetField(803) && "266".equals(group802.getString(803))){
									// Without post-allocation the 266 and 267 values are
									// collected. A missing 523 here surfaces as `FieldNotFound`
									// rather than `RdiException`.
									treadCode = group802.getString(523);
								}else if(group802.isSetField(803) && "267".equals(group802.getString(803))){
									treadName = group802.getString(523);
								}
							}else{
								if(group802.isSetField(803) && "266".equals(group802.getString(803))){
									// With post-allocation the 266 and 267 entries must leave 523
									// unset or empty.
									if(group802.isSetField(523) && !StringUtil.isEmpty(group802.getString(523))){
										RulesUtil.throwRdiException(LOG,ErrorMsgEnum.ELEMENTS_ERROR, "523");
									}
								}else if(group802.isSetField(803) && "267".equals(group802.getString(803))){
									if(group802.isSetField(523) && !StringUtil.isEmpty(group802.getString(523))){
										RulesUtil.throwRdiException(LOG,ErrorMsgEnum.ELEMENTS_ERROR, "523");
									}
								}
							}
						}else if(group802.isSetField(803) && "2".equals(group802.getString(803))){
							// The 803=2 entry supplies the user id, which must end up non-empty
							// for every allocation mode.
							treadUserID = group802.getString(523);
						}
					}
					if(StringUtil.isEmpty(treadUserID) || StringUtil.isEmpty(treadUserID)){
						RulesUtil.throwRdiException(LOG,ErrorMsgEnum.ELEMENTS_ERROR, "523");	
					}
					// Only without post-allocation must both the 266 and 267 values be non-empty.
					if( !isPostAllocation && (StringUtil.isEmpty(treadCode) || StringUtil.isEmpty(treadName))){
						RulesUtil.throwRdiException(LOG,ErrorMsgEnum.ELEMENTS_ERROR, "523");
					}
				}
			}

		}
	}
	
	/**
	 * 校验行权到期及行权收益率
	 * 
	 * @param message
	 * @throws FieldNotFound
	 */
	private static void checkExpirationAndExerciseYield(Message message) throws FieldNotFound {
		// "***" marks a parameter as not configured; every limit below is applied only when its
		// value does not contain "***". Both precisions default to 4 digits.
		String highestValue = "***";
		String lowestValue = "***";
		int yieldPre = 4;
		int pricePrecision = 4; // 净价
		String highPrice = "***";
		String lowestPrice = "***";

		// 集中报价
		String centerLowestValue = "***"; // 下限
		String centerHighValue = "***";// 上限
		String centerUnitQuote = "***";// 单位

		// 连续报价
		String continuousHighValue = "***";// 上限
		String continuousLowestvalue = "***";// 下限
		String continuousUnitQuote = "***";// 单位

		String interbankSettlementSpeed = "***";
		
		// Every entry is compared against every parameter name, so when a name appears more than
		// once the last entry wins. A non-numeric precision value makes `Integer.valueOf` throw
		// `NumberFormatException`.
		List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
		for (int i = 0; i < lists.size(); i++) {
			if (lists.get(i).getParameterType()
					.equals("HighestYield")) {
				highestValue = lists.get(i).getParameterValue();
			}
			
			if (lists.get(i).getParameterType()
					.equals("LowestYield")) {
				lowestValue = lists.get(i).getParameterValue();
			}
			
			if (lists.get(i).getParameterType()
					.equals("YieldPrecision")) {
				if (lists.get(i).getParameterValue().contains("***")) {
					// 默认值
				} else {
					yieldPre = Integer.valueOf(lists.get(i).getParameterValue());
				}
			}
			
			if (lists.get(i).getParameterType()
					.equals("NetPricePrecision")) {
				if (lists.get(i).getParameterValue().contains("***")) {
					// 默认值
				} else {
					pricePrecision = Integer.valueOf(lists.get(i).getParameterValue());
				}
			}
			
			if (lists.get(i).getParameterType()
					.equals("HighestNetPrice")) {
				highPrice = lists.get(i).getParameterValue();
			}
			
			if (lists.get(i).getParameterType()
					.equals("LowestNetPrice")) {
				lowestPrice = lists.get(i).getParameterValue();
			}
			
			// 集中报价
			if ("CentraQuoteMinQuoteSize".equals(
							lists.get(i).getParameterType())) {
				centerLowestValue = lists.get(i).getParameterValue();
			} else if ("CentraQuoteMaxQuoteSize"
					.equals(lists.get(i).getParameterType())) {
				centerHighValue = lists.get(i).getParameterValue();
			} else if ("CentraQuoteUnitQuoteSize".equals(
							lists.get(i).getParameterType())) {
				centerUnitQuote = lists.get(i).getParameterValue();
			}

			// 连续报价
			if ("ContinuousQuoteMaxQuoteSize".equals(
					lists.get(i).getParameterType())) {
				continuousHighValue = lists.get(i).getParameterValue();
			} else if ("ContinuousQuoteMinQuoteSize".equals(
							lists.get(i).getParameterType())) {
				continuousLowestvalue = lists.get(i).getParameterValue();
			} else if ("ContinuousQuoteUnitQuoteSize".equals(
							lists.get(i).getParameterType())) {
				continuousUnitQuote = lists.get(i).getParameterValue();
			}
			
			if (lists.get(i).getParameterType()
					.equals("InterbankSettlementSpeed")) {
				interbankSettlementSpeed = lists.get(i).getParameterValue();
			}
			
		}
		
		// (236) 买卖报价收益率
		if(message.isSetField(236)){
			String yieldValue = message.getString(236);
			// The precision pattern comes from `RulesUtil.fixedAtRegular` using the configured
			// yield precision.
			String yieldRegular = RulesUtil
					.fixedAtRegular(yieldPre);
			// An empty 236 skips all yield checks. Otherwise bounds are compared as doubles: with
			// `HighestYield` "10", a yield of "10.5" is rejected.
			if (yieldValue.equals("")) {
			} else {
				if (!highestValue.contains("***")) {
					if (Double.valueOf(yieldValue) > Double
							.valueOf(highestValue)) {
						throw new RdiException( "Buy / sell yield rate is higher than the maximum yield rate set by Market Services Console.");
					}
				}
				if (!lowestValue.contains("***")) {
					if (Double.valueOf(yieldValue) < Double
							.valueOf(lowestValue)) {
						throw new RdiException( "Buy / sell yield rate is less than minimum yield rate set by Market Services Console.");
					}
				}
				if (!yieldValue.matches(yieldRegular)) {
					throw new RdiException( "Buy / sell yield rate exceeding the maximum precision of support");
				}
			}
		}
		String preMatches = "";
		// With precision 2 the pattern accepts "99.12" and rejects "99.123"; with precision 0 only
		// "0" or integers without a leading zero pass.
		if(pricePrecision>0){
			preMatches = "^[0]|[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,"+pricePrecision+"}$";
		}else if(pricePrecision==0){
			preMatches = "^[0]|[1-9][0-9]{0,}$";
		}
		String netPriceValue = message.getString(44);
		if(netPriceValue.equals("")){
		} else{
			if (!netPriceValue.matches(preMatches)) {
				throw new RdiException("44Net price exceeding the maximum precision of support");
			}
			// 未配置净价上下限时不再做后续校验
			if(highPrice.contains("***") || lowestPrice.contains("***")){
				// Returning here also skips the quote-size, settlement-speed and exercise-yield
				// checks further down, not just the price bounds.
				return;
			}
			// Written as not-less-or-equal, so a price exactly equal to the upper bound passes;
			// equality with the lower bound also passes.
			if (!(Double.valueOf(netPriceValue) <= Double.valueOf(highPrice))) {
				throw new RdiException("44Buy / sell net price is higher than the maximum net price set by Market Services Console.");
			}
			if (Double.valueOf(netPriceValue) < Double.valueOf(lowestPrice)) {
				throw new RdiException("44Buy / sell net price is less than minimum net price set by Market Services Console.");
			}
		}
		
		//集中报价
		String orderValue = message.getString(38);
		String value = message.getString(574);
		// True if any of the six quote-size parameters, for either quote type, is unconfigured.
		boolean b=centerLowestValue.contains("***") || centerHighValue.contains("***") || centerUnitQuote.contains("***") ||
				continuousHighValue.contains("***") || continuousLowestvalue.contains("***") || continuousUnitQuote.contains("***");
		// For quote type "10" a missing parameter returns silently and skips the remaining checks.
		// For "9" it is an error. Other quote types skip the size check entirely.
		if("10".equals(value)){
			if(b){
				return;
			}else{
				//业务校验
				validateOrderVal(orderValue, centerLowestValue, centerHighValue, centerUnitQuote);
			}
		}else if("9".equals(value)){
			if(b){
				throw new RdiException( "value of Field Parameter is null");
			}else{
				//业务校验
				validateOrderVal(orderValue, continuousLowestvalue, continuousHighValue, continuousUnitQuote);
				
			}
		}
		
		
		// (63) 校验当前债券交易  T+0/T+1
		String settlType = message.getString(63);
		// The settlement code is translated by `RulesUtil.transformSingleSettlType`. For quote
		// type "9" the label must exactly equal one comma-separated item of
		// `InterbankSettlementSpeed`, so spaces around items would prevent a match.
		String settlTypes = RulesUtil.transformSingleSettlType(settlType);
		String routingType = message.getString(574);
		if (routingType.equals("9")) {
			if (!Arrays.asList(interbankSettlementSpeed.split(",")).contains(
					settlTypes)) {
				throw new RdiException( "Settlement speed is not confirm to the requirements of market admin");
			}
		} else if (routingType.equals("10")) {
			String ordType = message.getString(40);
			// For quote type "10" the only restriction is that order type "2" must translate to
			// "T+1".
			if (ordType.equals("2")) {
				if (!settlTypes.equals("T+1")) {
					throw new RdiException( "Settlement speed is not confirm to the requirements of market admin");
				}
			}
		}

		// 指定行权收益率
		if(message.hasGroup(232)){
			List<Group> group232s = message.getGroups(232);
			for (Group group232 : group232s) {
				if(group232.isSetField(234)){
					String exerciseValue = group232.getString(234);
					// Each exercise yield in group 232 uses the configured yield precision: with
					// precision 4, "3.1234" passes and "3.12345" is rejected.
					preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,"
							+ yieldPre + "}|-[0-9]{0,}[.][0-9]{0,"
							+ yieldPre + "}$";		    	
					if (!exerciseValue.matches(preMatches)) {
						throw new RdiException( "The content of yield is unacceptable. Please enter again");
					}
				}
			}
		}
	}
	
	

	/**
	 * 业务校验
	 * @param orderValue 订单数量
	 * @param centerLowestvalue 数量下限
	 * @param centerHighValue 数量上限
	 * @param centerUnitQuote 数量单位
	 * @throws RdiException
	 */
	private static void validateOrderVal(String orderValue,
			String centerLowestvalue, String centerHighValue,
			String centerUnitQuote) throws RdiException {
			// Checks run in order: maximum, then minimum, then multiple. Example with max 100, min
			// 10, unit 10: 55 fails on the remainder 5, 50 passes, 120 fails on the maximum.
			// Non-numeric configured values throw `NumberFormatException`.
			if(Double.parseDouble(orderValue) > Double.parseDouble(centerHighValue)){
				throw new RdiException( "quotes volume over the bands of maximum quotes volume set by market admin.");
			}else if(Double.parseDouble(orderValue) < Double.parseDouble(centerLowestvalue)){
				throw new RdiException( "quotes volume over  the bands of minimum quotes volume set by market admin");
			}else if((Double.parseDouble(orderValue) % Double.parseDouble(centerUnitQuote)) != 0){
				throw new RdiException( "The quote volume is not the integer multiple of unit quote volume set by market admin");
			}
			
		
	}

	/**
	 * Each optional field is checked only when set and is logged before rejection.
	 */
	private static void checkSelectAreaLength ( Message message ) throws FieldNotFound{
		
		
		if( message.isSetField(11) ){
			String clOrdId = message.getString( 11 );
			// Field 11 must be exactly 18 characters, no more and no fewer.
			if( clOrdId.length() != 18 ) {
				LOG.error( "{} = {} 长度/精度不符合规范,无法提交.", 11, clOrdId );
				throw new RdiException( "11=" + clOrdId + " Length/Precision is non-conform to the regulations and cannot be submitted" );
			}
		}
		
		if( message.isSetField(11405) ){
			String userReference = message.getString( 11405 );
			// Length is counted in bytes of the platform default charset, not in characters. Under
			// UTF-8, seven Chinese characters take 21 bytes and are rejected.
			if( userReference.getBytes().length > 20) {
				LOG.error( "{} = {} 长度/精度不符合规范,无法提交.", 11405, userReference );
				throw new RdiException( "11405=" + userReference + "Length/Precision is non-conform to the regulations and cannot be submitted" );
			}
		}
		
		if( message.isSetField(11406) ){
			String userReference = message.getString( 11406 );
			if( userReference.getBytes().length > 20) {
				LOG.error( "{} = {} 长度/精度不符合规范,无法提交.", 11406, userReference );
				throw new RdiException( "11406=" + userReference + "Length/Precision is non-conform to the regulations and cannot be submitted" );
			}
		}
		
		if( message.isSetField(11407) ){
			String userReference = message.getString( 11407 );
			if( userReference.getBytes().length > 20) {
				LOG.error( "{} = {} 长度/精度不符合规范,无法提交.", 11407, userReference );
				throw new RdiException( "11407=" + userReference + "Length/Precision is non-conform to the regulations and cannot be submitted" );
			}
		}
		
		if( message.isSetField(11498) ){
			String userReference = message.getString( 11498 );
			if( userReference.getBytes().length > 20) {
				LOG.error( "{} = {} 长度/精度不符合规范,无法提交.", 11498, userReference );
				throw new RdiException( "11498=" + userReference + "Length/Precision is non-conform to the regulations and cannot be submitted" );
			}
		}
		
		if( message.isSetField(11499) ){
			String userReference = message.getString( 11499 );
			if( userReference.getBytes().length > 20) {
				LOG.error( "{} = {} 长度/精度不符合规范,无法提交.", 11499, userReference );
				throw new RdiException( "11499=" + userReference + "Length/Precision is non-conform to the regulations and cannot be submitted" );
			}
		}
		
		if( message.isSetField(11450) ){
			String userReference = message.getString( 11450 );
			if( userReference.getBytes().length > 20) {
				LOG.error( "{} = {} 长度/精度不符合规范,无法提交.", 11450, userReference );
				throw new RdiException( "11450=" + userReference + "Length/Precision is non-conform to the regulations and cannot be submitted" );
			}
		}
		
	}
	
	/**
	 * Requires exactly two 453 entries; any other count, or no group, is reported as
	 * `NON_CONFORM_ERROR` with 802.
	 */
	private static void checkConditionGroup( Message message ) throws FieldNotFound{
		if( message.hasGroup(453) 
				&& message.getGroups(453).size() == 2 ) {
			String sendType = "";
			String receType = "";
			List<Group> group453s = message.getGroups(453);
			
			/**
			 * 有一个是1，有一个是206，非事后分仓时1方须有4个pty
			 */
			for( Group group453 : group453s ){
				// Here 452 is read unconditionally, so an entry without it throws `FieldNotFound`,
				// unlike the skip in `checkOdmBondCheckTradingAccount`.
				if( "1".equals( group453.getString(452) )){
					List<Group> group802s = group453.getGroups(802);
					// Without post-allocation (11960=2) the "1" side must have exactly four 802
					// entries. Its 135 value becomes the sending side's identifier.
					if( ( message.isSetField(11960) && "2".equals(message.getString(11960))) || group802s.size() == 4 ){
						for( Group group802 : group802s ){
							if( group802.isSetField(803) && "135".equals( group802.getString(803) )){
								sendType = group802.getString(523);
							}
						}
					}else{
						throw new RdiException("The elements of the transaction are not complete and can not be submitted!");	
					}
				}else if( "206".equals( group453.getString(452) )){
					List<Group> group802s = group453.getGroups(802);
					for( Group group802 : group802s ){
						if( group802.isSetField(803) && "135".equals( group802.getString(803) )){
							receType = group802.getString(523);
						}
					}
				}
			}
			
			// Both values start empty, so if neither side carries a 135 entry they compare equal
			// and the message is rejected as well.
			if( sendType.equals(receType) ){
				throw new RdiException( "The party trading account cannot be a bond issuer" );
			}
		}else{
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NON_CONFORM_ERROR, 802 );
		}
	}
	
	
	/**
	 * 检查数据
	 * @param message
	 */
	private static void checkMessage( Message message ) throws FieldNotFound{
		//校验必输域
		checkMustArea(message);
		//校验范围值域
		checkXmlBondNewValidate(message);
		//债券事后分仓校验
		checkOdmBondPostAllocation(message);
		//债券事前(事后)归属行内投资者账户组校验
		checkOdmBondCheckTradingAccount(message);
		//行权到期及行权收益率校验
		checkExpirationAndExerciseYield(message);
		//校验长度和精度
		checkSelectAreaLength(message);
		//校验交易方与债券发行人
		checkConditionGroup( message );
	}

	/**
	 * 校验债券数据,将交易内容填入消息
	 * @param message
	 * @param session
	 * @throws FieldNotFound
	 */
	private static Message fillMessage( Message message, ImixSession session ) throws FieldNotFound{		
		
		// The lookup key combines the quote type mapped through `OdmBondUtils.conTy` and
		// `BasicMap.QUOTETYPE`, the separator "_", and the 48 value.
		String securityValue = message.getString(48);
		String qtTp = message.getString(574);
		//根据报价类型和债券标识代码取债券数据
		NewOdmBaseBondListOuterClass.NewOdmBaseBondList odmBond = (NewOdmBaseBondListOuterClass.NewOdmBaseBondList) DataUtils.getBeanWithException(TableNameEnum.NEW_ODM_BASE_BOND_INFO, StringsUtil.montStr(BasicMap.QUOTETYPE.get(OdmBondUtils.conTy(qtTp)), "_", securityValue),ErrorMsgEnum.BOND_APPLY_ERROR);
		if(odmBond == null){
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_TYPE_ID_ERROR);
		}
		//校验债券简称
		if(!odmBond.getBondCnShrtNm().equals(message.getString(55))){
			RulesUtil.throwRdiException( LOG, ErrorMsgEnum.BOND_NAME_ERROR);
		}
		
		//校验债券类型名称
		if(!odmBond.getBondTpNm().equals(message.getString(107))){
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_TYPE_NAME_ERROR);
		}
		
		// "17" is rewritten to "2" before anything else reads 63. The net-price bounds, settlement
		// date and outgoing message therefore all treat it as "2".
		if( "17".equals( message.getString(63) )){
			message.setString( 63, "2" );
		}
		
		
		//买卖报价净价
		String setType = message.getString(63);		
		BigDecimal price = new BigDecimal(message.getString(44));
		String minStr = null;
		String maxStr = null;
		// Setting "1" uses the T0 bounds and "2" the T1 bounds; an empty bound is not enforced.
		if("1".equals(setType)){
			maxStr = odmBond.getDvtnHghstNetPrcForT0();
			minStr = odmBond.getDvtnLwstNetPrcForT0();
		}else if("2".equals(setType)){
			maxStr = odmBond.getDvtnHghstNetPrcForT1();
			minStr = odmBond.getDvtnLwstNetPrcForT1();			
		}
		// `compareTo` ignores scale, so with a maximum of "101.5" a price of 101.50 passes and
		// 101.51 is rejected.
		if(StringUtils.isNotEmpty(maxStr) && price.compareTo(new BigDecimal(maxStr)) == 1){
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NET_HIGHER_ERROR, maxStr);
		}
		if(StringUtils.isNotEmpty(minStr) && price.compareTo(new BigDecimal(minStr)) == -1){
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NET_LOWER_ERROR, minStr);
		}
		
		
		// These values replace whatever the sender put in 12157 and 11989, even though 11989 had
		// to be present to pass `checkMustArea`.
		message.setString(12157, odmBond.getSrNoId()); //12157债券序号ID
		message.setString(11989, odmBond.getTtm()); //11989剩余期限
		
		//同时设置235与236时去除两者
		if(message.isSetField(235) && message.isSetField(236)){
			message.removeField(235);
			message.removeField(236);
		}
		
		// The offset comes from the first element of the set chosen by custodian code "3" or "4".
		// Other codes, or an empty set, leave it null and it becomes 0. With several elements,
		// which one comes first depends on the set's iteration order.
		Integer subDay= null;
		if ("3".equals(odmBond.getCstdnInstnCd())){//中债
			Set<String> subDays = 
					(Set<String>) DataUtils.getBeanWithException(TableNameEnum.ODM_BOND_EFCTV_PARAM_VL, "债券摘牌日交易控制-中央国债登记结算公司",ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
			Iterator iterator = subDays.iterator();
			if(iterator.hasNext()){  
		        String str = (String) iterator.next(); 
		        subDay = StringsUtil.parseValue(str);
		    } 
		} else if ("4".equals(odmBond.getCstdnInstnCd())){
			Set<String> subDays = 
					(Set<String>) DataUtils.getBeanWithException(TableNameEnum.ODM_BOND_EFCTV_PARAM_VL, "债券摘牌日交易控制-上海清算所",ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
			Iterator iterator = subDays.iterator();
			if(iterator.hasNext()){  
		        String str = (String) iterator.next(); 
		        subDay = StringsUtil.parseValue(str);
		    } 
		}
		if (subDay == null) {
			subDay = 0;
		}
		
		// Today's date, with the time removed by the format-and-parse round trip, is moved by
		// speed minus one through `addDlstngDt` with "CNY": speed "1" gives offset 0, speed "2"
		// gives offset 1.
		int settlementSpeed = StringsUtil.parseValue(setType);
		Date settlementDate = OdmBondUtils.addDlstngDt
				(DateUtil.getDate(DateUtil.getDateString(new Date(), DateUtil.DASH_FORMAT), DateUtil.DASH_FORMAT), 
						settlementSpeed - 1,"CNY");
		LOG.info("XBond API订单摘牌日校验start,结算日:{}",settlementDate.toString());
		// The limit is the delisting date moved back by the offset. A settlement date equal to the
		// limit passes; only a later one is rejected.
		if (settlementDate.
				after(OdmBondUtils.subDlstngDt(DateUtil.getDate(odmBond.getDlstngDt(), DateUtil.DASH_FORMAT), subDay, "CNY"))) {
			LOG.error("结算日应早于债券摘牌日.");
			throw new RdiException(StringsUtil.conErrorMsg("The date of settlement should be earlier than the {} bond delisting.", odmBond.getBondCnShrtNm()));
		}
		//债券不是含权时去除行权收益率组
		if("0".equals(odmBond.getOptnEmbdF())){
			Group xqgp = null;
			if(message.hasGroup(232)){
				List<Group> gp232 = message.getGroups(232);
				for (Group gp : gp232) {
					if("StrikeYield".equals(gp.getString(233))){
						xqgp = gp;
						break;
					}
				}
			}
			if(xqgp!=null){
				message.removeGroup(xqgp);
			}
		}else{//含权债的处理
			String indlist = odmBond.getBondIndctrList();
			//主体类型为4或指标含@8@、@2@时不进行行权收益率计算和填充
			boolean notFill = ("4".equals(odmBond.getBondMstrTp())?true:false) || 
					indlist.contains("@8@") || indlist.contains("@2@");
			if(!notFill){
				// The thread-local session is set only when empty, so an earlier session on this
				// thread is kept. The calculation itself receives the session held by
				// `BasicObject`, not the one passed in.
				if(SessionThreadLocal.instance().getSession()==null){
					SessionThreadLocal.instance().setSession(session);
				}
				CbtInputValue cbtInputValue = new CbtInputValue();
				cbtInputValue.setBondCode(odmBond.getBondCd());
				cbtInputValue.setSettlementSpeed(settlementSpeed);
				// The calculation input is the bond code, the numeric settlement speed (after the
				// 17-to-2 rewrite), amount 38, currency "CNY" and net price 44.
				cbtInputValue.setAmnt(message.getDecimal(38));
				cbtInputValue.setSettlementCurrency("CNY");
				cbtInputValue.setNetPrice(message.getDecimal(44));
				CbtRuleOutValue outValue = CbtCalculationRuleInterface.getCalculation
						(BasicObject.instance().getSession(), cbtInputValue);
				BigDecimal yieldBg = outValue.getExerciseYield();
				// A null yield leaves group 232 as sent. Otherwise the first "StrikeYield" entry
				// has its 234 replaced, or a new entry is added when none exists.
				if(yieldBg!=null){
					if(message.hasGroup(232)){
						boolean ifExit = false;
						List<Group> gp232 = message.getGroups(232);
						for (Group gp : gp232) {
							if("StrikeYield".equals(gp.getString(233))){
								ifExit = true;
								gp.setString(234, yieldBg.toString());//替换原数据
								break;
							}
						}
						if(!ifExit){
							message.addGroup(GroupsUtils.createGroup(232, 233, 234, "StrikeYield", yieldBg.toString()));
						}
					}else{
						Group gp = new Group(232, 1);
						gp.setString(233, "StrikeYield");
						gp.setString(234, yieldBg.toString());
						message.addGroup(gp);
					}
					
				}
			}
		}
		
		//设置为事前分仓
		if(!message.isSetField(11960)){
			message.setString(11960, "0");
		}
		
		//填充dealerUserReference
		if(message.getHeader().isSetField(50)){
			message.setString(10411, message.getHeader().getString(50));
		}
		return message;
	}
	

}
