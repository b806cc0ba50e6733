// Stand-in for the Flutter engine (a host program): the standard method codec, under the short name the
// files use. It writes JSON too; maps and lists come out as Map and List, as the standard codec gives them.
package io.flutter.plugin.common;

public final class z_2 extends m_2 {
    public static final z_2 b = new z_2();

    @Override
    protected Object decoded(Object value) {
        return l_2.toPlain(value);
    }
}
