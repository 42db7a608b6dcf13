/*
 * Validates a bond request by its channel and bond identifiers. Tag 11911 must be TW, BBG or 其他,
 * and 其他 is queried as COMSTAR. The ISIN (tag 48) and name (tag 55) taken from the 146 groups are
 * looked up through BondUtils.getSbbBondVo. A non-empty result returns true, while an unsupported
 * channel or an empty result throws RdiException.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.NxtBondOutValue;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.impl.unclassified.CheckSecurityID;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.BondUtils;

/**
 * @description: 请求行情债券代码校验
 */
public class CheckSbbSecurityID extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(CheckSecurityID.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        String chanl = message.getString(11911);
        if(!"TW".equals(chanl) && !"BBG".equals(chanl) && !"其他".equals(chanl)){
          throw new RdiException("Do not support this channel");

        }

        String bondIsin = null, bondName = null;
        List<Group> group146 = message.getGroups(146);
        // With several 146 groups, each pass overwrites both values, so only the last group's ISIN
        // and name are used; absent tags give null.
        for (Group gp : group146) {
            bondIsin = gp.isSetField(48)? gp.getString(48) : null;
            bondName = gp.isSetField(55)? gp.getString(55) : null;
        }
        // 判断为其他渠道的债券, 使用COMSTAR查询
        if ("其他".equals(chanl)) chanl = "COMSTAR";
        List<NxtBondOutValue>  bondOutPut = BondUtils.getSbbBondVo(bondIsin,bondName,chanl);
        if(bondOutPut != null && bondOutPut.size()!=0){
            return true;
        }else {
            throw new RdiException("债券ISIN代码或债券名称有误");
        }
    }


}
