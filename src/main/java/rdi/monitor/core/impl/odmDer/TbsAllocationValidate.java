/*
 * Validates an allocation message that splits a trade across several trading accounts.
 * verificationRule reads the per-market account-count limit through getOdmBaseEfctvParamVl and
 * rejects a message whose tag 78 value exceeds it. It then takes the trader, institution and
 * subtype from the 453/802 party groups. Only when the subtype is present and not "103" does it
 * walk each tag 78 group. For each one it checks quantity and id formats, fetches the record for
 * trader plus account, and requires that record's derived subtype and institution to match the
 * message. Every failure is logged and thrown as RdiException.
 */
package rdi.monitor.core.impl.odmDer;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odm.OdmBaseEfctvParamVlOuterClass;
import rdi.monitor.bean.odm.OdmIrsBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.bean.odm.OdmSirsBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.NumberConsts;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicMap;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.DealRdiDataUtils;
import rdi.monitor.util.StringsUtil;

public class TbsAllocationValidate extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(TbsAllocationValidate.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception{

        //市场
        String market = message.getString(10176);
        String instnMs = null;
        String instnData = null;
        String trdrMs =null;
        List<Group> groupList = message.getGroups(453);

        // The parameter map is fetched on each call; a null map stops validation before any party
        // or allocation data is read.
        Map<String, OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl> map = DataUtils.getDataMap(TableNameEnum.ODM_BASE_EFCTV_PARAM_VL);
        if (map == null){
            LOG.error(" {} 数据不正常!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL);
            throw new RdiException(StringsUtil.conErrorMsg(" {} data is abnormal!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL));
        }

        // getOdmBaseEfctvParamVl throws for any market other than "2" and "42", so only those two
        // markets reach the checks below.
        OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl vl = getOdmBaseEfctvParamVl(market, map);

        String limit = vl.getPARAMVLSTRNG();
        if (StringUtils.isEmpty(limit)) {
            LOG.error(" {} 数据不正常!", "Split account limit");
            throw new RdiException(StringsUtil.conErrorMsg(" {} data is abnormal!", "Split account limit"));
        }
        String subType = null;
        String msgLimit = message.getString(78);
        // Both strings go through Integer.parseInt, so a non-numeric limit or tag 78 value raises
        // NumberFormatException rather than RdiException. Example: limit "5" with 78 = "6" is
        // rejected, while 78 = "5" passes.
        if (Integer.parseInt(limit) < Integer.parseInt(msgLimit)) {
            LOG.error(" 所选产品总数不得超过分仓账户数上限 !");
            throw new RdiException(" Number of trading accounts exceeds the upper limit!");
        }
        // subType is overwritten for every group, so the last 453 group's 2376 value decides the
        // branch below; trdrMs and instnMs likewise keep the last values found.
        for (Group group : groupList) {
            subType = group.getString(2376);
            List<Group> groups802 = group.getGroups(802);
            for (Group gp803 : groups802) {
                String value  = gp803.getString(803);
                if ("135".equals(value)) {
                    instnMs = gp803.getString(523);
                    if (StringUtils.isNotEmpty(trdrMs)) {
                        break;
                    }
                }
                if ("2".equals(value)) {
                    trdrMs = gp803.getString(523);
                    if (StringUtils.isNotEmpty(instnMs)) {
                        break;
                    }
                }
            }
        }
        // An empty subtype or subtype "103" falls to the else branch and rejects the whole
        // message, so allocations are checked only for other subtypes.
        if (!StringUtils.isEmpty(subType) && !"103".equals(subType)) {
            // groupList is reused for the allocation groups under tag 78, the same tag whose value
            // was compared with the limit above.
            groupList = message.getGroups(78);
            for (Group group : groupList) {
                String acnt = group.getString(79);
                String allocId = group.getString(467);
                String allocQty = group.getString(80);
                // The quantity must contain no decimal point and leave no remainder when divided
                // by NumberConsts.ONE_HUNDRED; for example "300.0" is rejected for its dot alone,
                // whatever its value.
                if (allocQty.contains(".") ||
                        new BigDecimal(allocQty).remainder(NumberConsts.ONE_HUNDRED).compareTo(BigDecimal.ZERO) != 0){
                    LOG.error("{} = {} 长度/精度不符合规范,无法提交.", 80, allocQty);
                    throw new RdiException(StringsUtil.conErrorMsg("{} = {} Invaild number of digits or decimal digits.",
                            80, allocQty));
                }
                // The allocation id must be non-empty and at most 28 characters long; a
                // 29-character id is rejected.
                if (StringUtils.isEmpty(allocId) || allocId.length() > 28) {
                    LOG.error("{} = {} Length/Precision is non-conform to the regulations and cannot be submitted.",
                                    467, allocId);
                    throw new RdiException(StringsUtil.conErrorMsg("{} = {} Length/Precision is non-conform to the regulations and cannot be submitted.",
                            467, allocId));
                }
                // The key is the trader code concatenated with the allocation account, for example
                // "T1" + "A9" gives "T1A9". Market 42 (standard IRS) reads the SIRS table.
                String acntSubType;
                // Every market other than "42" reads the IRS table here, which after the limit
                // lookup can only be market "2".
                if ("42".equals(market)) {
                    OdmSirsBaseTrdrAcntPrePrcsngOuterClass.OdmSirsBaseTrdrAcntPrePrcsng sirsPrcsng = (OdmSirsBaseTrdrAcntPrePrcsngOuterClass.OdmSirsBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(TableNameEnum.SIRS_TRDR_ACNT_PRE_PRCSNG,
                            trdrMs + acnt, ErrorMsgEnum.ACCOUNT_INTER_TRADER_ERROR);
                    acntSubType = DealRdiDataUtils.dealSubType(sirsPrcsng.getMultTrdAcntTp(), sirsPrcsng.getMstrTrdngAcntCtgry());
                    instnData = sirsPrcsng.getInstnCd();
                } else {
                    OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng irsPrcsng = (OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(TableNameEnum.IRS_TRDR_ACNT_PRE_PRCSNG,
                            trdrMs + acnt, ErrorMsgEnum.ACCOUNT_INTER_TRADER_ERROR);
                    acntSubType = DealRdiDataUtils.dealSubType(irsPrcsng.getMultTrdAcntTp(), irsPrcsng.getMstrTrdngAcntCtgry());
                    instnData = irsPrcsng.getInstnCd();
                }

                // Each allocation account must derive the same subtype as the mapped subject
                // subtype, and must also belong to the institution given in the message, checked
                // next.
                if (!BasicMap.SUBTYPEMAPPING.get(subType).equals(acntSubType)) {
                    LOG.error("{}交易账户类型需要与主体类型相同！", acnt);
                    throw new RdiException(StringsUtil.conErrorMsg("The {} trading account type needs to be the same as the subject type!", acnt));
                }
                if (!instnMs.equals(instnData)) {
                    LOG.error("机构6位码填写有误!");
                    throw new RdiException("Incorrect organization!");
                }
            }
        } else {
            LOG.error("主体类型必须为代理或资管!");
            throw new RdiException("The subject type must be an agent or asset manager!");
        }
        // Reached only after every allocation group has passed all checks.
        return true;

    }

    /**
     * Selects the limit row by its parameter-name key for market "2" or "42"; any other market
     * leaves vl null and raises RdiException.
     */
    private OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl getOdmBaseEfctvParamVl(String market, Map<String, OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl> map) throws Exception{
        OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl vl = null;
        if ("2".equals(market)) {
            vl = map.get("IRS_分仓账户数上限");
        } else if ("42".equals(market)) {
            vl = map.get("SIRS_分仓账户数上限");
        }
        if (vl == null) {
            LOG.error(" {} 数据不正常!", "IRS_分仓账户数上限");
            throw new RdiException(StringsUtil.conErrorMsg(" {} data is abnormal!", "IRS_分仓账户数上限"));
        }
        return vl;
    }

}
