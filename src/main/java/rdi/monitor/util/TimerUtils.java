/*
 * Holds timing settings read once from properties and cached in static fields: the active window's
 * start and end, a base sleep and a random range in seconds. isOpening tests a time against the
 * window, getSleepTime adds random whole seconds to the base, and getHHDate sleeps a random time
 * and then moves an HH:mm time forward by that many minutes, rounded up, returning only the
 * minutes.
 */
package rdi.monitor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 个性时间定时器.
 */
public class TimerUtils {
    private static Logger LOG = LoggerFactory.getLogger(TimerUtils.class);

    private static Long sleepTime = null;
    private static Date startDate = null;
    private static Date endDate = null;
    private static Integer randomRange = null;

    private TimerUtils() {
    }

    /**
     * 检查当前时间是否在程序设置定时时间范围内.
     * 如果在,返回true,不在或者数据错误,返回false.
     *
     * @param currentTime
     * @return
     * @throws ParseException
     */
    public static boolean isOpening(Date currentTime) throws ParseException {
        // The window is cached only after both properties are present; when either is empty, false
        // is returned and loading is retried on the next call. Both ends are inclusive: start <=
        // currentTime <= end.
        if (startDate == null) {
            String startTime = PropertyUtils.getPropertyValue("StartTime");
            String endTime = PropertyUtils.getPropertyValue("EndTime");
            if (!StringUtils.isNoneEmpty(startTime, endTime)) {
                LOG.error("请检查时间配置参数！");
                return false;
            }
            startDate = RdiFtpUtil.getTimeDay(startTime);
            endDate = RdiFtpUtil.getTimeDay(endTime);
        }
        if (!startDate.after(currentTime)) {
            if (!endDate.before(currentTime)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 计算休眠时间.
     * 获取原休眠时间
     * 获取原随机范围
     * 在[0,随机范围)上取一个随机数
     *
     * @return
     */
    public static long getSleepTime() {
        // Seconds become milliseconds: Sleep_Time 30 with Random_Range 10 yields 30000 to 39000
        // ms. randomRange is cached here too.
        if (sleepTime == null) {
            sleepTime = Integer.parseInt(PropertyUtils.getPropertyValue("Sleep_Time")) * 1000L;
            randomRange = Integer.parseInt(PropertyUtils.getPropertyValue("Random_Range"));
        }
        int rmNum = (int) (Math.random() * randomRange);
        return sleepTime + (rmNum * 1000L);
    }

    /**
     * @return 返回在[0,Random_Range)范围内的一个数
     */
    public static int getRandomSleepTime() {
        // The result falls in 0 to randomRange-1 seconds; a range of 0 always gives 0.
        if (randomRange == null) {
            randomRange = Integer.parseInt(PropertyUtils.getPropertyValue("Random_Range"));
        }

        return (int) (Math.random() * randomRange);
    }

    /**
		 * 避免高并发，在配置的随机范围内休眠，并按休眠时间推迟传入的时间
     *
     * @param time 传入需要修改的时间
     * @return mm格式
     */
    public static String getHHDate(String time) {
        try {
						int randomSecond = getRandomSleepTime(); // 获取在配置随机范围内的一个秒数
						Thread.sleep(randomSecond * 1000L); // 休眠到这个随机数
						// Seconds round up to whole minutes: 61 gives 1+1 = 2 minutes, and 120
						// gives 2. "10:58" with 125 s becomes "11:01", and substring(3) returns
						// "01". On any failure, the input's own minutes are returned.
						int merchant = randomSecond / 60;
						int mod = randomSecond % 60 == 0 ? 0 : 1;
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date date = sdf.parse(time);
						long timelong = date.getTime() + (merchant + mod) * 60 * 1000;
            String newTime = sdf.format(timelong);
            return newTime.substring(3);
        } catch (Exception e) {
            LOG.warn("", e);
            return time.substring(3);
        }
    }

    /**
     * @param time 传入需要修改的时间
     * @param i    int值，向time时间加上i分钟
     * @return mm格式
     */
    public static String getHHDateAddTowMM(String time, int i) {
        // Only HH:mm is kept, so times wrap past midnight: "23:59" with i = 2 gives "00:01",
        // returned as "01". A negative i moves back.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date date = sdf.parse(time);
            long timelong = date.getTime() + i * 60 * 1000;
            String newTime = sdf.format(timelong);
            return newTime.substring(3);
        } catch (Exception e) {
            LOG.warn("", e);
            return time.substring(3);
        }
    }
}
