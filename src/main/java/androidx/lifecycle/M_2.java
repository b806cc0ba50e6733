package androidx.lifecycle;

/** A MutableLiveData that starts without a value. */
public class M_2<T> extends MutableLiveData<T> {

    /** {@code flags}: no flag sets an initial value. */
    public M_2(int flags) {
        super();
    }
}
