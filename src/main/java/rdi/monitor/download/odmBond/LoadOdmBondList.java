/*
 * Loads a protobuf file of OdmBaseBondList messages into a map keyed by quote type and bond code.
 * ProtobufFileUtil.readFromStream repeatedly hands a limited CodedInputStream to the ILoadFile
 * callback. Each call of the callback parses one bond and stores it. Errors are logged and never
 * rethrown, so a partial or empty map can come back.
 */
package rdi.monitor.download.odmBond;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odmBond.OdmBaseBondListOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;
import rdi.monitor.util.StringsUtil;

/**
 * 加载LoadOdmBondList债券主文件
 */
public class LoadOdmBondList extends AbstractLoadFromRdi {
    private static Logger LOG = LoggerFactory.getLogger(LoadOdmBondList.class);

    /**
     * 加载RDI，成Map
     *
     * @param filePath
     */
    @Override
    public Map<String, OdmBaseBondListOuterClass.OdmBaseBondList> loadRdiToMap(String filePath) {
        final Map<String, OdmBaseBondListOuterClass.OdmBaseBondList> hashBondlist = new HashMap<String, OdmBaseBondListOuterClass.OdmBaseBondList>();
        InputStream input = null;
        try {
            input = new FileInputStream(filePath);
            CodedInputStream cis = CodedInputStream.newInstance(input);
            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
                public void doLoadFile(CodedInputStream limitStream) {
                    try {
                        // Each callback call gets its own limited stream, so parseFrom yields a
                        // single bond message.
                        OdmBaseBondListOuterClass.OdmBaseBondList bondlist = OdmBaseBondListOuterClass.OdmBaseBondList.parseFrom(limitStream);
                        // The key comes from StringsUtil.montStr over getQtTp, "_" and getBondCd.
                        // A repeated key keeps the last bond parsed.
                        hashBondlist.put(StringsUtil.montStr(bondlist.getQtTp(), "_", bondlist.getBondCd()),
                                bondlist);
                    } catch (IOException e) {
                        LOG.error(e.getMessage(), e);
                    }
                }
            });
        } catch (IOException e) {
            // FileNotFoundException for a missing path is caught here, and the map returned stays
            // empty.
            LOG.error(e.getMessage(), e);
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
