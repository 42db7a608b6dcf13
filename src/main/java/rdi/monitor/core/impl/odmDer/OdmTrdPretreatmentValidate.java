/*
 * Checks a trader-account message against the pretreatment record stored for its market.
 * verificationRule first works out whether a trading account must be present. That depends on the
 * market code and, for market "2", on tag 12046 and each party's tag 2376. It then collects the
 * trader, institution and account values from the nested 453/802 groups. It fetches one record
 * through DataUtils.getBeanWithException, keyed either by trader plus account or by institution
 * plus mapped subtype. The record's institution, account and derived subtype are then compared
 * with the message, and any mismatch is logged and thrown as RdiException.
 */
package rdi.monitor.core.impl.odmDer;

import imix.Group;
import imix.Message;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odm.OdmIrsBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.bean.odm.OdmSbfwdBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.bean.odm.OdmSirsBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicMap;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.DealRdiDataUtils;

/**
 * 交易员账户预处理校验
 */
public class OdmTrdPretreatmentValidate extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(OdmTrdPretreatmentValidate.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception{

        //市场
        String market = message.getString(10176);
        //主体子类型
        String subType = null;
        String subTypeData = null;
        //交易员
        String trdr = null;
        //决定是否需要交易账户的标识
        String realFlag = null;
        // realFlag stays null for every market other than "2" and "42", so for market "43" only
        // the needAcntMsg preset below decides the account requirement.
        if ("2".equals(market)) {
            realFlag = message.getString(12046) ;
        } else if ("42".equals(market)) {
            realFlag = "0";
        }
        String instnMs = null;
        String instnData = null;
        String trdAcntMs = null;
        String trdAcntData = null;
        boolean needAcntMsg = false;
        // Markets "43" and "42" always require an account; for "2" the requirement is set inside
        // the loop and, once true, is never reset to false.
        if ("43".equals(market) || "42".equals(market)) {
            needAcntMsg = true;
        }

        // Each 453 group can overwrite trdr, instnMs and trdAcntMs, so the last group carrying a
        // value wins; subType likewise ends as the last group's 2376 value.
        List<Group> groupList = message.getGroups(453);
        for (Group group : groupList) {
            List<Group> groups802 = group.getGroups(802);
            // Example: market "2", realFlag "0" and a party subtype of "103" turn needAcntMsg on,
            // so the lookup uses the trader plus account key; any other subtype leaves it off and
            // the institution plus subtype key is used.
            if ("0".equals(realFlag) && "2".equals(market)) {
                subType = group.getString(2376);
                if ("103".equals(subType)) {
                    needAcntMsg = true;
                }
            } else if ("1".equals(realFlag)) {
                needAcntMsg = true;
            }

            // The breaks stop scanning this group's entries once everything needed is present:
            // trader and institution when no account is needed, otherwise all three. A break
            // leaves only this inner loop; the next 453 group is still read.
            for (Group gp803 : groups802) {
                String value  = gp803.getString(803);
                // The account is read only when required, so trdAcntMs stays null otherwise, which
                // also skips the account comparison at the end.
                if (needAcntMsg && "266".equals(value)) {
                    trdAcntMs = gp803.getString(523);
                    if (StringUtils.isNoneEmpty(trdr, instnMs)) {
                        break;
                    }
                }
                if ("135".equals(value)) {
                    instnMs = gp803.getString(523);
                    if ((!needAcntMsg && StringUtils.isNotEmpty(trdr)) || StringUtils.isNoneEmpty(trdr, trdAcntMs)) {
                        break;
                    }
                }
                if ("2".equals(value)) {
                    trdr = gp803.getString(523);
                    if ((!needAcntMsg && StringUtils.isNotEmpty(instnMs)) || StringUtils.isNoneEmpty(instnMs, trdAcntMs)) {
                        break;
                    }
                }
            }
        }


        // Only null is tested here, so an account entry present with an empty value passes this
        // check.
        if (needAcntMsg && trdAcntMs == null) {
            LOG.error("交易账户填写有误!");
            throw new RdiException("Trading account filled in incorrectly!");
        }

         if ("2".equals(market)) {
            OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng irsPrcsng = null;
            // The account key is trader followed by account; the other key is the institution
            // followed by the BasicMap.SUBTYPEMAPPING value of subType, each lookup carrying its
            // own error code.
            if (needAcntMsg) {
                irsPrcsng = (OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(TableNameEnum.IRS_TRDR_ACNT_PRE_PRCSNG,
                        trdr + trdAcntMs, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
            } else {
                irsPrcsng = (OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(TableNameEnum.IRS_TRDR_ACNT_PRE_PRCSNG_ORG,
                        instnMs + BasicMap.SUBTYPEMAPPING.get(subType), ErrorMsgEnum.ORG_SUB_ERROR);
            }
             instnData = irsPrcsng.getInstnCd();
             trdAcntData = irsPrcsng.getTrdngAcntCd();

         // A subtype is derived from the record's multi-account type and master account category
         // only when the message supplied one; otherwise subTypeData stays null and the subtype
         // check below is skipped.
         if (StringUtils.isNotEmpty(subType)) {
             subTypeData = DealRdiDataUtils.dealSubType(irsPrcsng.getMultTrdAcntTp(), irsPrcsng.getMstrTrdngAcntCtgry());
         }
         } else if ("42".equals(market)) {
             OdmSirsBaseTrdrAcntPrePrcsngOuterClass.OdmSirsBaseTrdrAcntPrePrcsng sirsPrcsng = null;
             if (needAcntMsg) {
                 sirsPrcsng = (OdmSirsBaseTrdrAcntPrePrcsngOuterClass.OdmSirsBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(TableNameEnum.SIRS_TRDR_ACNT_PRE_PRCSNG,
                         trdr + trdAcntMs, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
             } else {
                 sirsPrcsng = (OdmSirsBaseTrdrAcntPrePrcsngOuterClass.OdmSirsBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(TableNameEnum.SIRS_TRDR_ACNT_PRE_PRCSNG_ORG,
                         instnMs + BasicMap.SUBTYPEMAPPING.get(subType), ErrorMsgEnum.ORG_SUB_ERROR);
             }
             instnData = sirsPrcsng.getInstnCd();
             trdAcntData = sirsPrcsng.getTrdngAcntCd();
             if (StringUtils.isNotEmpty(subType)) {
                 subTypeData = DealRdiDataUtils.dealSubType(sirsPrcsng.getMultTrdAcntTp(), sirsPrcsng.getMstrTrdngAcntCtgry());
             }
         } else if ("43".equals(market)) {
             // Market "43" always uses the trader plus account key, because needAcntMsg was preset
             // to true for it, and never derives a subtype.
             OdmSbfwdBaseTrdrAcntPrePrcsngOuterClass.OdmSbfwdBaseTrdrAcntPrePrcsng sbfwdPrcsng = (OdmSbfwdBaseTrdrAcntPrePrcsngOuterClass.OdmSbfwdBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(TableNameEnum.SBFWD_TRDR_ACNT_PRE_PRCSNG,
                     trdr + trdAcntMs, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
             instnData = sbfwdPrcsng.getInstnCd();
             trdAcntData = sbfwdPrcsng.getTrdngAcntCd();
         }

         // Example: if subType maps to X but the record derives Y, the message is rejected here;
         // for market "43" subTypeData is null and this passes.
         if (subTypeData != null && !subTypeData.equals(BasicMap.SUBTYPEMAPPING.get(subType))) {
             LOG.error("账户主体填写有误!");
             throw new RdiException("There is an error in the account subject!");
         }

         // The institution taken from the message must equal the record's institution code
         // exactly.
         if (!instnMs.equals(instnData)) {
             LOG.error("机构6位码填写有误!");
             throw new RdiException("Incorrect organization!");
         }
         // The account comparison runs only when the message supplied an account value.
         if (trdAcntMs != null && !trdAcntMs.equals(trdAcntData)) {
             LOG.error("交易账户填写有误!");
             throw new RdiException("Trading account filled in incorrectly!");
         }

        return true;

    }

}
