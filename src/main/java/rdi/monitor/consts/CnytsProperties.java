/*
 * Holds four process-wide Date values behind static setters and getters; each starts null, so a
 * getter called before its setter returns null. The Date is stored by reference, so later changes
 * through the caller's reference show up here; the fields have no volatile or locking.
 */
package rdi.monitor.consts;

import java.util.Date;

public class CnytsProperties {
	
	private static Date timeBefore = null;
	
	private static Date timeMid1 = null;
	
	private static Date timeMid2 = null;
	
	private static Date timeAfter = null;

	public static void setTimeBefore(Date timeBefore) {
		CnytsProperties.timeBefore = timeBefore;
	}

	public static void setTimeMid1(Date timeMid1) {
		CnytsProperties.timeMid1 = timeMid1;
	}

	public static void setTimeMid2(Date timeMid2) {
		CnytsProperties.timeMid2 = timeMid2;
	}

	public static void setTimeAfter(Date timeAfter) {
		CnytsProperties.timeAfter = timeAfter;
	}

	public static Date getTimeAfter() {
		return timeAfter;
	}

	public static Date getTimeMid2() {
		return timeMid2;
	}

	public static Date getTimeMid1() {
		return timeMid1;
	}

	public static Date getTimeBefore() {
		return timeBefore;
	}

}
