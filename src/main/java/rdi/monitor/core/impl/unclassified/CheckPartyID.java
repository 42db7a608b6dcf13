/*
 * Checks that the party and the counterparty are different trading accounts. Both ids are
 * extracted from the raw message by the two component names in the rule. The party id must be
 * present, and a blank or "-" counterparty passes at once. Otherwise each id is looked up in the
 * trading account base-info table. Both must resolve to non-blank account codes and must differ in
 * both id and code.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.NdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;

public class CheckPartyID extends AbstractVerify {
    private static Logger LOG =LoggerFactory.getLogger(CheckPartyID.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule)
            throws Exception {
        String [] mustAreas = rule.split(":");
        String[] mustArea= mustAreas[1].split(";");
        // The part of the rule after the colon must name two semicolon-separated components: party
        // first, counterparty second.
        String partyid = RulesUtil.InterceptComponent(strMessage,mustArea[0]);
        String partyid1 = RulesUtil.InterceptComponent(strMessage,mustArea[1]);
        String str="";
        String str1="";
        Map<String, NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo> hashTrdacntbaseinfo = DataUtils.getDataMapByName(TableNameEnum.NDM_TRD_ACNT_BASE_INFO);
        if(StringUtils.isNotBlank(partyid)){
            // A counterparty of "-" or blank skips all account lookups and passes.
            if(partyid1.equals("-") || StringUtils.isBlank(partyid1)){
                return true;
            }
            if(hashTrdacntbaseinfo.containsKey(partyid) || hashTrdacntbaseinfo.containsKey(partyid1)){
                // An id that is not in the table yields an empty code here, which then fails the
                // not-blank test below with the authority message.
                str = hashTrdacntbaseinfo.containsKey(partyid) ? hashTrdacntbaseinfo.get(partyid).getTrdngAcntCd() : "";
                str1 = hashTrdacntbaseinfo.containsKey(partyid1) ? hashTrdacntbaseinfo.get(partyid1).getTrdngAcntCd() : "";
                if(StringUtils.isNotBlank(str) && StringUtils.isNotBlank(str1)){
                    // Equal ids, or two ids that share an account code (ids A and B both mapping
                    // to code 100), are rejected as the same account.
                    if(partyid.equals(partyid1) || str.equals(str1)){
                        LOG.error("本方与对手方不能为同一个交易账户.");
                        throw new RdiException("The party and countet party cannot be a same trading account,Please check detail information inthe exclamation mark field.");
                    }
                }else {
                    throw new RdiException("Party's trading account and trader's authority is not available.");
                }
            }else {
                LOG.error("本方与对手方不能为同一个交易账户.");
                throw new RdiException("The party and countet party cannot be a same trading account,Please check detail information inthe exclamation mark field.");
            }
        }else {
            // A blank party id is reported as incomplete elements.
            throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
        }
        return true;
    }
}
