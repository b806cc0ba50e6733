// Stand-in for the Flutter engine (a host program): a method call's result, under the short name the files use.
package io.flutter.plugin.common;

public interface r_2 {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
