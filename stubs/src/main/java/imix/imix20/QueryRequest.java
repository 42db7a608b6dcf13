// Stand-in for the imix client library (typed message and group classes), written from its callers in rdi-monitor.
package imix.imix20;

import imix.Group;
import imix.Message;

/** Holder of the IMIX 2.0 QueryRequest groups that the code creates. */
public class QueryRequest extends Message {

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
}
