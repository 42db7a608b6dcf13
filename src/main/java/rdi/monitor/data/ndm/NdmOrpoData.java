/*
 * Holds one process-wide cache of ORPO bond information keyed by string, created eagerly and
 * reached through instance().
 */
package rdi.monitor.data.ndm;

import com.cfets.tbs.rdi.entity.BondOutValue;

import java.util.HashMap;
import java.util.Map;

/**
 * 声明ORPO债券数据缓存
 *
 */
public class NdmOrpoData {
    private static final NdmOrpoData data = new NdmOrpoData();
    // ORPO债券信息缓存
    private Map<String, BondOutValue> ndmOrpoBondListMap = new HashMap<>();

    private NdmOrpoData() {

    }

    public static NdmOrpoData instance() {
        return data;
    }

    /**
     * Returns the live map, so changes made by callers apply to the shared cache; the setter
     * replaces the whole map.
     */
    public Map<String, BondOutValue> getNdmOrpoBondListMap() {
        return ndmOrpoBondListMap;
    }

    public void setNdmSlBondListMap(Map<String, BondOutValue> ndmOrpoBondListMap) {
        this.ndmOrpoBondListMap = ndmOrpoBondListMap;
    }

}
