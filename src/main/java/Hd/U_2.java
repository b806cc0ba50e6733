package Hd;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** An HTTP call's response: the raw response, the converted body of a success, the error body of a failure. */
public final class U_2<T> {
    /** The raw response (status, headers); its body has been read. */
    public final Response a;
    /** The converted body of a 2xx response, else null. */
    public final T b;
    /** The body of a non-2xx response, else null. */
    public final ResponseBody c;

    public U_2(Response a, T b, ResponseBody c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
