/*
 * Reads a binary file of OdmSirsBaseTrdrAcntPrePrcsng protobuf messages and indexes each record
 * two ways: by trader code plus trading account code, and by institution code plus a sub-type key
 * from DealRdiDataUtils.dealSubType. ProtobufFileUtil.readFromStream drives an anonymous ILoadFile
 * callback that parses one message per call into both maps. After a complete read, both maps are
 * registered in DataUtils under their table names, and the first map is returned.
 */
package rdi.monitor.download.odmDer;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odm.OdmSirsBaseTrdrAcntPrePrcsngOuterClass.OdmSirsBaseTrdrAcntPrePrcsng;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.DealRdiDataUtils;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadSirsTrdrAcntPrePrcsngInfo extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadSirsTrdrIndxInfo.class);

	private static OdmSirsBaseTrdrAcntPrePrcsng pre = null;

	@Override
	public Map<String, OdmSirsBaseTrdrAcntPrePrcsng> loadRdiToMap(String filePath) {

		final Map<String, OdmSirsBaseTrdrAcntPrePrcsng> map = new HashMap<>();
		// Filled only for records whose sub-type key is non-null, so it can hold fewer entries
		// than map.
		final Map<String, OdmSirsBaseTrdrAcntPrePrcsng> orgMap = new HashMap<>();
		InputStream input = null;
		// 读取二进制文件
		try {
			input = new FileInputStream(filePath);
			CodedInputStream cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {

				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						pre = OdmSirsBaseTrdrAcntPrePrcsng.parseFrom(limitStream);
						// Codes are joined with no separator, for example "T01" and "A9" give
						// "T01A9". A later record with the same key replaces the earlier one.
						map.put(pre.getTrdrCd() + pre.getTrdngAcntCd(), pre);
						String key = DealRdiDataUtils.dealSubType(pre.getMultTrdAcntTp(), pre.getMstrTrdngAcntCtgry());
						if(key!=null){
							orgMap.put(pre.getInstnCd()+key, pre);
						}
						
					} catch (IOException e) {
						// A record that fails to parse is logged and skipped, and reading goes on.
						LOG.error(e.getMessage(), e);
					}
				}
			});
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
			// On a read or open failure, whatever was parsed so far is returned and neither map is
			// registered in DataUtils.
			return map;
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
			}
		}

		DataUtils.setDataMap(TableNameEnum.SIRS_TRDR_ACNT_PRE_PRCSNG, map);
		DataUtils.setDataMap(TableNameEnum.SIRS_TRDR_ACNT_PRE_PRCSNG_ORG, orgMap);
		return map;
	}

}
