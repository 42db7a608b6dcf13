// Stand-in for the imix client library (typed message and group classes), written from its callers in rdi-monitor.
package imix.imix10.component;

import imix.Group;

/** Holder of the IMIX 1.0 AllocGrp component groups that the code creates. */
public class AllocGrp {

	public static class NoAllocs extends Group {
		public NoAllocs() {
			super(78, 79);
		}

		public static class NoNestedPartyIDs extends Group {
			public NoNestedPartyIDs() {
				super(539, 524);
			}
		}
	}
}
