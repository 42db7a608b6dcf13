/*
 * Date formatting and parsing helpers built on SimpleDateFormat with a fixed set of patterns. Each
 * call creates its own formatter, so no instance is shared across threads. getDateString and
 * getDate log failures and return null, while the parseIso8601 methods throw ParseException to the
 * caller.
 */
package rdi.monitor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateUtil {
	private static final Logger LOG = LoggerFactory.getLogger(DateUtil.class);

	public static final String DASH_FORMAT = new String("yyyy-MM-dd");

	public static final String SLASH_FORAMT = new String("yyyy/MM/dd");

	public static final String YMD_FORMAT = new String("yyyyMMdd");

	public static final String TIME_FORMAT = new String("HH:mm:ss");

	public static final String TIME_SSS_FORMAT = new String("HH:mm:ss.SSS");

	public static final String DASHTIME_FORMAT = new String("yyyy-MM-dd HH:mm:ss");

	public static final String SLASHTIME_FORMAT = new String("yyyy/MM/dd HH:mm:ss");

	/**
	 * Pattern for stamps such as 20160803-12:00:00.000, read by parseIso8601DateTimeWithHL.
	 */
	public static final String SLASHTIMESS_FORMAT = new String("yyyyMMdd-HH:mm:ss.SSS");
	/**
	 *
	 * @param date
	 * @param formatString Format character See {@link SimpleDateFormat}
	 * @return date format string
	 */
	public static String getDateString(Date date, String formatString) {
		SimpleDateFormat simpleDateFormat;
		try {
			simpleDateFormat = new SimpleDateFormat(formatString);
			// A null date gives "" rather than an error, while an invalid pattern lands in the
			// catch and yields null, so callers must tell the two apart.
			String datestr = date != null ? simpleDateFormat.format(date) : "";
			return datestr;
		} catch (Throwable t) {
			LOG.error("date {} format error. pattern is {}", date,formatString);
			return null;
		}

	}

	/**
	 *
	 * @param dStr
	 * @param formatString Format character See {@link SimpleDateFormat}
	 * @return Date
	 */
	public static Date getDate(String dStr, String formatString) {
		SimpleDateFormat format = new SimpleDateFormat(formatString);
		// Strict parsing rejects out-of-range fields, such as "20160231" with yyyyMMdd, instead of
		// rolling them over into March. A failure is logged and null is returned.
		format.setLenient(false);
		Date date = null;
		try {
			date = format.parse(dStr);
		} catch (ParseException ex) {
			LOG.error("dStr {} format error. pattern is {}", dStr,formatString);
		}
		return date;
	}

	/**
	 *
	 * @param datestr eg:20160803-12:00:00.000
	 * @return Date
	 * @throws ParseException
	 */
	public static Date parseIso8601DateTimeWithHL(String datestr)
			throws ParseException {

		// These parsers keep SimpleDateFormat's default lenient mode, so out-of-range fields roll
		// over instead of failing, unlike getDate.
		SimpleDateFormat df = new SimpleDateFormat(SLASHTIMESS_FORMAT);
		Date date = df.parse(datestr);
		return date;
	}


	/**
	 *
	 * @param datestr eg:2016/08/03
	 * @return Date
	 * @throws ParseException
	 */
	public static Date parseIso8601DateWithHL(String datestr) throws ParseException {

		SimpleDateFormat df = new SimpleDateFormat(SLASH_FORAMT);
		Date date = df.parse(datestr);
		return date;
	}

	/**
	 *
	 * @param date
	 * @return eg:20160803
	 * @throws ParseException
	 */
	public static String parseDateToString(Date date)
			throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat(YMD_FORMAT);
		String str = df.format(date);
		return str;
	}

	/**
	 *
	 * @param datestr eg:20160803
	 * @return Date
	 * @throws ParseException
	 */
	public static Date parseIso8601Date(String datestr) throws ParseException {

		SimpleDateFormat df = new SimpleDateFormat(YMD_FORMAT);
		Date date = df.parse(datestr);
		return date;
	}

}
