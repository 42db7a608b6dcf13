/*
 * Checks accrued interest for bonds whose reference data carries bond indicator "1". The bond is
 * found by the ID field named before "-->" in the rule, and the field after "-->" selects the
 * check. For tag 159 the field only has to be present. For tag 10088, the count of occurrences
 * must match the number of tag 555 groups. A bond not in the map, or a failed check, throws
 * RdiException.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Group;
import imix.Message;

import java.util.List;

import rdi.monitor.bean.BondIndicatorGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * <p>
 * 债券指示为1的时候，校验应计利息要素是否填写
 * <p>
 *
 */
public class CheckSerurityIdAndAccruedInterestAmt extends AbstractVerify {

    /**
     * 校验方式 "相关的字段-->具体的字段" 1.根据债券编号获取债券指示 2.债券指示为1时校验应计利息要素的个数
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");

        // A rule such as "name:48-->159" yields the ID tag and the target tag.
        String[] mas = mustAreas[1].split("-->");

        //获取债券编号
        String value = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[0]);

        boolean f = false;
        //根据债券编号获取债券明细
        SecDef sd = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(value);
        if (sd == null) {
            throw new RdiException("Not in the daily tradable bonds list.Tips: The bond is not today tradable bonds");
        }
        //获取债券指示类型
        List<BondIndicatorGrp> lists = sd.getBondIndicatorGrp();
        // The first indicator equal to "1" is enough; the loop stops there.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getBondIndicator().equals("1")) {
                f = true;
                break;
            }
        }
        // Bonds without indicator "1" pass without any accrued-interest check.
        if (f) {
            if (mas[1].equals("159")) {
                if (!strMessage.contains("" + mas[1] + "=")) {
                    throw new RdiException("The content of Accrued interest is unaccpetable. Please re-enter again");
                }
            } else if (mas[1].equals("10088")) {
                // The occurrences of "10088=" must equal the group count. One group needs exactly
                // one occurrence and two groups need exactly two. Other group counts, or an absent
                // tag 555, are not checked.
                String mustAmt = "" + mas[1] + "=";

                if (message.isSetField(555)) {
                    List<Group> groups = message.getGroups(555);
                    if (groups.size() == 1) {
                        if (RulesUtil.getCharNumber(mustAmt, strMessage) != 1) {
                            throw new RdiException("The content of Accrued interest is unaccpetable. Please re-enter again");
                        }
                    } else if (groups.size() == 2) {
                        if (RulesUtil.getCharNumber(mustAmt, strMessage) != 2) {
                            throw new RdiException("The content of Accrued interest is unaccpetable. Please re-enter again");
                        }
                    }
                }

            }
        }
        // Also reached when the target tag is neither 159 nor 10088.
        return true;
    }

}
