/*
 * Holds one shared String-keyed map of NdmSlBondList records, starting empty and returned through
 * instance() from an eagerly created singleton. setNdmSlBondListMap swaps the whole map, while the
 * getter returns it without copying.
 */
package rdi.monitor.data;

import java.util.HashMap;
import java.util.Map;

import rdi.monitor.bean.ndmSl.NdmSlBondListOuterClass;

public class NdmSlBondData {
    private static final NdmSlBondData data = new NdmSlBondData();


    private NdmSlBondData() {

    }

    public static NdmSlBondData instance() {
        return data;
    }

    private Map<String, NdmSlBondListOuterClass.NdmSlBondList> ndmSlBondListMap = new HashMap<>();

    public Map<String, NdmSlBondListOuterClass.NdmSlBondList> getNdmSlBondListMap() {
        return ndmSlBondListMap;
    }

    public void setNdmSlBondListMap(Map<String, NdmSlBondListOuterClass.NdmSlBondList> ndmSlBondListMap) {
        this.ndmSlBondListMap = ndmSlBondListMap;
    }
}
