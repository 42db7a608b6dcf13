// Stand-in for the imix client library (typed message and group classes), written from its callers in rdi-monitor.
package imix.imix20.component;

import imix.Group;

/** Holder of the IMIX 2.0 CrossCustodianGrp component group that the code creates. */
public class CrossCustodianGrp {

	public static class NoCrossCustodians extends Group {
		public NoCrossCustodians() {
			super(12048, 12049);
		}
	}
}
