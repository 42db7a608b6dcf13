/*
 * Writes four grip parameter records to a dated file and reads them back with
 * LoadGripParam.loadRdiToMap. The result groups values by trading mode, then by parameter key.
 * Values under the same key are kept in the order written, and every record field carried into
 * GripParamValue is checked.
 */
package rdi.monitor.download.param;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rdi.monitor.bean.GripParamOuterClass.GripParam;
import rdi.monitor.bean.GripParamValue;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadGripParamTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Product code and description are fixed, so only mode, key and value differ between records.
	 */
	private static GripParam param(String trdngMdCd, String paramKey, String paramVlStrng) {
		return GripParam.newBuilder().setTrdngMdCd(trdngMdCd).setParamKey(paramKey).setPrdctCd("CBT")
				.setParamKeyDesc("desc").setParamVlStrng(paramVlStrng).build();
	}

	@Test
	public void readsWrittenRecordsBackGroupedByTradingMode() throws Exception {
		String path = folder.getRoot().getPath() + "/场务维护参数列表_20240102.rdi";
		// Two NDM records share key K1, to show that values collect into a list rather than
		// overwrite each other. XYZ is a mode outside the set the loader keeps.
		ProtobufFileUtil.reverseProtobufFile(path, Arrays.asList(
				param("NDM", "K1", "1"), param("NDM", "K1", "2"), param("ALL", "K2", "3"), param("XYZ", "K3", "4")));

		// initGripParam hands the newest 场务维护参数列表_<yyyyMMdd>.rdi to the loader the same way
		Map<String, Map<String, List<GripParamValue>>> map = new LoadGripParam().loadRdiToMap(path);

		// The asserts below find NDM, ALL, ODM and QDM, which makes four keys. So the XYZ record
		// is dropped, and ODM and QDM are present as empty maps even though no records for them
		// were written.
		assertEquals(4, map.size());
		List<GripParamValue> ndm = map.get("NDM").get("K1");
		// Both K1 values survive, in write order: "1" at index 0, then "2".
		assertEquals(2, ndm.size());
		assertEquals("1", ndm.get(0).getParamVlStrng());
		assertEquals("2", ndm.get(1).getParamVlStrng());
		assertEquals("CBT", ndm.get(0).getPrdctCd());
		assertEquals("desc", ndm.get(0).getParamKeyDesc());
		assertEquals("3", map.get("ALL").get("K2").get(0).getParamVlStrng());
		assertEquals(0, map.get("ODM").size());
		assertEquals(0, map.get("QDM").size());
		// parsing and building do not touch the embedded descriptor; toString, hashCode and reflection do
		assertEquals("GripParam", GripParam.getDescriptor().getName());
	}
}
