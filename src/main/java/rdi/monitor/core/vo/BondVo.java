/*
 * Pairs one market-specific base bond record (Ndm, Qdm or Odm) with a BondOutValue. Each
 * constructor sets interBond and exactly one of the three market fields, leaving the other two
 * null, so a caller tells the market apart by which getter returns non-null. There are no setters,
 * so the pairing is fixed once built.
 */
package rdi.monitor.core.vo;

import com.cfets.tbs.rdi.entity.BondOutValue;

import rdi.monitor.bean.bond.NdmBaseBondListOuterClass.NdmBaseBondList;
import rdi.monitor.bean.odmBond.OdmBaseBondListOuterClass.OdmBaseBondList;
import rdi.monitor.bean.qdmBond.QdmBaseBondListOuterClass.QdmBaseBondList;

public class BondVo {

    private NdmBaseBondList ndmBond;
    private QdmBaseBondList qdmBond;
    private OdmBaseBondList odmBond;
    private BondOutValue interBond;

    public BondVo(NdmBaseBondList ndmBond, BondOutValue interBond) {
        this.interBond = interBond;
        this.ndmBond = ndmBond;
    }

    public BondVo(QdmBaseBondList qdmBond, BondOutValue interBond) {
        this.interBond = interBond;
        this.qdmBond = qdmBond;
    }

    public BondVo(OdmBaseBondList odmBond, BondOutValue interBond) {
        this.interBond = interBond;
        this.odmBond = odmBond;
    }

    public NdmBaseBondList getNdmBond() {
        return ndmBond;
    }

    public QdmBaseBondList getQdmBond() {
        return qdmBond;
    }

    public OdmBaseBondList getOdmBond() {
        return odmBond;
    }

    public BondOutValue getInterBond() {
        return interBond;
    }
}
