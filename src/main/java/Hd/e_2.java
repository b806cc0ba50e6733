package Hd;

import java.io.IOException;

import okhttp3.Request;

/** One HTTP call of an API interface, run once: now, or in the background with a callback. */
public interface e_2<T> {
    U_2<T> execute() throws IOException;

    void enqueue(h_2<T> callback);

    Request request();
}
