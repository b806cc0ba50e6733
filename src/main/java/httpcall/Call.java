package httpcall;

/** The call type the API interfaces return: {@link Hd.e_2}. */
public interface Call<T> extends Hd.e_2<T> {
}
