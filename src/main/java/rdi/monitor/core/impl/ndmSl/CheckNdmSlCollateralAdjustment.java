/*
 * Validates the collateral bond lists of a securities-lending message, rejecting it through
 * exceptions. Every 10210 group must contain 10211 entries, and each entry must carry a bond code
 * (10159) and a face amount (10150). Each amount goes through checkBondTotalAmount, and within one
 * 10210 group no bond code may appear twice.
 */
package rdi.monitor.core.impl.ndmSl;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.GripParamUtils;
import rdi.monitor.util.RulesUtil;

public class CheckNdmSlCollateralAdjustment extends AbstractVerify {

    private static final Logger LOGGER = LoggerFactory.getLogger(CheckNdmSlCollateralAdjustment.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        if(message.hasGroup(10210)){
            List<Group> list10210 = message.getGroups(10210);
            for(Group group10210 : list10210){
                if(group10210.hasGroup(10211)){
                    // The list is created per 10210 group, so the same bond code in two different
                    // groups is allowed.
                    List<String> bondCodeList = new ArrayList<>();
                    List<Group> list10211 = group10210.getGroups(10211);
                    for(Group group10211 : list10211){
                        if(group10211.isSetField(10159) && group10211.isSetField(10150)){
                            //同笔交易的质券资券不能重复指定
                            bondCodeList.add(group10211.getString(10159));
                            checkBondTotalAmount(group10211.getString(10150));
                        } else{
                            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR,"请补充质押券信息");
                        }
                    }
                    HashSet<String> bondCodeSet = new HashSet<>(bondCodeList);
                    // Duplicates shrink the set: codes A, B, A give set size 2 against list size 3
                    // and are rejected.
                    if(bondCodeSet.size() != bondCodeList.size()){
                        RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR,"质押券不可重复选择");
                    }
                } else {
                    RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR,"请补充质押券信息");
                }
            }
        }else{
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR,"请补充质押券信息");
        }
        return true;
    }

    /**
     * 校验质押券面总额 - 质押券可指定不同的券面总额，取值为系统参数：单笔报价最高券面总额和分段最低券面总额
     */
    private void checkBondTotalAmount(String bondTotalAmount) {
        // Accepts digits with an optional leading '+'; signs, decimals and blanks fail here.
        if(!bondTotalAmount.matches("^[+]{0,1}(\\d+)$")){
            throw new RdiException("券面总额必须为正整数");
        }

        String precision = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "sl_bond_total_amount_precision");
        // ^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,precision}|-[0-9]{0,}[.][0-9]{0,precision}$
        String precisionRegex = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,"+ precision +"}|-[0-9]{0,}[.][0-9]{0,"+ precision +"}$";
        // A leading '+' that passed the first pattern fails here, since none of these alternatives
        // allows it.
        if(!bondTotalAmount.matches(precisionRegex)){
            throw new RdiException("券面总额不符合系统录入规则，请重新输入");
        }

        BigDecimal underlyingQtyB = new BigDecimal(bondTotalAmount);
        //单笔报价最高券面总额, 分段最低券面总额
        String sl_ndm_maximum_single_quote = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "sl_ndm_maximum_single_quote");
        String sl_ndm_minimum_unit_of_change = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "sl_ndm_minimum_unit_of_change");
        BigDecimal maxSingleQuoteAmount = new BigDecimal(sl_ndm_maximum_single_quote);
        BigDecimal minSingleQuoteAmount = new BigDecimal(sl_ndm_minimum_unit_of_change);
        // The amount must lie within [minimum unit, maximum]; both ends are inclusive.
        if(underlyingQtyB.compareTo(maxSingleQuoteAmount) == 1 ||
                underlyingQtyB.compareTo(minSingleQuoteAmount) == -1){
            throw new RdiException("券面总额不得超过" + sl_ndm_maximum_single_quote + "券面总额不得低于" + sl_ndm_minimum_unit_of_change);
        }

        // 质券券面总额最小为单笔报价分段最低券面总金额的整数倍
        if(underlyingQtyB.remainder(new BigDecimal(sl_ndm_minimum_unit_of_change)).compareTo(BigDecimal.ZERO) != 0 || underlyingQtyB.compareTo(BigDecimal.ZERO) == 0){
            // The message argument is the unit divided by 10000 in integer arithmetic, e.g.
            // 1000000 gives 100. A unit value containing a decimal point makes parseInt throw
            // NumberFormatException.
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.LEG_BOND_MINIMUM_MULTIPLE_ERROR, Integer.parseInt(sl_ndm_minimum_unit_of_change)/10000);
        }
    }

}
