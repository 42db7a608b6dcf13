/*
 * Holds one process-wide HashMap of CbtBsktMkkAcntPreInfo messages keyed by string, reached
 * through the eagerly created instance().
 */
package rdi.monitor.bean.qdmBond;

import java.util.HashMap;
import java.util.Map;

import rdi.monitor.bean.CbtBsktMkkAcntPreInfoOuterClass.CbtBsktMkkAcntPreInfo;

public class QdmCbtBsktData {
	
	private static final QdmCbtBsktData data = new QdmCbtBsktData();
	
	private Map<String, CbtBsktMkkAcntPreInfo> qdmCbtBsktMap = new HashMap<String, CbtBsktMkkAcntPreInfo>();
	
	private QdmCbtBsktData(){}
	
	public static QdmCbtBsktData instance(){
		return data;
	}

	public Map<String, CbtBsktMkkAcntPreInfo> getQdmCbtBsktMap() {
		return qdmCbtBsktMap;
	}

	/**
	 * Swaps in a whole new map; references obtained earlier from getQdmCbtBsktMap still point at
	 * the old map.
	 */
	public void setQdmCbtBsktMap(Map<String, CbtBsktMkkAcntPreInfo> qdmCbtBsktMap) {
		this.qdmCbtBsktMap = qdmCbtBsktMap;
	}
}
