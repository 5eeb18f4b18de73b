package com.galvador.serwismobile.Data.GasDroid;

/**
 * Holds one order of a trip, as returned by getZamowienia in Rest. Its tasks may be edited only
 * while status is 16.
 */
public class Zamowienie {
    /**
     * Matched against the guid extra. Gson fills it from the "GUID" key.
     */
    private String GUID;
    private int status;

    public String getGUID() {
        return GUID;
    }

    public int getStatus() {
        return status;
    }
}
