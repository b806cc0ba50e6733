/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package cameraconfig;

/** A named camera option. */
public final class ParameterKey {
    public final String name;

    public ParameterKey(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
