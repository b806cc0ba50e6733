/*
 * Serializable pairing of a hasChip flag with a contact array. hasChip is a boxed Boolean, so it
 * may be null, and the array reference is kept and returned as given.
 */
package com.dorlemex.documentdetector.controller.attestation.contacts;

import java.io.Serializable;

import serialization.FieldName;

public class ContactsInfo implements Serializable {
    @FieldName(value =  "hasChip")
    private final Boolean hasChip;
    @FieldName(value =  "contacts")
    private final Contact[] contacts;

    public ContactsInfo(Boolean hasChip, Contact[] contacts) {
        this.hasChip = hasChip;
        this.contacts = contacts;
    }

    public Contact[] getContacts() {
        return contacts;
    }

    public Boolean getHasChip() {
        return hasChip;
    }
}
