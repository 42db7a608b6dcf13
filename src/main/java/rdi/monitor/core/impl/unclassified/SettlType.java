/*
 * Checks that the message's settlement type is one of the values allowed by reference parameters,
 * choosing between an overseas list and a regular list. Both lists are loaded from the
 * effective-parameter table under the keys speedOverseas and speed. When the settlement currency
 * differs from a fixed constant, the overseas list applies directly. Otherwise the traders of both
 * parties come from party group 453, their trading accounts from base-account data, and each
 * qualification set from the trading-account list in DspVoThreadLocal. If either set contains
 * "@3@", the overseas list applies, else the regular list.
 */
package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.EfctvParamVlOuterClass;
import rdi.monitor.bean.NdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.download.FtpClientForDownload;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;

/**
 * @Description： 校验结算速度：根据结算货币及双方交易账户的业务资格（@3@）判断结算速度是否在允许范围内
 */
public class SettlType extends AbstractVerify {
	/**
	 * Logger handed to RulesUtil.throwRdiException; it is registered under FtpClientForDownload's
	 * name, so its output appears in that category.
	 */
	private static Logger LOG = LoggerFactory.getLogger(FtpClientForDownload.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		// Rule format is "prefix:currencyTag-->settlTypeTag"; ma[0] and ma[1] name the tags whose
		// values are read from the message text.
		String[] ma = mustAreas[1].split("-->");

		List<String> listOverseas = new ArrayList<>();	
		List<String> list = new ArrayList<>();
		// Parameter keys for the overseas and the regular allowed settlement types.
		String speedOverseas= "";
		String speed="";

        // Trader codes of the role 1 and role 17 parties, filled from group 453.
        String partySubID="";
        String partySubID1="";
        // Qualification type sets of the two parties, taken from the trading-account list.
        String bsnsQlfctnsTpSetByitor="";
        String bsnsQlfctnsTpSetByopent="";
		// Trading account codes of the two parties, taken from base-account data.
		String trdngAcntCdByitor = "";
		String trdngAcntCdByopent = "";
		
		String settlCurrency = RulesUtil.InterceptDesignationNumberValue(strMessage, ma[0]);
		String settlType = RulesUtil.InterceptDesignationNumberValue(strMessage, ma[1]);
		// Each parameter key maps to a list of rows whose string value is an allowed settlement
		// type; if neither key is present the error call is made and both lists stay empty.
		Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> hashEfctvparamvl = DataUtils.getDataMapByName(TableNameEnum.NDM_EFCTV_PARAM_VL);
		if (hashEfctvparamvl.containsKey(speedOverseas) || hashEfctvparamvl.containsKey(speed) ) {
			List<EfctvParamVlOuterClass.EfctvParamVl> epList = null;
			if ((epList = hashEfctvparamvl.get(speedOverseas)) != null) {
				for (EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : epList) {

					listOverseas.add(efctvParamVl.getPARAMVLSTRNG());
				}
			}
			if ((epList = hashEfctvparamvl.get(speed)) != null) {
				for (EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : epList) {
					list.add(efctvParamVl.getPARAMVLSTRNG());
				}
			}

		} else {
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
		}
		// A blank settlement type is rejected as incomplete before any list lookup.
		if (StringUtils.isNotBlank(settlType)) {
		    // A null or empty currency is replaced by the comparison constant so the equals call
		    // below never runs on null.
		    if(StringUtils.isEmpty(settlCurrency)){
		        settlCurrency ="";
		    }
			if (!settlCurrency.equals("")) {
				// On this path only the overseas list decides; party qualifications are not
				// consulted.
				if(!listOverseas.contains(settlType)){
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
				}		

				
			}else{
				//取本方与对手方的交易员代码
				
				List<Group> group_453=message.getGroups(453);
				// Only roles 1 and 17 are read; for each, the subgroup 802 entry with 803 equal to
				// "2" supplies the trader code from 523, and a later match overwrites an earlier
				// one.
				for(Group group:group_453){
		
					int partyRole= group.getInt(452);
	               
					if(partyRole==1){
						List<Group> group_802  =group.getGroups(802);
						for(Group group1:group_802){
							if("2".equals(group1.getString(803))){
								partySubID=group1.getString(523);
							}
						}
					}else if (partyRole==17){
						List<Group> group_802  =group.getGroups(802);
						for(Group group1:group_802){
							if("2".equals(group1.getString(803))){
								partySubID1=group1.getString(523);
							}
						}
					}
				}
			    
                // Party identifiers of the two sides read from message components; a counterparty
                // value of "-" selects the one-sided check below.
                String partyIDByitor = RulesUtil.InterceptComponent(strMessage, "");
                String partyIDByopent = RulesUtil.InterceptComponent(strMessage, "");
                Map<String, NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo> hashTrdacntbaseinfo = DataUtils.getDataMapByName(TableNameEnum.NDM_TRD_ACNT_BASE_INFO);
                // Trading accounts with trader codes and qualification sets, taken from
                // DspVoThreadLocal.
                List<TradingAccountOutValue> tradingAccountList = DspVoThreadLocal.getListTradingAccountOutValue();
                
                // Both party identifiers must be non-blank, otherwise the message is rejected as
                // incomplete.
                if ((StringUtils.isNotBlank(partyIDByitor))&& (StringUtils.isNotBlank(partyIDByopent))) {
					//判断交易账户的值 ，需查询对应对象
					if (!("-").equals(partyIDByopent)) {	
					    // Both parties must exist in base-account data; otherwise the error call
					    // is made.
					    if(hashTrdacntbaseinfo.containsKey(partyIDByitor)&&hashTrdacntbaseinfo.containsKey(partyIDByopent)){
					        trdngAcntCdByitor=hashTrdacntbaseinfo.get(partyIDByitor).getTrdngAcntCd();
                            trdngAcntCdByopent=hashTrdacntbaseinfo.get(partyIDByopent).getTrdngAcntCd();
					    }else{
					        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
					    }
					 //判断交易员权限和业务资格TypeSet
					    if((StringUtils.isNotBlank(trdngAcntCdByitor)) && (StringUtils.isNotBlank(trdngAcntCdByopent))){
	                        //循环查找交易员权限
					        for(TradingAccountOutValue tradingAccount:tradingAccountList){				 
	                            
	                            // A row counts only when both account code and trader code match;
	                            // the last matching row sets the qualification set.
	                            if(trdngAcntCdByitor.equals(tradingAccount.getTradingAccountCode())){
	                                if(partySubID.equals(tradingAccount.getTraderCode())){
	                                    bsnsQlfctnsTpSetByitor = tradingAccount.getBusinessQualificationsTypeSet();
	                                }
	                            }
	                            
	                            if(trdngAcntCdByopent.equals(tradingAccount.getTradingAccountCode())){
                                    if(partySubID1.equals(tradingAccount.getTraderCode())){
                                        bsnsQlfctnsTpSetByopent = tradingAccount.getBusinessQualificationsTypeSet();
                                    }
	                            }
	                        }
					  //业务资格范围@3@
						  if(StringUtils.isEmpty(bsnsQlfctnsTpSetByitor)){
	                            
	                            // With the initiator's set empty, the counterparty decides: empty
	                            // or without "@3@" requires the regular list, with "@3@" the
	                            // overseas list.
	                            if(StringUtils.isEmpty(bsnsQlfctnsTpSetByopent)){
	                                if(!list.contains(settlType)){
	                                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
                                    }
	                            }else{
	                                if(!bsnsQlfctnsTpSetByopent.contains("@3@")){
	                                    if(!list.contains(settlType)){
	                                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
	                                    }
	                                }else if(bsnsQlfctnsTpSetByopent.contains("@3@")){
	                                    if(!listOverseas.contains(settlType)){
	                                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
	                                    }
	                                }
	                            }
	                        }
	                        // Mirror of the block above with the roles swapped; when both sets are
	                        // empty, both blocks test the regular list.
	                        if(StringUtils.isEmpty(bsnsQlfctnsTpSetByopent)){
	                            
	                            if(StringUtils.isEmpty(bsnsQlfctnsTpSetByitor)){
	                                if(!list.contains(settlType)){
	                                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
                                    }
	                            }else{
	                                if(!bsnsQlfctnsTpSetByitor.contains("@3@")){
	                                    if(!list.contains(settlType)){
	                                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
	                                    }
	                                }else if(bsnsQlfctnsTpSetByitor.contains("@3@")){
	                                    if(!listOverseas.contains(settlType)){
	                                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
	                                    }
	                                }
	                            }
	                        }	                       
	                        // Both sets present: "@3@" on either side requires the overseas list,
	                        // e.g. sets "@1@" and "@1@@3@" with a type only in the regular list
	                        // fail; neither side with "@3@" requires the regular list.
	                        if((StringUtils.isNotBlank(bsnsQlfctnsTpSetByitor))&&(StringUtils.isNotBlank(bsnsQlfctnsTpSetByopent))){
	                            if((bsnsQlfctnsTpSetByitor.contains("@3@")||bsnsQlfctnsTpSetByopent.contains("@3@"))&&!listOverseas.contains(settlType)){
	                                //任何一方为境外投资者
	                                if(!listOverseas.contains(settlType)){
                                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
                                    }	                                
	                            }
	                            
	                            if(!(bsnsQlfctnsTpSetByitor.contains("@3@"))&&!(bsnsQlfctnsTpSetByopent.contains("@3@"))){
	                                //都不为境外投资者
	                                if(!list.contains(settlType)){
                                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
                                    }
	                            }
	                            
	                        }
					    }else{
					        // No trading account code could be resolved for one of the parties.
					        throw new RdiException("Party's trading account and trader's authority is not available.");
					    }
					} else if ("-".equals(partyIDByopent)) {

	                    // Counterparty "-": only the initiator is resolved and checked, with the
	                    // same account and trader matching.
	                    if(hashTrdacntbaseinfo.containsKey(partyIDByitor)){
	                        trdngAcntCdByitor=hashTrdacntbaseinfo.get(partyIDByitor).getTrdngAcntCd();
	                    }else{
	                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
	                    }
	                    
	                    if(StringUtils.isNotBlank(trdngAcntCdByitor)){
	                        for(TradingAccountOutValue tradingAccount:tradingAccountList){                          
                                if(trdngAcntCdByitor.equals(tradingAccount.getTradingAccountCode())){
                                    if(partySubID.equals(tradingAccount.getTraderCode())){
                                        bsnsQlfctnsTpSetByitor = tradingAccount.getBusinessQualificationsTypeSet();
                                    }
                                }
                            }
	                        // A missing qualification set is treated like one without "@3@" and
	                        // needs the regular list.
	                        if(StringUtils.isNotBlank(bsnsQlfctnsTpSetByitor)){
	                            if(bsnsQlfctnsTpSetByitor.contains("@3@")){
                                    if(!listOverseas.contains(settlType)){
                                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
                                    }
                                }
	                            if(!bsnsQlfctnsTpSetByitor.contains("@3@")){
                                    if(!list.contains(settlType)){
                                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
                                    }
                                }
	                        }else{
	                            if(!list.contains(settlType)){
                                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
                                }
	                        }
	                    }else{
	                        // The initiator's trading account code could not be resolved.
	                        throw new RdiException("Party's trading account and trader's authority is not available. ");
	                    }
					    
                    
					}
				} else {
					throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
				}
			}
		}else{
		    throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
		}
		return true;
	}

}
