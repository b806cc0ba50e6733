// Stand-in for the Flutter engine (a host program): the engine's plugin registry, as getPlugins() gives it.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    void add(ac.c_2 plugin);
}
