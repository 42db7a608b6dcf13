/*
 * Reads NdmBaseCcy protobuf records through ProtobufFileUtil.readFromStream and builds a map from
 * getCcyCd to record, keeping only records whose getStlmntCcyIndctr is "1". The callback shares
 * ccyMap with the enclosing method and fills it as each record's stream is handed over. A missing
 * file is logged and yields an empty map, while any other read failure yields null.
 */
package rdi.monitor.download.ndmBond;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.bond.NdmBaseCcyOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载币种
 *
 */
public class LoadBondRDICcyStlmntCfgDtl extends AbstractLoadFromRdi {
    private static Logger LOG = LoggerFactory.getLogger(LoadBondRDICcyStlmntCfgDtl.class);

    /* (non-Javadoc)
     * @see rdi.monitor.download.inter.AbstractLoadFromRdi#loadRdiToMap(java.lang.String)
     */
    @Override
    public Map<String, NdmBaseCcyOuterClass.NdmBaseCcy> loadRdiToMap(String filePath) {
        // Declared final so the anonymous callback below can capture it.
        final Map<String, NdmBaseCcyOuterClass.NdmBaseCcy> ccyMap = new HashMap<String, NdmBaseCcyOuterClass.NdmBaseCcy>();
        // Starts as null so the finally block closes the stream only when the open succeeded.
        InputStream input = null;
        try {
            input = new FileInputStream(filePath);
            final CodedInputStream cis = CodedInputStream.newInstance(input);
            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
                @Override
                public void doLoadFile(CodedInputStream limitStream) {
                    try {
                        NdmBaseCcyOuterClass.NdmBaseCcy ndmBaseCcy = NdmBaseCcyOuterClass.NdmBaseCcy.parseFrom(limitStream);
                        // A record whose indicator is "0" or empty fails this test and is dropped.
                        if ("1".equals(ndmBaseCcy.getStlmntCcyIndctr())) {// 1:是,0:否，只保留清算币种
                            // A repeated getCcyCd replaces the earlier record, so the last one in
                            // the file wins.
                            ccyMap.put(ndmBaseCcy.getCcyCd(), ndmBaseCcy);

                        }
                    } catch (IOException e) {
                        // A record that fails to parse is logged and skipped here; the exception
                        // does not reach the outer handlers, so the map still returns.
                        LOG.error(e.getMessage(), e);
                    }
                }
            });

        } catch (FileNotFoundException e) {
            // A missing file falls through to the end and returns the empty map, not null.
            LOG.error(e.getMessage(), e);
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
            // A read that stops partway gives no map, so the table loaded before stays in place.
            return null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
            }

        }

        return ccyMap;

    }

}
