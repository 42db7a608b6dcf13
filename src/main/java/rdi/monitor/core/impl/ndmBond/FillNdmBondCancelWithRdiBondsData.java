/*
 * Fills each group 295 entry with the Chinese short name (field 55) and bond id (field 12157) of
 * the bond in that entry's field 48. It then uses the bond of the last entry to set message field
 * 11914 and, through NdmBondUtils.fillPublish, the publisher fields.
 */
package rdi.monitor.core.impl.ndmBond;

import com.cfets.tbs.rdi.entity.BondOutValue;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.bond.NdmBaseBondListOuterClass;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.NdmBondUtils;

/**
 * @Description: 以信息源债券信息表中的债券数据补充消息要素<br/>
 */
public class FillNdmBondCancelWithRdiBondsData extends AbstractVerify {

	private static final Logger LOG = LoggerFactory.getLogger(FillNdmBondCancelWithRdiBondsData.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		@SuppressWarnings("unchecked")
		List<Group> gps295 = message.getGroups(295);

		// Declared outside the loop so that afterwards it holds the last entry's bond, whose NDM
		// data feeds the message-level fields.
		BondVo bondVo = null;
		for (Group group : gps295) {
			// the thread's cached bond is the previous entry's: look each entry's bond up anew
			DspVoThreadLocal.saveBondVo(null);
			bondVo = BondUtils.getBondVo(group.getString(48),"1");
			BondOutValue outValue = bondVo.getInterBond();
			group.setString(55, outValue.getBondCnShrtNm());// 债券中文名称
			group.setString(12157, outValue.getBondId());
		}
		// With several 295 entries, only the last entry's trader section and publisher reach the
		// message.
		NdmBaseBondListOuterClass.NdmBaseBondList ndmBond = bondVo.getNdmBond();
		message.setString(11914, ndmBond.getTrdrSctn()); // 清算速度
		// 填充发行人
		NdmBondUtils.fillPublish(message, ndmBond);
		LOG.info("Fill result :{}", message.toString());
		return true;
	}
}
