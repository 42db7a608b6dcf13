/*
 * Reads EfctvParamVl protobuf records through ProtobufFileUtil.readFromStream and groups
 * getPARAMVLSTRNG values by getPARAMKEYDESC, for records whose getPRDCTCD is CBT only. The
 * callback adds into efctMap, which the method returns; a missing file gives an empty map and any
 * other read failure gives null.
 */
package rdi.monitor.download.ndmBond;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.EfctvParamVlOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载生效参数值
 *
 */
public class LoadBondRDIEfctvParamVl extends AbstractLoadFromRdi {
    private static Logger LOG = LoggerFactory.getLogger(LoadBondRDIEfctvParamVl.class);

    /*
     * (non-Javadoc)
     * 
     * @see rdi.monitor.download.inter.AbstractLoadFromRdi#loadRdiToMap(java.lang.String)
     */
    @Override
    public Map<String, Set<String>> loadRdiToMap(String filePath) {
        // Null until the open succeeds, so the finally block never closes a stream that was not
        // created.
        InputStream input = null;
        final Map<String, Set<String>> efctMap = new HashMap<String, Set<String>>();
        try {
            input = new FileInputStream(filePath);
            final CodedInputStream cis = CodedInputStream.newInstance(input);

            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
                @Override
                public void doLoadFile(CodedInputStream limitStream) {

                    try {
                        EfctvParamVlOuterClass.EfctvParamVl efctvparamvl = EfctvParamVlOuterClass.EfctvParamVl.parseFrom(limitStream);


                        // Matching ignores case, so "cbt" or "Cbt" counts as well, while any other
                        // product code is dropped.
                        if ("CBT".equalsIgnoreCase(efctvparamvl.getPRDCTCD())) {
                            // Example: records (K, "a"), (K, "b"), (K, "a") give K mapped to the
                            // set {"a", "b"}, since the set drops the repeated value.
                            if (efctMap.containsKey(efctvparamvl.getPARAMKEYDESC())) {
                                Set<String> set = efctMap.get(efctvparamvl.getPARAMKEYDESC());
                                set.add(efctvparamvl.getPARAMVLSTRNG());

                            } else {
                                // The first value for a key creates its set, so no key ever maps
                                // to an empty set.
                                Set<String> set = new HashSet<String>();
                                set.add(efctvparamvl.getPARAMVLSTRNG());
                                efctMap.put(efctvparamvl.getPARAMKEYDESC(), set);
                            }

                        }

                    } catch (IOException e) {
                        // A record that fails to parse is logged and skipped; the exception stays
                        // inside the callback and earlier entries stay in place.
                        LOG.error(e.getMessage(), e);
                    }
                }
            });

        } catch (FileNotFoundException e) {
            // A missing file ends up returning the empty map rather than null.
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
        return efctMap;
    }
}
