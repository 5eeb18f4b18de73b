/*
 * Mutable holder for one document record with six string values (GUID, nazwa, doc_opis,
 * alocal_ime, dokument, mime), each with a getter and a setter. Rest uses it as the response body
 * type of getFile and as the list element type of getFiles and getInstFiles.
 */
package com.galvador.serwismobile.Data.GasDroid;

public class Dokument {
    private String GUID;
    private String nazwa;
    private String doc_opis;
    private String alocal_ime;
    private String dokument;
    private String mime;

    /**
     * Stores all six values as given, with no null or format checks, so any of them may be null.
     */
    public Dokument(String GUID, String nazwa, String doc_opis, String alocal_ime, String dokument, String mime) {
        this.GUID = GUID;
        this.nazwa = nazwa;
        this.doc_opis = doc_opis;
        this.alocal_ime = alocal_ime;
        this.dokument = dokument;
        this.mime = mime;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public String getNazwa() {
        return nazwa;
    }

    public void setNazwa(String nazwa) {
        this.nazwa = nazwa;
    }

    public String getDoc_opis() {
        return doc_opis;
    }

    public void setDoc_opis(String doc_opis) {
        this.doc_opis = doc_opis;
    }

    public String getAlocal_ime() {
        return alocal_ime;
    }

    public void setAlocal_ime(String alocal_ime) {
        this.alocal_ime = alocal_ime;
    }

    public String getDokument() {
        return dokument;
    }

    public void setDokument(String dokument) {
        this.dokument = dokument;
    }
}
