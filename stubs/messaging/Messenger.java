// Stand-in for the Flutter engine (a host program): the messenger of the Dart executor, which the system
// channels take.
package messaging;

public interface Messenger extends io.flutter.plugin.common.f_2 {
}
