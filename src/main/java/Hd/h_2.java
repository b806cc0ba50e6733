package Hd;

/** The callback of an enqueued call, run on the main thread. */
public interface h_2<T> {
    void onResponse(e_2<T> call, U_2<T> response);

    void onFailure(e_2<T> call, Throwable t);
}
