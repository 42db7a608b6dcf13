/*
 * Indexes records from a protobuf file of RecoredContainer messages by their trdr_cd column.
 * loadRdiToMap opens the file, and readFromStream passes each piece to the ILoadFile callback,
 * which parses a container and copies its records into the map. Nothing is thrown for I/O errors;
 * they are only logged.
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

public class LoadNdmOrpoTraderList extends AbstractLoadFromRdi {
    private static Logger LOG = LoggerFactory.getLogger(LoadNdmOrpoTraderList.class);
    /**
     * Set on every callback call to the container just parsed. It is static, so all loaders of
     * this class share it.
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
                            // put overwrites, so a trader code that appears twice keeps its last
                            // record. A missing column maps to the null key.
                            map.put(r.getColumnsMap().get("trdr_cd"), r);
                        }
                    } catch (IOException e) {
                        LOG.error(e.getMessage(), e);
                    }
                }
            });
        } catch (IOException e) {
            // Covers a missing file and read failures. The map returned then holds only the
            // records put before the error.
            LOG.error(e.getMessage(), e);
        } finally {
            try {
                if (input != null) {
                    // When the FileInputStream constructor fails, input is still null and there is
                    // nothing to close.
                    input.close();
                }
            } catch (Exception e) {
                LOG.error(e.getMessage(), e);
            }
        }
        return map;
    }
}
