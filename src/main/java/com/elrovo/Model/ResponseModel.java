/*
 * The base of every reply type here. Subclasses add their payload, while Gson fills status and
 * message from the same body.
 */
package com.elrovo.Model;

/**
 * The body every shop call answers with: status 200 on success, otherwise another status and a
 * message saying why.
 */
public class ResponseModel {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
