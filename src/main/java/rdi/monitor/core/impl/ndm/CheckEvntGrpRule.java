/*
 * Checks event entries in two stages and either returns true or throws an RdiException.
 * verificationRule requires a date in 866 for each 864 group that has a type in 865. It also
 * requires the rule-listed tags in the raw text and rejects type 102 when 12550=1 and 10272=R,
 * then hands off to checkEventDate. checkEventDate checks that the currency in 120 is cached and
 * reads the dates for types 102, 17, 18 and 125. It tests each date against the holiday calendar
 * through isTradDate, then orders the dates against each other and against today from getSysDate.
 * Both static date formats are shared by all instances.
 */
package rdi.monitor.core.impl.ndm;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.bond.NdmBaseCcyOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmNcdsCacheData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.PatternUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

public class CheckEvntGrpRule extends AbstractVerify {

    private static Logger LOGGER = LoggerFactory.getLogger(CheckEvntGrpRule.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws  Exception {

        boolean flag = true;

        // This runs before the rule string is read, so a group that names a type in 865 but gives
        // no 866 is reported even when the rule string itself is malformed.
        if (message.isSetField(864)) {
            for (Group group864 : message.getGroups(864)) {
                 if (group864.isSetField(865) && !group864.isSetField(866)) {
                     RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.MUSTAREA_CAN_NOT_BE_SUBMITTED, 866);
                 }
            }
        }

        // Text after the first colon lists the required areas, and literal <SOH> markers become
        // the SOH character before the split on ';'. For example, ':A<SOH>B*C;D<SOH>E' gives the
        // areas 'A\001B*C' and 'D\001E', which require A and B, then D and E.
        String[] muAreas = rule.split(":")[1].replace("<SOH>","\001").split(";");

        for(String muArea:muAreas){
            String[] area = muArea.split("\001");

            // 12550=1 且 10272=R 时不允许出现事件类型 102
            if (message.getString(12550).equals("1") && message.getString(10272).equals("R") && strMessage.contains("865=102")){
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DOMAIN_GUIDELINE_DEF, 866);
            }

            if (!strMessage.contains(area[0])){
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.MUSTAREA_CAN_NOT_BE_SUBMITTED, area[0]);
            }

            // Only the text before the first '*' is required; in the example above, C is never
            // looked for.
            String[] area523 = area[1].split("\\*");

            if (!strMessage.contains(area523[0])){
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.MUSTAREA_CAN_NOT_BE_SUBMITTED, area523[0]);
            }
        }

        // The date checks run only once every required area has been found; checkEventDate either
        // returns true or throws, so its result is the method's result.
        flag = checkEventDate(message);
        return flag;
    }

    private static final DateFormat dateFormat1 = new SimpleDateFormat("yyyyMMdd");
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    private boolean checkEventDate(Message message) throws FieldNotFound, ParseException {
        Date payTime = null;
        Date startTime = null;
        Date endTime = null;
        Date dueTime = null;
        String ccyCd = message.getString(120);
        Map<String, NdmBaseCcyOuterClass.NdmBaseCcy> map = NdmNcdsCacheData.instance().getCcyMap();
        // An unknown currency code in 120 is rejected, and the error text names that code.
        if (!map.containsKey(ccyCd)) {
            throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.CURRENCY_ISNOT_AVAILABLE.getErrorEN(), ccyCd));
        }
        // Once the currency has passed the cache check, every holiday lookup below uses the CNY
        // calendar, whatever currency was submitted.
        ccyCd = "CNY";
        if (message.isSetField(864)) {
            // If several groups carry the same event type, each later one overwrites the earlier
            // date, so the ordering checks see the last one. Every date is still tested as a
            // trading day when it is read.
            for (Group group864 : message.getGroups(864)) {
                if (group864.isSetField(865) && "102".equals(group864.getString(865)) && group864.isSetField(866)) {
                    // The pattern only requires eight digits; whether they form a real calendar
                    // date is left to DateUtil.getDate with YMD_FORMAT.
                    if (!PatternUtils.validatePattern("[0-9]{4}[0-9]{2}[0-9]{2}", group864.getString(866))) {
                        RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DOMAIN_GUIDELINE_DEF, 866);
                    }
                    dueTime  = DateUtil.getDate(group864.getString(866), DateUtil.YMD_FORMAT);
                    if (!isTradDate(dueTime, ccyCd)) {
                        throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.DEADLINE_BE_TRADING_DATE.getErrorEN(), DateUtil.parseDateToString(dueTime)));
                    }
                }
                if (group864.isSetField(865) && "17".equals(group864.getString(865)) && group864.isSetField(866)) {
                    if (!PatternUtils.validatePattern("[0-9]{4}[0-9]{2}[0-9]{2}", group864.getString(866))) {
                        RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DOMAIN_GUIDELINE_DEF, 866);
                    }
                    startTime = DateUtil.getDate(group864.getString(866), DateUtil.YMD_FORMAT);
                    if (!isTradDate(startTime, ccyCd)) { //起息日交易日
                        throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.ISSUE_START_DATE_BE_TRADING_DATE.getErrorEN(), DateUtil.parseDateToString(startTime)));
                    }
                }
                if (group864.isSetField(865) && "18".equals(group864.getString(865)) && group864.isSetField(866)) {
                    if (!PatternUtils.validatePattern("[0-9]{4}[0-9]{2}[0-9]{2}", group864.getString(866))) {
                        RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DOMAIN_GUIDELINE_DEF, 866);
                    }
                    endTime = DateUtil.getDate(group864.getString(866), DateUtil.YMD_FORMAT);
                    if (!isTradDate(endTime, ccyCd)) { //到期日交易日
                        throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.ISSUE_END_DATE_BE_TRADING_DATE.getErrorEN(), DateUtil.parseDateToString(endTime)));
                    }
                }
                if (group864.isSetField(865) && "125".equals(group864.getString(865)) && group864.isSetField(866)) { //付息日交易日
                    if (!PatternUtils.validatePattern("[0-9]{4}[0-9]{2}[0-9]{2}", group864.getString(866))) {
                        RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DOMAIN_GUIDELINE_DEF, 866);
                    }
                    payTime = DateUtil.getDate(group864.getString(866), DateUtil.YMD_FORMAT);
                    if (!isTradDate(payTime, ccyCd)) {
                        throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.PAYMENT_DATE_BE_TRADING_DATE.getErrorEN(), DateUtil.parseDateToString(payTime)));
                    }
                }
            }


            // Every ordering check below sits inside this branch, so a message without 864 returns
            // true without them. Today comes from getSysDate with the time of day dropped.
            Date curDate = getSysDate();//当前日期
            // A deadline on or after the start date is rejected, so the deadline must fall
            // strictly before the start date.
            if (null != dueTime && null != startTime && (dueTime.after(startTime) || dueTime.equals(startTime))) {
                //交易截至日 < 起息日
                throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.DEADLINE_BEFORE_DATECIRC_START_DATE.getErrorEN(), DateUtil.parseDateToString(dueTime), DateUtil.parseDateToString(startTime)));
            }
            // Only a deadline earlier than today fails; a deadline equal to today passes.
            if (dueTime != null && dueTime.before(curDate)) {
                //交易截至日 >= 系统日
                throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.DEADLINE_DATE_WITHOUT_RANGE.getErrorEN(), DateUtil.parseDateToString(dueTime)));
            }

            // An end date earlier than the start date is rejected here with
            // START_DATE_BEFORE_END_DATE; equal dates pass.
            if (null != endTime && null != startTime && endTime.before(startTime)) {
                //起息日 <= 到期日
                throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.START_DATE_BEFORE_END_DATE.getErrorEN(), DateUtil.parseDateToString(startTime), DateUtil.parseDateToString(endTime)));
            }
            if (endTime != null && null != startTime && endTime.before(startTime)) {
                //到期日 >= 起息日
                throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.END_DATE_AFTER_START_DATE.getErrorEN(), DateUtil.parseDateToString(endTime), DateUtil.parseDateToString(startTime)));
            }
            // The start date must not precede the value getNextTradDate returns for the deadline
            // with step 1. If the first candidate after the deadline is in the CNY holiday set,
            // the next candidate becomes the bound instead.
            if (null != dueTime && null != startTime && startTime.before(getNextTradDate(dueTime, 1, ccyCd))) {
                //起息日 >= 交易截至日的下一交易日
                throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.START_DATE_WITHOUT_RANGE.getErrorEN(), DateUtil.parseDateToString(startTime)));
            }
            if (endTime != null && null != startTime && endTime.before(startTime)) {
                //到期日 >= 起息日
                throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.END_DATE_WITHOUT_RANGE.getErrorEN(), DateUtil.parseDateToString(endTime)));
            }
            // Only a payment date strictly earlier than the start date fails; the same day passes.
            if (null != payTime && null != startTime && payTime.before(startTime)) {
                //付息日 >= 起息日
                throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.PAYMENT_DATE_AFTER_START_DATE.getErrorEN(), DateUtil.parseDateToString(payTime), DateUtil.parseDateToString(startTime)));
            }
            if (endTime != null && payTime !=null && payTime.before(endTime)) {
                //付息日 >= 到期日
                throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.PAYMENT_DATE_AFTER_END_DATE.getErrorEN(), DateUtil.parseDateToString(payTime), DateUtil.parseDateToString(endTime)));
            }
        }
        return true;
    }

    /**
     * A trading day is decided only by absence from the currency's holiday set, comparing
     * yyyy/MM/dd strings, so weekends count unless they are listed. A missing or empty set throws
     * HOLIDAYS_NOT_AVAILABLE instead of returning.
     */
    private boolean isTradDate(Date trdDate, String ccyCd) {
        Map<String, Set<String>> dataMap = NdmNcdsCacheData.instance().getHolidayMap();
        Set<String> setdate = new HashSet<>();
        setdate = dataMap.get(ccyCd);
        String st = "";
        if (setdate != null && !setdate.isEmpty()) {
            st = dateFormat.format(trdDate);
            if (setdate.contains(st)) {
                return false;
            }
            return true;
        }
        throw new RdiException(ErrorMsgEnum.HOLIDAYS_NOT_AVAILABLE.getErrorEN());
    }

    /**
     * Calls RulesUtil.addMin on trdDate with a step that starts at num. While the formatted result
     * is in the holiday set, the step goes up by one, and the first result not in the set is
     * returned; trdDate itself is never tested. A missing or empty set throws
     * HOLIDAYS_NOT_AVAILABLE.
     */
    private Date getNextTradDate(Date trdDate, int num, String ccyCd){
        Map<String, Set<String>> dataMap = NdmNcdsCacheData.instance().getHolidayMap();
        int count = num;
        Date dateAfterDate = null;
        Set<String> setdate = new HashSet<>();
        String st = "";
        setdate = dataMap.get(ccyCd);
        if (setdate != null && !setdate.isEmpty()) {
            while (true) {
                dateAfterDate = RulesUtil.addMin(trdDate, count);
                st = dateFormat.format(dateAfterDate);
                if (setdate.contains(st)) {
                    count++;
                    continue;
                } else {
                    break;
                }
            }
            return dateAfterDate;
        } else {
            throw new RdiException(ErrorMsgEnum.HOLIDAYS_NOT_AVAILABLE.getErrorEN());
        }
    }

    /**
     * Formats the current time as yyyyMMdd and parses it back, which drops the time of day so that
     * comparisons with dates read from 866 work by day. On a parse failure the error is logged and
     * null is returned.
     */
    private Date getSysDate() {
        Date curDate = new Date();//当前日期
        Date currentDate = null;
        try {
            String dateStr = dateFormat1.format(curDate);
            currentDate = dateFormat1.parse(dateStr);
        } catch (ParseException e) {
            LOGGER.error("日期转换异常！", e);
        }
        return currentDate;
    }
}
