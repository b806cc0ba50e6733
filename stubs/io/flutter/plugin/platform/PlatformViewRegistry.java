// Stand-in for the Flutter engine (a host program): where the app registers its platform view factories.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    /** false when a factory is already registered for viewTypeId. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
