// Stand-in for the imix client library (typed message and group classes), written from its callers in rdi-monitor.
package imix.imix20.component;

import imix.Group;

/** Holder of the IMIX 2.0 ListOrdGrp component groups that the code creates. */
public class ListOrdGrp {

	public static class NoOrders extends Group {
		public NoOrders() {
			super(73, 11);
		}

		public static class NoUnderlyings extends Group {
			public NoUnderlyings() {
				super(711, 311);
			}
		}
	}
}
