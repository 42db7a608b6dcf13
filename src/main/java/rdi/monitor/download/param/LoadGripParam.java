/*
 * Loads GripParam protobuf messages from a binary file and groups them into a two-level map:
 * trading-mode code, then parameter key, then the list of matching parameter values. Loading
 * happens first, with ProtobufFileUtil.readFromStream calling an ILoadFile callback that collects
 * raw messages. After the file is closed, each message is copied into a GripParamValue bean. The
 * beans are then sorted by trading-mode code into four per-mode maps (NDM, ODM, QDM, ALL), each
 * keyed by parameter key. All four are placed in the result.
 */
package rdi.monitor.download.param;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.GripParamOuterClass;
import rdi.monitor.bean.GripParamValue;
import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.download.odmDer.LoadAcntSbjctIndxInfo;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadGripParam extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadAcntSbjctIndxInfo.class);
	@Override
	public Map<String, Map<String, List<GripParamValue>>> loadRdiToMap(String filePath) {
		// Outer key is the trading-mode code from TradingModeCodeEnum, inner key is the parameter
		// key.
		Map<String, Map<String,List<GripParamValue>>> map = new HashMap<>();
		// Raw messages are buffered here so conversion and grouping happen only after the stream
		// is closed.
		final List<GripParamOuterClass.GripParam> gripParamList = new ArrayList<>();
		InputStream input = null;
		// 读取二进制文件
		try {
			input = new FileInputStream(filePath);
			CodedInputStream cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {

				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						// A message that fails to parse is logged and skipped, so the list holds
						// only successfully parsed records.
						gripParamList.add(GripParamOuterClass.GripParam.parseFrom(limitStream));
					} catch (IOException e) {
						LOG.error(e.getMessage(), e);
					}
				}
			});
		} catch (IOException e) {
			// On an open or read failure, processing still continues with whatever was parsed,
			// possibly nothing, and yields four empty inner maps.
			LOG.error(e.getMessage(), e);
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
			}
		}
		// Each parsed message is copied field by field into a GripParamValue, in file order.
		List<GripParamValue> gripParamValueList =  new ArrayList<>();
		for (GripParamOuterClass.GripParam gripParam : gripParamList) {
			GripParamValue gripParamValue  = new GripParamValue();
			gripParamValue.setPltfrmIndctr(gripParam.getPltfrmIndctr());
			gripParamValue.setPrdctCd(gripParam.getPrdctCd());
			gripParamValue.setTrdngMdCd(gripParam.getTrdngMdCd());
			gripParamValue.setQtTp(gripParam.getQtTp());
			gripParamValue.setParamKey(gripParam.getParamKey());
			gripParamValue.setSqncCd(gripParam.getSqncCd());
			gripParamValue.setFrstParamSbcls(gripParam.getFrstParamSbcls());
			gripParamValue.setScndParamSbcls(gripParam.getScndParamSbcls());
			gripParamValue.setParamKeyDesc(gripParam.getParamKeyDesc());
			gripParamValue.setParamVlStrng(gripParam.getParamVlStrng());
			gripParamValue.setParamDataTpIndctr(gripParam.getParamDataTpIndctr());
			gripParamValueList.add(gripParamValue);
		}
		System.out.println(gripParamValueList.size());
		Map<String,List<GripParamValue>> NDM_GRIPPARAM = new HashMap<String,List<GripParamValue>>();
		Map<String,List<GripParamValue>> ODM_GRIPPARAM = new HashMap<String,List<GripParamValue>>();
		Map<String,List<GripParamValue>> QDM_GRIPPARAM = new HashMap<String,List<GripParamValue>>();
		Map<String,List<GripParamValue>> ALL_GRIPPARAM = new HashMap<String,List<GripParamValue>>();
		// Records whose trading-mode code matches none of the four enum codes are left out of the
		// result. Within a mode, records sharing a parameter key go into one list in file order.
		// For example, two NDM records with key K and one ODM record with key K give NDM map K to
		// [first, second] and ODM map K to [third].
		for (GripParamValue gripParam : gripParamValueList) {
			if(TradingModeCodeEnum.NDM.getTradingMdCd().equals(gripParam.getTrdngMdCd())) {
				if(NDM_GRIPPARAM.containsKey(gripParam.getParamKey())) {
					NDM_GRIPPARAM.get(gripParam.getParamKey()).add(gripParam);
				} else {
					List<GripParamValue> list = new ArrayList<GripParamValue>();
					list.add(gripParam);
					NDM_GRIPPARAM.put(gripParam.getParamKey(), list);
				}
			} else if(TradingModeCodeEnum.ODM.getTradingMdCd().equals(gripParam.getTrdngMdCd())) {
				if(ODM_GRIPPARAM.containsKey(gripParam.getParamKey())) {
					ODM_GRIPPARAM.get(gripParam.getParamKey()).add(gripParam);
				} else {
					List<GripParamValue> list = new ArrayList<GripParamValue>();
					list.add(gripParam);
					ODM_GRIPPARAM.put(gripParam.getParamKey(), list);
				}
			} else if(TradingModeCodeEnum.QDM.getTradingMdCd().equals(gripParam.getTrdngMdCd())) {
				if(QDM_GRIPPARAM.containsKey(gripParam.getParamKey())) {
					QDM_GRIPPARAM.get(gripParam.getParamKey()).add(gripParam);
				} else {
					List<GripParamValue> list = new ArrayList<GripParamValue>();
					list.add(gripParam);
					QDM_GRIPPARAM.put(gripParam.getParamKey(), list);
				}
			} else if(TradingModeCodeEnum.ALL.getTradingMdCd().equals(gripParam.getTrdngMdCd())) {
				if(ALL_GRIPPARAM.containsKey(gripParam.getParamKey())) {
					ALL_GRIPPARAM.get(gripParam.getParamKey()).add(gripParam);
				} else {
					List<GripParamValue> list = new ArrayList<GripParamValue>();
					list.add(gripParam);
					ALL_GRIPPARAM.put(gripParam.getParamKey(), list);
				}
			}
		}
		// All four inner maps are put even when empty, so a lookup by any of these four mode codes
		// returns a map, not null.
		map.put(TradingModeCodeEnum.NDM.getTradingMdCd(), NDM_GRIPPARAM);
		map.put(TradingModeCodeEnum.ODM.getTradingMdCd(), ODM_GRIPPARAM);
		map.put(TradingModeCodeEnum.QDM.getTradingMdCd(), QDM_GRIPPARAM);
		map.put(TradingModeCodeEnum.ALL.getTradingMdCd(), ALL_GRIPPARAM);
		return map;
	}
}
