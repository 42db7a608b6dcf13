// Stand-in for the imix client library (typed message and group classes), written from its callers in rdi-monitor.
package imix.imix20.component;

import imix.Group;

/** Holder of the IMIX 2.0 PartyListGrp component groups that the code creates. */
public class PartyListGrp {

	public static class NoPartyList extends Group {
		public NoPartyList() {
			super(1513, 448);
		}

		public static class NoPartySubIDs extends Group {
			public NoPartySubIDs() {
				super(802, 523);
			}
		}
	}
}
