/*
 * Appends institution and trader details to party role 101 of a basket message, using the
 * account/trader pre-info table fetched through DataUtils. The account is read from the 802 entry
 * with 803 = "266" and the trader from 803 = "2", and the two are joined as "account_trader" for
 * the lookup. When a record is found, four 802 entries (135, 125, 101, 267) are appended and the
 * party's 802 count is reset to the new list size. When no record is found, only a log line is
 * written and the message passes on, since verificationRule always returns true.
 */
package rdi.monitor.core.impl.qdmBasket;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.CbtBsktMkkAcntPreInfoOuterClass;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.GroupsUtils;

/**
 * 篮子消息，填充Parties
 */
public class FillQdmBasketPartys extends AbstractVerify {
	private static final Logger LOGGER = LoggerFactory.getLogger(FillQdmBasketPartys.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		if (message.hasGroup(453)) {
			List<Group> groups453 = message.getGroups(453);
			for (Group group453 : groups453) {
				if ("101".equals(group453.getString(452))) {
					List<Group> groups802 = group453.getGroups(802);
					String trdngAcntCd = "";
					String trdrCd = "";
					for (Group group : groups802) {
						// isSetField guards entries that have no 803 value. A later matching entry
						// overwrites an earlier one.
						if (group.isSetField(803) && "266".equals(group.getString(803))) {
							trdngAcntCd = group.getString(523);
						}
						if (group.isSetField(803) && "2".equals(group.getString(803))) {
							trdrCd = group.getString(523);
						}
					}
					CbtBsktMkkAcntPreInfoOuterClass.CbtBsktMkkAcntPreInfo bsktMkkAcntPreInfo =
							(CbtBsktMkkAcntPreInfoOuterClass.CbtBsktMkkAcntPreInfo) DataUtils.getDataMap(TableNameEnum.QDM_CBT_TRDR_ACNT_PRE_PRCSNG).get(trdngAcntCd + "_" + trdrCd);
					if (bsktMkkAcntPreInfo != null) {
						Group group802_135 = new Group(802, 523);
						group802_135.setString(523, bsktMkkAcntPreInfo.getInstnCd());
						group802_135.setInt(803, 135);
						groups802.add(group802_135);

						Group group802_125 = new Group(802, 523);
						group802_125.setString(523, bsktMkkAcntPreInfo.getInstnCnShrtNm());
						group802_125.setInt(803, 125);
						groups802.add(group802_125);

						Group group802_101 = new Group(802, 523);
						group802_101.setString(523, bsktMkkAcntPreInfo.getTrdrNm());
						group802_101.setInt(803, 101);
						groups802.add(group802_101);

						Group group802_267 = new Group(802, 523);
						group802_267.setString(523, bsktMkkAcntPreInfo.getTrdAcntCnShrtNm());
						group802_267.setInt(803, 267);
						groups802.add(group802_267);
						// The count is the full list size, meaning the incoming entries plus the
						// four appended here.
						GroupsUtils.setGroupSize(group453, 802, groups802.size());
					} else {
						LOGGER.info("撤销消息从RDI补全交易账户[{}]和交易员[{}]信息失败！", trdngAcntCd, trdrCd);
					}
				}
			}
		}
		return true;
	}
}
