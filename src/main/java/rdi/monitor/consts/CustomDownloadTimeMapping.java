/*
 * Two static maps keyed by product: one from product name or business code to a download-time key,
 * filled once in the static initializer, and one to lists of String arrays that starts empty. Int
 * codes pass through String.valueOf, so CNYTS_NDM 101 becomes "101". Both are final references to
 * plain HashMaps whose contents stay changeable, with no locking.
 */
package rdi.monitor.consts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomDownloadTimeMapping {

	public static final Map<String, List<String[]>> CUSTOMDOWNLOADSTIMEMAP = new HashMap<>();
	
	public static final Map<String, String> PRDCTCUSTOMDOWNLOADMAP = new HashMap<>();

	static {
		// String.valueOf on a String returns the same text, so name keys like "CBT" and code keys
		// like "101" sit side by side without clashing.
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.CBT), "cbt_all_upd_tm");
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.CNYTS_NDM), "cbt_ndm_upd_tm");
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.CNYTS_ODM), "cbt_odm_upd_tm");
			PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.CNYTS_QDM), "cbt_qdm_upd_tm");
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.CNYTS_QDM_ESP),"cbt_esp_upd_tm");
		
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.CRPO), "crpo_all_upd_tm");
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.ODMCR), "crpo_odm_upd_tm");
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.QDMCR), "crpo_qdm_upd_tm");
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.NDMCR), "crpo_ndm_upd_tm");
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.IRS), "irs_all_upd_tm");
		
		
		// Two codes can share one value: 302 and 303 both resolve to irs_odm_upd_tm, and 306 and
		// 307 to irs_md_upd_tm. The 24 keys are distinct, so no put overwrites an earlier one.
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.ODMXSWAP), "irs_odm_upd_tm");
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.ODMXSWAPSIRS), "irs_odm_upd_tm");

		
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.ODMMDXSWAP), "irs_md_upd_tm");
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.ODMMDXSWAPSIRS), "irs_md_upd_tm");



		
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.NDMIRS), "irs_ndm_upd_tm");
		
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.SL), "sl_all_upd_tm");
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.NDMSl), "sl_ndm_upd_tm");
		
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.IBO), "ibo_all_upd_tm");
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.NDMIBO), "ibo_ndm_upd_tm");
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.CNYTS_BBXESP), "cbt_bbxesp_upd_tm");
		
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.ORPO), "orpo_all_upd_tm");
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.NDMORPO),"orpo_ndm_upd_tm");
		
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.IBD), "ibd_all_upd_tm");
		PRDCTCUSTOMDOWNLOADMAP.put(String.valueOf(BasicConsts.NDMIBD),"ibd_ndm_upd_tm");
	}
	

}
