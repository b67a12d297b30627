/*
 * Carries the saved delivery address as a single string next to the inherited status and message.
 */
package com.elrovo.Model;

/**
 * The stored delivery address as one line of text.
 */
public class ResponseDeliveryAddress extends ResponseModel {
    private String address;

    public String getAddress() {
        return address;
    }
}
