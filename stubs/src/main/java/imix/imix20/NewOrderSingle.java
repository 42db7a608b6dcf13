// Stand-in for the imix client library (typed message and group classes), written from its callers in rdi-monitor.
package imix.imix20;

import imix.Group;
import imix.Message;

/** Holder of the IMIX 2.0 NewOrderSingle groups that the code creates. */
public class NewOrderSingle extends Message {

	public static class NoPartyIDs extends Group {
		public NoPartyIDs() {
			super(453, 448);
		}

		public static class NoPartySubIDs extends Group {
			public NoPartySubIDs() {
				super(802, 523);
			}
		}
	}

	public static class NoFloorDetails extends Group {
		public NoFloorDetails() {
			super(11541, 11532);
		}

		public static class NoFloorDetailSubIDs extends Group {
			public NoFloorDetailSubIDs() {
				super(11542, 11535);
			}
		}
	}
}
