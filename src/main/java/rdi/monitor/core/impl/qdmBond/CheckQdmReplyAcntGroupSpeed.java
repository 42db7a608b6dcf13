/*
 * Checks a quote reply's trading accounts against the bond in tag 48, with DVP checks driven by
 * the settlement speed in tag 919. Tags 537 and 11960 are required. When
 * CheckCbtQdmUtils.checkQuoteType is true, bond and account lookups use the parameterised variants
 * with a new TimeOutParam. For non-AJ messages each role-101 account must pass DVP and share the
 * bond's trader section. For type AJ the accounts get only DVP checks, and when 11960 is "1" a 539
 * subgroup is first written into each group-78 entry.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseQdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.CheckCbtQdmUtils;
import rdi.monitor.util.CheckDvpUtils;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.GroupsUtils;
import rdi.monitor.util.QdmRequestUtils;
import rdi.monitor.util.RulesUtil;

/**
 * 意向方交易账户交易主体一致性及DVP校验
 */
public class CheckQdmReplyAcntGroupSpeed extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(CheckQdmReplyAcntGroupSpeed.class);
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		//清算速度
		final String devType = message.getString(919);

		String quoteType = "";
		if(message.isSetField(537)){
			quoteType = message.getString(537);
		}else{
			// A missing 537 raises ELEMENTS_ERROR naming that tag; the later lookups use quoteType
			// as read here.
			RulesUtil.throwRdiException(LOG,ErrorMsgEnum.ELEMENTS_ERROR,Integer.valueOf(537));
		}
		
		Boolean isQDMCBTFlaf = CheckCbtQdmUtils.checkQuoteType(message);
		BondVo bondVo = null;
		 if (isQDMCBTFlaf){
	            TimeOutParam timeOutParam=new TimeOutParam();
				bondVo = BondUtils.getBondVoByParams(message.getString(48),quoteType,timeOutParam);
	        }else {
	            bondVo = BondUtils.getBondVo(message.getString(48),quoteType);   
	        }
		// list holds only the role-101 accounts that get checked, while listAll also gathers the
		// other side's accounts so a single batch lookup covers both.
		List<String> list = new ArrayList<>();
		List<String> listAll = new ArrayList<>();

		if (!"AJ".equals(message.getHeader().getString(35))){
			String allocInd = "";
			if(message.isSetField(11960)){
				allocInd = message.getString(11960);
			}else{
				RulesUtil.throwRdiException(LOG,ErrorMsgEnum.ELEMENTS_ERROR,Integer.valueOf(11960));
			}

			//获取意向方交易账户
			for (Group group : message.getGroups(453)) {
				String prtyId = group.getString(452);
				if (!"101".equals(prtyId)) {
					continue;
				}
				// 只取第一个意向方的交易账户
				for (Group group802 : group.getGroups(802)) {
					String partySubIDType = group802.getString(803);
					if ("266".equals(partySubIDType)) {
						list.add(group802.getString(523));
						listAll.add(group802.getString(523));
					}
				}
				break;
			}
			// With 11960 equal to "1" the other side's accounts come from nested 78/539/804 groups
			// (type 266, value in 545); otherwise they come from the 802 entries of role-102
			// parties in 453.
			if ("1".equals(allocInd)){
				//获取被报价响应方交易账户
				for (Group group:message.getGroups(78)){
					for (Group group539:group.getGroups(539)){
						for (Group group804:group539.getGroups(804)){
							String nestedPartySubIDType = group804.getString(805);
							if("266".equals(nestedPartySubIDType)){
								listAll.add(group804.getString(545));
							}
						}
					}
				}
			}else {
				for (Group group:message.getGroups(453)){
					String prtyId = group.getString(452);
					if(! "102".equals(prtyId)){
						continue;
					}
					for (Group group802:group.getGroups(802)){
						String partySubIDType = group802.getString(803);
						if("266".equals(partySubIDType)){
							listAll.add(group802.getString(523));
						}
					}
				}
			}

			// Every role-101 account is also added to listAll, so an empty list of role-101
			// accounts is what triggers TRDACNT_ERROR here.
			if (list.isEmpty() || listAll.isEmpty()){
				RulesUtil.throwRdiException(LOG,ErrorMsgEnum.TRDACNT_ERROR);
			}
			// map交易账户key<String>,交易账户详情value<TradingAccountOutValue>
			Map<String, TradingAccountOutValue> map = new HashMap<>();
			 if (isQDMCBTFlaf){
		         TimeOutParam timeOutParam=new TimeOutParam();

		         map =QdmRequestUtils.getQdmRequestAcntCdAllByParams(listAll,quoteType,timeOutParam);
		     }else {
		         map =QdmRequestUtils.getQdmRequestAcntCdAll(listAll,quoteType);
		     }
			//遍历所有意向方交易账户，获取单个意向方
			if (map != null ){
			for (String account:list){
				
				TradingAccountOutValue accountOutValue = map.get(account);

				if(accountOutValue == null){continue;};

				// When tag 11910 is "2", at least one of the SHCH or CDC bond-connect preferred
				// indicators must differ from "0", and the indicative-party DVP check is used. Any
				// other value uses the ordinary checkDvp.
				if("2".equals(message.getString(11910))){
					String shchIn =accountOutValue.getsHCHBondConnectPreferredIndicator();
					String cdcIn = accountOutValue.getcDCBondConnectPreferredIndicator();
					if("0".equals(shchIn) && "0".equals(cdcIn)){
						RulesUtil.throwRdiException(LOG,ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
					}
					CheckDvpUtils.checkIndctvPartyDvp(devType,bondVo,accountOutValue,LOG);
				}else {
					CheckDvpUtils.checkDvp(devType, bondVo, accountOutValue, LOG);
				}

				// 意向方交易账户交易主体需与债券一致
				if (!(bondVo.getQdmBond().getTrdrSctn().equals(accountOutValue.getTraderSection()))) {
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NATURE_DIFF_ERROR);
				}

			}
			}
			return true;
		}else {
			String allocInd = "";
			if(message.isSetField(11960)){
				allocInd = message.getString(11960);
			}else{
				RulesUtil.throwRdiException(LOG,ErrorMsgEnum.ELEMENTS_ERROR,Integer.valueOf(11960));
			}
			// An allocation indicator of "2" skips account collection and DVP checks and goes
			// straight to returning true.
			if(!"2".equals(allocInd)){
			if("1".equals(allocInd)){
			if(message.hasGroup(78)) {
				List<Group> gps78 = message.getGroups(78);
				for (Group gp78 : gps78) {
					// For each 78 entry, builds a 539 group with 524 "-" and 538 "1", plus two 804
					// entries keyed by the entry's tag 79. Type 266 carries the trading account
					// code and type 267 the institution short name. The account code is also
					// queued in list for the DVP checks below.
					Group gp539 = new Group(539,1);
					gp539.setString(524,"-");
					gp539.setString(538,"1");

					QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo acntBaseInfo = (QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo) DataUtils
							.getBeanWithException(TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO, gp78.getString(79)
									, ErrorMsgEnum.TRDACNT_ERROR);
					gp539.addGroup(GroupsUtils.createGroup(804,805,545,"266",acntBaseInfo.getTrdngAcntCd()));
					gp539.addGroup(GroupsUtils.createGroup(804,805,545,"267",acntBaseInfo.getInstnCnShrtNm()));
					gp78.addGroup(gp539);
					list.add(acntBaseInfo.getTrdngAcntCd());
				}
			}
			}else {
			for (Group group:message.getGroups(453)) {
				String prtyId = group.getString(452);
				if (!"101".equals(prtyId)) {
					continue;
				}
				for (Group group802 : group.getGroups(802)) {
					String partySubIDType = group802.getString(803);
					if ("266".equals(partySubIDType)) {
						list.add(group802.getString(523));
					}
				}
				break;
			}
		}

			// Unlike the non-AJ path, these accounts get DVP checks only, with no trader-section
			// comparison against the bond.
			if (list.isEmpty()){
				RulesUtil.throwRdiException(LOG,ErrorMsgEnum.TRDACNT_ERROR);
			}
			List<TradingAccountOutValue> listOutValue = new ArrayList<>();
			if (isQDMCBTFlaf) {

				TimeOutParam timeOutParam = new TimeOutParam();
				listOutValue = BondUtils.getPartyAcntsByParams(list, quoteType, timeOutParam);
			} else {
				  listOutValue = BondUtils.getPartyAcnts(list,quoteType);    
			}
			// A null or empty lookup result passes without any account check.
			if(listOutValue != null && !listOutValue.isEmpty()){
				for (TradingAccountOutValue accountOutValue:listOutValue){

				if("2".equals(message.getString(11910))){
					String shchIn =accountOutValue.getsHCHBondConnectPreferredIndicator();
					String cdcIn = accountOutValue.getcDCBondConnectPreferredIndicator();
					if("0".equals(shchIn) && "0".equals(cdcIn)){
						RulesUtil.throwRdiException(LOG,ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
					}
					CheckDvpUtils.checkIndctvPartyDvp(devType,bondVo,accountOutValue,LOG);
				}else {
					CheckDvpUtils.checkDvp(devType, bondVo, accountOutValue, LOG);
				}
			}
			}
			}
			return true;
		}
	}
}
