/*
 * A decoded varint field, its value held as a 64-bit long.
 */
package proto;

/** A varint field. */
public final class ProtoNumber extends ProtoElement {
    public final long value;

    public ProtoNumber(long value) {
        this.value = value;
    }
}
