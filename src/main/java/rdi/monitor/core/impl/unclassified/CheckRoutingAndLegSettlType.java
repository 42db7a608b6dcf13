/*
 * Checks the routing type field named by the rule against the rule's allowed values. When that
 * field is absent, tag 537 must equal "117" instead. Either failure throws RdiException with the
 * same sending-destination message.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.Arrays;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * <p>
 * 验证数值的范围或者类型 区分范围验证和具体类型验证
 * 暂时只做范围校验
 *
 */
public class CheckRoutingAndLegSettlType extends AbstractVerify {

    /**
     * 校验方式  "相关的字段 --> 数值范围"
     * 目前只做范围校验
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // A rule such as "name:T-->a|b" yields tag T and the allowed values {"a","b"}.
        String[] mustAreas = rule.split(":");

        String[] mas = mustAreas[1].split("-->");

        boolean flag = true;

        //根据数控值判断Routing Type
        String routingType = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[0]);
        //获取规则中的范围
        String[] ms = mas[1].split("\\|");

        // An empty routing value falls back to the tag 537 check instead of the list check.
        if (!routingType.equals("")) {
            // Membership is exact string equality against the split values.
            if (!Arrays.asList(ms).contains(routingType)) {
                flag = false;
                throw new RdiException("Please at least choose one sending destination");
            }
        } else {
            String value = RulesUtil.InterceptDesignationNumberValue(strMessage, "537");
            if (!value.equals("117")) {
                flag = false;
                throw new RdiException("Please at least choose one sending destination");
            }
        }
        return flag;
    }


}
