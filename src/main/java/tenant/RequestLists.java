package tenant;

import java.util.List;

/** The requests waiting to be sent, in two lists. */
public final class RequestLists {
    public List<Object> primary;
    public List<Object> secondary;
}
