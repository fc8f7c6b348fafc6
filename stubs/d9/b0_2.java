// Stand-in for Retrofit's Response: a() successful, a the raw answer (m its status), b the body, c the error body.
package d9;

import retrofit2.Response;

public final class b0_2<T> {
    public final Raw a;
    public final T b;
    public final p8.b0_2 c;

    b0_2(Response<T> response) {
        a = new Raw(response.code());
        b = response.body();
        c = response.errorBody() == null ? null : new p8.b0_2(response.errorBody());
    }

    public boolean a() {
        return a.m >= 200 && a.m < 300;
    }

    // Stands for OkHttp's Response: m is the status code.
    public static final class Raw {
        public final int m;

        Raw(int code) {
            m = code;
        }
    }
}
