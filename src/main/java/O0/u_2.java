package O0;

import java.util.HashMap;

/** The variables cache: each variable's value (a) and its kind (c), by name. */
public final class u_2 {
    public final HashMap<String, Object> a = new HashMap<>();
    public final HashMap<String, String> c = new HashMap<>();
}
