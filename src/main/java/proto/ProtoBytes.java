package proto;

/** A bytes field. */
public final class ProtoBytes extends ProtoElement {
    public final byte[] value;

    public ProtoBytes(byte[] value) {
        this.value = value;
    }

    /** The element as bytes; any other kind of element is refused. */
    public static ProtoBytes from(ProtoElement element) {
        if (element instanceof ProtoBytes) {
            return (ProtoBytes) element;
        }
        throw new IllegalArgumentException("Not a bytes field: " + element);
    }
}
