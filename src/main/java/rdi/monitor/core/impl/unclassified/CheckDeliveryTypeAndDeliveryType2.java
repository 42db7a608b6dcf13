package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.BondOutValue;

import imix.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.EfctvParamVlOuterClass;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;

/***
 * 校验首期结算方式和到期结算方式
 * 人民币交易时，结算方式须为参数信息表中允许的值
 */
public class CheckDeliveryTypeAndDeliveryType2 extends AbstractVerify {

    private static Logger LOG=LoggerFactory.getLogger(CheckDeliveryTypeAndDeliveryType2.class);
    
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");

        String[] mustArea = mustAreas[1].split("-->");
        String[] ma = mustArea[1].split("\\|");
        boolean flag=true;
        List<String> list=new ArrayList<>();
        String settlMethod = "结算方式";
        String ccyCd = "";
        String settlCurrency = RulesUtil.InterceptDesignationNumberValue(strMessage, mustArea[0]);
        String deliveryType= RulesUtil.InterceptDesignationNumberValue(strMessage, ma[0]);//首期结算方式
        int num;
        int num1;
        String formatDeliveryType = "";
        String deliveryType2= RulesUtil.InterceptDesignationNumberValue(strMessage, ma[1]); //到期结算方式
        String formatDeliveryType2 = "";
        ArrayList<String> underlyingSecurityID = RulesUtil.InterceptManyNumberValue( strMessage,"309" );
        Map<String, BondOutValue> hashBondlist = DspVoThreadLocal.getMapBondVo();
        if (strMessage.contains("\u0001" + 309 + "=")) {
        if (underlyingSecurityID.size() == 0) {
			throw new RdiException( "The elements of the transaction are not complete and can not be submitted. " );
		}
        for (String underlyID : underlyingSecurityID) {
			if (hashBondlist.containsKey(underlyID)) {
				//取基础债券币种
				ccyCd = hashBondlist.get(underlyID).getCcyCd();
			}
		}
        if (!StringUtils.isNotBlank( ccyCd ) || !StringUtils.isNotBlank( deliveryType ) || !StringUtils.isNotBlank( deliveryType2 )) {
				throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
			}
        if(StringUtils.isEmpty(settlCurrency)) { //结算币种为空时默认CNY
        	settlCurrency = "CNY";
        }
        if( "0".equals(deliveryType)||"4".equals(deliveryType)||"5".equals(deliveryType)||"0".equals(deliveryType2)||"4".equals(deliveryType2)||"5".equals(deliveryType2)){
            num = ("0".equals(deliveryType)?1:("4".equals(deliveryType)?2:("5".equals(deliveryType)?3:6))) ;
            num1 = ("0".equals(deliveryType2)?1:("4".equals(deliveryType2)?2:("5".equals(deliveryType2)?3:6))) ;
            switch (num) {
                case 1://DVP
                    formatDeliveryType=String.valueOf(1);
                    break;
                case 2://PAD
                    formatDeliveryType=String.valueOf(2);
                    break;
                case 3://DAP
                    formatDeliveryType=String.valueOf(3);
                    break;
                default:
                    break;
            }
            switch (num1) {
                case 1://DVP
                    formatDeliveryType2=String.valueOf(1);
                    break;
                case 2://PAD
                    formatDeliveryType2=String.valueOf(2);
                    break;
                case 3://DAP
                    formatDeliveryType2=String.valueOf(3);
                    break;
                default:
                    break;
            }
        
	      }
        if(settlCurrency.equals("CNY")&&"CNY".equals(ccyCd)) {
        //人民币交易：结算方式须在参数信息表允许值内
        	Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> hashEfctvparamvl = DataUtils.getDataMapByName( TableNameEnum.NDM_EFCTV_PARAM_VL );
		if (!hashEfctvparamvl.containsKey( settlMethod )) {
			LOG.error("参数信息表中数据为空.");
			throw new RdiException("The data is empty.");
		}
		if (hashEfctvparamvl.get( settlMethod )!=null) {
			for (EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : hashEfctvparamvl.get( settlMethod )) {//获取允许的结算方式
				list.add(efctvParamVl.getPARAMVLSTRNG());
			}
		}
		if(!(list.contains( formatDeliveryType )&&list.contains( formatDeliveryType2 ))) {
		LOG.error("结算方式不符合系统录入规则,请重新输入.");
		throw new RdiException("The chosen Settlement method is not vaild.");
		}	
	}
        //其他情况：首期和到期结算方式都不是0、4、5时报错
        else if (!(settlCurrency.equals("CNY") && "CNY".equals(ccyCd))&& !(deliveryType.equals("0") || deliveryType.equals("4") || deliveryType.equals("5")) && !(deliveryType2.equals("0") || deliveryType2.equals("4") || deliveryType2.equals("5"))) {
		LOG.error("结算方式不符合系统录入规则,请重新输入.");
		throw new RdiException( "The chosen Settlement method is not vaild." );
        }
     
       
         }else {
        	 if (!StringUtils.isNotBlank( deliveryType ) || !StringUtils.isNotBlank( deliveryType2 )) {
 				throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
 			}
        	 if(StringUtils.isEmpty(settlCurrency)) { //结算币种为空时默认CNY
	        	settlCurrency = "CNY";
	        }
               if( "0".equals(deliveryType)||"4".equals(deliveryType)||"5".equals(deliveryType)||"0".equals(deliveryType2)||"4".equals(deliveryType2)||"5".equals(deliveryType2)){
                num = ("0".equals(deliveryType)?1:("4".equals(deliveryType)?2:("5".equals(deliveryType)?3:6))) ;
                num1 = ("0".equals(deliveryType2)?1:("4".equals(deliveryType2)?2:("5".equals(deliveryType2)?3:6))) ;
                switch (num) {
                    case 1://DVP
                        formatDeliveryType=String.valueOf(1);
                        break;
                    case 2://PAD
                        formatDeliveryType=String.valueOf(2);
                        break;
                    case 3://DAP
                        formatDeliveryType=String.valueOf(3);
                        break;
                    default:
                        break;
                }
                switch (num1) {
                    case 1://DVP
                        formatDeliveryType2=String.valueOf(1);
                        break;
                    case 2://PAD
                        formatDeliveryType2=String.valueOf(2);
                        break;
                    case 3://DAP
                        formatDeliveryType2=String.valueOf(3);
                        break;
                    default:
                        break;
                }
        
        }
       
        if ("CNY".equals(settlCurrency)) {
        	//人民币交易：结算方式须在参数信息表允许值内
        	Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> hashEfctvparamvl = DataUtils.getDataMapByName( TableNameEnum.NDM_EFCTV_PARAM_VL );
        	if (!hashEfctvparamvl.containsKey( settlMethod )) {
        		LOG.error("参数信息表中数据为空.");
        		throw new RdiException("The data is empty.");
        	}
        	if (hashEfctvparamvl.get( settlMethod )!=null) {
        		for (EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : hashEfctvparamvl.get( settlMethod )) {//获取允许的结算方式
        			list.add(efctvParamVl.getPARAMVLSTRNG());
        		}
        	}
        	if(!(list.contains( formatDeliveryType )&&list.contains( formatDeliveryType2 ))) {
        		LOG.error("结算方式不符合系统录入规则,请重新输入.");
        		throw new RdiException("The chosen Settlement method is not vaild.");
        	}
        }
        //其他情况：首期和到期结算方式都不是0、4、5时报错
        else if (!settlCurrency.equals("CNY") && !(deliveryType.equals("0") || deliveryType.equals("4") || deliveryType.equals("5")) && !(deliveryType2.equals("0") || deliveryType2.equals("4") || deliveryType2.equals("5"))) {
        	LOG.error("结算方式不符合系统录入规则,请重新输入.");
        	throw new RdiException( "The chosen Settlement method is not vaild." );
        }
        }
        return true;
	}
}
