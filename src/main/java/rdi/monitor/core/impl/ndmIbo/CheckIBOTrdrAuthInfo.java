/*
 * Checks that the traders and trading accounts named in an inbound message may trade, then writes
 * institution, account and trader details back into the message's party groups. verificationRule
 * drives everything: it builds one input entry per party from repeating group 453, with own side
 * "1" and counterparty "17", and sends them to DspInterUtils.getIboTradingAccount. It then runs
 * the checks and the fill step chosen by the type token of the rule string. The checks and fill
 * steps pair inputs and outputs only by that "1"/"17" indicator. Every failure is raised as
 * RdiException, and the message is changed in place.
 */
package rdi.monitor.core.impl.ndmIbo;

import com.cfets.tbs.rdi.entity.ibo.IBOTradingAccountInputValue;
import com.cfets.tbs.rdi.entity.ibo.IBOTradingAccountOutValue;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DspInterUtils;
import rdi.monitor.util.GripParamUtils;
import rdi.monitor.util.GroupsUtils;

/**
 * 校验交易员权限
 *
 */
public class CheckIBOTrdrAuthInfo extends AbstractVerify {


    private static final Logger logger = LoggerFactory.getLogger(CheckIBOTrdrAuthInfo.class);

    /**
     * Holds the iDeal back-entry flag computed by the last verificationRule call on this instance.
     * Only the overloads that take no flag read it, so they must run after verificationRule on the
     * same message. On a fresh instance the flag is false.
     */
    private Boolean isIdeal = false;

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // A rule with no colon makes typeList one element long, and reading index 1 then throws
        // ArrayIndexOutOfBoundsException before any check runs.
        String[] typeList = rule.split(":");
        String type = typeList[1];
        List<IBOTradingAccountInputValue> inputValue = getTrdrAcntAuthParam(message, type);  //获取报文中交易员和交易账户的信息
        //校验双方的账户是不能相同的
        checkIfIsSameAcount(inputValue);

        // getTrdrAcntAuthParam always returns a list, so in practice this guard catches the empty
        // case. An example is type "s1" when group 453 is missing or does not have exactly two
        // entries, which returns an empty list without throwing. The same-account check above
        // passes an empty list, because it finds neither side.
        if (inputValue == null || inputValue.size() == 0) {
            throw new RdiException("交易员交易账户权限获取参数异常");
        }
        logger.info("开始调用交易员交易账户校验接口,上送参数信息:{}", inputValue);
        // Later steps pick output entries by quote party type indicator alone. If the reply holds
        // several entries with the same indicator, the last one wins.
        List<IBOTradingAccountOutValue> outValue = DspInterUtils.getIboTradingAccount(inputValue);  //调用交易员交易权限校验接口
        logger.info("结束调用交易员交易账户校验接口,返回参数信息:{}", outValue);
        // An empty or null reply is treated as the own trader lacking permission, even though the
        // request may have carried both parties.
        if (outValue == null || outValue.size() == 0) {
            throw new RdiException("本方交易员无权限");
        }

        //iDeal报价中对手方交易账户为"-"时为补录报价,不需要校验对手方信息,只需要填充本方信息
        boolean ideal = false;
        // The message counts as an iDeal back-entry only when field 11911 equals "iDeal" and a
        // counterparty input has trading account "-". For example, a counterparty with account "-"
        // under 11911 "iDeal" sets the flag, but the same counterparty under any other 11911 value
        // does not. The isEmpty test cannot fail here, because the guard at the top has already
        // rejected an empty list.
        if ("iDeal".equals(message.getString(11911)) && !inputValue.isEmpty()) {
            for (IBOTradingAccountInputValue in : inputValue) {
                if ("17".equals(in.getQuotePartyTypeIndicator()) && "-".equals(in.getTrdAcntCd())) {
                    ideal = true;
                }
            }
        }
        // Stored so the two-argument checkiDealCptlAcnt and the fill overloads can reuse the
        // result without being passed it.
        isIdeal = ideal;

        // sn, sr and s1 run the same three steps, and dealAJ skips the settlement-speed check. The
        // two iDeal types use variants that tolerate a missing counterparty output. In every
        // branch the account check runs first, so a wrong account is rejected before
        // settleSpeedCheck writes field 11914 or any fill step adds sub-groups. Any other type
        // only performs the permission call and the iDeal detection, then returns true.
        if ("sn".equals(type)) {
            checkCptlAcnt(inputValue, outValue);
            settleSpeedCheck(message, outValue); //清算速度校验
            checkAndFillSN(message, outValue);
        } else if ("sr".equals(type)) {
            checkCptlAcnt(inputValue, outValue);
            settleSpeedCheck(message, outValue); //清算速度校验
            checkAndFillSN(message, outValue);
        }else if("sriDeal".equals(type)){
            checkiDealCptlAcnt(inputValue, outValue, ideal);
            settleSpeedCheck(message, outValue); //清算速度校验
            checkAndFillSNiDeal(message, outValue, ideal);
        } else if ("s1".equals(type)) {
            checkCptlAcnt(inputValue, outValue);
            settleSpeedCheck(message, outValue); //清算速度校验
            checkAndFillSN(message, outValue);
        } else if ("dealAJ".equals(type)) {
            checkCptlAcnt(inputValue, outValue);
            checkAndFillDealAj(message, outValue);
        } else if ("jtAJ".equals(type)) {
            checkCptlAcnt(inputValue, outValue);
            settleSpeedCheck(message, outValue); //清算速度校验
            checkAndFillJtAj(message, outValue);
        } else if ("xgAJ".equals(type)) {
            checkCptlAcnt(inputValue, outValue);
            settleSpeedCheck(message, outValue); //清算速度校验
            checkAndFillXgAj(message, outValue);
        }else if ("xgAJiDeal".equals(type)){
            checkiDealCptlAcnt(inputValue, outValue, ideal);
            settleSpeedCheck(message, outValue); //清算速度校验
            checkAndFillXgAjiDeal(message, outValue, ideal);
        }
        return true;
    }


    /**
     * 获取用来校验交易员交易账户权限的参数
     *
     * @param message
     * @param type
     * @return
     * @throws FieldNotFound
     */
    public List<IBOTradingAccountInputValue> getTrdrAcntAuthParam(Message message, String type) throws FieldNotFound {
        // Builds at most one input per 453 entry. The party role in field 452 decides which fields
        // are copied, and the rule type decides which roles are accepted and whether an invalid
        // group count is an error.
        List<IBOTradingAccountInputValue> inputValue = new ArrayList<IBOTradingAccountInputValue>();
        // Read once and reused in the final branch to set both parties' quote direction. The sn/sr
        // branch reads field 54 again inside the loop instead.
        String side = message.getString(54);
        if ("sn".equals(type) || "sr".equals(type)) {
            // sn and sr demand exactly two 453 entries. With one, three or none, the method throws
            // before building anything.
            if (message.hasGroup(453) && message.getGroupCount(453) == 2) {
                List<Group> group453s = message.getGroups(453);
                for (Group gp453 : group453s) {
                    //报文中的交易要素中,对手方数据可能为空,需要进行判断,或者判断452的字段是否存在
                    if (gp453.isSetField(452) && "1".equals(gp453.getString(452))) {
                        IBOTradingAccountInputValue partyvalue = new IBOTradingAccountInputValue();
                        // The trading section class is always "1" for every input this method
                        // builds, whatever the rule type.
                        partyvalue.setTradingSectionClass("1");                     //交易方环节类别
                        partyvalue.setCptlAcntTp(message.getString(12301));         //资金账户类型
                        partyvalue.setQuotePartyTypeIndicator(gp453.getString(452)); //当事人标识类型
                        partyvalue.setQtDir(message.getString(54));                 //报价方向
                        // Sub-ID types map onto input fields: "266" gives the trading account, "2"
                        // the trader and "15" the fund account. Other types are ignored, and a
                        // repeated type overwrites the earlier value, so the last one wins.
                        if (gp453.hasGroup(802)) {
                            List<Group> gp802 = gp453.getGroups(802);
                            for (Group gp : gp802) {
                                if ("266".equals(gp.getString(803))) {              //交易员交易账户
                                    partyvalue.setTrdAcntCd(gp.getString(523));
                                } else if ("2".equals(gp.getString(803))) {         //交易员

                                    partyvalue.setTrdrCd(gp.getString(523));

                                } else if ("15".equals(gp.getString(803))) {        //资金账户
                                    partyvalue.setCptlAcntNo(gp.getString(523));
                                }
                            }
                        }
                        inputValue.add(partyvalue);
                    } else if (gp453.isSetField(452) && "17".equals(gp453.getString(452))) {  //交易要素中对手方的信息
                        IBOTradingAccountInputValue cppartyvalue = new IBOTradingAccountInputValue();
                        cppartyvalue.setQuotePartyTypeIndicator(gp453.getString(452));
                        cppartyvalue.setCptlAcntTp(message.getString(12301));
                        cppartyvalue.setTradingSectionClass("1");
                        // The counterparty trades the opposite way. Side "1" gives "2", and any
                        // other side value, for example "2", gives "1".
                        cppartyvalue.setQtDir("1".equals(message.getString(54)) ? "2" : "1");
                        if (gp453.hasGroup(802)) {
                            List<Group> gp802 = gp453.getGroups(802);
                            for (Group gp : gp802) {
                                if ("266".equals(gp.getString(803))) {              //交易员交易账户
                                    cppartyvalue.setTrdAcntCd(gp.getString(523));
                                } else if ("2".equals(gp.getString(803))) {         //交易员
                                    cppartyvalue.setTrdrCd(gp.getString(523));
                                }
                            }
                        }
                        inputValue.add(cppartyvalue);
                    }
                }

            } else {
                throw new RdiException("交易要素填写完整");
            }
        } else if ("s1".equals(type)) {
            if (message.hasGroup(453) && message.getGroupCount(453) == 2) {
                List<Group> group453s = message.getGroups(453);
                for (Group gp453 : group453s) {
                    if (gp453.isSetField(452)) {
                        IBOTradingAccountInputValue partyvalue = new IBOTradingAccountInputValue();
                        partyvalue.setTradingSectionClass("1");
                        partyvalue.setCptlAcntTp(message.getString(12301));     //资金账户类型
                        partyvalue.setQuotePartyTypeIndicator(gp453.getString(452));
                        partyvalue.setQtDir(message.getString(54));
                        if (gp453.hasGroup(802)) {
                            List<Group> gp802 = gp453.getGroups(802);
                            for (Group gp : gp802) {
                                if ("266".equals(gp.getString(803))) {              //交易员交易账户
                                    partyvalue.setTrdAcntCd(gp.getString(523));
                                } else if ("2".equals(gp.getString(803))) {         //交易员

                                    partyvalue.setTrdrCd(gp.getString(523));

                                } else if ("15".equals(gp.getString(803))) {        //资金账户
                                    partyvalue.setCptlAcntNo(gp.getString(523));
                                }
                            }
                        }
                        // An s1 entry with a 452 value other than "1" or "17" is still added.
                        // Later steps, which only recognise "1" and "17", then ignore it.
                        inputValue.add(partyvalue);
                    }
                }
            }
        } else {
            // Covers every type other than sn, sr and s1, including dealAJ, jtAJ, xgAJ and both
            // iDeal types. It matches the sn/sr branch except that the counterparty also copies
            // its fund account from sub-ID type "15".
            if (message.hasGroup(453) && message.getGroupCount(453) == 2) {
                List<Group> group453s = message.getGroups(453);
                for (Group gp453 : group453s) {
                    if (gp453.isSetField(452) && "1".equals(gp453.getString(452))) {
                        IBOTradingAccountInputValue partyvalue = new IBOTradingAccountInputValue();
                        partyvalue.setQuotePartyTypeIndicator(gp453.getString(452));    //当事人指示符类型 1：本方，17：对手方
                        partyvalue.setCptlAcntTp(message.getString(12301));             //资金账户类型
                        partyvalue.setQtDir(side);                                      //报价方向
                        partyvalue.setTradingSectionClass("1");                         //交易方环节类别
                        if (gp453.hasGroup(802)) {
                            List<Group> gp802 = gp453.getGroups(802);
                            for (Group gp : gp802) {
                                if ("266".equals(gp.getString(803))) {              //交易员交易账户
                                    partyvalue.setTrdAcntCd(gp.getString(523));
                                } else if ("2".equals(gp.getString(803))) {         //交易员
                                    partyvalue.setTrdrCd(gp.getString(523));
                                } else if ("15".equals(gp.getString(803))) {        //资金账户
                                    partyvalue.setCptlAcntNo(gp.getString(523));
                                }
                            }
                        }
                        inputValue.add(partyvalue);
                    } else if (gp453.isSetField(452) && "17".equals(gp453.getString(452))) {  //交易要素中对手方的信息
                        IBOTradingAccountInputValue cppartyvalue = new IBOTradingAccountInputValue();
                        cppartyvalue.setQuotePartyTypeIndicator(gp453.getString(452));
                        cppartyvalue.setCptlAcntTp(message.getString(12301));
                        // Uses the side read once at the top. For example, side "1" makes the
                        // counterparty direction "2".
                        cppartyvalue.setQtDir("1".equals(side) ? "2" : "1");
                        cppartyvalue.setTradingSectionClass("1");
                        if (gp453.hasGroup(802)) {
                            List<Group> gp802 = gp453.getGroups(802);
                            for (Group gp : gp802) {
                                if ("266".equals(gp.getString(803))) {              //交易员交易账户
                                    cppartyvalue.setTrdAcntCd(gp.getString(523));
                                } else if ("2".equals(gp.getString(803))) {         //交易员
                                    cppartyvalue.setTrdrCd(gp.getString(523));
                                } else if ("15".equals(gp.getString(803))) {        //资金账户
                                    cppartyvalue.setCptlAcntNo(gp.getString(523));
                                }
                            }
                        }
                        // An entry whose 452 is missing or is neither "1" nor "17" produces no
                        // input here. The list can then hold only one party, and later steps treat
                        // that party as absent.
                        inputValue.add(cppartyvalue);
                    }
                }

            } else {
                throw new RdiException("交易要素填写完整");
            }
        }
        return inputValue;
    }


    /**
     * Used by sn, sr and s1. It requires output entries for both parties, requires the interface
     * user's institution in header field 49 to be the own party's, then appends the looked-up
     * names to both parties' 802 sub-groups.
     */
    public void checkAndFillSN(Message message, List<IBOTradingAccountOutValue> outValue) throws FieldNotFound {

        // Chosen by indicator only. With duplicate indicators, the later entry in outValue is
        // used.
        IBOTradingAccountOutValue partyOutput = null;  //本方
        IBOTradingAccountOutValue cpOutput = null;     //对手方

        for (IBOTradingAccountOutValue out : outValue) {
            if ("1".equals(out.getQuotePartyTypeIndicator())) {
                partyOutput = out;
            } else if ("17".equals(out.getQuotePartyTypeIndicator())) {
                cpOutput = out;
            }
        }

        // A missing own or counterparty output entry rejects the message with no partial fill.
        // After this, the own output's institution code must match header field 49 exactly, and a
        // case difference counts as a mismatch.
        if (partyOutput == null || cpOutput == null) {
            throw new RdiException("交易员无权限");
        }

        //判断消息头中接口用户所在机构是否为本方
        if (!message.getHeader().getString(49).equals(partyOutput.getInstnCfetsCd())) {
            logger.error("本方交易员非本交易接口用户所在机构");
            throw new RdiException("接口用户无权限操作当前交易用户.");
        }

        // Runs only after both checks pass, so a rejected message never receives appended
        // sub-groups from this method.
        List<Group> group453s = message.getGroups(453);
        for (Group gp453 : group453s) {
            // Fetched before the role test, so the count update at the end runs for every 453
            // entry, including entries whose role adds nothing.
            List<Group> groups802 = gp453.getGroups(802);
            if (gp453.isSetField(452) && "1".equals(gp453.getString(452))) {
                //对重复组中添加信息
                Group instnCd = GroupsUtils.create803Group("135", partyOutput.getInstnCd());    //机构标识码
                Group instnCnName = GroupsUtils.create803Group("125", partyOutput.getInstnCnshrtNm());  //机构中文简称
                Group instnEnName = GroupsUtils.create803Group("102", partyOutput.getInstnEnshrtNm());  //机构英文简称
                Group acntCnName = GroupsUtils.create803Group("267", partyOutput.getAcntCnshrtNm());     //账户中文简称
                Group acntEnName = GroupsUtils.create803Group("282", partyOutput.getAcntEnshrtNm());     //账户英文简称
                Group trdrName = GroupsUtils.create803Group("101", partyOutput.getTrdrNm());               //交易员名称

                // Appended after whatever sub-IDs the sender supplied, without removing or
                // deduplicating them. A sender-supplied "135" therefore ends up alongside the
                // looked-up one.
                groups802.add(instnCd);
                groups802.add(instnCnName);
                groups802.add(instnEnName);
                groups802.add(acntCnName);
                groups802.add(acntEnName);
                groups802.add(trdrName);
            } else if (gp453.isSetField(452) && "17".equals(gp453.getString(452))) {
                // Same six sub-ID types as the own party, filled from the counterparty output
                // entry.
                Group instnCd = GroupsUtils.create803Group("135", cpOutput.getInstnCd());
                Group instnCnName = GroupsUtils.create803Group("125", cpOutput.getInstnCnshrtNm());
                Group instnEnName = GroupsUtils.create803Group("102", cpOutput.getInstnEnshrtNm());
                Group acntCnName = GroupsUtils.create803Group("267", cpOutput.getAcntCnshrtNm());
                Group acntEnName = GroupsUtils.create803Group("282", cpOutput.getAcntEnshrtNm());
                Group trdrName = GroupsUtils.create803Group("101", cpOutput.getTrdrNm());

                groups802.add(instnCd);
                groups802.add(instnCnName);
                groups802.add(instnEnName);
                groups802.add(acntCnName);
                groups802.add(acntEnName);
                groups802.add(trdrName);
            }
            // Sets the 802 count of this 453 entry to the list size after appending. For example,
            // three sender sub-IDs plus the six added gives nine, and an entry with no role match
            // keeps its count unchanged.
            GroupsUtils.setGroupSize(gp453, 802, groups802.size());
        }

    }


    /**
     * 清算速度合法性检查 与 本方、对手方交易账户的交易环节一致性校验
     *
     * @param outValue 查询到本方/对手方交易员交易账户信息
     */
    public void settleSpeedCheck(Message message, List<IBOTradingAccountOutValue> outValue) throws FieldNotFound {
        //境外清算速度列表
        List<String> ibo_ndm_day_abroad_liquid_speed = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "ibo_ndm_day_abroad_liquid_speed");
        //境内清算速度列表
        List<String> ibo_ndm_day_liquid_speed = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "ibo_ndm_day_liquid_speed");
        // Both speed lists are fetched on every call from the grip parameters of the NDM trading
        // mode. Only membership in these lists is checked, not order.
        logger.info("ibo_ndm_day_abroad_liquid_speed:{}", ibo_ndm_day_abroad_liquid_speed);
        logger.info("ibo_ndm_day_liquid_speed:{}", ibo_ndm_day_liquid_speed);
        logger.info("ibo_ndm_day_abroad_liquid_speed size:{}", ibo_ndm_day_abroad_liquid_speed.size());
        logger.info("ibo_ndm_day_liquid_speed size:{}", ibo_ndm_day_liquid_speed.size());
        // Becomes true as soon as any one output entry qualifies for the overseas speed list. It
        // decides which list field 63 must belong to.
        boolean isOverseasSpeed = false;
        //交易报文中的清算速度
        String settleSpeed = message.getString(63);
        //交易员交易账户所属机构是否是境外机构
        boolean isOverSeaInstn = false;
        //本方交易账户是否适用境外清算速度
        boolean isPartyOverSeaSpeed = false;
        //对手方交易账户是否适用境外清算速度
        boolean isCpOverSeaSpeed = false;
        //交易报文中拆借期限
        int prd = message.getInt(10316);
        //交易环节
        String traderSection = null;
        // One pass enforces three rules over all output entries: every entry has the same trader
        // section, every entry's term limit covers the requested term, and any overseas marker is
        // recorded. The first entry to fail a rule throws immediately.
        for (IBOTradingAccountOutValue out : outValue) {
            //本方与对手方的交易环节必须一致
            if (null != traderSection && !traderSection.equals(out.getTraderSection())) {
                // Reached when an entry's trader section differs from the previous entry's. The
                // comparison is chained, so every entry ends up compared with the first.
                logger.error("银行间机构仅能与银行间机构交易，自贸区机构仅能与自贸区机构交易。");
                throw new RdiException("银行间机构仅能与银行间机构交易，自贸区机构仅能与自贸区机构交易。");
            }
            traderSection = out.getTraderSection();
            // The requested term from field 10316 must not exceed the entry's term limit. For
            // example, term 7 against limit "6" throws, while term 6 against "6" passes. A null,
            // empty or "-99999" limit always rejects, and a non-numeric limit makes
            // Integer.parseInt throw NumberFormatException.
            if (out.getPrd() == null || "".equals(out.getPrd()) || "-99999".equals(out.getPrd())
                    || prd > Integer.parseInt(out.getPrd())) {
                logger.error("拆借期限超出可交易范围");
                throw new RdiException("拆借期限超出可交易范围");
            }

            // An entry with a blank business indicator skips the overseas checks, so its overseas
            // agency flag is never read either.
            if (StringUtils.isBlank(out.getTrdAcntBsnsIndctr())) {
                continue;
            }
            // An indicator containing the marker "@3@" is enough on either side. For example, own
            // "@1@3@" with counterparty "@1@" still selects the overseas speed list.
            if (out.getTrdAcntBsnsIndctr().indexOf("@3@") != -1) {
                isOverseasSpeed = true;
            }
            if ("1".equals(out.getQuotePartyTypeIndicator()) && out.getTrdAcntBsnsIndctr().indexOf("@3@") != -1) {
                isPartyOverSeaSpeed = true;
            }
            if ("17".equals(out.getQuotePartyTypeIndicator()) && out.getTrdAcntBsnsIndctr().indexOf("@3@") != -1) {
                isCpOverSeaSpeed = true;
            }
            if ("1".equals(out.getIsOverseasAgencyFlag())) {
                isOverSeaInstn = true;
            }
        }

        if (isCpOverSeaSpeed && isPartyOverSeaSpeed) {
            isOverseasSpeed = true;
        }


        // When any side carries the marker, field 63 must be in the overseas list, otherwise in
        // the domestic list. A speed present only in the other list is rejected with the same
        // message either way.
        if (isOverseasSpeed) {
            if (!ibo_ndm_day_abroad_liquid_speed.contains(settleSpeed)) {
                logger.error("境外机构清算速度填写错误");
                throw new RdiException("本方或对手方不适用于当前清算速度");
            }
        } else {
            if (!ibo_ndm_day_liquid_speed.contains(settleSpeed)) {
                logger.error("境内日盘交易清算速度填写错误");
                throw new RdiException("本方或对手方不适用于当前清算速度");
            }
        }

        // Fund account type "1" in field 12301 is allowed only if some entry with a non-blank
        // indicator has overseas agency flag "1". After this check passes, the trader section
        // shared by all entries is written to field 11914.
        if (!isOverSeaInstn && "1".equals(message.getString(12301))) {
            logger.error("日盘交易非跨境时，不能使用CIPS金账户");
            throw new RdiException("日盘交易非跨境时，只能用大额资金账户");
        }
        //设置交易环节
        message.setString(11914, traderSection);
    }


    /**
     * Used for dealAJ. Unlike checkAndFillSN it does not require the own party to be the header's
     * institution. Instead, whichever party belongs to the header's institution must have supplied
     * a fund account sub-ID.
     */
    public void checkAndFillDealAj(Message message, List<IBOTradingAccountOutValue> outValue) throws FieldNotFound {

        IBOTradingAccountOutValue partyOutput = null;  //本方
        IBOTradingAccountOutValue cpOutput = null;     //对手方
        // Compared below against each party's institution code. Both parties may match, for
        // example when they share an institution, and then both must carry a fund account.
        String cfetsInstnCd = message.getHeader().getString(49);//当前接口接入机构
        for (IBOTradingAccountOutValue out : outValue) {
            if ("1".equals(out.getQuotePartyTypeIndicator())) {
                partyOutput = out;
            } else if ("17".equals(out.getQuotePartyTypeIndicator())) {
                cpOutput = out;
            }
        }

        // Both output entries must exist before any sub-group is appended.
        if (partyOutput == null || cpOutput == null) {
            throw new RdiException("交易员无权限");
        }

        List<Group> group453s = message.getGroups(453);
        for (Group gp453 : group453s) {
            // Only roles "1" and "17" are touched, and the count is updated inside each branch, so
            // other 453 entries keep their original count.
            if (gp453.isSetField(452) && "1".equals(gp453.getString(452))) {
                List<Group> groups802 = gp453.getGroups(802);
                //对重复组中添加信息
                Group instnCd = GroupsUtils.create803Group("135", partyOutput.getInstnCd());    //机构标识码
                Group instnCnName = GroupsUtils.create803Group("125", partyOutput.getInstnCnshrtNm());  //机构中文简称
                Group instnEnName = GroupsUtils.create803Group("102", partyOutput.getInstnEnshrtNm());  //机构英文简称
                Group acntCnName = GroupsUtils.create803Group("267", partyOutput.getAcntCnshrtNm());     //账户中文简称
                Group acntEnName = GroupsUtils.create803Group("282", partyOutput.getAcntEnshrtNm());     //账户英文简称
                Group trdrName = GroupsUtils.create803Group("101", partyOutput.getTrdrNm());                     //交易员名称

                groups802.add(instnCd);
                groups802.add(instnCnName);
                groups802.add(instnEnName);
                groups802.add(acntCnName);
                groups802.add(acntEnName);
                groups802.add(trdrName);
                // The fund account test that follows runs after the six sub-groups have been
                // appended, then fetches group 802 again. None of the added types is "15", so only
                // sender-supplied sub-IDs can satisfy it.
                GroupsUtils.setGroupSize(gp453, 802, groups802.size());
                // Becomes non-null exactly when at least one sub-ID of type "15" is present in
                // this entry.
                String capital = null;
                List<Group> gp802 = gp453.getGroups(802);
                for (Group gp : gp802) {
                    if ("15".equals(gp.getString(803))) {   //资金账户
                        capital = gp.getString(803);
                    }
                }
                //为当前接入机构时资金账户必填
                if (partyOutput.getInstnCfetsCd().equals(cfetsInstnCd)) {
                    // Only enforced when the own output's institution code equals header field 49.
                    // For example, an own party from a different institution may omit the fund
                    // account.
                    if ((null == capital)) {
                        throw new RdiException(" The elements of the transaction are not complete and can not be submitted. ");
                    }
                }
            } else if (gp453.isSetField(452) && "17".equals(gp453.getString(452))) {
                // Counterparty counterpart of the block above, enriched from the counterparty
                // output entry.
                List<Group> groups802 = gp453.getGroups(802);
                Group instnCd = GroupsUtils.create803Group("135", cpOutput.getInstnCd());
                Group instnCnName = GroupsUtils.create803Group("125", cpOutput.getInstnCnshrtNm());
                Group instnEnName = GroupsUtils.create803Group("102", cpOutput.getInstnEnshrtNm());
                Group acntCnName = GroupsUtils.create803Group("267", cpOutput.getAcntCnshrtNm());
                Group acntEnName = GroupsUtils.create803Group("282", cpOutput.getAcntEnshrtNm());
                Group trdrName = GroupsUtils.create803Group("101", cpOutput.getTrdrNm());

                groups802.add(instnCd);
                groups802.add(instnCnName);
                groups802.add(instnEnName);
                groups802.add(acntCnName);
                groups802.add(acntEnName);
                groups802.add(trdrName);
                GroupsUtils.setGroupSize(gp453, 802, groups802.size());
                //为当前接入机构时资金账户必填
                String capital = null;
                // Scans the freshly fetched 802 list, again after the append, for a type "15"
                // sub-ID.
                List<Group> gp802 = gp453.getGroups(802);
                for (Group gp : gp802) {
                    if ("15".equals(gp.getString(803))) {   //资金账户
                        capital = gp.getString(803);
                    }
                }
                // Here the counterparty must carry a fund account only when its institution is the
                // header's institution.
                if (cpOutput.getInstnCfetsCd().equals(cfetsInstnCd)) {
                    if ((null == capital)) {
                        throw new RdiException(" The elements of the transaction are not complete and can not be submitted. ");
                    }
                }
            }

        }

    }

    /**
     * Used for xgAJ. It needs output entries for both parties, then appends the same six
     * sub-groups to each party. There is no institution or fund account check.
     */
    private void checkAndFillXgAj(Message message, List<IBOTradingAccountOutValue> outValue) throws FieldNotFound {
        IBOTradingAccountOutValue partyOutput = null;  //本方
        IBOTradingAccountOutValue cpOutput = null;     //对手方

        for (IBOTradingAccountOutValue out : outValue) {
            if ("1".equals(out.getQuotePartyTypeIndicator())) {
                partyOutput = out;
            } else if ("17".equals(out.getQuotePartyTypeIndicator())) {
                cpOutput = out;
            }
        }

        if (partyOutput == null || cpOutput == null) {
            throw new RdiException("交易员无权限");
        }

        // Entries with no 452 field or another role are skipped without touching their 802 count.
        List<Group> group453s = message.getGroups(453);
        for (Group gp453 : group453s) {
            if (gp453.isSetField(452) && "1".equals(gp453.getString(452))) {
                List<Group> groups802 = gp453.getGroups(802);
                //对重复组中添加信息
                Group instnCd = GroupsUtils.create803Group("135", partyOutput.getInstnCd());    //机构标识码
                Group instnCnName = GroupsUtils.create803Group("125", partyOutput.getInstnCnshrtNm());  //机构中文简称
                Group instnEnName = GroupsUtils.create803Group("102", partyOutput.getInstnEnshrtNm());  //机构英文简称
                Group acntCnName = GroupsUtils.create803Group("267", partyOutput.getAcntCnshrtNm());     //账户中文简称
                Group acntEnName = GroupsUtils.create803Group("282", partyOutput.getAcntEnshrtNm());     //账户英文简称
                Group trdrName = GroupsUtils.create803Group("101", partyOutput.getTrdrNm());                     //交易员名称

                groups802.add(instnCd);
                groups802.add(instnCnName);
                groups802.add(instnEnName);
                groups802.add(acntCnName);
                groups802.add(acntEnName);
                groups802.add(trdrName);
                // The count is updated right after appending, within the branch for the own party.
                GroupsUtils.setGroupSize(gp453, 802, groups802.size());
            } else if (gp453.isSetField(452) && "17".equals(gp453.getString(452))) {
                List<Group> groups802 = gp453.getGroups(802);
                Group instnCd = GroupsUtils.create803Group("135", cpOutput.getInstnCd());
                Group instnCnName = GroupsUtils.create803Group("125", cpOutput.getInstnCnshrtNm());
                Group instnEnName = GroupsUtils.create803Group("102", cpOutput.getInstnEnshrtNm());
                Group acntCnName = GroupsUtils.create803Group("267", cpOutput.getAcntCnshrtNm());
                Group acntEnName = GroupsUtils.create803Group("282", cpOutput.getAcntEnshrtNm());
                Group trdrName = GroupsUtils.create803Group("101", cpOutput.getTrdrNm());

                groups802.add(instnCd);
                groups802.add(instnCnName);
                groups802.add(instnEnName);
                groups802.add(acntCnName);
                groups802.add(acntEnName);
                groups802.add(trdrName);
                GroupsUtils.setGroupSize(gp453, 802, groups802.size());
            }
        }

    }


    /**
     * Used for jtAJ and behaves exactly like checkAndFillXgAj: both parties are required and both
     * are enriched, with no header or fund account check.
     */
    private void checkAndFillJtAj(Message message, List<IBOTradingAccountOutValue> outValue) throws FieldNotFound {
        IBOTradingAccountOutValue partyOutput = null;  //本方
        IBOTradingAccountOutValue cpOutput = null;     //对手方

        for (IBOTradingAccountOutValue out : outValue) {
            if ("1".equals(out.getQuotePartyTypeIndicator())) {
                partyOutput = out;
            } else if ("17".equals(out.getQuotePartyTypeIndicator())) {
                cpOutput = out;
            }
        }

        if (partyOutput == null || cpOutput == null) {
            throw new RdiException("交易员无权限");
        }

        // Runs only after both output entries were found, so a rejection leaves every 453 entry
        // unchanged.
        List<Group> group453s = message.getGroups(453);
        for (Group gp453 : group453s) {
            if (gp453.isSetField(452) && "1".equals(gp453.getString(452))) {
                List<Group> groups802 = gp453.getGroups(802);
                //对重复组中添加信息
                Group instnCd = GroupsUtils.create803Group("135", partyOutput.getInstnCd());    //机构标识码
                Group instnCnName = GroupsUtils.create803Group("125", partyOutput.getInstnCnshrtNm());  //机构中文简称
                Group instnEnName = GroupsUtils.create803Group("102", partyOutput.getInstnEnshrtNm());  //机构英文简称
                Group acntCnName = GroupsUtils.create803Group("267", partyOutput.getAcntCnshrtNm());     //账户中文简称
                Group acntEnName = GroupsUtils.create803Group("282", partyOutput.getAcntEnshrtNm());     //账户英文简称
                Group trdrName = GroupsUtils.create803Group("101", partyOutput.getTrdrNm());                     //交易员名称

                groups802.add(instnCd);
                groups802.add(instnCnName);
                groups802.add(instnEnName);
                groups802.add(acntCnName);
                groups802.add(acntEnName);
                groups802.add(trdrName);
                // Keeps the 802 count of the own party's entry in step with the six appended
                // sub-groups.
                GroupsUtils.setGroupSize(gp453, 802, groups802.size());
            } else if (gp453.isSetField(452) && "17".equals(gp453.getString(452))) {
                List<Group> groups802 = gp453.getGroups(802);
                Group instnCd = GroupsUtils.create803Group("135", cpOutput.getInstnCd());
                Group instnCnName = GroupsUtils.create803Group("125", cpOutput.getInstnCnshrtNm());
                Group instnEnName = GroupsUtils.create803Group("102", cpOutput.getInstnEnshrtNm());
                Group acntCnName = GroupsUtils.create803Group("267", cpOutput.getAcntCnshrtNm());
                Group acntEnName = GroupsUtils.create803Group("282", cpOutput.getAcntEnshrtNm());
                Group trdrName = GroupsUtils.create803Group("101", cpOutput.getTrdrNm());

                groups802.add(instnCd);
                groups802.add(instnCnName);
                groups802.add(instnEnName);
                groups802.add(acntCnName);
                groups802.add(acntEnName);
                groups802.add(trdrName);
                GroupsUtils.setGroupSize(gp453, 802, groups802.size());
            }
        }

    }


    /**
     * 检验交易资金账户和交易员是否合法
     */
    public void checkCptlAcnt(List<IBOTradingAccountInputValue> inputValue, List<IBOTradingAccountOutValue> outValue) {
        // Pairs inputs with outputs by indicator only. An input with any other indicator is never
        // checked.
        IBOTradingAccountInputValue partyIn = null;
        IBOTradingAccountInputValue cpIn = null;
        IBOTradingAccountOutValue partyOut = null;
        IBOTradingAccountOutValue cpOut = null;
        for (IBOTradingAccountInputValue in : inputValue) {
            if ("1".equals(in.getQuotePartyTypeIndicator())) {
                partyIn = in;
            } else if ("17".equals(in.getQuotePartyTypeIndicator())) {
                cpIn = in;
            }
        }

        for (IBOTradingAccountOutValue out : outValue) {
            if ("1".equals(out.getQuotePartyTypeIndicator())) {
                partyOut = out;
            } else if ("17".equals(out.getQuotePartyTypeIndicator())) {
                cpOut = out;
            }
        }

        // A party present in the request but missing from the reply means its trader or trading
        // account was not recognised.
        if (partyIn != null && partyOut == null) {
            logger.error("发起方交易员或交易账户填写错误");
            throw new RdiException("交易账户或交易员填写有误!");
        }

        // Same rule for the counterparty. A counterparty absent from the request, for example in
        // an s1 message with only one role, is not required in the reply.
        if (cpIn != null && cpOut == null) {
            logger.error("回复方交易员或交易账户填写");
            throw new RdiException("交易账户或交易员填写有误!");
        }

        // The fund account is compared only when the sender supplied a non-blank one. For example,
        // input "A1" against output "A2" throws, while a blank input passes whatever the output
        // holds. The comparison is exact and case-sensitive.
        if (partyIn != null && StringUtils.isNotBlank(partyIn.getCptlAcntNo()) && partyOut != null && !partyIn.getCptlAcntNo().equals(partyOut.getCptlAcntNo())) {
            logger.error("发起方资金账户填写错误");
            throw new RdiException("资金账户填写有误！");
        }

        // For sn and sr the counterparty input never carries a fund account, so this comparison
        // only applies to types built by the final branch.
        if (cpIn != null && StringUtils.isNotBlank(cpIn.getCptlAcntNo()) && cpOut != null && !cpIn.getCptlAcntNo().equals(cpOut.getCptlAcntNo())) {
            logger.error("回复方方资金账户填写错误");
            throw new RdiException("资金账户填写有误！");
        }
    }


    /**
     * Rejects a message whose two parties name the same trading account. With one or no party,
     * nothing is compared.
     */
    public void checkIfIsSameAcount(List<IBOTradingAccountInputValue> inputValue) {
        IBOTradingAccountInputValue partyIn = null;
        IBOTradingAccountInputValue cpIn = null;
        for (IBOTradingAccountInputValue in : inputValue) {
            if ("1".equals(in.getQuotePartyTypeIndicator())) {
                partyIn = in;
            } else if ("17".equals(in.getQuotePartyTypeIndicator())) {
                cpIn = in;
            }
        }
        // StringUtils.compare treats two nulls as equal. When neither party supplied a type "266"
        // sub-ID, both codes are null and the message is rejected. The comparison is exact, so
        // "ab" and "AB" count as different accounts.
        if (partyIn != null && cpIn != null && StringUtils.compare(partyIn.getTrdAcntCd(), cpIn.getTrdAcntCd()) == 0) {
            logger.error("本方和对手方交易账户不能相同");
            throw new RdiException("本方和对手方交易账户不能相同");
        }
    }


    /**
     * 检验交易资金账户和交易员是否合法,iDeal补录报价时不校验对手方交易员和交易账户
     */
    public void checkiDealCptlAcnt(List<IBOTradingAccountInputValue> inputValue, List<IBOTradingAccountOutValue> outValue) {
        // Uses the flag stored by the last verificationRule call on this instance instead of a
        // caller-supplied one.
        checkiDealCptlAcnt(inputValue, outValue, isIdeal);
    }

    /**
     * Same checks as checkCptlAcnt, except that a counterparty missing from the reply is accepted
     * when the message is an iDeal back-entry.
     */
    private void checkiDealCptlAcnt(List<IBOTradingAccountInputValue> inputValue, List<IBOTradingAccountOutValue> outValue, boolean ideal) {
        IBOTradingAccountInputValue partyIn = null;
        IBOTradingAccountInputValue cpIn = null;
        IBOTradingAccountOutValue partyOut = null;
        IBOTradingAccountOutValue cpOut = null;
        for (IBOTradingAccountInputValue in : inputValue) {
            if ("1".equals(in.getQuotePartyTypeIndicator())) {
                partyIn = in;
            } else if ("17".equals(in.getQuotePartyTypeIndicator())) {
                cpIn = in;
            }
        }

        for (IBOTradingAccountOutValue out : outValue) {
            if ("1".equals(out.getQuotePartyTypeIndicator())) {
                partyOut = out;
            } else if ("17".equals(out.getQuotePartyTypeIndicator())) {
                cpOut = out;
            }
        }

        if (partyIn != null && partyOut == null) {
            logger.error("发起方交易员或交易账户填写错误");
            throw new RdiException("交易账户或交易员填写有误!");
        }

        if (cpIn != null && cpOut == null) {
            // When ideal is true, the missing counterparty output is only logged, and the later
            // fund account check for the counterparty is skipped by its null guard.
            if (!ideal) {
                logger.error("回复方交易员或交易账户填写");
                throw new RdiException("交易账户或交易员填写有误!");
            }else {
                logger.info("当前是iDeal补录报价,不需要校验回复方放交易账户");
            }
        }

        // Own party fund account rule, unchanged from checkCptlAcnt: compared only when supplied.
        if (partyIn != null && StringUtils.isNotBlank(partyIn.getCptlAcntNo()) && partyOut != null && !partyIn.getCptlAcntNo().equals(partyOut.getCptlAcntNo())) {
            logger.error("发起方资金账户填写错误");
            throw new RdiException("资金账户填写有误！");
        }

        // Still applies when the counterparty was found in the reply, even on an iDeal back-entry.
        if (cpIn != null && StringUtils.isNotBlank(cpIn.getCptlAcntNo()) && cpOut != null && !cpIn.getCptlAcntNo().equals(cpOut.getCptlAcntNo())) {
            logger.error("回复方方资金账户填写错误");
            throw new RdiException("资金账户填写有误！");
        }
    }



    public void checkAndFillSNiDeal(Message message,List<IBOTradingAccountOutValue> outValue) throws FieldNotFound{
        // Delegates with the stored flag, so it depends on an earlier verificationRule call on
        // this instance.
        checkAndFillSNiDeal(message, outValue, isIdeal);
    }

    /**
     * iDeal version of checkAndFillSN, used for sriDeal. A missing output entry is tolerated when
     * ideal is true, and the counterparty then receives no sub-groups.
     */
    private void checkAndFillSNiDeal(Message message, List<IBOTradingAccountOutValue> outValue, boolean ideal) throws FieldNotFound {
        IBOTradingAccountOutValue partyOutput = null;  //本方
        IBOTradingAccountOutValue cpOutput = null;     //对手方

        for (IBOTradingAccountOutValue out : outValue) {
            if ("1".equals(out.getQuotePartyTypeIndicator())) {
                partyOutput = out;
            } else if ("17".equals(out.getQuotePartyTypeIndicator())) {
                cpOutput = out;
            }
        }

        // When ideal is true, execution continues past a missing output. The header check and the
        // own party fill below still read partyOutput.
        if (partyOutput == null || cpOutput == null) {
            if (!ideal){
                throw new RdiException("交易员或交易账户无权限");
            }else {
                logger.info("当前是iDeal补录报价,不需要校验交易员权限");
            }
        }

        //判断消息头中接口用户所在机构是否为本方
        if (!message.getHeader().getString(49).equals(partyOutput.getInstnCfetsCd())) {
            // Reached when header field 49 differs from the own output's institution code, exactly
            // as in checkAndFillSN.
            logger.error("本方交易员非本交易接口用户所在机构");
            throw new RdiException("接口用户无权限操作当前交易用户.");
        }

        List<Group> group453s = message.getGroups(453);
        for (Group gp453 : group453s) {
            // Fetched for every 453 entry, so the count reset at the end of the loop covers all
            // entries, including an unenriched counterparty.
            List<Group> groups802 = gp453.getGroups(802);
            if (gp453.isSetField(452) && "1".equals(gp453.getString(452))) {
                //对重复组中添加信息
                Group instnCd = GroupsUtils.create803Group("135", partyOutput.getInstnCd());    //机构标识码
                Group instnCnName = GroupsUtils.create803Group("125", partyOutput.getInstnCnshrtNm());  //机构中文简称
                Group instnEnName = GroupsUtils.create803Group("102", partyOutput.getInstnEnshrtNm());  //机构英文简称
                Group acntCnName = GroupsUtils.create803Group("267", partyOutput.getAcntCnshrtNm());     //账户中文简称
                Group acntEnName = GroupsUtils.create803Group("282", partyOutput.getAcntEnshrtNm());     //账户英文简称
                Group trdrName = GroupsUtils.create803Group("101", partyOutput.getTrdrNm());               //交易员名称

                groups802.add(instnCd);
                groups802.add(instnCnName);
                groups802.add(instnEnName);
                groups802.add(acntCnName);
                groups802.add(acntEnName);
                groups802.add(trdrName);
            } else if (gp453.isSetField(452) && "17".equals(gp453.getString(452))) {
                // With no counterparty output, its 802 sub-groups are left as sent, so only the
                // own party is enriched.
                if (null == cpOutput){
                    logger.info("当前是iDeal补录报价,不需要填充对手方交易信息");
                } else {
                    Group instnCd = GroupsUtils.create803Group("135", cpOutput.getInstnCd());
                    Group instnCnName = GroupsUtils.create803Group("125", cpOutput.getInstnCnshrtNm());
                    Group instnEnName = GroupsUtils.create803Group("102", cpOutput.getInstnEnshrtNm());
                    Group acntCnName = GroupsUtils.create803Group("267", cpOutput.getAcntCnshrtNm());
                    Group acntEnName = GroupsUtils.create803Group("282", cpOutput.getAcntEnshrtNm());
                    Group trdrName = GroupsUtils.create803Group("101", cpOutput.getTrdrNm());

                    groups802.add(instnCd);
                    groups802.add(instnCnName);
                    groups802.add(instnEnName);
                    groups802.add(acntCnName);
                    groups802.add(acntEnName);
                    groups802.add(trdrName);
                }

            }
            // Runs for every entry, whether or not sub-groups were appended. An untouched entry is
            // rewritten with its existing size.
            GroupsUtils.setGroupSize(gp453, 802, groups802.size());
        }

    }


    private void checkAndFillXgAjiDeal(Message message, List<IBOTradingAccountOutValue> outValue) throws FieldNotFound {
        // Delegates with the stored flag from the last verificationRule call on this instance.
        checkAndFillXgAjiDeal(message, outValue, isIdeal);
    }

    /**
     * iDeal version of checkAndFillXgAj, used for xgAJiDeal. There is no header check, and a
     * counterparty with no output entry is skipped when ideal is true.
     */
    private void checkAndFillXgAjiDeal(Message message, List<IBOTradingAccountOutValue> outValue, boolean ideal) throws FieldNotFound {
        IBOTradingAccountOutValue partyOutput = null;  //本方
        IBOTradingAccountOutValue cpOutput = null;     //对手方

        for (IBOTradingAccountOutValue out : outValue) {
            if ("1".equals(out.getQuotePartyTypeIndicator())) {
                partyOutput = out;
            } else if ("17".equals(out.getQuotePartyTypeIndicator())) {
                cpOutput = out;
            }
        }

        // When ideal is true, a missing output is only logged. The own party branch below still
        // reads partyOutput.
        if (partyOutput == null || cpOutput == null) {
            if (!ideal){
                throw new RdiException("交易员或交易账户无权限");
            }else {
                logger.info("当前是iDeal对手方补录报价,不需要校验交易员权限");
            }
        }

        // Each matching branch updates its own entry's count, so entries with other roles are left
        // alone.
        List<Group> group453s = message.getGroups(453);
        for (Group gp453 : group453s) {
            if (gp453.isSetField(452) && "1".equals(gp453.getString(452))) {
                List<Group> groups802 = gp453.getGroups(802);
                //对重复组中添加信息
                Group instnCd = GroupsUtils.create803Group("135", partyOutput.getInstnCd());    //机构标识码
                Group instnCnName = GroupsUtils.create803Group("125", partyOutput.getInstnCnshrtNm());  //机构中文简称
                Group instnEnName = GroupsUtils.create803Group("102", partyOutput.getInstnEnshrtNm());  //机构英文简称
                Group acntCnName = GroupsUtils.create803Group("267", partyOutput.getAcntCnshrtNm());     //账户中文简称
                Group acntEnName = GroupsUtils.create803Group("282", partyOutput.getAcntEnshrtNm());     //账户英文简称
                Group trdrName = GroupsUtils.create803Group("101", partyOutput.getTrdrNm());                     //交易员名称

                groups802.add(instnCd);
                groups802.add(instnCnName);
                groups802.add(instnEnName);
                groups802.add(acntCnName);
                groups802.add(acntEnName);
                groups802.add(trdrName);
                GroupsUtils.setGroupSize(gp453, 802, groups802.size());
            } else if (gp453.isSetField(452) && "17".equals(gp453.getString(452))) {
                // Skips this entry entirely, so unlike checkAndFillSNiDeal its 802 count is not
                // rewritten.
                if (null == cpOutput){
                    logger.info("当前是iDeal对手方补录报价,不需要填充对手方交易信息");
                    continue;
                }
                List<Group> groups802 = gp453.getGroups(802);
                Group instnCd = GroupsUtils.create803Group("135", cpOutput.getInstnCd());
                Group instnCnName = GroupsUtils.create803Group("125", cpOutput.getInstnCnshrtNm());
                Group instnEnName = GroupsUtils.create803Group("102", cpOutput.getInstnEnshrtNm());
                Group acntCnName = GroupsUtils.create803Group("267", cpOutput.getAcntCnshrtNm());
                Group acntEnName = GroupsUtils.create803Group("282", cpOutput.getAcntEnshrtNm());
                Group trdrName = GroupsUtils.create803Group("101", cpOutput.getTrdrNm());

                groups802.add(instnCd);
                groups802.add(instnCnName);
                groups802.add(instnEnName);
                groups802.add(acntCnName);
                groups802.add(acntEnName);
                groups802.add(trdrName);
                // Keeps the counterparty's 802 count equal to the list size after the six
                // additions.
                GroupsUtils.setGroupSize(gp453, 802, groups802.size());
            }
        }

    }

}
