/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): securities lending (SL) calculator input.
 */
package com.cfets.tbs.rdi.entity.sl;

public class SlCalInputValue {

    private String dtCnfrm;
    private String period;
    private String lengdingRate;
    private String nominalVolume;
    private String speedName;

    public String getDtCnfrm() {
        return dtCnfrm;
    }

    public void setDtCnfrm(String dtCnfrm) {
        this.dtCnfrm = dtCnfrm;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getLengdingRate() {
        return lengdingRate;
    }

    public void setLengdingRate(String lengdingRate) {
        this.lengdingRate = lengdingRate;
    }

    public String getNominalVolume() {
        return nominalVolume;
    }

    public void setNominalVolume(String nominalVolume) {
        this.nominalVolume = nominalVolume;
    }

    public String getSpeedName() {
        return speedName;
    }

    public void setSpeedName(String speedName) {
        this.speedName = speedName;
    }
}
