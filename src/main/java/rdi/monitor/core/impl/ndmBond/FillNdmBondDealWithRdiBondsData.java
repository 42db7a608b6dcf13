/*
 * Looks up the bond in field 48 and writes its Chinese short name, trader section, bond id and
 * currency into fields 55, 11914, 12157 and 15. Publisher fields are filled through
 * NdmBondUtils.fillPublish unless field 12587 is present and equal to "1".
 */
package rdi.monitor.core.impl.ndmBond;

import com.cfets.tbs.rdi.entity.BondOutValue;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.bond.NdmBaseBondListOuterClass;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.NdmBondUtils;

/**
 * @Description: 行内债券要素填充<br/>
 */
public class FillNdmBondDealWithRdiBondsData extends AbstractVerify {

	private static final Logger LOG = LoggerFactory.getLogger(FillNdmBondDealWithRdiBondsData.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		BondVo bondVo = BondUtils.getBondVo(message.getString(48), "1");
		NdmBaseBondListOuterClass.NdmBaseBondList ndmBond = bondVo.getNdmBond();
		BondOutValue outValue = bondVo.getInterBond();
		message.setString(55, outValue.getBondCnShrtNm());// 债券中文名称
		message.setString(11914, ndmBond.getTrdrSctn()); // 清算速度
		message.setString(12157, outValue.getBondId());
		message.setString(15, outValue.getCcyCd());
		// 战略交易报文不填充发行人
		if (message.isSetField(12587) && "1".equals(message.getString(12587))) {
			LOG.debug("Strategic trading imix message not fill 12587");
		} else {
			// 填充发行人
			NdmBondUtils.fillPublish(message, ndmBond);
		}
		return true;
	}
}
