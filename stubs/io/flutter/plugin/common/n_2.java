// Stand-in for the Flutter engine (a host program): a message codec, under the short name the files use.
package io.flutter.plugin.common;

public interface n_2 extends MessageCodec<Object> {
}
