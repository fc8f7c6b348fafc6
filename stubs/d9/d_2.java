// Stand-in for Retrofit's Callback: a(call, response) for an HTTP answer, b(call, error) for a failed call.
package d9;

public interface d_2<T> {
    void a(b_2<T> call, b0_2<T> response);

    void b(b_2<T> call, Throwable t);
}
