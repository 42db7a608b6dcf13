/*
 * Integer area IDs held as public static final constants for other code to compare against;
 * nothing here looks them up or validates them.
 */
package rdi.monitor.consts;

public class AreaIdConsts {
	
	public static final int ACNT_ID = 448;
	
	public static final int CLIENT_CHE_ID = 12087;
	
	public static final int SET_CURRENCY = 120;
	
	public static final int CONTRACT_ID = 48;
	
	public static final int CL_METHD_ID = 11143;
	
	public static final int GROUP_555_ID = 555;
	
	public static final int CHECK_ID = 12099;
	
	public static final int CALC_ID = 10346;
	
	public static final int REPO_RATE = 44;
	
	public static final int BODN_GROUP = 771;
	
	public static final int BODN_ID = 309;
	
	

}
