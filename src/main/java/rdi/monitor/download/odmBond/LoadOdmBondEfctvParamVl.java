/*
 * Reads a protobuf file of OdmBaseEfctvParamVl rows and groups parameter values by key
 * description, keeping only rows whose product code is CBT. Each call of the ILoadFile callback
 * parses one row and, if it matches, adds its value string to the set for its key. A failure on a
 * single row is logged and that row is skipped. An I/O failure outside the callback makes the
 * method return null.
 */
package rdi.monitor.download.odmBond;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odm.OdmBaseEfctvParamVlOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载LoadOdmBondEfctvParamVl参数表
 */
public class LoadOdmBondEfctvParamVl extends AbstractLoadFromRdi {
    private static Logger LOG = LoggerFactory.getLogger(LoadOdmBondEfctvParamVl.class);

    /**
     * 加载RDI，成Map
     *
     * @param filePath
     */
    @Override
    public Map<String, Set<String>> loadRdiToMap(String filePath) {
        final Map<String, Set<String>> baseMap = new HashMap<String, Set<String>>();
        InputStream input = null;
        try {
            input = new FileInputStream(filePath);
            CodedInputStream cis = CodedInputStream.newInstance(input);
            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
                public void doLoadFile(CodedInputStream limitStream) {
                    try {
                        OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl vl = OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl.parseFrom(limitStream);
                        // equalsIgnoreCase lets "cbt" and "Cbt" match too. Rows from any other
                        // product are dropped without a log entry.
                        if ("CBT".equalsIgnoreCase(vl.getPRDCTCD())) {
                            String key = vl.getPARAMKEYDESC();
                            // Example: rows (CBT, K, a), (cbt, K, b), (CBT, K, a), (XYZ, K, c)
                            // give {K = {a, b}}. The repeated a collapses in the set and the XYZ
                            // row is ignored.
                            if (baseMap.containsKey(key)) {
                                baseMap.get(key).add(vl.getPARAMVLSTRNG());
                            } else {
                                // The initial capacity of 1 is only a starting size; the set grows
                                // as further values for the key arrive.
                                Set<String> stringSet = new HashSet<String>(1);
                                stringSet.add(vl.getPARAMVLSTRNG());
                                baseMap.put(key, stringSet);
                            }
                        }
                    } catch (IOException e) {
                        // A row that fails to parse adds nothing, and loading of the other rows is
                        // not stopped by it.
                        LOG.error(e.getMessage(), e);
                    }
                }
            });

        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
            // A read that stops partway gives no map, so the table loaded before stays in place.
            return null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                LOG.error(e.getMessage(), e);
            }
        }
        // Empty if nothing matched.
        return baseMap;
    }
}
