/*
 * Enriches a message in place with serial numbers looked up from reference tables. The security
 * type in tag 48 resolves a contract and then its index config, whose serial number goes into tag
 * 12076. Trader, institution and trading account codes are then taken from the party sub-groups
 * and used to look up index rows. The account short name and three serial numbers are appended as
 * new 803 sub-groups, and the 802 count is updated. Any failure surfaces as an RdiException.
 */
package rdi.monitor.core.impl.odmDer;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odm.OdmSirsBaseInstnIndxOuterClass;
import rdi.monitor.bean.odm.OdmSirsBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.bean.odm.OdmSirsBaseTrdrIndxOuterClass;
import rdi.monitor.bean.odm.SirsCntrctListOuterClass;
import rdi.monitor.bean.odm.SirsIndxCfgListOuterClass;
import rdi.monitor.bean.odm.SirsTrdAcntIndxOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.GroupsUtils;

public class FillOdmDerSirsFieldWithRdiData extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(FillOdmDerSirsFieldWithRdiData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        try {

            String secType = message.getString(48);

            // The contract row is used only for its tag id, which keys the index config lookup
            // below.
            SirsCntrctListOuterClass.SirsCntrctList cntrct = (SirsCntrctListOuterClass.SirsCntrctList) DataUtils.getBeanWithException(TableNameEnum.SIRS_CNTRCT_LIST, secType, ErrorMsgEnum.CONTRACT_ERROR);

            SirsIndxCfgListOuterClass.SirsIndxCfgList indxCfgList = (SirsIndxCfgListOuterClass.SirsIndxCfgList) DataUtils.getBeanWithException(TableNameEnum.SIRS_INDX_CFG_LIST, cntrct.getTagId(), ErrorMsgEnum.CONTRACT_ERROR);

            // Tag 12076 is written only when a config row comes back; otherwise the message keeps
            // whatever it held.
            if (indxCfgList != null) {
                message.setString(12076, indxCfgList.getSrNoId());
            }

            List<Group> groupList = message.getGroups(453);

            //事务前台ID
            String trdr = null;
            //事务机构
            String instn = null;
            //交易账户
            String trdAcnt = null;

            String subType = null;
            List<Group> groups802 = new ArrayList<>();
            Group group453 = null;
            //解析交易包
            for (Group group : groupList) {
                group453 = group;
                // Codes are cleared for each 453 group, so after the loop the codes, group453 and
                // groups802 all come from the last party group only. A role missing from that
                // group leaves its code null.
                trdr = instn = trdAcnt = null;
                groups802 = group.getGroups(802);
                //循环处理组要素
                for (Group gp803 : groups802) {
                    //原始要素
                    String value = gp803.getString(803);
                    // The 803 role decides which variable receives the 523 value: 266 is the
                    // trading account, 135 the institution and 2 the trader. A later sub-group
                    // with the same role overwrites an earlier one.
                    if ("266".equals(value)) {
                        trdAcnt = gp803.getString(523);
                    }
                    if ("135".equals(value)) {
                        instn = gp803.getString(523);
                    }
                    if ("2".equals(value)) {
                        trdr = gp803.getString(523);
                    }
                }
            }

            //关联交易帐户前处理表(key = 前台ID + 帐户代码)

            OdmSirsBaseTrdrAcntPrePrcsngOuterClass.OdmSirsBaseTrdrAcntPrePrcsng prcsng = null;
            // The key is the trader code followed by the account code, e.g. trdr "T01" and trdAcnt
            // "A88" give "T01A88". A null code becomes the text "null" in the concatenated key.
            prcsng = (OdmSirsBaseTrdrAcntPrePrcsngOuterClass.OdmSirsBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(TableNameEnum.SIRS_TRDR_ACNT_PRE_PRCSNG, trdr + trdAcnt, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);

            //赋值交易账户
            groups802.add(GroupsUtils.create803Group("267", prcsng.getTrdAcntCnShrtNm()));

            //机构赋值
            OdmSirsBaseInstnIndxOuterClass.OdmSirsBaseInstnIndx instnVo = (OdmSirsBaseInstnIndxOuterClass.OdmSirsBaseInstnIndx) DataUtils.getBeanWithException(TableNameEnum.SIRS_INSTN_INDX, instn, ErrorMsgEnum.ORG_ERROR);
            groups802.add(GroupsUtils.create803Group("285", instnVo.getSrNoId()));

            //交易账户赋值
            SirsTrdAcntIndxOuterClass.SirsTrdAcntIndx trdAcntIndx = (SirsTrdAcntIndxOuterClass.SirsTrdAcntIndx) DataUtils.getBeanWithException(TableNameEnum.SIRS_TRD_ACNT_INDX, trdAcnt, ErrorMsgEnum.TRDACNT_ERROR);
            groups802.add(GroupsUtils.create803Group("286", trdAcntIndx.getSrNoId()));
            //交易员
            OdmSirsBaseTrdrIndxOuterClass.OdmSirsBaseTrdrIndx trdrIndx = (OdmSirsBaseTrdrIndxOuterClass.OdmSirsBaseTrdrIndx) DataUtils.getBeanWithException(TableNameEnum.SIRS_TRDR_INDX, trdr, ErrorMsgEnum.TRADER_ERROR);

            groups802.add(GroupsUtils.create803Group("287", trdrIndx.getSrNoId()));
            // The 802 count on the party group is reset to the enlarged list size so the four
            // appended sub-groups are counted; e.g. three original entries become seven.
            GroupsUtils.setGroupSize(group453, 802, groups802.size());

        } catch (RdiException e) {
            // Only the message is carried over into the new exception, not the original stack
            // trace.
            throw new RdiException(e.getMessage());
        } catch (Exception e) {
            // Any other exception is logged with its cause and replaced by an RdiException with a
            // fixed message.
            LOG.error("Fill Sirs field fail!", e);
            throw new RdiException("Fill Sirs field fail!");
        }

        LOG.info("Fill result :{}", message.toString());

        // Reached only when every lookup succeeded, because each failure path throws instead.
        return true;
    }
}
