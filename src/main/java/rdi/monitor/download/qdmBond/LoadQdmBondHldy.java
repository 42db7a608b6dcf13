/*
 * Builds per-currency sets of holiday dates from a file of QdmBaseHldy protobuf records, keeping
 * only rows whose product code is "CBT" and holiday type is "1". ProtobufFileUtil.readFromStream
 * passes each record's stream to the anonymous callback, which parses it and adds its date to the
 * shared map. loadRdiToMap returns that map, or null if the file cannot be opened or read.
 */
package rdi.monitor.download.qdmBond;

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

import rdi.monitor.bean.qdmBond.QdmBaseHldyOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadQdmBondHldy extends AbstractLoadFromRdi<Map<String, Set<Date>>>{

	private static Logger LOG = LoggerFactory.getLogger(LoadQdmBondHldy.class);

	@Override
	public Map<String, Set<Date>> loadRdiToMap(String filePath) {
		final Map<String, Set<Date>> mapHldy = new HashMap<String, Set<Date>>();
		// Created per call, so only this load's callbacks use it; a date string must match
		// yyyy/MM/dd or the record is skipped.
		final SimpleDateFormat format=new SimpleDateFormat("yyyy/MM/dd");
		InputStream input = null;
		try {
			input = new FileInputStream(filePath);
            CodedInputStream cis = CodedInputStream.newInstance(input);
            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						QdmBaseHldyOuterClass.QdmBaseHldy hldy = QdmBaseHldyOuterClass.QdmBaseHldy.parseFrom(limitStream);
						// Both tests are exact, case-sensitive matches, so "cbt" or " 1" would
						// drop the row.
						if ("CBT".equals(hldy.getPrdctCd()) && "1".equals(hldy.getHldyTp())) {
							String key = hldy.getCcyCd();
							if(mapHldy.containsKey(key)){
				                  // A set ignores a date already held for the currency, so three
				                  // rows with the same date give one entry.
				                  mapHldy.get(key).add(format.parse(hldy.getHldyDt()));
				              }else{
				                  Set<Date> dateSet = new HashSet<>();
				                  // If parsing throws here, the put below never runs, so a
				                  // currency whose only row has a bad date gets no key at all.
				                  dateSet.add(format.parse(hldy.getHldyDt()));
				                  mapHldy.put(key,dateSet);
				              }
						}
					} catch (IOException e) {
						LOG.error(e.getMessage(),e);
					} catch (ParseException e) {
						// A bad date costs only this record; rows already added for the currency
						// stay.
						LOG.error(e.getMessage(),e);
					}
				}
			});
		} catch (IOException e) {
			LOG.error(e.getMessage(),e);
			// A read that stops partway gives no map, so the table loaded before stays in place.
			return null;
		}finally{
			try {
				if (input != null){
					input.close();
				}
			} catch (IOException e) {
				LOG.error(e.getMessage(),e);
			}
		}
		return mapHldy;
	}
}
