/*
 * Validates an interest rate swap quote and fills it with calculated contract data. When field 48
 * is set, the code loads the standard contract with that code and takes the calculation terms from
 * it (type "1"). Otherwise the trade is non-standard: its dates and the repeating group 555 supply
 * the terms (type "2"). The period calculation then runs, and its day count must fall between the
 * configured minimum and maximum contract terms. The results are written back into the message by
 * `DerRulesUtils.fillCalcInterfaceField`, and any failed check stops processing with an exception.
 */
package rdi.monitor.core.impl.irsNdm;

import com.cfets.tbs.rdi.drv.DrvCalculationRuleInterface;
import com.cfets.tbs.rdi.entity.DrvRuleOutValue;
import com.cfets.tbs.rdi.entity.RdvInputValue;

import imix.Group;
import imix.Message;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.EfctvParamVlOuterClass;
import rdi.monitor.bean.ndmIrs.NdmIrsBaseCntrctListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicMap;
import rdi.monitor.data.BasicObject;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.DerRulesUtils;
import rdi.monitor.util.PatternUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

public class FillOdmDialogQuoteWithRdiCntrctData extends AbstractVerify {
    private static Logger LOG = LoggerFactory
            .getLogger(FillOdmDialogQuoteWithRdiCntrctData.class);

    @Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
    	// 定义取值的GROUP
        List<Group> groups555 = message.getGroups(555);
        
        
        // 定义周期计算入参
        RdvInputValue inputValue = new RdvInputValue();

        // Stays null on the non-standard path, and is still passed to fillCalcInterfaceField
        // together with isStand.
        NdmIrsBaseCntrctListOuterClass.NdmIrsBaseCntrctList cntrct = null;
        boolean isStand = true;
        // 清算方式
        String clMethd = message.getString(11143);
        // 浮动利率名称
        String floatName=null;
        // 首次重定价日
        Date fstFixingDate=null;
        // 确定是否标准合同
        if (message.isSetField(48)) {
            // 根据合同代码获取标准合同，作为NDM入参
            cntrct = (NdmIrsBaseCntrctListOuterClass.NdmIrsBaseCntrctList) DataUtils
                    .getBeanWithException(
                            TableNameEnum.NDM_IRS_CNTRCT_LIST,
                            message.getString(48),
                            ErrorMsgEnum.CONTRACT_ERROR);
            
            // 校验非标清算方式的合同，交易可否做校验
            if ("6".equals(clMethd) && !"1".equals(cntrct.getClrngMthd())) {
                // A message with clearing method "6" may only use a standard contract whose own
                // clearing method is "1"; any other combination is rejected.
                DerRulesUtils.throwRdiException(LOG,
                        ErrorMsgEnum.CPP_MTH_TP_ERROR);
            }
            // IRS 类型, 入参中固定 1 标准合同 2 非标合同
            inputValue.setType("1");
            inputValue.setCntrctName(cntrct.getTagNm());
            inputValue.setValueDateCount(StringsUtil.valueOfInt(cntrct.getVlDtAdjDays()));
            inputValue.setFxPerEffecDateCount(StringsUtil.valueOfInt(cntrct.getFrstPrdVlDtAdjDays()));
            inputValue.setFxFixingDateCount(StringsUtil.valueOfInt(cntrct.getFltngLeg1FstFixDtAdjDay()));
            
            // 固定和浮动方支付周期
            inputValue.setFixPymentPeriod(cntrct.getFxngLegPymntPrd());
            inputValue.setFloatPymentPeriod(cntrct.getFltngLegPymntPrd());
            // The contract's payment-date adjustment code is translated through
            // `PYMENTDATEADJMAPPING`, while the non-standard path takes field 10009 as is.
            inputValue.setFloatPymentDateAdj(BasicMap.PYMENTDATEADJMAPPING.get(cntrct.getPymntDtAdj()));
            // 合同期限
            inputValue.setPeriod(cntrct.getPrd());
        } else {
            isStand = false;
            // 非标合同：起息日、到期日
            Date startDate = DateUtil.parseIso8601Date(message.getString(916));
            // The end date must be strictly later than the start date, so equal dates are also
            // rejected.
            Date endDate = DateUtil.parseIso8601Date(message.getString(917));
            // 判断到期日必须大于首期起息日
            if(!endDate.after(startDate)){
                DerRulesUtils.throwRdiException(LOG,ErrorMsgEnum.EXPIRY_DATE_ERROR);
            }

            // 校验固浮利率方数据,并获取重复组555中浮动利率名字、重定价日
            String[] strs = DerRulesUtils.validateGroups555(groups555,inputValue,clMethd);
            // Element 0 of the returned array is the floating rate name, used later by
            // `validatePeriod`, and element 1 is the first repricing date string.
            floatName = strs[0];
            String date = strs[1];
            // 判断日期格式 yyyyMMdd，格式不对抛错
            if (!PatternUtils.validatePattern("[0-9]{4}"+"[0-9]{2}"+"[0-9]{2}", date)) {
                // A repricing date that does not fit the four-two-two digit pattern is logged and
                // rejected, and the error text names tag 956.
                LOG.error("{} = {} 长度/精度不符合规范,无法提交.",956, date);
                throw new RdiException(StringsUtil.conErrorMsg("{} = {} Length/Precision is non-conform to the regulations and cannot be submitted.",956, date));
            }
            fstFixingDate = DateUtil.parseIso8601Date(date);
            
            inputValue.setType("2");
            inputValue.setFloatPymentDateAdj(message.getString(10009));
            inputValue.setValueDate(startDate);
            inputValue.setMaturityDate(endDate);
            inputValue.setFstPerEffecDate(DateUtil.parseIso8601Date(message.getString(10054)));
        }
        // The calculation runs with the shared session held by `BasicObject`, and its input
        // depends on which branch filled inputValue.
        DrvRuleOutValue outValue = DrvCalculationRuleInterface.getCalculation(BasicObject.instance().getSession(),inputValue);

        // 出参非空，才去做后续逻辑计算，如果为空，则抛错结束逻辑
        if(outValue == null){
            DerRulesUtils.throwRdiException(LOG,ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        // 请求NDM, 获取参数，校验周期
        // 最大合同期限
        Integer paramMaxDays = RulesUtil.getTtmDay(((EfctvParamVlOuterClass.EfctvParamVl)DataUtils
                .getBeanWithException(
                        TableNameEnum.NDM_IRS_EFCTV_PARAM_VL,
                        "IRS_最大合同期限(天)"))
                .getPARAMVLSTRNG().replaceAll("\\$", "\\+"));
        // 最小合同期限
        Integer paramMinDays = RulesUtil.getTtmDay(((EfctvParamVlOuterClass.EfctvParamVl)DataUtils
                .getBeanWithException(
                        TableNameEnum.NDM_IRS_EFCTV_PARAM_VL,
                        "IRS_最小合同期限(天)"))
                .getPARAMVLSTRNG().replaceAll("\\$", "\\+"));
        // 周期计算天数
        Integer calDays = RulesUtil.getTtmDay(outValue.getPeriod().replace("Y","Y+").replace("M","M+"));

        // 判断周期是否在取值范围
        if(!ObjectUtils.allNotNull(calDays, paramMaxDays, paramMinDays)
                || calDays<paramMinDays
                || calDays>paramMaxDays){
            // Each period string is rewritten into "+"-separated terms before `getTtmDay` turns it
            // into days: "$" becomes "+" in the parameters, and a period such as "1Y6M" becomes
            // "1Y+6M+". A null from any of the three conversions rejects the message. So does a
            // day count outside the minimum to maximum range, with both bounds allowed.
            DerRulesUtils.throwRdiException(LOG,ErrorMsgEnum.PERIOD_RANGE_ERROR);
        }
        // 非标且清算方式为6时，校验浮动利率与计算周期
        if(!isStand && "6".equals(clMethd)){
            // Only non-standard trades with clearing method "6" get this check of the floating
            // rate name against the calculated days.
            DerRulesUtils.validatePeriod(floatName, calDays);
        }

        // 非标合同才需要的字段， 重定价日
        if(fstFixingDate != null){
            // fstFixingDate is set only on the non-standard path, so only there does the parsed
            // repricing date replace the calculated one.
            outValue.setFstFixingDate(fstFixingDate);
        }

        // 填充 计算的interface index字段
        DerRulesUtils.fillCalcInterfaceField(LOG,message,outValue,isStand,cntrct);

        // The method never returns false; every failure is an exception.
        return true;
	}
}
