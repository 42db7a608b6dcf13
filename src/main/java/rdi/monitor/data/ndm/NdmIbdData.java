/*
 * Builds rule-service requests for interbank deposit trades from an imix trade message and calls
 * the matching rule interface with the session bound to the current thread. Each result is stored
 * through DspVoThreadLocal for later use on that thread. The calculation query validates deposit
 * term and amount, copies pricing and schedule tags, and sends either an interest method or the
 * own institution code. The managing-entity and counterparty queries walk the 453 party groups and
 * their 802 sub-groups, and the parameter query needs only today's date. Each query reports a null
 * result through RulesUtil before storing, and the methods keep no state between calls.
 */
package rdi.monitor.data.ndm;

import com.cfets.tbs.rdi.drv.IbdCalculationRuleInterface;
import com.cfets.tbs.rdi.drv.IbdMngngEntyRuleInterface;
import com.cfets.tbs.rdi.drv.IbdTxnStmntRuleInterface;
import com.cfets.tbs.rdi.drv.ParamRuleInterface;
import com.cfets.tbs.rdi.entity.ParamInputValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;
import com.cfets.tbs.rdi.entity.ibd.IbdCalcInputValue;
import com.cfets.tbs.rdi.entity.ibd.IbdCalcOutValue;
import com.cfets.tbs.rdi.entity.ibd.IbdMngngEntyInputValue;
import com.cfets.tbs.rdi.entity.ibd.IbdMngngEntyOutValue;
import com.cfets.tbs.rdi.entity.ibd.IbdTxnStmntInputValue;
import com.cfets.tbs.rdi.entity.ibd.IbdTxnStmntOutValue;
import com.cfets.tbs.rdi.entity.ibd.MngngEnty;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.RulesUtil;

/**
 * 存单交易数据
 *
 */
public class NdmIbdData {

    private static final Logger LOGGER = LoggerFactory.getLogger(NdmIbdData.class);

    /**
     * 存单-Calculation
     *
     * @param message
     * @throws FieldNotFound
     */
    public void queryIbdCalculationRule(Message message, String frqncyPymntIntrstMthd) throws FieldNotFound {
        LOGGER.info("NDM-IBD Query Calculation start");

        IbdCalcInputValue req = new IbdCalcInputValue();
        IbdCalcOutValue resp;

        // Confirmation date is always the current server date in DateUtil's year-month-day
        // pattern, not a date taken from the message.
        String dtCnfrm = DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT);

        // 校验字段
        // 校验存款期限(TAG10751)
        if (message.isSetField(10751)) {
            String securityTermString = message.getString(10751);
            // Accepts digits with an optional leading plus only: "12" and "+12" pass, while
            // "12.5", "-3" and an empty value fail. The check runs only when the tag is present,
            // and the later read of the same tag does not repeat the presence check.
            if (!securityTermString.matches("^[+]{0,1}(\\d+)$")) {
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DEPOSIT_PERIOD_ERROR);
            }
        }

        // 校验存款金额(TAG38)
        if (message.isSetField(38)) {
            String orderQty = message.getString(38);
            // Accepts digits with an optional leading plus and an optional fractional part:
            // "1000", "+1000.50" and "1000." pass, while ".5", "-1" and "1e3" fail.
            if (!orderQty.matches("^[+]?\\d+(\\.\\d*)?$")) {
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ORDER_QTY_ERROR);
            }
        }

        // None of these reads is guarded by isSetField, so every one of these tags is expected on
        // the message, and a missing one is left to the FieldNotFound the method declares.
        String stlmntSpd = message.getString(63);
        String dpstPrd = message.getString(10751);// 存款期限
        String dpstAmnt = message.getString(38);// 存款金额
        String dpstIntrstRate = message.getString(44);
        String frqncyPymnt = message.getString(10030);// 还本付息方式
        // The institution code comes from the message header, not the body, and is sent only when
        // no interest method is supplied.
        String cfetsInstnCd = message.getHeader().getString(49);// 默认为本方机构代码

        // When the repayment method is exactly "2", the first accrual and coupon dates and their
        // agreements are left unset; any other value makes tags 12257, 224, 12258 and 12259
        // required.
        if (!"2".equals(frqncyPymnt)) {
            // Each date is parsed and formatted again with the same DateUtil pattern, so the
            // request carries the formatted value rather than the raw tag text.
            String frstIntrstStlmntDt = DateUtil.getDateString(DateUtil.getDate(message.getString(12257),
                            DateUtil.YMD_FORMAT),
                    DateUtil.YMD_FORMAT);// 首次计息日期
            String frstCpnDt = DateUtil.getDateString(DateUtil.getDate(message.getString(224), DateUtil.YMD_FORMAT),
                    DateUtil.YMD_FORMAT);// 首次付息日期
            // The accrual and coupon date agreements are copied as raw tag text without any format
            // check.
            String intrstStlmntDtAgrmnt = message.getString(12258);// 计息日期约定
            String cpnDtAgrmnt = message.getString(12259);// 付息日期约定
            req.setFrstIntrstStlmntDt(frstIntrstStlmntDt);
            req.setFrstCpnDt(frstCpnDt);
            req.setIntrstStlmntDtAgrmnt(intrstStlmntDtAgrmnt);
            req.setCpnDtAgrmnt(cpnDtAgrmnt);
        }

        // 平台指示
        req.setPltfrmIndctr("1");
        // 产品代码
        req.setPrdctCd("IBD");
        // 报价类型
        req.setQtTp("6");
        // 确认日期
        req.setDtCnfrm(dtCnfrm);
        // 结算速度
        req.setStlmntSpd(stlmntSpd);
        // 存款期限
        req.setDpstPrd(dpstPrd);
        // 存款金额
        req.setDpstAmnt(dpstAmnt);
        // 存款利率
        req.setDpstIntrstRate(dpstIntrstRate);
        // 还本付息方式
        req.setFrqncyPymnt(frqncyPymnt);

        // 计息方式为空时传本方机构代码
        if (StringUtils.isNotBlank(frqncyPymntIntrstMthd)) {
            // Exactly one of the two is sent: a non-blank interest method (not null, empty or
            // whitespace) is used, otherwise the header institution code is passed instead.
            req.setFrqncyPymntIntrstMthd(frqncyPymntIntrstMthd);
        } else {
            req.setCfetsInstnCd(cfetsInstnCd);
        }
        // The session comes from SessionThreadLocal for this thread, so a session must be bound
        // before this method runs.
        resp = IbdCalculationRuleInterface.getIbdCalculationRule(
                SessionThreadLocal.instance().getSession(), req);
        // A null result is reported as a compute-interface error through RulesUtil instead of
        // being stored.
        if (resp == null) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }
        // 结果存入线程
        DspVoThreadLocal.saveIbdCalculationRule(resp);
        LOGGER.info("NDM-IBD Query Calculation end");
    }

    /**
     * 存单-MngngEnty
     *
     * @param message
     * @throws FieldNotFound
     */
    public void queryIbdMngngEntyRule(Message message) throws FieldNotFound {
        LOGGER.info("NDM-IBD Query MngngEnty start");

        // One MngngEnty is built per 453 group whose role tag 452 is "101" or "102"; groups with
        // any other role are skipped, and if none match, an empty list is still sent.
        IbdMngngEntyInputValue req = new IbdMngngEntyInputValue();
        List<IbdMngngEntyOutValue> resp = new ArrayList<>();
        List<MngngEnty> mngngEntyList = new ArrayList<>();

        List<Group> groups = message.getGroups(453);
        // Side (tag 54) and the header message type (tag 35) together choose each entity's
        // quote-party indicator.
        String side = message.getString(54);
        String msgType = message.getHeader().getString(35);
        for (Group group : groups) {
            if ("101".equals(group.getString(452))) {
                MngngEnty mngngEnty = new MngngEnty();
                // For types S and Z, side "1" gives this "101" entity indicator "119" and side "2"
                // gives "120", while type AJ swaps them. Any other side or type leaves the
                // indicator unset, and only S and AJ copy a name, from tag 11788.
                if ("S".equals(msgType)) {
                    if ("1".equals(side)) {
                        mngngEnty.setQtPtyTpIndctr("119");
                    } else if ("2".equals(side)) {
                        mngngEnty.setQtPtyTpIndctr("120");
                    }
                    mngngEnty.setMngngEntyCnNm(message.getString(11788));
                } else if ("AJ".equals(msgType)) {
                    if ("1".equals(side)) {
                        mngngEnty.setQtPtyTpIndctr("120");
                    } else if ("2".equals(side)) {
                        mngngEnty.setQtPtyTpIndctr("119");
                    }
                    mngngEnty.setMngngEntyCnNm(message.getString(11788));
                } else if ("Z".equals(msgType)) {
                    if ("1".equals(side)) {
                        mngngEnty.setQtPtyTpIndctr("119");
                    } else if ("2".equals(side)) {
                        mngngEnty.setQtPtyTpIndctr("120");
                    }
                }

                // 获取802重复组
                List<Group> subGroups = group.getGroups(802);
                // A sub-group whose 803 value is "135" fills the institution code and "2" the
                // trader code; if a value repeats, the last sub-group read wins.
                for (Group subGroup : subGroups) {
                    if ("135".equals(subGroup.getString(803))) {
                        mngngEnty.setInstnCd(subGroup.getString(523));
                    } else if ("2".equals(subGroup.getString(803))) {
                        mngngEnty.setTrdrCd(subGroup.getString(523));
                    }
                }
                mngngEntyList.add(mngngEnty);
            } else if ("102".equals(group.getString(452))) {
                MngngEnty mngngEnty = new MngngEnty();
                // The "102" entity mirrors the "101" rules: under S or Z, side "1" yields "120"
                // and side "2" yields "119", AJ reverses this, and the name comes from tag 11789.
                // Example: type S with side "1" gives 119 to the "101" entity and 120 to the "102"
                // entity.
                if ("S".equals(msgType)) {
                    if ("1".equals(side)) {
                        mngngEnty.setQtPtyTpIndctr("120");
                    } else if ("2".equals(side)) {
                        mngngEnty.setQtPtyTpIndctr("119");
                    }
                    mngngEnty.setMngngEntyCnNm(message.getString(11789));
                } else if ("AJ".equals(msgType)) {
                    if ("1".equals(side)) {
                        mngngEnty.setQtPtyTpIndctr("119");
                    } else if ("2".equals(side)) {
                        mngngEnty.setQtPtyTpIndctr("120");
                    }
                    mngngEnty.setMngngEntyCnNm(message.getString(11789));
                } else if ("Z".equals(msgType)) {
                    if ("1".equals(side)) {
                        mngngEnty.setQtPtyTpIndctr("120");
                    } else if ("2".equals(side)) {
                        mngngEnty.setQtPtyTpIndctr("119");
                    }
                }

                // 获取802重复组
                List<Group> subGroups = group.getGroups(802);
                for (Group subGroup : subGroups) {
                    if ("135".equals(subGroup.getString(803))) {
                        mngngEnty.setInstnCd(subGroup.getString(523));
                    } else if ("2".equals(subGroup.getString(803))) {
                        mngngEnty.setTrdrCd(subGroup.getString(523));
                    } else if ("101".equals(subGroup.getString(803))) {
                        mngngEnty.setTrdrNm(subGroup.getString(523));
                    }
                }
                mngngEntyList.add(mngngEnty);
            }
        }

        // 平台指示
        req.setPltfrmIndctr("1");
        // 产品代码
        req.setPrdctCd("53");
        // 报价类型
        req.setQtTp("1");
        // 客户机构信息
        req.setMngngEntyList(mngngEntyList);
        // The request carries product code "53" and quote type "1", unlike the calculation query's
        // "IBD" and "6". A null list is reported as a query-interface error.
        resp = IbdMngngEntyRuleInterface.getIbdMngngEntyRule(
                SessionThreadLocal.instance().getSession(), req);
        if (resp == null) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }

        // 结果存入线程
        DspVoThreadLocal.saveIbdMngngEntyRule(resp);
        LOGGER.info("NDM-IBD Query MngngEnty end");
    }

    /**
     * 存单-TxnStmnt
     *
     * @param message
     * @throws FieldNotFound
     */
    public void queryIbdTxnStmntRule(Message message) throws FieldNotFound {
        LOGGER.info("NDM-IBD Query TxnStmnt start");

        IbdTxnStmntInputValue req = new IbdTxnStmntInputValue();
        IbdTxnStmntOutValue resp;

        // Both codes default to an empty string, so a message lacking a "101" or "102" party, or
        // its "135" sub-group, still sends a request with that code empty; when several match, the
        // last one read wins.
        String ptyInstnCd = "";
        String cpInstnCd = "";
        // 客户机构代码
        List<Group> groups = message.getGroups(453);
        for (Group group : groups) {
            // Role "101" supplies the own-side institution code and role "102" the counterparty
            // code.
            if ("101".equals(group.getString(452))) {
                List<Group> subGroups = group.getGroups(802);
                for (Group subGroup : subGroups) {
                    if ("135".equals(subGroup.getString(803))) {
                        ptyInstnCd = subGroup.getString(523);
                    }
                }
            } else if ("102".equals(group.getString(452))) {
                List<Group> subGroups = group.getGroups(802);
                for (Group subGroup : subGroups) {
                    if ("135".equals(subGroup.getString(803))) {
                        cpInstnCd = subGroup.getString(523);
                    }
                }
            }
        }

        // 平台指示
        req.setPltfrmIndctr("1");
        // 产品代码
        req.setPrdctCd("53");
        // 报价类型
        req.setQtTp("1");
        // 己方交易企业代码
        req.setPtyInstnCd(ptyInstnCd);
        // 交易对手交易企业代码
        req.setCpInstnCd(cpInstnCd);

        // The current thread's session is used, and a null statement result is reported as a
        // query-interface error before anything is stored.
        resp = IbdTxnStmntRuleInterface.getIbdTxnStmntRule(
                SessionThreadLocal.instance().getSession(), req);
        if (resp == null) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }

        // 结果存入线程
        DspVoThreadLocal.saveIbdTxnStmntRule(resp);
        LOGGER.info("NDM-IBD Query TxnStmnt end");
    }

    /**
     * 存单-Params
     *
     * @param message
     * @throws FieldNotFound
     */
    public void queryParamRule(Message message) throws FieldNotFound {
        LOGGER.info("NDM-IBD Query Params start");

        ParamInputValue req = new ParamInputValue();
        ParamOutValue resp;

        // The request is built only from fixed codes and today's date, so calls on the same day
        // send identical requests.
        String dtCnfrm = DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT);

        // 平台指示
        req.setPltfrmIndctr("1");
        // 产品代码
        req.setPrdctCd("53");
        // 报价类型
        req.setQtTp("1");
        // 确认日期
        req.setDtCnfrm(dtCnfrm);

        // A null result is reported as a query-interface error; otherwise it is stored for the
        // current thread.
        resp = ParamRuleInterface.getParamRule(SessionThreadLocal.instance().getSession(), req);
        if (resp == null) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }

        // 结果存入线程
        DspVoThreadLocal.saveParamRule(resp);
        LOGGER.info("NDM-IBD Query Params end");
    }

}
