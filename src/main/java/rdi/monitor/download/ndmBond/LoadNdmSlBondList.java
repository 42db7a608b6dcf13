/*
 * Reads NdmSlBondList protobuf records through ProtobufFileUtil.readFromStream into a map keyed by
 * bond code, with no filtering. Unlike LoadNdmBondList, a record that fails to parse is logged and
 * skipped instead of voiding the load. A missing file gives an empty map and any other read
 * failure gives null.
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

import rdi.monitor.bean.ndmSl.NdmSlBondListOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载债券借贷债券信息
 *
 */
public class LoadNdmSlBondList extends AbstractLoadFromRdi {
    private static Logger LOG = LoggerFactory.getLogger(LoadNdmSlBondList.class);

    /* (non-Javadoc)
     * @see rdi.monitor.download.inter.AbstractLoadFromRdi#loadRdiToMap(java.lang.String)
     */
    @Override
    public Map<String, NdmSlBondListOuterClass.NdmSlBondList> loadRdiToMap(String filePath) {
        LOG.info("开始加载NDM债券借贷债券信息");
        final Map<String, NdmSlBondListOuterClass.NdmSlBondList> hashBondlist = new HashMap<String, NdmSlBondListOuterClass.NdmSlBondList>();
        // Null until the open succeeds, so the finally block closes only a stream that exists.
        InputStream input = null;

        try {
            input = new FileInputStream(filePath);
            final CodedInputStream cis = CodedInputStream.newInstance(input);

            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
                @Override
                public void doLoadFile(CodedInputStream limitStream) {

                    try {
                        NdmSlBondListOuterClass.NdmSlBondList ndmSlBondList = NdmSlBondListOuterClass.NdmSlBondList.parseFrom(limitStream);
                        // A repeated bond code replaces the earlier record, so the last one in the
                        // file wins.
                        hashBondlist.put(ndmSlBondList.getBondCd(), ndmSlBondList);
                    } catch (IOException e) {
                        // The exception stays inside the callback, so the map returns with every
                        // record that did parse.
                        LOG.error(e.getMessage(), e);
                    }
                }
            });

        } catch (FileNotFoundException e) {
            // Only the log marks a missing file; the caller gets an empty map, not null.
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

        return hashBondlist;
    }


}
