// Stand-in for the imix client library (typed message and group classes), written from its callers in rdi-monitor.
package imix.imix20.component;

import imix.Group;

/** Holder of the IMIX 2.0 UndInstrmtGrp component groups that the code creates. */
public class UndInstrmtGrp {

	public static class NoUnderlyings extends Group {
		public NoUnderlyings() {
			super(711, 311);
		}

		public static class NoUnderlyingStips extends Group {
			public NoUnderlyingStips() {
				super(887, 888);
			}
		}
	}
}
