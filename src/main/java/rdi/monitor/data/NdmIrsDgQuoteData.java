/*
 * Process-wide holder for six String-keyed maps, each holding one nested message type from the
 * imported OuterClass wrappers. Unlike NdmBondXmlData, no map is initialized here: each field is
 * null until its setter runs. A getter called before loading therefore returns null, so callers
 * must either check for null or make sure loading happens first. Loading code replaces a whole map
 * through its setter, and readers get the very map stored, not a copy.
 */
package rdi.monitor.data;

import java.util.Map;

import rdi.monitor.bean.EfctvParamVlOuterClass;
import rdi.monitor.bean.ndmIrs.NdmIrsBaseCcpClrngCntrctRngCfgOuterClass;
import rdi.monitor.bean.ndmIrs.NdmIrsBaseCntrctListOuterClass;
import rdi.monitor.bean.ndmIrs.NdmIrsBaseRefIntrstRateRltnOuterClass;
import rdi.monitor.bean.ndmIrs.NdmIrsBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.bean.ndmIrs.NdmIrsBaseTrdrBscInfoOuterClass;

/**
 * @Description  NDM表
 */
public class NdmIrsDgQuoteData {

    /**
     * Created eagerly when the class loads; instance() always returns this same object.
     */
    private static final NdmIrsDgQuoteData DATA = new NdmIrsDgQuoteData();

    /**
     * Null until setNdmBaseEfctvParamVlData is called; the same holds for the five map fields
     * below.
     */
    private Map<String,EfctvParamVlOuterClass.EfctvParamVl> ndmBaseEfctvParamVlData;


    private Map<String, NdmIrsBaseCntrctListOuterClass.NdmIrsBaseCntrctList> ndmIrsCntrctListData;


    private Map<String,NdmIrsBaseTrdrAcntPrePrcsngOuterClass.NdmIrsBaseTrdrAcntPrePrcsng> ndmIrsTrdrAcntPrePrcsngData;


    private Map<String, NdmIrsBaseTrdrBscInfoOuterClass.NdmIrsBaseTrdrBscInfo> ndmIrsTrdrBscInfoData;


    private  Map<String, NdmIrsBaseRefIntrstRateRltnOuterClass.NdmIrsBaseRefIntrstRateRltn> ndmIrsReferRateData;



    private Map<String, NdmIrsBaseCcpClrngCntrctRngCfgOuterClass.NdmIrsBaseCcpClrngCntrctRngCfg> ndmIrsCcpCntrctData;

    private NdmIrsDgQuoteData() {

    }

    public static NdmIrsDgQuoteData instance(){
        return DATA;
    }

    /**
     * Returns the stored map itself, so a caller that mutates it changes what every other reader
     * sees.
     */
    public Map<String,EfctvParamVlOuterClass.EfctvParamVl> getNdmBaseEfctvParamVlData() {
        return ndmBaseEfctvParamVlData;
    }

    /**
     * Swaps the reference in one assignment and takes no copy, so later changes the caller makes
     * to the passed map also show up through the getter.
     */
    public void setNdmBaseEfctvParamVlData(Map<String,EfctvParamVlOuterClass.EfctvParamVl> ndmBaseEfctvParamVlData) {
        this.ndmBaseEfctvParamVlData = ndmBaseEfctvParamVlData;
    }

    public Map<String, NdmIrsBaseCntrctListOuterClass.NdmIrsBaseCntrctList> getNdmIrsCntrctListData() {
        return ndmIrsCntrctListData;
    }

    public void setNdmIrsCntrctListData(Map<String, NdmIrsBaseCntrctListOuterClass.NdmIrsBaseCntrctList> ndmIrsCntrctListData) {
        this.ndmIrsCntrctListData = ndmIrsCntrctListData;
    }

    public Map<String,NdmIrsBaseTrdrAcntPrePrcsngOuterClass.NdmIrsBaseTrdrAcntPrePrcsng> getNdmIrsTrdrAcntPrePrcsngData() {
        return ndmIrsTrdrAcntPrePrcsngData;
    }

    public void setNdmIrsTrdrAcntPrePrcsngData(Map<String,NdmIrsBaseTrdrAcntPrePrcsngOuterClass.NdmIrsBaseTrdrAcntPrePrcsng> ndmIrsTrdrAcntPrePrcsngData) {
        this.ndmIrsTrdrAcntPrePrcsngData = ndmIrsTrdrAcntPrePrcsngData;
    }

    public Map<String, NdmIrsBaseTrdrBscInfoOuterClass.NdmIrsBaseTrdrBscInfo> getNdmIrsTrdrBscInfoData() {
        return ndmIrsTrdrBscInfoData;
    }

    public void setNdmIrsTrdrBscInfoData(Map<String, NdmIrsBaseTrdrBscInfoOuterClass.NdmIrsBaseTrdrBscInfo> ndmIrsTrdrBscInfoData) {
        this.ndmIrsTrdrBscInfoData = ndmIrsTrdrBscInfoData;
    }

    public Map<String, NdmIrsBaseRefIntrstRateRltnOuterClass.NdmIrsBaseRefIntrstRateRltn> getNdmIrsReferRateData() {
        return ndmIrsReferRateData;
    }

    public void setNdmIrsReferRateData(Map<String, NdmIrsBaseRefIntrstRateRltnOuterClass.NdmIrsBaseRefIntrstRateRltn> ndmIrsReferRateData) {
        this.ndmIrsReferRateData = ndmIrsReferRateData;
    }

    public Map<String, NdmIrsBaseCcpClrngCntrctRngCfgOuterClass.NdmIrsBaseCcpClrngCntrctRngCfg> getNdmIrsCcpCntrctData() {
        return ndmIrsCcpCntrctData;
    }

    public void setNdmIrsCcpCntrctData(Map<String, NdmIrsBaseCcpClrngCntrctRngCfgOuterClass.NdmIrsBaseCcpClrngCntrctRngCfg> ndmIrsCcpCntrctData) {
        this.ndmIrsCcpCntrctData = ndmIrsCcpCntrctData;
    }
}
