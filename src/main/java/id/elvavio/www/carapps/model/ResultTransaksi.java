/*
 * Holds only a success flag and the server's message, read through getters.
 */
package id.elvavio.www.carapps.model;

/**
 * Answer of an offer.
 */
public class ResultTransaksi {
    boolean success;
    String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
