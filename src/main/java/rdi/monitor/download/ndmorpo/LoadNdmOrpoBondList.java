/*
 * Builds a map from bond_cd to record out of a protobuf file of RecoredContainer messages.
 * readFromStream feeds an anonymous ILoadFile, and each call of that callback parses one container
 * and adds its records. I/O and parse errors are only logged, so the result may be partial or
 * empty.
 */
package rdi.monitor.download.ndmorpo;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.common.RecoredContainerOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadNdmOrpoBondList extends AbstractLoadFromRdi {
    private static Logger LOG = LoggerFactory.getLogger(LoadNdmOrpoBondList.class);
    /**
     * Holds the container from the most recent callback call. Because it is static, every instance
     * and every call shares it.
     */
    private static RecoredContainerOuterClass.RecoredContainer tmpIndx = null;

    /**
     * 加载RDI，成Map
     *
     * @param filePath
     */
    @Override
    public Map<String, RecoredContainerOuterClass.Record> loadRdiToMap(String filePath) {
        final Map<String, RecoredContainerOuterClass.Record> map = new HashMap<String, RecoredContainerOuterClass.Record>();
        InputStream input = null;
        try {
            input = new FileInputStream(filePath);
            CodedInputStream cis = CodedInputStream.newInstance(input);
            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
                public void doLoadFile(CodedInputStream limitStream) {
                    try {
                        tmpIndx = RecoredContainerOuterClass.RecoredContainer.parseFrom(limitStream);
                        for (RecoredContainerOuterClass.Record r : tmpIndx.getRecordsList()) {
                            // Duplicate bond codes keep only the last record read. A record that
                            // lacks bond_cd is stored under the null key.
                            map.put(r.getColumnsMap().get("bond_cd"), r);
                        }
                    } catch (IOException e) {
                        // The error stays inside the callback, and records put earlier remain in
                        // the map.
                        LOG.error(e.getMessage(), e);
                    }
                }
            });
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                LOG.error(e.getMessage(), e);
            }
        }
        return map;
    }
}
