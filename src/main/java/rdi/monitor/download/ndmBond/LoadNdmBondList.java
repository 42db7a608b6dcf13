/*
 * Reads NdmBaseBondList protobuf records through ProtobufFileUtil.readFromStream into a map keyed
 * by bond code, with no filtering. Unlike the other loaders, a record that fails to parse aborts
 * the whole load: the callback rethrows it unchecked, the outer handler logs it and the method
 * returns null. A missing file still gives an empty map.
 */
package rdi.monitor.download.ndmBond;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.bond.NdmBaseBondListOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载债券基础数据
 *
 */
public class LoadNdmBondList extends AbstractLoadFromRdi {
    private static Logger LOG = LoggerFactory.getLogger(LoadNdmBondList.class);

    /* (non-Javadoc)
     * @see rdi.monitor.download.inter.AbstractLoadFromRdi#loadRdiToMap(java.lang.String)
     */
    @Override
    public Map<String, NdmBaseBondListOuterClass.NdmBaseBondList> loadRdiToMap(String filePath) {
        final Map<String, NdmBaseBondListOuterClass.NdmBaseBondList> hashBondlist = new HashMap<String, NdmBaseBondListOuterClass.NdmBaseBondList>();
        InputStream input = null;

        try {
            input = new FileInputStream(filePath);
            final CodedInputStream cis = CodedInputStream.newInstance(input);

            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
                @Override
                public void doLoadFile(CodedInputStream limitStream) {

                    try {
                        NdmBaseBondListOuterClass.NdmBaseBondList bondlist = NdmBaseBondListOuterClass.NdmBaseBondList.parseFrom(limitStream);
                        // A repeated bond code replaces the earlier record, so the last one in the
                        // file wins.
                        hashBondlist.put(bondlist.getBondCd(), bondlist);
                    } catch (IOException e) {
                        // A record that cannot be read ends the read as one that stops partway.
                        throw new UncheckedIOException(e);
                    }
                }
            });

        } catch (FileNotFoundException e) {
            // A missing file is logged and falls through, returning the empty map rather than
            // null.
            LOG.error(e.getMessage(), e);
        } catch (IOException | UncheckedIOException e) {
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
