/*
 * Parses OdmSbfwdBaseTrdrAcntPrePrcsng protobuf records from a binary file into two indexes and
 * stores both through DataUtils.setDataMap before returning the first. Per record, doLoadFile keys
 * it by trader code plus account code and, if DealRdiDataUtils.dealSubType returns a key for its
 * account type and category, by institution code plus that key too.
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

import rdi.monitor.bean.odm.OdmSbfwdBaseTrdrAcntPrePrcsngOuterClass.OdmSbfwdBaseTrdrAcntPrePrcsng;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.DealRdiDataUtils;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 对应类名：OdmSbfwdBaseTrdrAcntPrePrcsng
 * 
 */
public class LoadSbfwdTrdrAcntPrePrcsngInfo extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadSbfwdTrdrAcntPrePrcsngInfo.class);

	/**
	 * Last parsed record, held in a static field common to all instances.
	 */
	private static OdmSbfwdBaseTrdrAcntPrePrcsng pre = null;

	/**
	 * The caller drops the returned map, so this loader publishes SBFWD_TRDR_ACNT_PRE_PRCSNG and
	 * SBFWD_TRDR_ACNT_PRE_PRCSNG_ORG itself.
	 */
	@Override
	public Map<String, OdmSbfwdBaseTrdrAcntPrePrcsng> loadRdiToMap(String filePath) {

		final Map<String, OdmSbfwdBaseTrdrAcntPrePrcsng> map = new HashMap<>();
		final Map<String, OdmSbfwdBaseTrdrAcntPrePrcsng> orgMap = new HashMap<>();
		InputStream input = null;
		// 读取二进制文件
		try {
			input = new FileInputStream(filePath);
			CodedInputStream cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {

				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						pre = OdmSbfwdBaseTrdrAcntPrePrcsng.parseFrom(limitStream);
						// Plain concatenation, e.g. trader "T01" and account "A9" make "T01A9";
						// repeats of a pair keep the later record.
						map.put(pre.getTrdrCd() + pre.getTrdngAcntCd(), pre);
						String key = DealRdiDataUtils.dealSubType(pre.getMultTrdAcntTp(), pre.getMstrTrdngAcntCtgry());
						if (key != null) {
							// Institution "I1" with sub-type key "K" gives "I1K"; several records
							// sharing it leave only the last.
							orgMap.put(pre.getInstnCd() + key, pre);
						}
					} catch (IOException e) {
						LOG.error(e.getMessage(), e);
					}
				}
			});
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
			// This early return bypasses the setDataMap calls, so neither table is set when the
			// file fails to open.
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

		DataUtils.setDataMap(TableNameEnum.SBFWD_TRDR_ACNT_PRE_PRCSNG, map);
		DataUtils.setDataMap(TableNameEnum.SBFWD_TRDR_ACNT_PRE_PRCSNG_ORG, orgMap);
		return map;
	}

}
