/*
 * Reads Hldy protobuf records through ProtobufFileUtil.readFromStream and builds, per getCcyCd,
 * the set of dates from getHldyDt for records with product code CBT and getHldyTp "1". Dates
 * arrive as text and are parsed with one formatter shared by every callback in the call. A missing
 * file gives an empty map and any other read failure gives null.
 */
package rdi.monitor.download.ndmBond;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.HldyOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载节假日.
 */
public class LoadNdmBondHldy extends AbstractLoadFromRdi {

    private static Logger LOG = LoggerFactory.getLogger(LoadNdmBondHldy.class);

    @Override
    public Map<String, Set<Date>> loadRdiToMap(String filePath) {
        final Map<String, Set<Date>> mapHldy = new HashMap<String, Set<Date>>();
        // Created per call because SimpleDateFormat keeps mutable state; each parse gives midnight
        // of that day in the default time zone, and parsing is lenient, so an overflowing day
        // rolls into the next month.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        InputStream input = null;
        try {
            input = new FileInputStream(filePath);
            final CodedInputStream cis = CodedInputStream.newInstance(input);

            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
                @Override
                public void doLoadFile(CodedInputStream limitStream) {

                    try {
                        HldyOuterClass.Hldy hldy = HldyOuterClass.Hldy.parseFrom(limitStream);
                        // Unlike the parameter loader, the product code test here is
                        // case-sensitive, so "cbt" is dropped.
                        if ("CBT".equals(hldy.getPrdctCd()) && "1".equals(hldy.getHldyTp())) {
                            String key = hldy.getCcyCd();
                            if (mapHldy.containsKey(key)) {
                                // A repeated date for the same key is stored once, since Date
                                // equality compares the instant.
                                mapHldy.get(key).add(format.parse(hldy.getHldyDt()));
                            } else {
                                Set<Date> hSet = new HashSet<Date>();
                                // The parse runs before the put, so a bad date in a key's first
                                // record leaves no empty set behind.
                                hSet.add(format.parse(hldy.getHldyDt()));
                                mapHldy.put(key, hSet);
                            }

                        }
                    } catch (IOException e) {
                        LOG.error(e.getMessage(), e);
                    } catch (ParseException e) {
                        // A date not in yyyy/MM/dd form is logged and only that record is skipped.
                        LOG.error(e.getMessage(), e);
                    }
                }
            });

        } catch (FileNotFoundException e) {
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

        return mapHldy;
    }


}
