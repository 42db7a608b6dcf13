/*
 * Fills an SBFWD message with reference data. The contract from tag 48 is looked up only to reach
 * its tag id, with no commitment-flag check and no 11419 update, and the index-config serial goes
 * into tag 12076. Each party under 453 is scanned for account (266), institution (135) and trader
 * (2), and the last party's values win. Lookups on the SBFWD tables append the account short name
 * and the institution, account and trader serials as roles 267, 285, 286 and 287 to that party's
 * 802 list, whose size is then reset.
 */
package rdi.monitor.core.impl.odmDer;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odm.OdmSbfwdBaseInstnIndxOuterClass;
import rdi.monitor.bean.odm.OdmSbfwdBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.bean.odm.OdmSbfwdBaseTrdrIndxOuterClass;
import rdi.monitor.bean.odm.SbfwdCntrctListOuterClass;
import rdi.monitor.bean.odm.SbfwdIndxCfgListOuterClass;
import rdi.monitor.bean.odm.SbfwdTrdAcntIndxOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.GroupsUtils;

public class FillOdmDerSbfwdFieldWithRdiData extends AbstractVerify {
    private static Logger LOG = LoggerFactory.getLogger(FillOdmDerSbfwdFieldWithRdiData.class);
    @Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        try {
            // Tag 48 is the contract key; a contract that is not found fails with the contract
            // error.
            String secType = message.getString(48);
            //合约信息校验
			SbfwdCntrctListOuterClass.SbfwdCntrctList cntrct = (SbfwdCntrctListOuterClass.SbfwdCntrctList) DataUtils.getBeanWithException(
					TableNameEnum.SBFWD_CNTRCT_LIST, secType, ErrorMsgEnum.CONTRACT_ERROR);

            //srno
			SbfwdIndxCfgListOuterClass.SbfwdIndxCfgList indxCfgList = (SbfwdIndxCfgListOuterClass.SbfwdIndxCfgList) DataUtils.getBeanWithException(
					TableNameEnum.SBFWD_INDX_CFG_LIST, cntrct.getTagId(), ErrorMsgEnum.CONTRACT_ERROR);
            // Tag 12076 is written whenever the config lookup returns.
            message.setString(12076, indxCfgList.getSrNoId());
            List<Group> groupList = message.getGroups(453);
            // get trader
            String trdr = null;
            String instn = null;
            String trdAcnt = null;
            Group group453 = null;
            List<Group> groups802 = new ArrayList<>();
            for (Group group : groupList) {
                group453 = group;
                // Clearing all three values for each party means only the last party's values are
                // used.
                trdr = instn = trdAcnt = null;
                groups802 = group.getGroups(802);
                // No sub type is required here, and the account role is always read. Example:
                // entries 266, 135, 2 in that order set the account, then the institution, then
                // the trader, and the break comes at the trader because both others are already
                // set.
                for (Group gp803 : groups802) {
                    String value = gp803.getString(803);
                    // Without a continue the later role tests still run for this entry, but they
                    // fail because one 803 value matches only one role.
                    if ("266".equals(value)) {
                        trdAcnt = gp803.getString(523);
                        if (StringUtils.isNoneEmpty(trdr, instn)) {
                            break; //找齐所需值，跳出循环
                        }
                    }
                    if ("135".equals(value)) {
                        instn = gp803.getString(523);
                        if (StringUtils.isNoneEmpty(trdr, trdAcnt)) {
                            break; //找齐所需值，跳出循环
                        }
                    }
                    if ("2".equals(value)) {
                        trdr = gp803.getString(523);
                        if (StringUtils.isNoneEmpty(instn, trdAcnt)) {
                            break; //找齐所需值，跳出循环
                        }
                    }
                }
            }
            //账户名称
			OdmSbfwdBaseTrdrAcntPrePrcsngOuterClass.OdmSbfwdBaseTrdrAcntPrePrcsng prcsng = (OdmSbfwdBaseTrdrAcntPrePrcsngOuterClass.OdmSbfwdBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(
					TableNameEnum.SBFWD_TRDR_ACNT_PRE_PRCSNG, trdr + trdAcnt, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
            // The pre-processing row is keyed by trader followed by account, and its account short
            // name becomes role 267.
            groups802.add(GroupsUtils.create803Group("267", prcsng.getTrdAcntCnShrtNm()));
            //阶层code
			OdmSbfwdBaseInstnIndxOuterClass.OdmSbfwdBaseInstnIndx instnVo = (OdmSbfwdBaseInstnIndxOuterClass.OdmSbfwdBaseInstnIndx) DataUtils.getBeanWithException(
					TableNameEnum.SBFWD_INSTN_INDX, instn, ErrorMsgEnum.ORG_ERROR);
            groups802.add(GroupsUtils.create803Group("285", instnVo.getSrNoId()));
            //账户阶层code
			SbfwdTrdAcntIndxOuterClass.SbfwdTrdAcntIndx trdAcntIndx = (SbfwdTrdAcntIndxOuterClass.SbfwdTrdAcntIndx) DataUtils.getBeanWithException(TableNameEnum.SBFWD_TRD_ACNT_INDX, trdAcnt,
					ErrorMsgEnum.TRDACNT_ERROR);
            // The account serial is always added, because this path always works with an account.
            groups802.add(GroupsUtils.create803Group("286", trdAcntIndx.getSrNoId()));
            //交易员阶层code
			OdmSbfwdBaseTrdrIndxOuterClass.OdmSbfwdBaseTrdrIndx trdrIndx = (OdmSbfwdBaseTrdrIndxOuterClass.OdmSbfwdBaseTrdrIndx) DataUtils.getBeanWithException(TableNameEnum.SBFWD_TRDR_INDX, trdr,
					ErrorMsgEnum.TRADER_ERROR);
            groups802.add(GroupsUtils.create803Group("287", trdrIndx.getSrNoId()));
            // The count is set after all four appends so that it includes them.
            GroupsUtils.setGroupSize(group453, 802, groups802.size());

        }  catch (RdiException e) {
            // A check failure keeps only its message; any other exception is logged and replaced
            // by a generic message.
            throw new RdiException(e.getMessage()); //如果有异常则提交失败
        }catch (Exception e) {
            LOG.error("Fill Sbfwd field fail!",e);
            throw new RdiException("Fill Sbfwd field fail!");
        }
        LOG.info("Fill result :{}", message.toString());
        return true;
    }
}
