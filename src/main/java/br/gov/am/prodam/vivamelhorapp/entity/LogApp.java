/*
 * Carries seven values about one logged event, all given to the constructor and each with a getter
 * and setter. PreferencesManager.saveLogs and getLogs keep lists of it as Gson JSON. The field
 * names are therefore the stored keys, and renaming one loses that value in logs saved earlier.
 */
package br.gov.am.prodam.vivamelhorapp.entity;

import java.io.Serializable;

public class LogApp implements Serializable {

    private String acertou;
    private String dtLogApp;
    private String idFirebase;
    /**
     * Primitive long, so a value absent from stored JSON reads back as 0 rather than null.
     */
    private long idPergunta;
    private String latitude;
    private String longitude;
    private String nomeModulo;

    /**
     * Parameter order differs from field order: idFirebase, dtLogApp, nomeModulo, latitude,
     * longitude, idPergunta, acertou. Swapping two String arguments still compiles.
     */
    public LogApp(String idFirebase, String dtLogApp, String nomeModulo, String latitude, String longitude, long idPergunta, String acertou) {
        this.idFirebase = idFirebase;
        this.dtLogApp = dtLogApp;
        this.nomeModulo = nomeModulo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.idPergunta = idPergunta;
        this.acertou = acertou;
    }

    public String getDtLogApp() {
        return dtLogApp;
    }

    public String getIdFirebase() {
        return idFirebase;
    }

    public long getIdPergunta() {
        return idPergunta;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNomeModulo() {
        return nomeModulo;
    }

    /**
     * Returns the String field acertou, not a boolean, despite the is prefix.
     */
    public String isAcertou() {
        return acertou;
    }

    public void setAcertou(String acertou) {
        this.acertou = acertou;
    }

    public void setDtLogApp(String dtLogApp) {
        this.dtLogApp = dtLogApp;
    }

    public void setIdFirebase(String idFirebase) {
        this.idFirebase = idFirebase;
    }

    public void setIdPergunta(long idPergunta) {
        this.idPergunta = idPergunta;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNomeModulo(String nomeModulo) {
        this.nomeModulo = nomeModulo;
    }
}
