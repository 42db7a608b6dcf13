/*
 * Bond area codes, account-type codes and yield field names as strings. CENT_MATCH and CONT_MATCH
 * here hold "10" and "9", unlike BasicConsts.CENT_MATCH "119" and CONT_MATCH "118", so the class
 * prefix decides which code a reference gets.
 */
package rdi.monitor.consts;

public class BondConsts {
	
	public static final String TRDR_AREA = "2";
	public static final String TRDR_CNM = "101";
	public static final String ACNT_AREA = "266";
	public static final String INSTN_AREA = "135";
	public static final String INST_CNM = "125";
	public static final String INST_ENM = "102";
	public static final String ACNT_CNM = "267";
	public static final String ACNT_ENM = "282";
	
	public static final String CPTL_ACNT = "15";
	public static final String DPST_ACNT = "12";
	
	/**
	 * Yield field names differ in case and spelling, such as StrikeYield and STRIKEYEILD, and are
	 * compared as exact strings.
	 */
	public static final String VALUATION_YIELD = "ValuationYield";
	
	public static final String STRIKE_YIELD = "StrikeYield";
	
	public static final String STRIKE_YIELD_CAP = "STRIKEYEILD";
	
	public static final String FIRST_YIELD = "Yield";
	
	public static final String MATURITY = "MATURITY";
	
	public static final String YTM = "YTM";
	
	public static final String YIELD = "YIELD";
	
	public static final String ID = "ID";
	
	/** 中心匹配 */
	public static final String CENT_MATCH = "10";
	
	/** 连续匹配 */
	public static final String CONT_MATCH = "9";
	
	public static final String MARKET_QUOTE = "2";
	
	
	
	
	
	

}
