// Stand-in for the Flutter engine (a host program): a plugin, under the short name the files use.
package ac;

public interface c_2 {
    void onAttachedToEngine(b_2 binding);

    void onDetachedFromEngine(b_2 binding);
}
