/*
 * Computes a settlement date in yyyyMMdd by moving num days back from a yyyy/MM/dd start date
 * (addMin is called with -count), then one more day back each time it lands on a holiday listed
 * for the currency in the NDM_HLDY table.
 */
package rdi.monitor.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.exception.RdiException;

public class SettlDateUtil {

   private static Logger LOG = LoggerFactory.getLogger(SettlDateUtil.class);


    /**
     *T+n计算
     *
     * @param date 开始日期 yyyy/MM/dd
     * @param num 加减天数
     * @param ccyCd C币种
     * @return String
     */
    public static String getSettlDate(String date, String num, String ccyCd) throws Exception {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        DateFormat dateFormat1 = new SimpleDateFormat("yyyyMMdd");

        Map<String, List<String>> dataMap = DataUtils.getDataMapByName(TableNameEnum.NDM_HLDY);
        int count = Integer.valueOf(num);
        String sd = "";
        Date dateAfterDate = null;
        String st = "";
        List<String> list = new ArrayList<>();

        try {
            Date date1 = dateFormat.parse(date);

            // Holiday dates are keyed by "CRPO1" plus the currency and compared as yyyy/MM/dd
            // strings. A missing or empty list logs and throws RdiException.
            list = dataMap.get("CRPO1" + ccyCd);
            if(list == null || list.isEmpty()){
                LOG.error("假日表里无数据.");
                throw new RdiException("The holiday data is empty.");
            }

            // Only the landing day is checked against holidays, not the days passed over. With num
            // "1", the start minus 1 day is tried, then minus 2 if that is a holiday, and so on.
            while (list != null && list.size() != 0) {

                dateAfterDate = RulesUtil.addMin(date1, -count);
                st = dateFormat.format(dateAfterDate);
                if (list.contains(st)) {
                    count = count + 1;
                } else {
                    break;
                }

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        sd = dateFormat1.format(dateAfterDate);
        return sd;
    }



}
