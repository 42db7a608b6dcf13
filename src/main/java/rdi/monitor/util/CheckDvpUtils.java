/*
 * Checks that a trading account is bound to the settlement account that a bond's custodian needs
 * for a given delivery type, and throws DVP_TRAD_ACNT_ERROR through RulesUtil otherwise. Custodian
 * code 3 is checked against the CDC flags and code 4 against the SHCH flags. Delivery type 0 uses
 * the DVP binding flags, types 4 and 5 use the non-DVP ones, and any other type passes.
 */
package rdi.monitor.util;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import org.slf4j.Logger;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.vo.BondVo;

public class CheckDvpUtils {
    public static void checkIndctvPartyDvp(String devType, BondVo bondVo, TradingAccountOutValue outValue, Logger LOG) {
        String shchIn = outValue.getsHCHBondConnectPreferredIndicator();
        String cdcIn = outValue.getcDCBondConnectPreferredIndicator();
        // The account is rejected up front when both preferred indicators are "0", before the
        // delivery type is looked at.
        if("0".equals(shchIn)&&"0".equals(cdcIn)){
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
        }
        String cstdnInstnCd = bondVo.getInterBond().getCstdnInstnCd();
        if("0".equals(devType)){
            // The empty branch is the pass case. Besides the binding flag, the indicator for the
            // same custodian must be "1", and a custodian code other than 3 or 4 fails here.
            if(("3".equals(cstdnInstnCd)&&"1".equals(cdcIn)&&"1".equals(outValue.getBindingCDCDVPAccountFlag()))||
                    (("4".equals(cstdnInstnCd)&&"1".equals(shchIn)&&"1".equals(outValue.getBindingSHCHDVPAccountFlag())))){

            }else{
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
            }
        }else if("4".equals(devType)||"5".equals(devType)){
            if(("3".equals(cstdnInstnCd)&&"1".equals(cdcIn)&&"1".equals(outValue.getBindingCDCNODVPAccountFlag()))||
                    (("4".equals(cstdnInstnCd)&&"1".equals(shchIn)&&"1".equals(outValue.getBindingSHCHNODVPAccountFlag())))){

            }else{
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
            }
        }
    }
    public static void checkDvp(String devType, BondVo bondVo, TradingAccountOutValue outValue, Logger LOG) {
        // Same rules as the method above, without the preferred-indicator checks.
        String cstdnInstnCd = bondVo.getInterBond().getCstdnInstnCd();
        if("0".equals(devType)){
            if(("3".equals(cstdnInstnCd)&&"1".equals(outValue.getBindingCDCDVPAccountFlag()))||
                    (("4".equals(cstdnInstnCd)&&"1".equals(outValue.getBindingSHCHDVPAccountFlag())))){

            }else{
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
            }
        }else if("4".equals(devType)||"5".equals(devType)){
            if(("3".equals(cstdnInstnCd)&&"1".equals(outValue.getBindingCDCNODVPAccountFlag()))||
                    (("4".equals(cstdnInstnCd)&&"1".equals(outValue.getBindingSHCHNODVPAccountFlag())))){

            }else{
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
            }
        }
    }
}
