/*
 * Validates a southbound bond quotation message entry by entry and rejects it with an RdiException
 * at the first rule it breaks. verificationRule runs six checks in a fixed order, and each check
 * reads the repeating 146 group. The bond checks read the first record of the bond list held in
 * DspVoThreadLocal. The currency, price and deadline checks read settings from the map returned by
 * BondUtils.getSbbParamVo. checkSettmentDate also writes into the groups, filling the settlement
 * date (64) or the speed (63) from the other, so the checks after it see the completed fields.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.NxtBondOutValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.RfqUtils;
import rdi.monitor.util.RulesUtil;

public class CheckSbbSpec extends AbstractVerify {

    private final static Logger LOG = LoggerFactory.getLogger(CheckSbbSpec.class);

    /**
     * The deadline check runs first, so it sees speed 63 exactly as sent. checkSettmentDate then
     * fills the derived field before checkCcy and checkPrice run. The method returns true only
     * when no check has thrown.
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule)
            throws Exception {
        checkDdlnTime(message);
        check11960(message, strMessage);
        checkBond(message);
        checkSettmentDate(message);
        checkCcy(message);
        checkPrice(message);
        return true;
    }

    /**
     * Field 11960 must be present and equal to "0". Its absence or any other value is rejected as
     * position-split trading. With "0", field 78 (the allocation data, per the message) must be
     * absent.
     */
    public void check11960(Message message, String strMessage) throws FieldNotFound {
        // 不分仓交易不需要上送分账信息（78）
        if (message.isSetField(11960) && "0".equals(message.getString(11960))) {
            if (message.isSetField(78)) {
                throw new RdiException("不分仓交易不需要上送分账信息");
            }
        } else {
            throw new RdiException("南向通不支持分仓交易");
        }
    }

    /**
     * Each 146 entry needs a bond name in field 55 that is not "-". Only the first thread-local
     * bond record is consulted, so that list must be non-empty. When the record has a non-blank
     * bond code, every entry must also carry field 48.
     */
    public void checkBond(Message message) throws FieldNotFound {
        List<NxtBondOutValue> bondList = DspVoThreadLocal.getSbbBondInfo();
        List<Group> group146 = message.getGroups(146);
        for (Group gp : group146) {
            if (!gp.isSetField(55) || (gp.isSetField(55) && "-".equals(gp.getString(55)))) {
                throw new RdiException("债券名称必须输入");
            }
            if (!StringUtils.isBlank(bondList.get(0).getBondCd()) && !gp.isSetField(48)) {
                throw new RdiException("The bond has ISIN code,but not input.");
            }
        }
    }

    /**
     * Completes and checks the settlement fields per entry, keyed on the path in 12413. Paths "1"
     * (SHCH) and "2" (CCDC) take a speed and get the date computed. Path "3" (commercial bank)
     * takes a date and gets the speed derived. Any other path skips both branches and meets only
     * the maturity check at the end.
     */
    public void checkSettmentDate(Message message) throws FieldNotFound {
        List<NxtBondOutValue> bondList = DspVoThreadLocal.getSbbBondInfo();
        List<Group> group146 = message.getGroups(146);
        for (Group gp : group146) {
            if (!gp.isSetField(12413)) {
                throw new RdiException("南向通报价结算路径必输");
            }
            String path = gp.getString(12413);
            if ("1".equals(path) || "2".equals(path)) {
                if (gp.isSetField(64)) {
                    throw new RdiException("南向通报价当结算路径是上清所或国债登时结算日不需要输入");
                }
                if (!gp.isSetField(63)) {
                    throw new RdiException("南向通报价当结算路径是上清所或国债登时清算速度必输");
                }
                String speed = gp.getString(63);
                // Only speeds 2, 3 and 4 are accepted on these paths. For example, speed "5" on
                // path "1" falls to the else branch and is rejected.
                if ("2".equals(speed) || "3".equals(speed) || "4".equals(speed)) {
                    String dt = BondUtils.getSbbSettleMentDate("1", "CBT",
                            "2", "1", "CNY,HKD", gp.getString(63));
                    // The computed date is stored before the CMU issue code test, so the group is
                    // already modified if that test then throws.
                    gp.setString(64, dt);
                    // A bond with a blank CMU issue code cannot settle on either clearing-house
                    // path. The error names the house that the path selected.
                    if (StringUtils.isBlank(bondList.get(0).getCmuIssueCd())) {
                        if ("1".equals(path)) {
                            throw new RdiException("该券不支持上海清算所结算 This bond does not support SHCH settlement");
                        } else if ("2".equals(path)) {
                            throw new RdiException("该券不支持国债公司结算This bond does not support CCDC settlement");
                        }
                    }
                } else {
                    throw new RdiException("该结算路径下不支持该清算速度");
                }
            } else if ("3".equals(path)) {
                if (gp.isSetField(63)) {
                    throw new RdiException("南向通报价当结算路径是商业银行时清算速度不需要输入");
                }
                if (!gp.isSetField(64)) {
                    throw new RdiException("南向通报价当结算路径是商业银行时结算日必输");
                }
                // The date in 64 is parsed as yyyyMMdd and turned into a speed number for CNY.
                // Values up to 11 pass. RulesUtil.switchSpeed maps the number to the string stored
                // in 63, which was required absent above.
                int speed = RfqUtils.getSbbSettlementSpeed(
                        DateUtil.getDate(gp.getString(64), "yyyyMMdd"), "CNY");
                if (speed > 11) {
                    throw new RdiException("商业银行的结算日期需为当日日期后的10个自然日内");
                }
                String newSpeed = RulesUtil.switchSpeed(speed);
                gp.setString(63, newSpeed);
            }
            // This check runs for every path, including dates filled in above. before is strict: a
            // settlement date later than the bond's maturity date is rejected. A bond without a
            // maturity date is rejected whenever a date is present.
            if (gp.isSetField(64) && !StringUtils.isBlank(gp.getString(64))) {
                if (bondList.get(0).getMrtyDt() != null) {
                    if (bondList.get(0).getMrtyDt().before(DateUtil.getDate(
                            gp.getString(64), "yyyyMMdd"))) {
                        throw new RdiException("The current date is greater than or equal to the expiry date and cannot be traded");
                    }
                } else {
                    throw new RdiException("获取债券到期日失败");
                }
            }
        }
    }

    /**
     * Checks the bond's currency against the currency lists configured for SHCH (path "1") and
     * CCDC (path "2"). Path "3" and any other value are not checked. Both parameters must exist
     * even if only one path is used.
     */
    public void checkCcy(Message message) throws FieldNotFound {
        List<NxtBondOutValue> bondList = DspVoThreadLocal.getSbbBondInfo();
        ParamOutValue param = BondUtils.getSbbParamVo();
        Map<String, String> paramMap = param.getAramMap();
        String sbb_cbt_cdc_stlmnt_ccy = paramMap.get("sbb_cbt_cdc_stlmnt_ccy");
        String sbb_cbt_sch_stlmnt_ccy = paramMap.get("sbb_cbt_sch_stlmnt_ccy");
        if (sbb_cbt_cdc_stlmnt_ccy == null || sbb_cbt_sch_stlmnt_ccy == null) {
            throw new RdiException("获取上清所和国债登支持币种失败");
        }
        LOG.info(sbb_cbt_cdc_stlmnt_ccy);
        LOG.info(sbb_cbt_sch_stlmnt_ccy);
        LOG.info(bondList.get(0).getCcyCd());
        String ccyCd = bondList.get(0).getCcyCd();
        // CNH bonds are matched as CNY, so they pass wherever CNY is listed.
        if ("CNH".equals(ccyCd)) {
            ccyCd = "CNY";
        }
        List<Group> group146 = message.getGroups(146);
        for (Group gp : group146) {
            if (!gp.isSetField(12413)) {
                throw new RdiException("南向通报价结算路径必输");
            }
            String path = gp.getString(12413);
            if ("1".equals(path)) {
                // indexOf is a substring test, not a list lookup. With a list such as "CNY,HKD",
                // "CNY" is found at index 0 and passes. A currency that does not appear as text
                // gives -1 and is rejected.
                if (sbb_cbt_sch_stlmnt_ccy.indexOf(ccyCd) < 0) {
                    throw new RdiException("上海清算所不支持该币种");
                }
            } else if ("2".equals(path)) {
                if (sbb_cbt_cdc_stlmnt_ccy.indexOf(ccyCd) < 0) {
                    throw new RdiException("国债登基公司不支持该币种");
                }
            }
        }
    }

    /**
     * All four limits are configured in units of ten thousand and scaled by 10000 before
     * comparison. A missing parameter makes the BigDecimal constructor throw NullPointerException.
     */
    public void checkPrice(Message message) throws FieldNotFound {
        ParamOutValue param = BondUtils.getSbbParamVo();
        Map<String, String> paramMap = param.getAramMap();
        String sbb_cbt_all_maximum_single_quote = paramMap.get("sbb_cbt_all_maximum_single_quote"); // 全渠道单笔询价最大金额
        String sbb_cbt_qdm_max_single_quotation_amount = paramMap.get("sbb_cbt_qdm_max_single_quotation_amount"); // QDM单笔报价最大金额
        String sbb_cbt_qdm_minimum_single_quotation_amount = paramMap.get("sbb_cbt_qdm_minimum_single_quotation_amount"); // QDM单笔报价最小金额
        String sbb_cbt_qdm_minimum_var_unit = paramMap.get("sbb_cbt_qdm_minimum_var_unit");
        BigDecimal bgsbb_cbt_all_maximum_single_quote = new BigDecimal(sbb_cbt_all_maximum_single_quote)
                .multiply(new BigDecimal("10000"));
        BigDecimal bgsbb_cbt_qdm_max_single_quotation_amount = new BigDecimal(sbb_cbt_qdm_max_single_quotation_amount)
                .multiply(new BigDecimal("10000"));
        BigDecimal bgsbb_cbt_qdm_minimum_single_quotation_amount = new BigDecimal(
                sbb_cbt_qdm_minimum_single_quotation_amount).multiply(new BigDecimal("10000"));
        BigDecimal bgsbb_cbt_qdm_minimum_var_unit = new BigDecimal(sbb_cbt_qdm_minimum_var_unit)
                .multiply(new BigDecimal("10000"));
        BigDecimal bgamount = new BigDecimal("0");
        List<Group> group146 = message.getGroups(146);
        // Every entry must carry field 38, but each one overwrites bgamount, so only the last
        // entry's face value is checked below. With no entries, the amount stays 0.
        for (Group gp : group146) {
            if (gp.isSetField(38)) {
                bgamount = new BigDecimal(gp.getString(38));
            } else {
                throw new RdiException("券面总额必须输入");
            }
        }
        // The checks run in order: all-channel maximum, QDM maximum, QDM minimum, then the step.
        // Example: a step parameter of "10" gives a unit of 100000. An amount of 1050000 leaves
        // remainder 50000 and is rejected, while 1100000 passes. A step of zero makes remainder
        // throw ArithmeticException.
        if (bgamount.compareTo(bgsbb_cbt_all_maximum_single_quote) > 0) {
            LOG.error("券面总额超过" + String.valueOf(bgsbb_cbt_all_maximum_single_quote));
            throw new RdiException("The total face value is over " + String.valueOf(bgsbb_cbt_all_maximum_single_quote));
        } else if (bgamount.compareTo(bgsbb_cbt_qdm_max_single_quotation_amount) > 0) {
            throw new RdiException("The total face value is over  the max single quotation amount " + String.valueOf(
                    bgsbb_cbt_qdm_max_single_quotation_amount));
        } else if (bgamount.compareTo(bgsbb_cbt_qdm_minimum_single_quotation_amount) < 0) {
            throw new RdiException("The total face value is less than the minimum quotation amount  "
                    + String.valueOf(bgsbb_cbt_qdm_minimum_single_quotation_amount));
        } else if (bgamount.remainder(bgsbb_cbt_qdm_minimum_var_unit).compareTo(BigDecimal.ZERO) != 0) {
            throw new RdiException("The total face value is not  the minimum amount of range. ");
        }
    }

    /**
     * Only entries with path "1" and speed "2" are checked, and the deadline parameter is read
     * only when such an entry exists.
     */
    public void checkDdlnTime(Message message) throws FieldNotFound, ParseException {
        String speed;
        LOG.info("上清所T+1截止时间:");
        if (message.hasGroup(146)) {
            List<Group> group146 = message.getGroups(146);
            for (Group gp : group146) {
                // The speed is reset per entry, so a speed from an earlier entry is not reused for
                // an entry without 63.
                speed = null;
                if (gp.isSetField(63)) {
                    speed = gp.getString(63);
                }
                if (gp.isSetField(12413) && "1".equals(gp.getString(12413))
                        && "2".equals(speed)) {
                    ParamOutValue param = BondUtils.getSbbParamVo();
                    Map<String, String> paramMap = param.getAramMap();
                    String sbb_cbt_deal_dead_line = paramMap.get("sbb_cbt_deal_dead_line");
                    if (sbb_cbt_deal_dead_line == null) {
                        throw new RdiException("获取上清所T+1截至时间失败");
                    } else {
                        LOG.info("上清所T+1截止时间:" + sbb_cbt_deal_dead_line);
                        String[] timeParts = sbb_cbt_deal_dead_line.split(":");
                        // The parameter must split into exactly three parts: hour, minute and
                        // second. A non-numeric part makes Integer.valueOf throw
                        // NumberFormatException.
                        if (timeParts.length != 3) {
                            throw new RdiException("获取到的上清所截止时间参数格式错误");
                        }
                        Date dt1 = new Date();
                        // Builds today's date at the configured time. The milliseconds of the
                        // current instant are kept.
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(new Date());
                        cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timeParts[0]));
                        cal.set(Calendar.MINUTE, Integer.valueOf(timeParts[1]));
                        cal.set(Calendar.SECOND, Integer.valueOf(timeParts[2]));

                        Date dt2 = cal.getTime();
                        LOG.info("dt1:" + DateUtil.getDateString(dt1, DateUtil.DASHTIME_FORMAT));
                        LOG.info("dt2:" + DateUtil.getDateString(dt2, DateUtil.DASHTIME_FORMAT));
                        // The current time must be strictly before the deadline. For a deadline of
                        // "16:30:00", a request at 16:30:00 or later is rejected.
                        if (!dt1.before(dt2)) {
                            throw new RdiException("接近T+1报价截至时间，不允许选择T+1清算速度");
                        }
                        LOG.info("上清所T+1截止时间:" + sbb_cbt_deal_dead_line);
                    }
                }
            }
        }
    }
}
