/*
 * Fills the party sub-entries for a quote request whose tag 11910 is "10". Any other value hands
 * the message to CheckQdmRequestClearDevType and returns its result. Account data comes from the
 * trading-account object that DspVoThreadLocal holds for the current thread. Counterparty accounts
 * in it are indexed by CFETS institution code. For each 146 entry, an allocation tag 78 is
 * rejected. Then each 453 party is handled by its 452 role. Role 102 is matched by its 448 code
 * against that index. Role 101 uses the object's own trading account. For both roles the matching
 * 803 entries are appended and the 802 count is updated.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.NxtTradingAccountAndTraderOutValue;

import imix.Group;
import imix.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.util.GroupsUtils;
import rdi.monitor.util.RulesUtil;

/**
 * @description 南向请求报价的分账信息
 */
public class FillQdmSbbRequestQuoteWithRdiTradeData extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(FillQdmSbbRequestQuoteWithRdiTradeData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        LOG.info(message.toString());

        if (!"10".equals(message.getString(11910))) {
            CheckQdmRequestClearDevType cs = new CheckQdmRequestClearDevType();
            return cs.verificationRule(message, strMessage, rule);
        }

        //处理拟制分账信息
        List<Group> groupList = message.getGroups(146);
        NxtTradingAccountAndTraderOutValue account = DspVoThreadLocal.getSbbTrdAccountInfo();
        // Counterparty accounts; the map built below lets each role-102 party be matched in one
        // lookup.
        List<NxtTradingAccountAndTraderOutValue.NxtTradingAccount> list = account.getCpTradingAccounts();

        Map<String, NxtTradingAccountAndTraderOutValue.NxtTradingAccount> accountMap = new HashMap<>();
        for (NxtTradingAccountAndTraderOutValue.NxtTradingAccount aa : list) {
            // If two accounts share an institution code, the later one replaces the earlier in the
            // map.
            accountMap.put(aa.getCfetsInstnCd(), aa);
        }

        for (Group group : groupList) {
            // Any 146 entry carrying tag 78 stops the whole message with a RuntimeException, since
            // these quotes take no allocation data.
            if (group.isSetField(78)) {
                LOG.error("南向通新增报价无需上送分账信息");
                throw new RuntimeException("南向通新增报价无需上送分账信息");
            }

            List<Group> groups453 = group.getGroups(453);
            for (Group group453 : groups453) {
                // The 452 role decides the branch; parties with roles other than 102 and 101 are
                // left untouched.
                String prtyId = group453.getString(452);
                List<Group> groups802 = group453.getGroups(802);
                NxtTradingAccountAndTraderOutValue.NxtTradingAccount outValue = null;
                if ("102".equals(prtyId)) {
                    // The counterparty is found only if its 448 code equals a CFETS institution
                    // code from the account list.
                    outValue = accountMap.get(group453.getString(448));
                    if (outValue == null) {
                        LOG.error("对手方非做市商,机构代码:" + group453.getString(448));
                        // An unmatched counterparty code is logged and reported as TRDACNT_ERROR
                        // through RulesUtil.
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRDACNT_ERROR);
                    }
                    groups802.add(GroupsUtils.create803Group("135", outValue.getInstnCd()));

                    // A blank Chinese short name is sent as "-" so the 125 entry is always
                    // present.
                    if (StringUtils.isBlank(outValue.getInstnCnShrtNm())) {
                        groups802.add(GroupsUtils.create803Group("125", "-"));
                    } else {
                        groups802.add(GroupsUtils.create803Group("125", outValue.getInstnCnShrtNm()));
                    }
                    groups802.add(GroupsUtils.create803Group("266", outValue.getTrdngAcntCd()));
                    groups802.add(GroupsUtils.create803Group("267", outValue.getTrdngAcntCnShrtNm()));

                    // The 802 count is reset after the appends so it matches the list, for example
                    // four added to an empty list gives 4.
                    GroupsUtils.setGroupSize(group453, 802, groups802.size());

                } else if ("101".equals(prtyId)) {
                    // The own side does not use the map; it takes the single trading account held
                    // on the same thread-local object.
                    NxtTradingAccountAndTraderOutValue.NxtTradingAccount pyoutput = account.getTradingAccount();
                    groups802.add(GroupsUtils.create803Group("135", pyoutput.getInstnCd()));
                    groups802.add(GroupsUtils.create803Group("125", pyoutput.getInstnCnShrtNm()));

                    // Only 11960 = "0" is accepted for the own side; any other value, such as "1",
                    // ends in the RuntimeException below.
                    if ("0".equals(message.getString(11960))) {
                        groups802.add(GroupsUtils.create803Group("266", pyoutput.getTrdngAcntCd()));
                        groups802.add(GroupsUtils.create803Group("267", pyoutput.getTrdngAcntCnShrtNm()));
                        // The capital account (15) and custodian (12) entries are added only when
                        // non-blank; 266, 267 and 101 are always added.
                        if (!StringUtils.isBlank(pyoutput.getCptlAcntNo())) {
                            groups802.add(GroupsUtils.create803Group("15", pyoutput.getCptlAcntNo()));
                        }
                        if (!StringUtils.isBlank(pyoutput.getCstdnInstnCd())) {
                            groups802.add(GroupsUtils.create803Group("12", pyoutput.getCstdnInstnCd()));
                        }
						groups802.add(GroupsUtils.create803Group("101", pyoutput.getTrdNm()));

                        // The count is updated only in this branch, because the other branch
                        // throws.
                        GroupsUtils.setGroupSize(group453, 802, groups802.size());
                    } else {
                        LOG.error("南向通新增报价只支持不分账");
                        throw new RuntimeException("南向通新增报价只支持不分账");
                    }
                }
            }
        }

        LOG.info("Fill result :{}", message.toString());
        return true;
    }
}
