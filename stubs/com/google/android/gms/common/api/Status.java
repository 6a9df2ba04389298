// Play services stand-in (Status): the outcome of a load, by status code.
package com.google.android.gms.common.api;

public class Status {
    public static final int SUCCESS = 0;
    public static final int NETWORK_ERROR = 7;
    public static final int TIMEOUT = 15;

    public final int code;

    public Status(int code) {
        this.code = code;
    }

    /**
     * Unlike the real Status, negative codes fail here.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + code + "}";
    }
}
