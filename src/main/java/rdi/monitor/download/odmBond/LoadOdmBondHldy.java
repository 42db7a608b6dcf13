/*
 * Builds a holiday calendar from a protobuf file of OdmBaseHldy rows. It maps each currency code
 * to the set of dates of its CBT rows that have holiday type "1". The ILoadFile callback parses
 * one row per call, filters it, and converts its date text with a per-call SimpleDateFormat. Rows
 * whose date does not parse are logged and left out. A failed file read returns null instead of a
 * map.
 */
package rdi.monitor.download.odmBond;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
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

import rdi.monitor.bean.odmBond.OdmBaseHldyOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载LoadOdmBondHldy假日数据
 */
public class LoadOdmBondHldy extends AbstractLoadFromRdi {
    private static Logger LOG = LoggerFactory.getLogger(LoadOdmBondHldy.class);

    /**
     * 加载RDI，成Map
     *
     * @param filePath
     */
    @Override
    public Map<String, Set<Date>> loadRdiToMap(String filePath) {
        final Map<String, Set<Date>> mapHldy = new HashMap<String, Set<Date>>();
        // The pattern expects year/month/day text separated by slashes. SimpleDateFormat is
        // lenient by default, so out-of-range fields roll over instead of failing. parse(String)
        // also ignores text that follows a valid date.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        InputStream input = null;
        try {
            input = new FileInputStream(filePath);
            CodedInputStream cis = CodedInputStream.newInstance(input);
            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
                public void doLoadFile(CodedInputStream limitStream) {
                    try {
                        OdmBaseHldyOuterClass.OdmBaseHldy hldy = OdmBaseHldyOuterClass.OdmBaseHldy.parseFrom(limitStream);
                        // Both tests are case-sensitive, unlike the CBT check in the parameter
                        // loader. Any other holiday type is skipped.
                        if ("CBT".equals(hldy.getPrdctCd()) && "1".equals(hldy.getHldyTp())) {
                            String key = hldy.getCcyCd();
                            // If the same currency and date string appear twice, the set keeps one
                            // Date. Example: two rows for one currency with an identical date
                            // string leave a single entry.
                            if (mapHldy.containsKey(key)) {
                                mapHldy.get(key).add(format.parse(hldy.getHldyDt()));
                            } else {
                                Set<Date> hSet = new HashSet<Date>();
                                // Parsing happens before put. If this first date for a currency
                                // fails, no entry is created for that currency.
                                hSet.add(format.parse(hldy.getHldyDt()));
                                mapHldy.put(key, hSet);
                            }
                        }
                    } catch (IOException e) {
                        LOG.error(e.getMessage(), e);
                    } catch (ParseException e) {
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
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
            }
        }
        return mapHldy;
    }
}
