// Stand-in for the imix client library (typed message and group classes), written from its callers in rdi-monitor.
package imix.imix10;

import imix.Group;
import imix.Message;

/** Holder of the IMIX 1.0 NewOrderSingle groups that the code creates. */
public class NewOrderSingle extends Message {

	public static class NoMiscFees extends Group {
		public NoMiscFees() {
			super(136, 137);
		}
	}

	public static class NoMarginInfo extends Group {
		public NoMarginInfo() {
			super(10210, 10175);
		}
	}
}
