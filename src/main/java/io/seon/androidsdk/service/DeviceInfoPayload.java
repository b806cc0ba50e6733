/*
 * Turns a parsed protobuf-style message into two string lists. Entries of its first field are
 * decoded to text in decodedValues, and the byte elements of its second field become Base64 text
 * in encodedValues. Each field is read in its own try block, so a failure in one still lets the
 * other list fill, and whatever was added before a failure is kept.
 */
package io.seon.androidsdk.service;

import android.util.Base64;

import java.util.ArrayList;

import codec.StringDecoder;
import proto.ProtoArray;
import proto.ProtoBytes;
import proto.ProtoElement;
import proto.ProtoMessage;
import proto.ProtoNumber;

public final class DeviceInfoPayload {
    public ArrayList<String> decodedValues;
    public ArrayList<String> encodedValues;

    public DeviceInfoPayload(ProtoMessage protoMessage) {
        this.decodedValues = new ArrayList<>();
        this.encodedValues = new ArrayList<>();
        try {
            ProtoArray protoArray = (ProtoArray) protoMessage.get(0);
            int index = 0;
            while (true) {
                ProtoElement[] elements = protoArray.elements;
                if (index >= elements.length) {
                    break;
                }
                // Each element must be a message; if one is not, or its second element is not a
                // number, the cast throws and the loop stops, keeping the entries already decoded.
                ProtoMessage entry = (ProtoMessage) elements[index];
                ProtoBytes bytes = ProtoBytes.from(entry.get(0));
                // The second element of each entry is expected to be a number.
                ProtoNumber number = (ProtoNumber) entry.get(1);
                this.decodedValues.add(StringDecoder.decode(bytes.value));
                index++;
            }
        } catch (Exception e) {
        }

        try {
            // A missing or wrongly typed second field leaves encodedValues empty.
            ProtoArray encodedArray = (ProtoArray) protoMessage.get(1);
            for (int i = 0; i < encodedArray.elements.length; i++) {
                ProtoBytes encodedBytes = ProtoBytes.from(encodedArray.elements[i]);
                // NO_WRAP keeps the Base64 text on one line with no line breaks.
                String encoded = Base64.encodeToString(encodedBytes.value, Base64.NO_WRAP).trim();
                this.encodedValues.add(encoded);
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Leaves both lists null, unlike the parsing constructor.
     */
    public DeviceInfoPayload() {
    }
}
