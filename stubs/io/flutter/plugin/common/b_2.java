// Stand-in for the Flutter engine (a host program): a message channel's handler, under the short name the files use.
package io.flutter.plugin.common;

public interface b_2<T> {
    void a(T message, c_2<T> reply);
}
