/*
 * Immutable error value with status, detail and message strings, all set by the constructor and
 * exposed through getters; no field is checked for null.
 */
package com.tellador.model;

public final class Error {
    private final String status;
    private final String detail;
    private final String message;

    public Error(String status, String detail, String message) {
        this.status = status;
        this.detail = detail;
        this.message = message;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }
}
