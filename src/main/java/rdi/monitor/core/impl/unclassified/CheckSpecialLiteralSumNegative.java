/*
 * Checks number formats in a price/yield message: price values must be non-negative, while yield
 * and exercise-yield values may be negative. The first rule item names the price tag. The second
 * names a yield tag, or uses a marker that selects Stipulation values. The third decides where the
 * exercise yields come from. The first value that does not match throws an RdiException.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class CheckSpecialLiteralSumNegative extends AbstractVerify {
    /**
     * 规则格式：价格;还本收益率;行权收益率
     * 价格须为非负数，收益率可为负数
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] ma = mustAreas[1].split(";");
        boolean flag = true;
        ArrayList<String> priceValues = RulesUtil.InterceptManyNumberValue(strMessage,ma[0]);
        // matches() needs a whole-string match. Valid prices are "0", an integer without a leading
        // zero ("125"), or a decimal ("12.5"). "-1" and "012" fail.
        String s = "^[0]|[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,}$";
        for (int i = 0; i < priceValues.size(); i++) {
            // Empty values are skipped, so only values that are present are checked for format.
            if(!priceValues.get(i).equals("") && !priceValues.get(i).matches(s)){
                flag = false;
                throw new RdiException("The content of Net price is unacceptable. Please enter again");
            }
        }
        ArrayList<String> yieldValue;
        // This adds negative integers and decimals to the price pattern; for example, "-0.25"
        // matches the last alternative.
        String preMatches = "^[0]|-[1-9][0-9]{0,}|[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,}|-[0-9]{0,}[.][0-9]{0,}$";
        // The literal "<SOH>" text here is not replaced by the control character, so the rule
        // string has to carry it as written.
        if(ma[1].startsWith("<SOH>")){
            // 只校验Stipulation中YTM类型的收益率
            yieldValue = RulesUtil.InterceptStipulationValue(message,"YTM");
        } else{
            yieldValue = RulesUtil.InterceptManyNumberValue(strMessage, ma[1]);
        }
        for (int i = 0; i < yieldValue.size(); i++) {
            if(!yieldValue.get(i).equals("") && !yieldValue.get(i).matches(preMatches)){
                flag = false;
                throw new RdiException("The content of yield is unacceptable. Please enter again");
            }
        }
        ArrayList<String> exerciseValue = new ArrayList<>();
        // The test uses contains, not equality. An item that mentions 234 checks the one value of
        // tag 234; any other item checks the Stipulation values of type STRIKEYEILD.
        if(ma[2].contains("234")){
            String value = RulesUtil.InterceptDesignationNumberValue(strMessage,"234");
            exerciseValue.add(value);
        }else {
            exerciseValue = RulesUtil.InterceptStipulationValue(message,"STRIKEYEILD");
        }
        for (int i = 0; i < exerciseValue.size(); i++) {
            if(!exerciseValue.get(i).equals("") && !exerciseValue.get(i).matches(preMatches)){
                flag = false;
                throw new RdiException("The content of yield is unacceptable. Please enter again");
            }
        }
        // Every failure throws, so a return value here means all checks passed.
        return flag;
    }
}
