package proto;

/** One decoded protobuf value: a message, a repeated field, bytes or a number. */
public abstract class ProtoElement {
}
