package proto;

/** A decoded message; its fields in order. */
public final class ProtoMessage extends ProtoElement {
    private final ProtoElement[] fields;

    public ProtoMessage(ProtoElement... fields) {
        this.fields = fields;
    }

    public ProtoElement get(int index) {
        return fields[index];
    }
}
