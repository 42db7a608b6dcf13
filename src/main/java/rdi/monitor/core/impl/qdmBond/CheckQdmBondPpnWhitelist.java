/*
 * Applies a PPN whitelist only when the bond in tag 48 has circulation scope "2". The account
 * comes from tag 448 of the first 453 entry with role 101. It is mapped through the
 * trading-account base-info table to a trading account code, then the PPN record for bond and
 * account is fetched. An option-investor value of "0" is rejected; every other path returns true.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.PpnOutValue;

import imix.Group;
import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseQdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.QdmBondUtils;
import rdi.monitor.util.RulesUtil;

/**
 * PPN白名单检查
 */
public class CheckQdmBondPpnWhitelist extends AbstractVerify{
    private static final Logger LOG = LoggerFactory.getLogger(CheckQdmBondPpnWhitelist.class);
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		/** 债券代码 */
		final String bondCd = message.getString(48);
		BondVo bondVo = QdmBondUtils.getBondVo(bondCd);

		if("2".equals(bondVo.getQdmBond().getCrcltnScp())) {
	        String acnt = null;
	        for (Group gp453 : message.getGroups(453)) {
	            if ("101".equals(gp453.getString(452))) {
	                acnt = gp453.getString(448);
	                break;
	            }
	        }

	        // 取交易账户代码
	        acnt = ((QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO, acnt, ErrorMsgEnum.TRDACNT_ERROR)).getTrdngAcntCd();
			// At this point acnt holds the trading account code from the base-info table, not the
			// party id from tag 448.
			PpnOutValue ppn = BondUtils.getPpn(bondCd,acnt);
			if ("0".equals(ppn.getOptionInvestor())) {
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_PPN_ERROR);

			}
			return true;
		}

		return true;
	}

}
