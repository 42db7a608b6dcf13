/*
 * Fills a non-real-time IRS message with reference data before it is submitted. The contract named
 * by tag 48 must allow non-real-time commitment, and its mapped type and index-config serial go
 * into tags 11419 and 12076. The party groups under 453 are scanned for trader, institution and,
 * for sub type 103, trading account. Those keys drive table lookups whose results are appended as
 * new 803 role entries to the last party's 802 list, and that list's size is then reset. A failed
 * check or lookup ends in an RdiException; success returns true.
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
import rdi.monitor.bean.odm.OdmIrsBaseAcntSbjctIndxOuterClass;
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

public class FillOdmDerIrsFieldWithRdiData extends AbstractVerify {
    private static Logger LOG = LoggerFactory.getLogger(FillOdmDerIrsFieldWithRdiData.class);
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        try {
            // Tag 48 carries the contract key; a contract that is not found fails with the
            // contract error.
            String secType = message.getString(48);
            //合约信息校验
            IrsCntrctListOuterClass.IrsCntrctList cntrct = (IrsCntrctListOuterClass.IrsCntrctList) DataUtils.getBeanWithException(TableNameEnum.IRS_CNTRCT_LIST, secType, ErrorMsgEnum.CONTRACT_ERROR);
            String noRealF = cntrct.getNotRealTmUndtkF();
            // Only a flag of exactly "0" rejects the order, because "0".equals(null) is false and
            // so a null flag passes.
            if ("0".equals(noRealF)) {
            	LOG.error("该合约不支持所选的非实时承接方式.");
            	throw new RdiException("The contract does not support this non-real-time commitment.");
            }
            //tagid
            message.setString(11419, BasicMap.CONSTRACTEMAPPING.get(cntrct.getCntrctTp()));
            //srno
            IrsIndxCfgListOuterClass.IrsIndxCfgList indxCfgList = (IrsIndxCfgListOuterClass.IrsIndxCfgList) DataUtils.getBeanWithException(TableNameEnum.IRS_INDX_CFG_LIST, cntrct.getTagId(), ErrorMsgEnum.CONTRACT_ERROR);
            message.setString(12076, indxCfgList.getSrNoId());

            List<Group> groupList = message.getGroups(453);
            // get trader
            String trdr = null;
            String instn = null;
            String trdAcnt = null;
            // After the loop, group453 and subType still hold the last party, and the size update
            // and the organisation key below rely on that.
            Group group453 = null;
            boolean isTrdacnt = false;
            String subType = null; //for instn
            // This empty list is replaced by each party's own 802 list, so every append below
            // lands in the last party's entries.
            List<Group> groups802 = new ArrayList<>();
            for (Group group : groupList) {
                group453 = group;
                // The reset keeps values found in an earlier party from mixing with a later
                // party's.
                trdr = null;
                instn = null;
                trdAcnt = null;
                isTrdacnt = false;
                subType = group.getString(2376);
                // A party without sub type 2376 stops the whole fill.
                if(subType == null ){
                	LOG.error("交易要素未填写完整,无法提交.");
                	throw new  RdiException(" The elements of the transaction are not complete and can not be submitted.");
                }
                // The flag is set when this party has sub type 103, and it selects the account
                // path below.
                if("103".equals(subType)){
                    isTrdacnt = true;
                }
                groups802 = group.getGroups(802);
                // Values are picked by 803 role: 266 is the account (read only in account mode),
                // 135 the institution and 2 the trader. A break leaves only the current party's
                // list, and the values are cleared for each party, so the last party's values are used.
                for (Group gp803 : groups802) {
                    String value = gp803.getString(803);
                    if(isTrdacnt && "266".equals(value)) {
                        trdAcnt = gp803.getString(523);
                        // In account mode the scan stops only once account, trader and institution
                        // are all non-empty.
                        if (StringUtils.isNoneEmpty(trdr, instn)) {
                            break;
                        }
                    }
                    if ("135".equals(value)) {
                        instn = gp803.getString(523);
                        // Outside account mode, trader plus institution is enough to stop; in
                        // account mode, trader and account must also be set. Example: a
                        // non-account party with roles 2 then 135 sets the trader first, which
                        // gives no break, then sets the institution at 135 with the trader already
                        // present, so the scan breaks.
                        if ((!isTrdacnt && StringUtils.isNotEmpty(trdr)) || StringUtils.isNoneEmpty(trdr, trdAcnt)) {
                            break;
                        }
                    }
                    if ("2".equals(value)) {
                        trdr = gp803.getString(523);
                        if ((!isTrdacnt && StringUtils.isNotEmpty(instn)) || StringUtils.isNoneEmpty(trdAcnt, instn)) {
                            break;
                        }
                    }
                }
            }
            // Account mode needs an account, and a null or empty value fails with a request to
            // submit as the account entity.
            if (isTrdacnt && !StringUtils.isNotEmpty(trdAcnt)) {
                throw new RdiException("请以账户主体提交订单!");
            }

            OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng prcsng = null;
            // Account mode keys the pre-processing table by trader followed by account and adds
            // the account short name as role 267. Otherwise the organisation table is keyed by
            // institution plus the mapped sub type, and no 267 entry is added.
            if (isTrdacnt) {
                //账户名称
				prcsng = (OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(
						TableNameEnum.IRS_TRDR_ACNT_PRE_PRCSNG, trdr + trdAcnt, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
                groups802.add(GroupsUtils.create803Group("267", prcsng.getTrdAcntCnShrtNm()));
            } else {
				prcsng = (OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(
						TableNameEnum.IRS_TRDR_ACNT_PRE_PRCSNG_ORG,
						instn + BasicMap.SUBTYPEMAPPING.get(subType), ErrorMsgEnum.ORG_SUB_ERROR);
            }
			// The account subject code from either row selects the subject index. The code and its
			// number are appended as roles 271 and 283, and the subject name as 284.
			String typeId = prcsng.getAcntSbjctCd();
			OdmIrsBaseAcntSbjctIndxOuterClass.OdmIrsBaseAcntSbjctIndx indx = (OdmIrsBaseAcntSbjctIndxOuterClass.OdmIrsBaseAcntSbjctIndx) DataUtils
					.getBeanWithException(TableNameEnum.IRS_ACNT_SBJCT_INDX, typeId);
            String seq = indx.getAcntSbjctNo();
            //科目
            groups802.add(GroupsUtils.create803Group("271", typeId));
            groups802.add(GroupsUtils.create803Group("283", seq));
            //科目名称
            groups802.add(GroupsUtils.create803Group("284", prcsng.getAcntSbjctNm()));

			// The institution serial (285) and the trader serial (287) are added in both modes, so
			// the trader lookup must succeed even outside account mode; the account serial (286)
			// is added only in account mode.
			OdmIrsBaseInstnIndxOuterClass.OdmIrsBaseInstnIndx instnVo = (OdmIrsBaseInstnIndxOuterClass.OdmIrsBaseInstnIndx) DataUtils.getBeanWithException(TableNameEnum.IRS_INSTN_INDX,
					instn, ErrorMsgEnum.ORG_ERROR);
            groups802.add(GroupsUtils.create803Group("285", instnVo.getSrNoId()));
            if(isTrdacnt){
                IrsTrdAcntIndxOuterClass.IrsTrdAcntIndx trdAcntIndx = (IrsTrdAcntIndxOuterClass.IrsTrdAcntIndx) DataUtils.getBeanWithException(TableNameEnum.IRS_TRD_ACNT_INDX, trdAcnt, ErrorMsgEnum.TRDACNT_ERROR);
                groups802.add(GroupsUtils.create803Group("286", trdAcntIndx.getSrNoId()));
            }

			OdmIrsBaseTrdrIndxOuterClass.OdmIrsBaseTrdrIndx trdrIndx = (OdmIrsBaseTrdrIndxOuterClass.OdmIrsBaseTrdrIndx) DataUtils.getBeanWithException(TableNameEnum.IRS_TRDR_INDX,
					trdr, ErrorMsgEnum.TRADER_ERROR);
            groups802.add(GroupsUtils.create803Group("287", trdrIndx.getSrNoId()));
            // Runs after every append, so the 802 count passed for the last party group covers all
            // the added entries.
            GroupsUtils.setGroupSize(group453, 802, groups802.size());
        } catch (RdiException e) {
            // A check failure is rethrown as a new RdiException carrying only its message. Any
            // other exception is logged with its stack trace and replaced by a generic message.
            throw new RdiException(e.getMessage()); //如果有异常则提交失败
        }catch (Exception e) {
			LOG.error("Fill Irs field fail!", e);
			throw new RdiException("Fill Irs field fail!");
		}
        LOG.info("Fill result :{}", message.toString());
        // This is reached only when no check or lookup threw.
        return true;
    }
}
