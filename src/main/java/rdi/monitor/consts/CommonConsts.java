/*
 * An enum pairs each fixed rate type with a string key "1" to "6" and a label, e.g. SHIBOR carries
 * "6" and "Shibor".
 */
package rdi.monitor.consts;

/**
 * 数据中心 --定盘基准 : 常量集
 */
public class CommonConsts {

	public enum FxdLlndngRateTp {
		R("1","R"),
		DR("2","DR"),
		IBO("3","IBO"),
		DIBO("4","DIBO"),
		OR("5","OR"),
		SHIBOR("6","Shibor");

		public String key;
		public String discription;
		
		public String getKey() {
			return key;
		}

		/**
		 * Enum constants are shared, so setting a key here changes it for every user in the JVM.
		 */
		public void setKey(String key) {
			this.key = key;
		}

		public String getDiscription() {
			return discription;
		}

		public void setDiscription(String discription) {
			this.discription = discription;
		}
		
		FxdLlndngRateTp(String key,String discription) {
			this.key=key;
			this.discription=discription;
		}
	}
}
