/*
 * A repeated field's decoded values, kept in the array passed in.
 */
package proto;

/** A repeated field. */
public final class ProtoArray extends ProtoElement {
    public final ProtoElement[] elements;

    public ProtoArray(ProtoElement... elements) {
        this.elements = elements;
    }
}
