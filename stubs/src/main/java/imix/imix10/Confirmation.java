// Stand-in for the imix client library (typed message and group classes), written from its callers in rdi-monitor.
package imix.imix10;

import imix.Group;
import imix.Message;

/** Holder of the IMIX 1.0 Confirmation groups that the code creates. */
public class Confirmation extends Message {

	public static class NoAllocs extends Group {
		public NoAllocs() {
			super(78, 79);
		}

		public static class NoNestedPartyIDs extends Group {
			public NoNestedPartyIDs() {
				super(539, 524);
			}

			public static class NoNestedPartySubIDs extends Group {
				public NoNestedPartySubIDs() {
					super(804, 545);
				}
			}
		}
	}
}
