/*
 * For bonds whose circulation scope is "2", builds whitelist inputs from the parties in group 453
 * and fetches PPN results through BondUtils.getPpns. The message is rejected if any result has
 * option investor "0". Other bonds, and a null group list, return true without any lookup.
 */
package rdi.monitor.core.impl.ndmBond;

import com.cfets.tbs.rdi.entity.PpnInputValue;
import com.cfets.tbs.rdi.entity.PpnOutValue;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.bond.NdmBaseNdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;

/**
 * @Description: 校验PPN债券交易账户白名单<br/>
 */
public class CheckNdmBondPpnWhitelist extends AbstractVerify {

	private static final Logger LOG = LoggerFactory.getLogger(CheckNdmBondPpnWhitelist.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String bondCd = message.getString(48); // 品种代码
		BondVo bondVo = BondUtils.getBondVo(bondCd, "1");
		if ("2".equals(bondVo.getNdmBond().getCrcltnScp())) {// 流通范围为2时，校验账户白名单
			List<Group> gps453 = message.getGroups(453);
			if (gps453 != null) {
				int size = gps453.size();
				// The array has one slot per 453 entry, but only the first role 101 party is
				// filled, at its own index, because the loop breaks there; the other slots stay
				// null. For entries [102, 101] the array is [null, input for 101].
				PpnInputValue[] inputValues = new PpnInputValue[size];
				for (int i = 0; i < size; i++) {
					Group gp453 = gps453.get(i);
					if ("101".equals(gp453.getString(452))) {
						// The party's 448 value keys a lookup in the NDM trading-account base
						// table, with TRDACNT_ERROR passed for a failed lookup. The account code
						// from that record is paired with the bond code from field 48.
						inputValues[i] = new PpnInputValue(bondCd, ((NdmBaseNdmTrdAcntBaseInfoOuterClass.NdmBaseNdmTrdAcntBaseInfo) DataUtils.getBeanWithException(TableNameEnum.NDM_BOND_TRD_ACNT_BASE_INFO, gp453.getString(448), ErrorMsgEnum.TRDACNT_ERROR))
								.getTrdngAcntCd());
						break;
					}
				}
				List<PpnOutValue> ppns = BondUtils.getPpns(inputValues);
				for (PpnOutValue ppn : ppns) {
					if ("0".equals(ppn.getOptionInvestor())) {
						RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_PPN_ERROR);
					}
				}
				return true;
			}
		}
		return true;
	}
}
