/*
 * Checks that the contract named in tag 48 exists for the message's market and, for market "2",
 * that its settings allow the trade. For market "2" it loads the IRS contract record and maps its
 * contract type through BasicMap.CONSTRACTEMAPPING. When the 11541/11542 groups carry 11534 =
 * "253" with 11535 = "0", the HHT flag, it also checks the application range and trading method.
 * The clearing-method columns of the HHT contract record then decide one of two rules for tag
 * 12341. Either it must be one of the values listed in the IRS_清算拒绝处置方式 parameter, checked by
 * clrFailureDlrMethodCheck, or it must be blank. Market "42" needs only a SIRS contract record,
 * and other markets pass unchecked.
 */
package rdi.monitor.core.impl.odmDer;

import imix.Group;
import imix.Message;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.common.RecoredContainerOuterClass;
import rdi.monitor.bean.odm.IrsCntrctListOuterClass;
import rdi.monitor.bean.odm.OdmBaseEfctvParamVlOuterClass;
import rdi.monitor.bean.odm.SirsCntrctListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicMap;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.StringsUtil;

public class TbsContractValidate extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(TbsContractValidate.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception{
        String secType = message.getString(48);
        //市场
        String maket = message.getString(10176);
        // Tag 12341 is read only when set, so clrFailureMethod is null when the message omits it,
        // and clrFailureDlrMethodCheck rejects that null.
        String clrFailureMethod = message.isSetField(12341) ?
                message.getString(12341) : null;
        String cvsecType = null;
        
        if ("2".equals(maket)) {
         	IrsCntrctListOuterClass.IrsCntrctList cntrct = (IrsCntrctListOuterClass.IrsCntrctList) DataUtils.getBeanWithException(TableNameEnum.IRS_CNTRCT_LIST, secType, ErrorMsgEnum.CONTRACT_ERROR);
            cvsecType = cntrct.getCntrctTp();
            if (StringUtils.isEmpty(cvsecType)) {
                LOG.error(" 所选合约品种不适用该市场.");
                throw new RdiException(" The contract is not applicable for this market.");
            }
            // Both the raw contract type and its mapped value must be non-empty, otherwise the
            // contract is rejected as not applicable to this market.
            cvsecType = BasicMap.CONSTRACTEMAPPING.get(cvsecType);
            if (StringUtils.isEmpty(cvsecType)) {
                LOG.error(" 所选合约品种不适用该市场.");
                throw new RdiException(" The contract is not applicable for this market.");
            }

            //HHT标记
            boolean isHht = false;
            // The break leaves only the inner loop, so later 11541 groups are still scanned, but
            // isHht stays true once any pair matches.
            for (Group group11541 : message.getGroups(11541)) {
                for (Group group11542 : group11541.getGroups(11542)) {
                    if ("253".equals(group11542.getString(11534)) && "0".equals(group11542.getString(11535))){
                        isHht = true;
                        break;
                    }
                }
            }
            if (isHht){
                // For an HHT trade the contract's application range must contain "2" and its swap
                // trading method must contain "ODM"; failing either gives the same status error.
                if(!cntrct.getAplnRng().contains("2")){
                    LOG.error(" 所选合约品种状态不符合要求.");
                    throw new RdiException("The contract status is not suitable for trading.");
                }
                if(!cntrct.getSwapCnctTrdngMthd().contains("ODM")){
                    LOG.error(" 所选合约品种状态不符合要求.");
                    throw new RdiException("The contract status is not suitable for trading.");
                }
                //OdmHhtIrsCntrctList - 利率互换合约表
                RecoredContainerOuterClass.Record cntrct_hht = (RecoredContainerOuterClass.Record) DataUtils.getBeanWithException(TableNameEnum.ODM_HHT_IRS_CNTRCT_LIST, secType, ErrorMsgEnum.CONTRACT_ERROR);
                // The HHT record is read as a column map keyed by column name, so a missing column
                // yields null and fails the "0" comparisons below.
                Map<String, String> cntrct_hht_map = cntrct_hht.getColumnsMap();
                // Contract type "0" uses the single SWAP_CNCT_CLRNG_MTHD column, while any other
                // type needs both the short and long clearing-method columns to be "0". When the
                // condition holds, 12341 must be a listed value; otherwise any non-blank 12341 is
                // rejected.
                if("0".equals(cntrct_hht_map.get("CNTRCT_TP"))) {
                    if("0".equals(cntrct_hht_map.get("SWAP_CNCT_CLRNG_MTHD"))) {
                        clrFailureDlrMethodCheck(clrFailureMethod);
                    }else if (StringUtils.isNoneBlank(clrFailureMethod)){
                        LOG.error("清算拒绝处置方式填写错误！");
                        throw new RdiException(StringsUtil.conErrorMsg("{} {} is abnormal!", "IRS", "Clr Failure Dlr Method"));
                    }
                }else{
                    if("0".equals(cntrct_hht_map.get("SWAP_SHRT_CNTRCT_CLRNG_MTHD"))&&"0".equals(cntrct_hht_map.get("SWAP_LNG_CNTRCT_CLRNG_MTHD"))) {
                        clrFailureDlrMethodCheck(clrFailureMethod);
                    }else if(StringUtils.isNoneBlank(clrFailureMethod)){
                        LOG.error("清算拒绝处置方式填写错误！");
                        throw new RdiException(StringsUtil.conErrorMsg("{} {} is abnormal!", "IRS", "Clr Failure Dlr Method"));
                    }
                }
            }
        } else if ("42".equals(maket)) {
            SirsCntrctListOuterClass.SirsCntrctList cntrct = (SirsCntrctListOuterClass.SirsCntrctList) DataUtils.getBeanWithException(TableNameEnum.SIRS_CNTRCT_LIST, secType, ErrorMsgEnum.CONTRACT_ERROR);
            if (cntrct == null) {

                LOG.error(" 所选合约品种不适用该市场.");

                throw new RdiException(" The contract is not applicable for this market.");
            }
        }
        return true;

    }
    /**
     * 方法描述：校验IRS-清算拒绝处置方式
     * @return boolean
     * @throws：RdiException
     */
    public boolean clrFailureDlrMethodCheck(String clrMethod){
        // The parameter map is read on every call; a missing map, a missing IRS_清算拒绝处置方式 row or an
        // empty value each raise RdiException before the message value is examined.
        Map<String, OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl> map = DataUtils.getDataMap(TableNameEnum.ODM_BASE_EFCTV_PARAM_VL);
        if (map == null){
            LOG.error(" {} 数据不正常!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL);
            throw new RdiException(StringsUtil.conErrorMsg(" {} data is abnormal!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL));
        }
        OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl vl = map.get("IRS_清算拒绝处置方式");
        if (vl == null) {
            LOG.error(" {} 数据不正常!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL);
            throw new RdiException(StringsUtil.conErrorMsg(" {} data is abnormal!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL));
        }
        String clrFailureDlrMethod = vl.getPARAMVLSTRNG();
        if(StringUtils.isEmpty(clrFailureDlrMethod)){
            LOG.error("清算拒绝处置方式报表查询为空！");
            throw new RdiException(StringsUtil.conErrorMsg("{} {} is abnormal!", "IRS", "Clr Failure Dlr Method"));
        }
        // Null and empty clearing-failure methods are rejected outright.
        if (clrMethod == null || "".equals(clrMethod)) {
            LOG.error("清算拒绝处置方式填写错误！");
            throw new RdiException(StringsUtil.conErrorMsg("{} {} is abnormal!", "IRS", "Clr Failure Dlr Method"));
        }
        // The parameter is split on commas and matched exactly, without trimming: with a list
        // "1,2", "2" passes but " 2" and "3" fail.
        String[] clrFailMethod = clrFailureDlrMethod.split(",");
        if (!Arrays.asList(clrFailMethod).contains(clrMethod)) {
            LOG.error("清算拒绝处置方式填写错误！");
            throw new RdiException(StringsUtil.conErrorMsg("{} {} is abnormal!", "IRS", "Clr Failure Dlr Method"));
        }
        // Every failure throws, so the result is always true, and the callers above do not read
        // it.
        return true;
    }

}
