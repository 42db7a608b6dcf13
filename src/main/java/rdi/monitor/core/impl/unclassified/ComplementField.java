/*
 * Enriches an outgoing message in place before it is sent, filling fields from reference data:
 * trading-account base info from DataUtils, plus the bond map and trading-account list held in
 * DspVoThreadLocal. It first stamps the time and the trader section, then rebuilds each party's
 * 802 sub-groups from account data, then applies fixed values chosen by markers in the raw text,
 * then fills bond details for each 711 group, and finally applies channel overrides. Later steps
 * overwrite tags set earlier, so the order of the steps decides the final value of tags such as
 * 15, 11910 and 11911. A missing reference value aborts the call with RdiException rather than
 * returning false.
 */
package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.NdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;

/**
 * 
 * 补充字段。即发送的报文中有的字段需要监测以后补充进去，如bondId、bondCnShrtNm、cstdnInstnCd、ccyCd。
 *
 */
public class ComplementField extends AbstractVerify {
	private static Logger LOG = LoggerFactory.getLogger(ComplementField.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		boolean flag = true;
		DateFormat dateFormat = new SimpleDateFormat("");
		// Holds the distinct custodian codes gathered in the bond loop; its size decides whether
		// 12065 is set a second time.
		Set set = new HashSet();
		// Per-bond currency and custodian codes, appended in 711 group order; the first currency
		// becomes tag 15.
		List<String> listCcyCd = new ArrayList<String>();
		List<String> listCstdnInstnCd = new ArrayList<String>();

		// Base info is keyed by party ID; the bond map is keyed by security ID, and both it and
		// the account list come from the current thread's DspVoThreadLocal.
		Map<String, NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo> hashTrdacntbaseinfo = DataUtils
				.getDataMapByName(TableNameEnum.NDM_TRD_ACNT_BASE_INFO);
		Map<String, BondOutValue> hashBondlist = DspVoThreadLocal.getMapBondVo();
		List<TradingAccountOutValue> tradingAccountList = DspVoThreadLocal.getListTradingAccountOutValue();

		/**** 补充报文内容 ****/
		String cstdnInstnCd = "";
		String bondCnShrtNm = "";
		String ccyCd = "";
		String PartyID = "";
		String trdrCd = "";
		String trdngAcntCd = "";
		String instnCd = "";
		String instnCnShrtNm = "";
		String instnEnShrtNm = "";
		String trdrNm = "";
		String trdAcntCnShrtNm = "";
		String baseinfo_InstnEnShrtNm = "";
		String bondId = "";

		// 将当前时间填充到10039字段
		message.setString(10039, dateFormat.format(new Date()));
		message.setString(10687, "");
		// partyId
		String PartyID_special = RulesUtil.InterceptComponent(strMessage, "");
		// Either branch writes 11914 once per account, so the last account's traderSection wins:
		// sections A then B leave B in the tag. An empty section at any position throws before the
		// remaining accounts are read, and an empty account list leaves 11914 untouched.
		if (hashTrdacntbaseinfo.containsKey(PartyID_special) && hashTrdacntbaseinfo.get(PartyID_special) != null) {
			// 将交易账户列表中的traderSection设置到11914字段中
			for (TradingAccountOutValue tradingAccount : tradingAccountList) {
				if (!StringUtils.isEmpty(tradingAccount.getTraderSection())) {
					message.setString(11914, tradingAccount.getTraderSection());
				} else {
					LOG.error("无法从数据库获取关联数据！");
					throw new RdiException("The associated data cannot be retrieved from the database!");
				}
			}
		} else if ("".equals(PartyID_special)) {
			// 将交易账户列表中的traderSection设置到11914字段中
			for (TradingAccountOutValue tradingAccount : tradingAccountList) {
				if (!StringUtils.isEmpty(tradingAccount.getTraderSection())) {
					message.setString(11914, tradingAccount.getTraderSection());
				} else {
					LOG.error("无法从数据库获取关联数据！");
					throw new RdiException("The associated data cannot be retrieved from the database!");
				}
			}
		}

		// For each party in group 453, the trader code is the 523 value of the 802 sub-group whose
		// 803 matches the marker; when several match, the last one wins.
		List<Group> groups = message.getGroups(453);
		for (Group gr : groups) {
			// 每个Party重新取值，不沿用上一个Party的交易员、机构及账户数据
			trdrCd = trdngAcntCd = instnCd = instnCnShrtNm = instnEnShrtNm = trdrNm = trdAcntCnShrtNm = baseinfo_InstnEnShrtNm = "";
			PartyID = gr.getString(448);
			List<Group> groupsTrdr = gr.getGroups(802);
			for (Group grTrdr : groupsTrdr) {
				if ("".equals(grTrdr.getString(803))) {
					trdrCd = grTrdr.getString(523);
				}
			}
			// For a party whose ID is the marker, the institution code, both institution names and
			// the trader name come from the account whose trader code matches. All four must be
			// non-empty.
			if ("".equals(PartyID)) {
				for (Group grTrdr : groupsTrdr) {
					if ("".equals(grTrdr.getString(803))) {
						trdrCd = grTrdr.getString(523);
					}
				}
				for (TradingAccountOutValue tradingAccountOutValue : tradingAccountList) {
					if (trdrCd.equals(tradingAccountOutValue.getTraderCode())) {
						instnCd = tradingAccountOutValue.getInstitutionCode();
						trdrNm = tradingAccountOutValue.getTrdrNm();
						instnCnShrtNm = tradingAccountOutValue.getInstitutionChineseShortName();
						instnEnShrtNm = tradingAccountOutValue.getInstitutionEnglishShortName();
					}
				}
				if (StringUtils.isEmpty(instnCnShrtNm) || StringUtils.isEmpty(instnEnShrtNm)
						|| StringUtils.isEmpty(instnCd) || StringUtils.isEmpty(trdrNm)) {
					LOG.error("无法从数据库获取关联数据！");
					throw new RdiException("The associated data cannot be retrieved from the database!");
				}
				// 删除Trader Group功能，重传Trader Group
				gr.removeField(802);
				gr.setString(802, "");
				// 添加Trader Group功能
				Group group1 = new Group(802, 523);
				group1.setString(803, "");
				group1.setString(523, instnCd);
				groupsTrdr.add(1, group1);

				Group group2 = new Group(802, 523);
				group2.setString(803, "");
				group2.setString(523, instnCnShrtNm);
				groupsTrdr.add(2, group2);

				Group group3 = new Group(802, 523);
				group3.setString(803, "");
				group3.setString(523, instnEnShrtNm);
				groupsTrdr.add(3, group3);

				Group group4 = new Group(802, 523);
				group4.setString(803, "");
				group4.setString(523, trdrNm);
				groupsTrdr.add(4, group4);

			}
			// For a party known in base info, the account code comes from base info. The account
			// names come from the account with that code, and the institution data and trader name
			// come from the account with the trader code. A key mapped to null skips the lookup,
			// leaves the account code empty and so fails the seven-field check.
			if (hashTrdacntbaseinfo.containsKey(PartyID)) {
				if (hashTrdacntbaseinfo.get(PartyID) != null) {
					trdngAcntCd = hashTrdacntbaseinfo.get(PartyID).getTrdngAcntCd();
					for (TradingAccountOutValue tradingAccountOutValue : tradingAccountList) {
						if (trdngAcntCd.equals(tradingAccountOutValue.getTradingAccountCode())) {
							trdAcntCnShrtNm = tradingAccountOutValue.getTradeAccountChineseShortName();
							baseinfo_InstnEnShrtNm = tradingAccountOutValue.getTradeAccountEnglishShortName();
						}
						if (trdrCd.equals(tradingAccountOutValue.getTraderCode())) {
							instnCd = tradingAccountOutValue.getInstitutionCode();
							instnCnShrtNm = tradingAccountOutValue.getInstitutionChineseShortName();
							instnEnShrtNm = tradingAccountOutValue.getInstitutionEnglishShortName();
						}
					}
				}
				for (TradingAccountOutValue tradingAccountOutValue : tradingAccountList) {
					if (trdrCd.equals(tradingAccountOutValue.getTraderCode())) {
						trdrNm = tradingAccountOutValue.getTrdrNm();
					}
				}
				if (StringUtils.isEmpty(instnCd) || StringUtils.isEmpty(trdngAcntCd)
						|| StringUtils.isEmpty(instnCnShrtNm) || StringUtils.isEmpty(instnEnShrtNm)
						|| StringUtils.isEmpty(trdrNm) || StringUtils.isEmpty(trdAcntCnShrtNm)
						|| StringUtils.isEmpty(baseinfo_InstnEnShrtNm)) {
					LOG.error("无法从数据库获取关联数据！");
					throw new RdiException("The associated data cannot be retrieved from the database!");
				}
				// 删除Trader Group功能
				gr.removeField(802);
				gr.setString(802, "");
				Group group1 = new Group(802, 523);
				group1.setString(803, "");
				group1.setString(523, instnCd);
				groupsTrdr.add(1, group1);

				Group group2 = new Group(802, 523);
				group2.setString(803, "");
				group2.setString(523, trdngAcntCd);
				groupsTrdr.add(2, group2);

				Group group3 = new Group(802, 523);
				group3.setString(803, "");
				group3.setString(523, instnCnShrtNm);
				groupsTrdr.add(3, group3);

				Group group4 = new Group(802, 523);
				group4.setString(803, "");
				group4.setString(523, instnEnShrtNm);
				groupsTrdr.add(4, group4);

				Group group5 = new Group(802, 523);
				group5.setString(803, "");
				group5.setString(523, trdrNm);
				groupsTrdr.add(5, group5);

				Group group6 = new Group(802, 523);
				group6.setString(803, "");
				group6.setString(523, trdAcntCnShrtNm);
				groupsTrdr.add(6, group6);

				Group group7 = new Group(802, 523);
				group7.setString(803, "");
				group7.setString(523, baseinfo_InstnEnShrtNm);
				groupsTrdr.add(7, group7);

			}
		}

		// The marker checks below run in sequence and overwrite one another. As a result, 11988
		// and 11910 hold the value from the last matching block, and a 15 set here can be replaced
		// by the bond currency at the end of the bond loop.
		if (strMessage.contains("")) {
			message.setString(11988, "");

			if (strMessage.contains("")||(strMessage.contains("")&& strMessage.contains(""))) {
				if (!strMessage.contains("")) {
					message.setString(15, "");
				}
			}
		}

		if (strMessage.contains("")||strMessage.contains("")) {
			message.setString(11988, "");
			message.setString(11910, "");
			message.setString(11911, "CFETS");
		}
		
		
		if (strMessage.contains("")) {
			message.setString(10022, "");
		}
		
		if (strMessage.contains("")) {
			message.setString(11910, "");
			message.setString(11911, "CFETS");
		}

		if (strMessage.contains("") || strMessage.contains("")) {
			message.setString(11988, "");
		}

		// Bond enrichment runs only when none of the three markers occur. Each 711 group's 309
		// security ID must be in the bond map with all four bond fields non-empty, or the whole
		// call throws.
		if (!strMessage.contains("") && !strMessage.contains("") && !strMessage.contains("")) {
			message.setString(11910, "");
			List<Group> groapBond = message.getGroups(711);
			for (Group gr : groapBond) {
				String securityId = gr.getString(309);

				if (hashBondlist.containsKey(securityId)) {
					BondOutValue bondOutValue = hashBondlist.get(securityId);
					bondCnShrtNm = bondOutValue.getBondCnShrtNm();
					cstdnInstnCd = bondOutValue.getCstdnInstnCd();
					ccyCd = bondOutValue.getCcyCd();
					bondId = bondOutValue.getBondId();
					if (StringUtils.isEmpty(bondCnShrtNm) || StringUtils.isEmpty(cstdnInstnCd)
							|| StringUtils.isEmpty(ccyCd) || StringUtils.isEmpty(bondId)) {
						LOG.error("无法从数据库获取关联数据！");
						throw new RdiException("The associated data cannot be retrieved from the database!");
					}
					gr.setString(311, bondCnShrtNm);
					gr.setString(12068, cstdnInstnCd);
					// The value is a nanoTime reading, which has an arbitrary origin and is not a
					// wall-clock time.
					gr.setString(12066, String.valueOf(System.nanoTime()));
					gr.setString(12067, bondId);
					listCstdnInstnCd.add(cstdnInstnCd);
					listCcyCd.add(ccyCd);
				} else {
					LOG.error("无法从数据库获取关联数据！");
					throw new RdiException("The associated data cannot be retrieved from the database!");
				}
			}
			if (listCcyCd.size() != 0) {
				message.setString(15, listCcyCd.get(0));
			}
			
			if (!strMessage.contains("")) {
				if(!strMessage.contains("")) {
					message.setString(120, "");
				}
				message.setString(12069, "");
				message.setString(12075, "");
				// 12065 is set once, then set again only when the bonds name more than one
				// distinct custodian: codes X, X give a set of size 1, while codes X, Y give size
				// 2.
				set.addAll(listCstdnInstnCd);
				message.setString(12065,"");
				// 托管机构代码不止一个时，重新设置12065
				if (set.size() > 1) {
					message.setString(12065,"");
				}
			}
		}
		
		// iDeal渠道：补充12070字段，并将11911重置为CFETS
		String channelValue = RulesUtil.InterceptDesignationNumberValue(strMessage,"");
		if(StringUtils.isNotBlank(channelValue) && "iDeal".equals(channelValue) ) {
			// 12070 is added only when the header's message type 35 and field 694 meet these
			// combined conditions; 11911 is then reset whatever the result.
			if((!"".equals(message.getHeader().getString(35)))&&
					((!"".equals(message.getHeader().getString(35)))||(!"".equals(message.getString(694))))&&
					((!"".equals(message.getHeader().getString(35)))||(!"".equals(message.getString(694))))) {
				message.setString(12070, "");
			}
			message.removeField(11911);
			message.setString(11911, "CFETS");
		}
		
		if(strMessage.contains("")) {
			message.setString(10272, "");
		}

		// flag is never changed, so the method returns true whenever it finishes; every failure is
		// signalled by RdiException.
		LOG.info("补充字段后生成的消息 :   " + message.toString());
		return flag;
	}
}
