package org.json;

/**
 * A JSON array, under the short name the files use.
 */
public class a_2 extends JSONArray {
    public a_2() {
        super();
    }
}
