/*
 * Loads the bond XML fixtures from the /download/bondXml test resource through
 * FtpClientForDownload.initXmlData. It then checks that the NdmBondXmlData singleton holds both
 * bonds, keyed by code, with their nested groups, plus the two field-service parameters in file
 * order.
 */
package rdi.monitor.download;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.data.NdmBondXmlData;

public class InitXmlDataTest {

	@Test
	public void loadsTwoBondsAndTheFieldServiceParametersIntoNdmBondXmlData() throws Exception {
		// Going through toURI and File turns the resource URL into a filesystem path with escaped
		// characters decoded; the trailing "/" lets the path serve as a directory prefix.
		String dir = new File(getClass().getResource("/download/bondXml").toURI()).getPath() + "/";

		FtpClientForDownload.initXmlData(dir);

		Map<String, SecDef> bonds = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation();
		assertEquals(2, bonds.size());
		SecDef first = bonds.get("240001");
		assertEquals("ABS", first.getDesc());
		assertEquals("CNY", first.getCcy());
		assertEquals(2, first.getBondIndicatorGrp().size());
		// Index 1 is the second indicator of bond 240001; the assertion on the line before proves
		// it has exactly two.
		assertEquals("4", first.getBondIndicatorGrp().get(1).getBondIndicator());
		assertEquals("2", first.getApplicableTrdPlaceGrp().getPlace());
		assertEquals("135", first.getPty().getSub().getTyp());
		SecDef second = bonds.get("240002");
		assertEquals("USD", second.getCcy());
		assertEquals("3", second.getBondIndicatorGrp().get(0).getBondIndicator());

		// one parameter per 11158 entry, each with its own type and value
		List<ParameterDefinitionGrp> params = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
		// Two entries with different types show that each entry became its own parameter rather
		// than being merged.
		assertEquals(2, params.size());
		assertEquals("HighestNetPrice", params.get(0).getParameterType());
		assertEquals("105", params.get(0).getParameterValue());
		assertEquals("NetPricePrecision", params.get(1).getParameterType());
		assertEquals("4", params.get(1).getParameterValue());
	}
}
