/*
 * Checks that a trade's party and its counterparty sit in matching trader sections. Two rule tags
 * pick keys out of the raw message. Those keys are looked up in the trading-account base-info
 * table to get account codes. The party groups of the parsed message supply trader IDs for roles
 * "1" and "17". Each trader and account pair is matched against the thread-local trading-account
 * list to find its section. Missing data throws RdiException, and sections "1" and "2" must equal
 * their counterpart's.
 */
package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.NdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;

/**
 * Check trading account nature and trader authority by user's input trading account and trader. 
 */
public class CheckTradingAccount extends AbstractVerify {

	private static Logger log = LoggerFactory.getLogger(CheckTradingAccount.class);
	
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		
		// The rule needs a ':' followed by at least two ';'-separated tags, else indexing throws;
		// for example "x:a;b" gives mustArea ["a", "b"].
		String[] mustAreas = rule.split(":");
        String[] mustArea = mustAreas[1].split(";");
        String trdrSctn = "";
        String trdrSctn1 = "";
        String acntCode = "";
        String counterAcntCode = "";
        String partyRole = "";
        String partySubID = "";
        String partySubID1 = "";
        String value1 = RulesUtil.InterceptComponent(strMessage, mustArea[0]);
		String value2 = RulesUtil.InterceptComponent(strMessage, mustArea[1]);
		//User input trading account and trader.
		for (Group group : message.getGroups(453)) {
		    // If several groups share a role, or several sub-IDs have type "2", the last one read
		    // wins; an absent role leaves its ID empty.
		    partyRole = group.getString(452);
            if ("1".equals(partyRole)) {
                for (Group group1 : group.getGroups(802)) {
                    if ("2".equals(group1.getString(803))) {
                        partySubID = group1.getString(523);
                    }
                }
            }
            if ("17".equals(partyRole)) {
                for (Group group1 : group.getGroups(802)) {
                    if ("2".equals(group1.getString(803))) {
                        partySubID1 = group1.getString(523);
                    }
                }   
            }
		}		
		List<TradingAccountOutValue> tradingAccountList = DspVoThreadLocal.getListTradingAccountOutValue();
		Map<String, NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo> hashTrdacntbaseinfo = DataUtils.getDataMapByName(TableNameEnum.NDM_TRD_ACNT_BASE_INFO);		
		//Get trading account in DB
		if (hashTrdacntbaseinfo.containsKey(value1) && hashTrdacntbaseinfo.containsKey(value2)) {
		    acntCode = hashTrdacntbaseinfo.get(value1).getTrdngAcntCd();
		    counterAcntCode = hashTrdacntbaseinfo.get(value2).getTrdngAcntCd();
		}	
		if (StringUtils.isNotBlank(acntCode) && StringUtils.isNotBlank(counterAcntCode)) {
		    for (TradingAccountOutValue tradingAccount : tradingAccountList) {
                // The loop never breaks, so when several entries match, the last one sets the
                // section.
                if (partySubID.equals(tradingAccount.getTraderCode()) && acntCode.equals(tradingAccount.getTradingAccountCode())) {
                    trdrSctn = tradingAccount.getTraderSection();
                }
                if (partySubID1.equals(tradingAccount.getTraderCode()) && counterAcntCode.equals(tradingAccount.getTradingAccountCode())) {
                    trdrSctn1 = tradingAccount.getTraderSection();
                }
            }
		} else {
            throw new RdiException("Party's trading account and trader's authority is not available.");
		}
		//Check trading account nature and trader authority.
        if (StringUtils.isNotBlank(trdrSctn) && StringUtils.isNotBlank(trdrSctn1)) {
            // Only sections "1" and "2" force equality; a party in section "3" against a counter
            // in "1" passes.
            if ("1".equals(trdrSctn)) {
                if (!"1".equals(trdrSctn1)) {
                    log.error("银行间机构仅能与银行间机构交易，自贸区机构仅能与自贸区机构交易.");
                    throw new RdiException("The nature of the trading account of the party and its counter is different.");
                }
            } else if ("2".equals(trdrSctn)) {
                if (!"2".equals(trdrSctn1)) {
                    log.error("银行间机构仅能与银行间机构交易，自贸区机构仅能与自贸区机构交易.");
                    throw new RdiException("The nature of the trading account of the party and its counter is different.");
                }
            }
        } else {
            throw new RdiException("Party's trading account and trader's authority is not available.");
        }
        // Failures are signalled by exception, so this method never returns false.
        return true;
    }
}
