/*
 * Fills a real-time IRS message with reference data. The contract from tag 48 must allow real-time
 * commitment, and its mapped type goes into tag 11419 and its index-config serial into 12076. Each
 * party under 453 is scanned for account (266), institution (135) and trader (2) with no sub type
 * check, and the last party's values win. Four lookups then append the account short name and the
 * institution, account and trader serials as roles 267, 285, 286 and 287 to that party's 802 list
 * before its size is reset.
 */
package rdi.monitor.core.impl.odmDer;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odm.IrsCntrctListOuterClass;
import rdi.monitor.bean.odm.IrsIndxCfgListOuterClass;
import rdi.monitor.bean.odm.IrsTrdAcntIndxOuterClass;
import rdi.monitor.bean.odm.OdmIrsBaseInstnIndxOuterClass;
import rdi.monitor.bean.odm.OdmIrsBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.bean.odm.OdmIrsBaseTrdrIndxOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicMap;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.GroupsUtils;

public class FillOdmDerIrsTakeFlagFieldWithRdiData extends AbstractVerify {
    private static Logger LOG = LoggerFactory.getLogger(FillOdmDerIrsTakeFlagFieldWithRdiData.class);
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        try {
            String secType = message.getString(48);
            //合约信息校验
            IrsCntrctListOuterClass.IrsCntrctList cntrct = (IrsCntrctListOuterClass.IrsCntrctList) DataUtils.getBeanWithException(TableNameEnum.IRS_CNTRCT_LIST, secType, ErrorMsgEnum.CONTRACT_ERROR);
            String realF = cntrct.getRealTmUndtkF(); //实时
            // Only "0" rejects; a null flag passes the check.
            if ("0".equals(realF)) {
            	LOG.error("该合约不支持所选的实时承接方式。");
            	throw new RdiException("The contract does not support this real-time commitment.");
            }
            //tagid
            message.setString(11419, BasicMap.CONSTRACTEMAPPING.get(cntrct.getCntrctTp()));
            //srno

			IrsIndxCfgListOuterClass.IrsIndxCfgList indxCfgList = (IrsIndxCfgListOuterClass.IrsIndxCfgList) DataUtils.getBeanWithException(TableNameEnum.IRS_INDX_CFG_LIST,
					cntrct.getTagId(), ErrorMsgEnum.CONTRACT_ERROR);
            // Tag 12076 is written only when a config bean came back; otherwise it is left as
            // received.
            if(indxCfgList != null) {
                message.setString(12076, indxCfgList.getSrNoId());
            }
            List<Group> groupList = message.getGroups(453);
            // get trader
            String trdr = null;
            String instn = null;
            String trdAcnt = null;
            Group group453 = null;
            List<Group> groups802 = new ArrayList<>();
            for (Group group : groupList) {
                group453 = group;
                // The chained assignment clears all three values for each party, so only the last
                // party's values reach the lookups.
                trdr = instn = trdAcnt = null;
                groups802 = group.getGroups(802);
                for (Group gp803 : groups802) {
                    String value = gp803.getString(803);
                    // The continue skips the other role tests for this entry, since one entry's
                    // 803 value can match only one role.
                    if ("266".equals(value)) {

                        trdAcnt = gp803.getString(523);
                        // The scan ends once account, trader and institution are all non-empty.
                        if (StringUtils.isNoneEmpty(trdr, instn)) {
							break;
						} else {
							continue;
						}
                    }
                    if ("135".equals(value)) {
                        instn = gp803.getString(523);
                        if (StringUtils.isNoneEmpty(trdr, trdAcnt)) {
							break;
						} else {
							continue;
						}
                    }
                    // Trader is the last test, so there is no continue here.
                    if ("2".equals(value)) {
                        trdr = gp803.getString(523);
                        if (StringUtils.isNoneEmpty(instn, trdAcnt)) {
							break;
						}
					}
                }
            }
            //账户名称
			OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng prcsng = (OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(
					TableNameEnum.IRS_TRDR_ACNT_PRE_PRCSNG, trdr + trdAcnt, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
            // The pre-processing row is keyed by trader followed by account. All four lookups run
            // unconditionally because this path always works with an account.
            groups802.add(GroupsUtils.create803Group("267", prcsng.getTrdAcntCnShrtNm()));
            //阶层code
			OdmIrsBaseInstnIndxOuterClass.OdmIrsBaseInstnIndx instnVo = (OdmIrsBaseInstnIndxOuterClass.OdmIrsBaseInstnIndx) DataUtils.getBeanWithException(TableNameEnum.IRS_INSTN_INDX,
					instn, ErrorMsgEnum.ORG_ERROR);
            groups802.add(GroupsUtils.create803Group("285", instnVo.getSrNoId()));
            //账户阶层code
			IrsTrdAcntIndxOuterClass.IrsTrdAcntIndx trdAcntIndx = (IrsTrdAcntIndxOuterClass.IrsTrdAcntIndx) DataUtils.getBeanWithException(TableNameEnum.IRS_TRD_ACNT_INDX,
					trdAcnt, ErrorMsgEnum.TRDACNT_ERROR);
            groups802.add(GroupsUtils.create803Group("286", trdAcntIndx.getSrNoId()));
            //交易员阶层code
			OdmIrsBaseTrdrIndxOuterClass.OdmIrsBaseTrdrIndx trdrIndx = (OdmIrsBaseTrdrIndxOuterClass.OdmIrsBaseTrdrIndx) DataUtils.getBeanWithException(TableNameEnum.IRS_TRDR_INDX,
					trdr, ErrorMsgEnum.TRADER_ERROR);
            groups802.add(GroupsUtils.create803Group("287", trdrIndx.getSrNoId()));
            // The 802 count is updated after the four appends so that it includes them.
            GroupsUtils.setGroupSize(group453, 802, groups802.size());
        }catch (RdiException e) {
            // A check failure keeps only its message in the new RdiException.
            throw new RdiException(e.getMessage());//如果有异常则提交失败
        }catch (Exception e) {
            // Other exceptions are logged with their stack trace, and the caller sees only the
            // generic message.
            LOG.error("Fill irs take flag field fail!",e);
            throw new RdiException("Fill Irs field fail!");
        }
        LOG.info("Fill result :{}", message.toString());
        return true;
    }
}
