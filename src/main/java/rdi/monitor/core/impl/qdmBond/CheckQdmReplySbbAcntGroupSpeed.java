/*
 * Validates an SBB reply and rewrites its party block. Messages that RfqUtils.isSbbAJ does not
 * flag get 11910 and 11911 overwritten and are passed to CheckQdmReplyAcntGroupSpeed. Flagged
 * messages go through checkDdlnTime first. When header 35 is AJ, the 453 own-side (101) and
 * counterparty (102) sub-IDs are gathered into a lookup request, the looked-up account is checked
 * against the raw message by checkTrdngAccount, and reCreate453 then renames sub-ID types. The
 * rename has to run last, because the collection loop reads types 15 and 123 before reCreate453
 * turns them into 23 and 22.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.NxtTradingAccountAndTraderInputValue;
import com.cfets.tbs.rdi.entity.NxtTradingAccountAndTraderOutValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.CheckCbtQdmUtils;
import rdi.monitor.util.GroupsUtils;
import rdi.monitor.util.RfqUtils;
import rdi.monitor.util.RulesUtil;

/**
* SBB应答报文：校验T+1截至时间、本方交易员/交易账户及对手方信息，
* 校验本方交易账户不可修改，并重新组装453域组件。
*/
public class CheckQdmReplySbbAcntGroupSpeed extends AbstractVerify
{
    private static final Logger LOG = LoggerFactory.getLogger(CheckQdmReplySbbAcntGroupSpeed.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule)
    throws Exception {
        // 非SBB AJ报文按普通QDM应答规则校验
        if (!RfqUtils.isSbbAJ(message, null))
        {
            // 设置11910=4、渠道为CFETS
            message.setString(11910, "4");
            message.setString(11911, "CFETS");
            CheckQdmReplyAcntGroupSpeed cs= new CheckQdmReplyAcntGroupSpeed();
            return cs.verificationRule(message,strMessage,rule);
        }
        //校验T+1截至时间
        checkDdlnTime(message);
        // Channel stays null when 11911 is absent, and the lookup request then carries no channel.
        String channel = null;
        NxtTradingAccountAndTraderInputValue accountInputValue = new NxtTradingAccountAndTraderInputValue();
        // When header 35 is missing or is not AJ, only the deadline check has run and the method
        // still returns true.
        if (message.getHeader().isSetField(35))
        {
            String funcFlg = message.getHeader().getString(35);
            if ("AJ".equals(funcFlg))
            {
                List<Group> parties = message.getGroups(453);
                for (Group group : parties)
                {
                    String prtyId = group.getString(452);
                    if ("101".equals(prtyId))
                    {
                        // 448 seeds the own institution code, but a later 803=266 sub-ID in the
                        // same entry overwrites it.
                        accountInputValue.setCfetsInstnCd(group.getString(448));
                        List<Group> subGroups = group.getGroups(802);
                        for (Group subGroup : subGroups)
                        {
                            String partySubIDType = subGroup.getString(803);
                            // 523 is optional, so each setter below may receive null.
                            String partySubId = null;
                            if(subGroup.isSetField(523)){
                                partySubId = subGroup.getString(523);
                            }
                            // Unrecognised sub-ID types are ignored, and type 15 is deliberately
                            // left out of the query.
                            if ("2".equals(partySubIDType)){
                                accountInputValue.setTrdCd(partySubId);   // 交易员
                            } else if ("123".equals(partySubIDType)){
                                accountInputValue.setCstdnInstnCd(partySubId); // 托管机构
                            } else if ("15".equals(partySubIDType)){
                                // 15不参与查询条件
                            } else if ("266".equals(partySubIDType)){
                                accountInputValue.setCfetsInstnCd(partySubId);   // 本方交易账户
                            }
                        }
                    }
                    if ("102".equals(prtyId)){
                        List<Group> subGroups = group.getGroups(802);
                        for (Group subGroup : subGroups)
                        {
                            String partySubIDType = subGroup.getString(803);
                            String partySubId = null;
                            if(subGroup.isSetField(523)){
                                partySubId = subGroup.getString(523);
                            }
                            if ("266".equals(partySubIDType)){
                                // Each 266 counterparty sub-ID is passed as a one-element list,
                                // which can hold null when 523 is unset.
                                accountInputValue.setCpCfetsInstnCds(Arrays.asList(partySubId));    // 对手方交易账户
                            }
                        }
                    }
                }
                if (message.isSetField(11911)){
                    channel = message.getString(11911);
                    accountInputValue.setChannel(channel);
                }
                //根据quoteType进行参数校验
                Boolean isQDMCBTFlaf = CheckCbtQdmUtils.checkQuoteType(message);
                NxtTradingAccountAndTraderOutValue accoutValue = null;
                if(isQDMCBTFlaf){
                    accoutValue = BondUtils.getSbbTrdAccountInfoByParams(accountInputValue,new TimeOutParam());
                }else{
                    accoutValue = BondUtils.getSbbTrdAccountInfo(accountInputValue);
                }
                // A missing result, a missing own trading account or a missing trader code all
                // fail with the same combined message.
                if (accoutValue == null || accoutValue.getTradingAccount() == null || accoutValue.getTradingAccount().getTrdCd() == null)
                {
                    throw new RdiException("本方交易员/交易账户权限及对手方授信信息校验失败");
                }
                // An empty counterparty account list means the account has no Southbound
                // market-making qualification.
                if(accoutValue.getCpTradingAccounts() == null || accoutValue.getCpTradingAccounts().size() == 0){
                    throw new RdiException("The trading account doesn't have Southbound Market Making qualification.");
                }
                // This check uses the raw string rather than the parsed groups.
                checkTrdngAccount(strMessage, accoutValue);
                //重新组装453域组件
                reCreate453(message);
            }
        }
        return true;
    }
    /**
     * Runs only when 12413=1 and 63=2. The HH:mm:ss deadline parameter is placed on today's date,
     * and the request is rejected unless the current time is strictly earlier. For example, with a
     * "16:30:00" deadline, 16:29:59 passes and 16:30:05 fails.
     */
    public void checkDdlnTime(Message message) throws FieldNotFound, ParseException {
        //12413=1且63=2时，当前时间须早于T+1截至时间
        if(message.isSetField(12413) && "1".equals(message.getString(12413))){
            if(message.isSetField(63) && "2".equals(message.getString(63))){
                ParamOutValue param = BondUtils.getSbbParamVo();
                Map<String, String> paramMap = param.getAramMap();
                String sbb_cbt_deal_dead_line = paramMap.get("sbb_cbt_deal_dead_line");
                if(sbb_cbt_deal_dead_line == null){
                    throw new RdiException("获取上清所T+1截至时间失败");
                }
                // The value must split into exactly three colon-separated parts. A non-numeric
                // part makes Integer.valueOf throw NumberFormatException instead of RdiException.
                String[] timeParts = sbb_cbt_deal_dead_line.split(":");
                if(timeParts.length != 3){
                    throw new RdiException("获取到的上清所截止时间参数格式错误");
                }
                Date dt1 = new Date();  // 当前时间
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date());
                cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timeParts[0])); 
                cal.set(Calendar.MINUTE, Integer.valueOf(timeParts[1]));
                cal.set(Calendar.SECOND, Integer.valueOf(timeParts[2])); 

                Date dt2 = cal.getTime();  // 截至时间
                if(!dt1.before(dt2)){
                    throw new RdiException("接近T+1报价截至时间，不允许选择T+1清算速度");
                }
            }
        }
    }
    /**
     * Acts only when side 54 is 2 and a 453 group exists. In each 452=101 entry, the 802 list is
     * rebuilt in its original order: type 15 becomes 23 and type 123 becomes 22, each keeping its
     * 523 value, while other sub-IDs are reused unchanged.
     */
    public void reCreate453(Message message) throws FieldNotFound, ParseException {
        String dir = null;
        if(message.isSetField(54)){
            dir = message.getString(54);
        }
        if(message.hasGroup(453) && "2".equals(dir)){
            List<Group> sbbGroups = message.getGroups(453);
            for(Group gp : sbbGroups){
                if(gp.isSetField(452) && "101".equals(gp.getString(452))){
                    // 803=15改为23，803=123改为22
                    List<Group> newSubGroups = new ArrayList<Group>();
                    List<Group> subGroups = gp.getGroups(802);
                    for(Group subGroup : subGroups){
                        if("15".equals(subGroup.getString(803))){
                            Group newGroupFor15 = GroupsUtils.createGroup(802, 803, 523,"23",subGroup.getString(523));
                            newSubGroups.add(newGroupFor15);
                        }else if("123".equals(subGroup.getString(803))){
                            Group newGroupFor123 = GroupsUtils.createGroup(802, 803, 523,"22",subGroup.getString(523));
                            newSubGroups.add(newGroupFor123);
                        }else{
                            newSubGroups.add(subGroup);
                        }
                    }
                    // The old 802 entries are removed before the rebuilt ones are added, so
                    // nothing is duplicated.
                    gp.removeGroup(802);
                    for(Group newSubGroup : newSubGroups){
                        gp.addGroup(newSubGroup);
                    }
                    // The count field matches the rebuilt list; for example, three sub-IDs give
                    // "3".
                    gp.setString(802, String.valueOf(newSubGroups.size()));
                }
            }
        }
    }
    /**
     * Rejects the reply when the looked-up own CFETS institution code differs from the 448 value
     * found in the raw message text, so the own trading account cannot be changed.
     */
    public void checkTrdngAccount(String message, NxtTradingAccountAndTraderOutValue accoutValue) throws FieldNotFound,
            ParseException
    {
        String trdacntCode21Redis = accoutValue.getTradingAccount().getCfetsInstnCd();
        String trdacntCode21 = RulesUtil.InterceptDesignationNumberValue(message, "448");
        if (!trdacntCode21Redis.equals(trdacntCode21))
        {
            LOG.error("本方交易账户 is not allowed to be modified");
            throw new RdiException("本方交易账户 is not allowed to be modified");
        }
    }
}
