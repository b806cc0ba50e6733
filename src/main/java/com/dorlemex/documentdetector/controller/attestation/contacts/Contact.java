/*
 * Serializable contact record; FieldName annotations give the serialized names. The phone number
 * array is stored and returned as the same reference, not copied.
 */
package com.dorlemex.documentdetector.controller.attestation.contacts;

import java.io.Serializable;

import serialization.FieldName;

public class Contact implements Serializable {
    @FieldName(value =  "name")
    private String name;
    @FieldName(value =  "phoneNumbers")
    private final String[] phoneNumbers;

    public Contact(String name, String[] phoneNumbers) {
        this.name = name;
        this.phoneNumbers = phoneNumbers;
    }

    public String[] getPhoneNumbers(){
        return phoneNumbers;
    }
}
