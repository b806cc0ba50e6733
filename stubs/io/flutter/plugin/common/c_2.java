// Stand-in for the Flutter engine (a host program): a message channel's reply, under the short name the files use.
package io.flutter.plugin.common;

public interface c_2<T> {
    void a(T reply);
}
