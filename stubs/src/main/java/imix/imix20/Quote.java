// Stand-in for the imix client library (typed message and group classes), written from its callers in rdi-monitor.
package imix.imix20;

import imix.Group;
import imix.Message;

/** Holder of the IMIX 2.0 Quote groups that the code creates. */
public class Quote extends Message {

	public static class NoUnderlyings extends Group {
		public NoUnderlyings() {
			super(711, 311);
		}
	}

	public static class NoAllocs extends Group {
		public NoAllocs() {
			super(78, 79);
		}
	}
}
