/*
 * Fills in reference data for every party in group 453. It collects the trading account code (803
 * = "266") and the trader code (803 = "2") from each party's 802 entries. It resolves them in the
 * NdmOrpoData account and trader maps. It then appends six 802 entries carrying account short
 * names, institution code and names, and the trader name. An unknown account is passed on as
 * TRDACNT_ERROR and an unknown trader as TRADER_ERROR, and the party's 802 count is updated after
 * the appends.
 */
package rdi.monitor.core.impl.ndmorpo;

import imix.Group;
import imix.Message;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.common.RecoredContainerOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmOrpoData;
import rdi.monitor.util.GroupsUtils;
import rdi.monitor.util.RulesUtil;

/**
 * 补全交易基础信息
 */
public class FillNdmOrpoTradingBaseData extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(FillNdmOrpoTradingBaseData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        LOG.info("买断对话单券补全交易基础信息开始...");
        NdmOrpoData ndmOrpoData =NdmOrpoData.instance();

        // These are reset for every party, so a party lacking one of the ids does not reuse the
        // value from the previous party.
        String trdngAcntCd = "";
        String traderCd = "";


        for (Group group : message.getGroups(453)){
            int num = 1;
            trdngAcntCd = "";
            traderCd = "";

            //交易账户
            List<Group> groups_802 = group.getGroups(802);
            // Neither branch uses continue, so each entry is tested against both types; when a
            // type repeats, the last entry's 523 value is kept.
            for(Group gp802 : groups_802){
                if ("266".equals(gp802.getString(803)))
                    trdngAcntCd = gp802.getString(523);
                if ("2".equals(gp802.getString(803)))
                    traderCd = gp802.getString(523);
            }
            //交易账户信息
            RecoredContainerOuterClass.Record accountInfo = ndmOrpoData.getAccountMap().get(trdngAcntCd);
            if (accountInfo == null) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRDACNT_ERROR);
            }

            Map<String, String> accountMap = accountInfo.getColumnsMap();

            //交易员信息
            RecoredContainerOuterClass.Record traderInfo = ndmOrpoData.getTraderMap().get(traderCd);
            if (traderInfo == null) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRADER_ERROR);
            }
            Map<String, String> traderMap = traderInfo.getColumnsMap();
            // Values come from the record's column map by name; a column missing from the record
            // yields null in the new entry.
            groups_802.add(GroupsUtils.create802Group("267", accountMap.get("trdng_acnt_cn_shrt_nm")));   //交易账户
            groups_802.add(GroupsUtils.create802Group("282", accountMap.get("trdng_acnt_en_shrt_nm")));   //交易账户英文缩写
            groups_802.add(GroupsUtils.create802Group("135", traderMap.get("instn_cd")));   //机构代码
            groups_802.add(GroupsUtils.create802Group("125", traderMap.get("instn_cn_shrt_nm")));   //机构中文简称
            groups_802.add(GroupsUtils.create802Group("102", traderMap.get("instn_en_shrt_nm")));   //机构英文缩写
            groups_802.add(GroupsUtils.create802Group("101", traderMap.get("trdr_nm")));   //交易员姓名
            // The new size includes the appended entries, for example two original entries plus
            // six added gives a count of 8.
            GroupsUtils.setGroupSize(group, 802, groups_802.size());

        }


        return true;
    }

}
