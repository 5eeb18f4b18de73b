package com.galvador.serwismobile.Data.GasDroid;

/**
 * Holds one service task of an order, as returned by getZamowieniaTasks and sent back by
 * updateTasks in Rest. Gson fills the fields by their names. tasktype chooses the row in
 * CustomAdapter, and value_act and opis_act hold what the user enters.
 */
public class PozycjaOperacjiTask {
    /**
     * The tests use 1 for a TAK/NIE/N/D choice, 2 for a number and 3 for text with an optional
     * list. Any other value gives a bad-data row.
     */
    private int tasktype;
    private int lp;
    private String nazwa;
    /**
     * Null when the server leaves it out. The adapter then shows a toast naming idn instead of
     * crashing.
     */
    private String value_act;
    private String opis_act;
    /**
     * "A;B;C" gives a three-item list under a prompt entry, while "brak" leaves the list hidden.
     */
    private String valuelist;
    private String idn;
    private String cuid;

    public int getTasktype() {
        return tasktype;
    }

    public int getLp() {
        return lp;
    }

    public String getNazwa() {
        return nazwa;
    }

    public String getValue_act() {
        return value_act;
    }

    public void setValue_act(String value_act) {
        this.value_act = value_act;
    }

    public String getOpis_act() {
        return opis_act;
    }

    public void setOpis_act(String opis_act) {
        this.opis_act = opis_act;
    }

    public String getValuelist() {
        return valuelist;
    }

    public String getIdn() {
        return idn;
    }

    public String getCuid() {
        return cuid;
    }
}
