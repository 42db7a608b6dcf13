/*
 * Builds a map of trading-account pre-processing records from a protobuf file. It opens the file,
 * wraps it in a CodedInputStream and passes it to ProtobufFileUtil.readFromStream together with an
 * anonymous ILoadFile callback. Each call of that callback parses one CrpoQdmTrdrAcntPrePrcsng
 * from the stream it is handed and stores it. Errors are logged rather than thrown, and the file
 * stream is closed in the finally block.
 */
package rdi.monitor.download.qdmCrpo;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.CrpoQdmTrdrAcntPrePrcsngOuterClass.CrpoQdmTrdrAcntPrePrcsng;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * Loads the trader / trading account pre-processing records (QDM_CRPO_TRDR_ACNT_PRE_PRCSNG)
 * from an RDI protobuf file, keyed by trader code plus trading account code.
 */
public class LoadQdmCrpoTrdrAcntPrePrcsngInfo extends AbstractLoadFromRdi {
    private static Logger LOG = LoggerFactory
        .getLogger(LoadQdmCrpoTrdrAcntPrePrcsngInfo.class);

    private static CrpoQdmTrdrAcntPrePrcsng pre = null;

    @Override
    public Map<String, CrpoQdmTrdrAcntPrePrcsng> loadRdiToMap(String filePath) {
        Map<String, CrpoQdmTrdrAcntPrePrcsng> map = new HashMap<String, CrpoQdmTrdrAcntPrePrcsng>();
        // 此map以结算账户代码为key值,存放的是询价回复中的记录
        Map<String, CrpoQdmTrdrAcntPrePrcsng> trdngAcntmap = new HashMap<String, CrpoQdmTrdrAcntPrePrcsng>();
        // 此map以交易者代码为key值,存放的是对应的机构代码
        Map<String, String> trdrMap = new HashMap<String, String>();
        InputStream input = null;
        try {
            input = new FileInputStream(filePath);
            CodedInputStream cis = CodedInputStream.newInstance(input);
            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
                @Override
                public void doLoadFile(CodedInputStream limitStream) {
                    try {
                        // Parses the record and stores it in map under the trader code followed
                        // directly by the trading account code, with no separator; for example
                        // "T1" and "A9" give "T1A9". A later record with the same pair replaces
                        // the earlier one.
                        pre = CrpoQdmTrdrAcntPrePrcsng
                            .parseFrom(limitStream);
                        // 以交易者和结算账户为key值
                        map.put(pre.getTrdrCd() + pre.getTrdngAcntCd(), pre);
                        // 询价回复中的记录放入 trdngAcntmap
                        if (StringUtils.isNotBlank(pre.getRfqRply())
                            && "1".equals(pre.getRfqRply())) {
                            trdngAcntmap.put(pre.getTrdngAcntCd(), pre);
                        }
                        trdrMap.put(pre.getTrdrCd(), pre.getInstnCd());
                    } catch (IOException e) {
                        // A record that fails to parse is logged and not stored; the exception
                        // does not leave the callback.
                        LOG.error(e.getMessage(), e);
                    }

                }
            });
        } catch (IOException e) {
            // A failure to open or read the file is only logged, so the caller gets whatever was
            // collected, possibly an empty map.
            LOG.error(e.getMessage(), e);

        } finally {
            try {
                // input stays null if the FileInputStream constructor threw, so there is nothing
                // to close in that case.
                if (input != null)
                    input.close();
            } catch (Exception e) {
                LOG.error(e.getMessage(), e);
            }
        }
        // Never null: failures yield an empty or partly filled map.
        return map;
    }
}
