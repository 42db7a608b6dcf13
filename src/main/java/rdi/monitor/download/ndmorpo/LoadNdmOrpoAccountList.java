/*
 * Loads a protobuf file of record containers into a map keyed by each record's trdng_acnt_cd
 * column. ProtobufFileUtil.readFromStream drives an ILoadFile callback, and each call of the
 * callback parses one RecoredContainer and adds its records to the map. Failures are logged and
 * not thrown, so the caller gets whatever was loaded, which may be nothing.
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

/**
 * 加载NDM_ORPO_ACCOUNT_LIST账户主文件
 */
public class LoadNdmOrpoAccountList extends AbstractLoadFromRdi {
    private static Logger LOG = LoggerFactory.getLogger(LoadNdmOrpoAccountList.class);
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
                            // A later record with the same account code replaces the earlier one.
                            // A record without the column goes under the null key, which HashMap
                            // accepts.
                            map.put(r.getColumnsMap().get("trdng_acnt_cd"), r);
                        }
                    } catch (IOException e) {
                        LOG.error(e.getMessage(), e);
                    }
                }
            });
        } catch (IOException e) {
            // A missing file lands here as FileNotFoundException, and the map is then returned
            // empty.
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
