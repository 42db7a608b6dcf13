/*
 * Loads a protobuf file of NewOdmBaseBondList messages into a map keyed by quote type and bond
 * code. readFromStream calls the ILoadFile callback with a limited CodedInputStream. Each callback
 * call parses a single bond message, not a container, and stores it. Errors are logged, and
 * whatever was loaded is returned.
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

import rdi.monitor.bean.odmBond.NewOdmBaseBondListOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;
import rdi.monitor.util.StringsUtil;

/**
 * 加载LoadNewOdmBondList新债券主文件
 */
public class LoadNewOdmBondList extends AbstractLoadFromRdi {
    private static Logger LOG = LoggerFactory.getLogger(LoadNewOdmBondList.class);

    /**
     * 加载RDI，成Map
     *
     * @param filePath
     */
    @Override
    public Map<String, NewOdmBaseBondListOuterClass.NewOdmBaseBondList> loadRdiToMap(String filePath) {
        final Map<String, NewOdmBaseBondListOuterClass.NewOdmBaseBondList> hashBondlist = new HashMap<String, NewOdmBaseBondListOuterClass.NewOdmBaseBondList>();
        InputStream input = null;
        try {
            input = new FileInputStream(filePath);
            CodedInputStream cis = CodedInputStream.newInstance(input);
            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
                public void doLoadFile(CodedInputStream limitStream) {
                    try {
                        // parseFrom reads to the end of the limited stream it is given, so one
                        // callback call yields exactly one bond.
                        NewOdmBaseBondListOuterClass.NewOdmBaseBondList bondlist = NewOdmBaseBondListOuterClass.NewOdmBaseBondList.parseFrom(limitStream);
                        // The key is produced by StringsUtil.montStr from getQtTp, "_" and
                        // getBondCd. Bonds with the same key overwrite each other, and the last
                        // one read wins.
                        hashBondlist.put(StringsUtil.montStr(bondlist.getQtTp(), "_", bondlist.getBondCd()),
                                bondlist);
                    } catch (IOException e) {
                        LOG.error(e.getMessage(), e);
                    }
                }
            });
        } catch (IOException e) {
            // A missing or unreadable file is reported here, and the partial or empty map is still
            // returned.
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
