/*
 * Fills each entry of repeating group 146 from the bond list that DspVoThreadLocal holds for the
 * current thread. That list must be set and non-empty before this rule runs. At message level it
 * defaults 120 to CNY, sets 11914 to "3", maps channel "其他" to "COMSTAR" and copies ttm into
 * 11989. Per entry it sets name, type, code, bond id and currency, and appends an issuer party
 * with role 206.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.NxtBondOutValue;

import imix.Group;
import imix.Message;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.util.GroupsUtils;

/**
 * @description 南向请求报价
 */
public class FillQdmSbbRequestQuoteWithRdiBondsData extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(FillQdmSbbRequestQuoteWithRdiBondsData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        List<Group> group146 = message.getGroups(146);
        for (Group gp146 : group146) {
            //币种
            if (!message.isSetField(120))
                message.setString(120, "CNY");
            //改Ts
            message.setString(11914, String.valueOf("3"));
            //处理拟制债信息
            List<NxtBondOutValue> outValue = DspVoThreadLocal.getSbbBondInfo();
            // Index 0 is read on every pass, so every 146 entry is filled from the same first
            // bond.
            NxtBondOutValue bondVo = outValue.get(0);

            // tag55	债券名称
            if (!StringUtils.isBlank(bondVo.getBondEnFullNm()))
                gp146.setString(55, bondVo.getBondEnFullNm());

            // After the first pass 11911 already holds "COMSTAR", so this replacement takes effect
            // at most once.
            if (message.isSetField(11911) && "其他".equals(message.getString(11911)))
                message.setString(11911, "COMSTAR");

            // tag107债券类型
            if (!StringUtils.isBlank(bondVo.getBondTpNm()))
                gp146.setString(107, bondVo.getBondTpNm());

            // tag48	债券代码
            if (!gp146.isSetField(48)) {
                gp146.setString(48, "-");
            }
            // tag12157	债券编码
            gp146.setString(12157,bondVo.getBondId());

            // tag15/tag120币种
            gp146.setString(15, bondVo.getCcyCd());
            // CNH stays in tag 15, but tag 120 is reported as CNY; any other code goes into both
            // tags unchanged.
            if ("CNH".equals(bondVo.getCcyCd())) {
                gp146.setString(120, "CNY");
            } else {
                gp146.setString(120, bondVo.getCcyCd());
            }

            //tag11989	剩余期限
            if (!StringUtils.isBlank(bondVo.getTtm())) {
                message.setString(11989, bondVo.getTtm());
            }

            //tag448 发行人代码
            List<Group> gp453 = gp146.getGroups(453);
            // Placeholder issuer party: code "-" in 448, role 206 in 452, and 802 set to "1".
            Group gp802 = new Group(448, 1);
            gp802.setString(448,"-");
            gp802.setString(452,"206");
            gp802.setString(802,"1");
            gp453.add(gp802);
            // Every 453 party with role 206 gets an 803 entry of type 135 carrying the issuer's
            // Chinese full name. This includes the one just appended and any role-206 party
            // already present. A blank name adds nothing.
            for(Group group:gp453){
                //802 组件
               if("206".equals(group.getString(452))){
                   if(!StringUtils.isBlank(bondVo.getIsrCnFullNm())){
                       group.getGroups(802).add(GroupsUtils.create803Group("135",bondVo.getIsrCnFullNm()));
                   }
               }
            }
            // The party was added straight to the list, so the count tag is reset from its size;
            // one existing party plus the placeholder gives 453 = 2.
            gp146.setString(453,String.valueOf(gp453.size()));
        }
        return true;
    }
}
