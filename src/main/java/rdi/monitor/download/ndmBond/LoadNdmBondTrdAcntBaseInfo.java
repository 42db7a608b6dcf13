/*
 * Reads NdmBaseNdmTrdAcntBaseInfo protobuf records through ProtobufFileUtil.readFromStream into a
 * map keyed by getCfetsInstnCd, with no filtering. The callback here is a
 * ProtobufFileUtil.Runnable whose run method receives each record's stream, where the other
 * loaders pass an ILoadFile. A record that fails to parse is skipped; a missing file gives an
 * empty map and any other read failure gives null.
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

import rdi.monitor.bean.bond.NdmBaseNdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载交易账户基础信息
 */
public class LoadNdmBondTrdAcntBaseInfo extends AbstractLoadFromRdi {
    private static Logger LOG = LoggerFactory.getLogger(LoadNdmBondTrdAcntBaseInfo.class);

    /*
     * (non-Javadoc)
     *
     * @see rdi.monitor.download.inter.AbstractLoadFromRdi#loadRdiToMap(java.lang.String)
     */
    @Override
    public Map<String, NdmBaseNdmTrdAcntBaseInfoOuterClass.NdmBaseNdmTrdAcntBaseInfo> loadRdiToMap(
            String filePath) {
        final Map<String, NdmBaseNdmTrdAcntBaseInfoOuterClass.NdmBaseNdmTrdAcntBaseInfo> ndmTrdAcntBaseInfoMap = new HashMap<String, NdmBaseNdmTrdAcntBaseInfoOuterClass.NdmBaseNdmTrdAcntBaseInfo>();
        InputStream input = null;
        try {
            // Opening here, inside the try, lets a missing file land in the FileNotFoundException
            // branch while input stays null for the finally block.
            input = new FileInputStream(filePath);
            final CodedInputStream cis = CodedInputStream.newInstance(input);
            ProtobufFileUtil.readFromStream(cis, new ProtobufFileUtil.Runnable() {
                @Override
                public void run(CodedInputStream limitStream) {
                    try {
                        NdmBaseNdmTrdAcntBaseInfoOuterClass.NdmBaseNdmTrdAcntBaseInfo trdacntbaseinfo = NdmBaseNdmTrdAcntBaseInfoOuterClass.NdmBaseNdmTrdAcntBaseInfo
                                .parseFrom(limitStream);
                        // A repeated key replaces the earlier record, so the last one in the file
                        // wins.
                        ndmTrdAcntBaseInfoMap
                                .put(trdacntbaseinfo.getCfetsInstnCd(), trdacntbaseinfo);
                    } catch (IOException e) {
                        // A parse failure is logged and that record is skipped; the map still
                        // returns with the others.
                        LOG.error(e.getMessage(), e);
                    }
                }
            });
        } catch (FileNotFoundException e) {
            // A missing file falls through and returns the empty map rather than null.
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
        return ndmTrdAcntBaseInfoMap;
    }
}
