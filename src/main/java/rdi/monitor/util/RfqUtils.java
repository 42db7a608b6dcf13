/*
 * Resolves RFQ trading accounts and traders from IMIX subgroups, works out settlement dates
 * against holiday sets, and sorts incoming messages by header and entry tags. The account
 * resolvers scan tag-802 subgroups and map the account through the trading account table, unless
 * it came from a "266" subgroup, before passing it to BondUtils. The date helpers read holiday
 * sets from DataUtils and step one day at a time with commons-lang DateUtils; QdmRequestUtils also
 * uses subDlstngDt to find the latest settlement day allowed before delisting. The is* checks read
 * tags only, and where a serverMsg is given it can supply tag 11910 when msg itself lacks the
 * expected value.
 */
package rdi.monitor.util;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseQdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.exception.RdiException;

public class RfqUtils {
    private static final Logger LOG = LoggerFactory.getLogger(RfqUtils.class);

    private RfqUtils() {

    }

    /**
     * Picks the trader from the tag-803 "2" subgroup. When trdAcnt is "-", it also takes the
     * account from a "266" subgroup, then resolves the local account through BondUtils. A missing
     * trader subgroup passes a null trader on.
     */
    public static TradingAccountOutValue getRfqPrcsngGpTrAndTcd(String trdAcnt, List<Group> gp802, String qtTy)
            throws Exception {
        String trdr = null;
        boolean isHeng = false;
        for (Group g : gp802) {
            String value = g.getString(803);
            if ("2".equals(value)) {
                trdr = g.getString(523);
            } else if ("-".equals(trdAcnt) && "266".equals(value)) {
                isHeng = true;
                trdAcnt = g.getString(523);
            }
            // The scan stops as soon as both a trader and a real account are known. Any later "2"
            // subgroup would otherwise overwrite the trader.
            if (trdr != null && !"-".equals(trdAcnt)) {
                break;
            }
        }
        // An account taken from a "266" subgroup is used as it is. Otherwise trdAcnt, which may
        // still be "-", is looked up in the trading account table.
        if (!isHeng) {
            trdAcnt = ((QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo) DataUtils.getBeanWithException(
                    TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO, trdAcnt, ErrorMsgEnum.TRDACNT_ERROR))
                    .getTrdngAcntCd();
        }
        return BondUtils.getLocalAcnt(trdAcnt, trdr, qtTy);
    }

    /**
     * Same resolution as getRfqPrcsngGpTrAndTcd, with the timeout parameter passed to BondUtils.
     */
    public static TradingAccountOutValue getRfqPrcsngGpTrAndTcdByParams(String trdAcnt,
                                                                        List<Group> gp802, String qtTy, TimeOutParam timeOutParam) throws Exception {
        String trdr = null;
        boolean isHeng = false;
        for (Group g : gp802) {
            String value = g.getString(803);
            if ("2".equals(value)) {
                trdr = g.getString(523);
            } else if ("-".equals(trdAcnt) && "266".equals(value)) {
                isHeng = true;
                trdAcnt = g.getString(523);
            }
            if (trdr != null && !"-".equals(trdAcnt)) {
                break;
            }
        }
        if (!isHeng) {
            trdAcnt = ((QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo) DataUtils.getBeanWithException(
                    TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO, trdAcnt, ErrorMsgEnum.TRDACNT_ERROR))
                    .getTrdngAcntCd();
        }
        return BondUtils.getLocalAcntByParams(trdAcnt, trdr, qtTy, timeOutParam);
    }

    // 从摘牌日往前推 days 天，遇节假日继续往前
    public static Date subDlstngDt(Date settlDate, int days, String ccy) {
        // Holidays are keyed by currency as dates. Each hit widens the offset by one
        // from the original date. The result is the first non-holiday on or before date minus
        // days. Example: 2 days from the 10th gives the 8th, or the 7th if the 8th is a holiday.
        Set<Date> hySet = (Set<Date>) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_HLDY, ccy,
                ErrorMsgEnum.CCY_HLDY_ERROR);
        Date rDate;
        while (true) {
            // Holidays are matched against the exact Date, time of day included, since nothing is
            // truncated here. The loop ends only at a date that is not in the set.
            rDate = DateUtils.addDays(settlDate, -days);
            if (hySet.contains(rDate)) {
                days++;
                continue;
            }
            break;
        }
        return rDate;
    }

    /**
     * 结算日为当天时返回 1，之后每晚一天加 1
     */
    public static int getSbbSettlementSpeed(Date settlDate, String ccy) {
        // Counts calendar days only; ccy is not read and holidays are not checked. A date earlier
        // today still counts as today and returns 1, while any earlier day throws.
        Date nowDate = new Date();
        Date dumpDate = new Date();


        if (DateUtils.isSameDay(settlDate, nowDate)) {
            return 1;
        } else if (!DateUtils.isSameDay(settlDate, nowDate) && nowDate.after(settlDate)) {
            throw new RdiException("Settlement date can not before today");
        } else {
            int count = 1;

            // Example: a settlement date tomorrow gives dumpDate today+1 and count 2 after one
            // pass, so the result is 2. Each further day adds one more pass.
            while (!DateUtils.isSameDay(settlDate, dumpDate)) {
                dumpDate = DateUtils.addDays(nowDate, count);
                count++;
            }
            return count;
        }
    }

    /**
     * Holidays always come from the CNY set, whatever ccy is. Speed 1 gives today and a speed
     * below 1 throws. Otherwise the method steps forward from today, counting only non-holidays,
     * until the count passes the speed. The day returned for a speed above 1 is always a
     * non-holiday. With no holidays, speed 2 gives the day after tomorrow.
     */
    public static Date getSbbSettlementDate(int SettlementSpeed, String ccy) {
        Set<Date> hySet = (Set<Date>) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_HLDY, "CNY",
                ErrorMsgEnum.CCY_HLDY_ERROR);
        // rDate keeps the current time of day, so speed 1 returns this instant rather than
        // midnight.
        Date rDate = new Date();
        if (SettlementSpeed == 1) {
            return rDate;
        }
        if (SettlementSpeed < 1) {
            throw new RdiException("请输入正确的清算速度");
        } else {
            Date dumpDate = rDate;
            int currentSpeed = 1;
            while (currentSpeed <= SettlementSpeed) {
                dumpDate = DateUtils.addDays(rDate, 1);

                // The time is cut to the start of the day before the lookup, because dumpDate
                // carries the current time from new Date().
                if (!hySet.contains(DateUtils.truncate(dumpDate, Calendar.DATE))) {
                    currentSpeed++;
                }
                rDate = dumpDate;
            }
            return dumpDate;
        }
    }


    /**
     * True for an R, U32 or AJ message addressed by tag 57 to "QDM" when an entry has tag 10176
     * "4" and tag 537 "112" or "113", and tag 11910 is "10" on msg or, failing that, on serverMsg.
     */
    public static boolean isSbb(Message msg, Message serverMsg) throws FieldNotFound {
        if (msg.getHeader().isSetField(35)) {
            String type = msg.getHeader().getString(35);
            if (("R".equals(type) || "U32".equals(type) || "AJ".equals(type)) && msg.getHeader().isSetField(57)
                    && "QDM".equals(msg.getHeader().getString(57))) {
                List<Group> entries = msg.getGroups(146);
                for (Group g : entries) {
                    // The first entry that matches decides the result, so later entries are never
                    // checked once one matches.
                    if (g.isSetField(10176) && "4".equals(g.getString(10176)) && g.isSetField(537)
                            && ("112".equals(g.getString(537)) || "113".equals(g.getString(537)))) {
                        if (msg.isSetField(11910) && "10".equals(msg.getString(11910))) {
                            return true;
                        } else if (serverMsg != null && serverMsg.isSetField(11910) && "10".equals(serverMsg.getString(11910))) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Unlike isSbb, tag 537 is read from the message body, and only "113" is accepted. Tag 11910
     * "10" on msg comes first, then on serverMsg.
     */
    public static boolean isSbbAJ(Message msg, Message serverMsg) throws FieldNotFound {
        if (msg.getHeader().isSetField(35)) {
            String type = msg.getHeader().getString(35);
            if ("AJ".equals(type) && msg.getHeader().isSetField(57)
                    && "QDM".equals(msg.getHeader().getString(57))) {
                if (msg.isSetField(537) && "113".equals(msg.getString(537))) {
                    if (msg != null && msg.isSetField(11910) && "10".equals(msg.getString(11910))) {
                        return true;
                    } else if (serverMsg != null && serverMsg.isSetField(11910) && "10".equals(serverMsg.getString(11910))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 35 为 U32，57 或 50 为 QDM，
     * 10176 为 4，537 为 112 或 113，11910 为 10
     */
    public static boolean isSbbU32(Message msg) throws FieldNotFound {
        // Tag 50 also counts as "QDM" routing here, and only msg's own tag 11910 is read. The loop
        // goes on past entries that do not match, so any entry that meets every condition gives
        // true.
        if (msg.getHeader().isSetField(35) && "U32".equals(msg.getHeader().getString(35)) && ((msg.getHeader().isSetField(57) && "QDM".equals(msg.getHeader().getString(57))) || msg.getHeader().isSetField(50) && "QDM".equals(msg.getHeader().getString(50)))) {
            List<Group> entries = msg.getGroups(146);
            for (Group g : entries) {
                if (g.isSetField(10176) && "4".equals(g.getString(10176)) && g.isSetField(537)
                        && ("112".equals(g.getString(537)) || "113".equals(g.getString(537))) && msg.isSetField(11910) && "10".equals(msg.getString(11910))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断 35为R
     * 537=112
     * 10176=4
     */
    public static boolean isCommonRfq(Message msg, Message serverMsg) throws FieldNotFound {
        // Logs the whole message at info on every call.
        LOG.info(msg.toString());
        if (msg.getHeader().isSetField(35)) {
            String type = msg.getHeader().getString(35);
            if ("R".equals(type) && msg.getHeader().isSetField(57)
                    && "QDM".equals(msg.getHeader().getString(57))) {
                List<Group> entries = msg.getGroups(146);
                for (Group g : entries) {
                    if (g.isSetField(10176) && "4".equals(g.getString(10176)) && g.isSetField(537)
                            && ("112".equals(g.getString(537)))) {
                        // Needs tag 11910 "4" rather than "10", and only tag 537 "112", so a
                        // message can pass this check and fail isSbb. The first matching entry
                        // decides, as in isSbb.
                        if (msg.isSetField(11910) && "4".equals(msg.getString(11910))) {
                            LOG.info("1普通RFQ");
                            return true;
                        } else if (serverMsg != null && serverMsg.isSetField(11910) && "4".equals(serverMsg.getString(11910))) {
                            LOG.info("2普通RFQ");
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Resolves the tag-448 ID of every party with role "102" to a trading account code, in group
     * order.
     */
    public static List<String> getTrdngAcntCd(Group gp146, boolean falg, String allocInd) throws Exception {
        List<String> list = new ArrayList<String>();
        List<Group> gp453 = gp146.getGroups(453);
        for (Group g : gp453) {
            String prtyId = g.getString(452);
            if ("102".equals(prtyId)) {
                String acnt = ((QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo) DataUtils.getBeanWithException(
                        TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO, g.getString(448), ErrorMsgEnum.TRDACNT_ERROR))
                        .getTrdngAcntCd();
                list.add(acnt);
            }
            // Role-"101" parties are resolved too, but only when falg is false and allocInd is
            // "0". With those settings the list can mix both roles in message order.
            if (!falg && "0".equals(allocInd) && "101".equals(prtyId)) {
                String acnt = ((QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo) DataUtils.getBeanWithException(
                        TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO, g.getString(448), ErrorMsgEnum.TRDACNT_ERROR))
                        .getTrdngAcntCd();
                list.add(acnt);
            }
        }
        return list;
    }

}
