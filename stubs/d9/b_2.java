// Stand-in for Retrofit's Call: q(callback) enqueues the wrapped retrofit2.Call and answers on the main thread.
package d9;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class b_2<T> {
    private final Call<T> call;

    b_2(Call<T> call) {
        this.call = call;
    }

    public void q(d_2<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                b0_2<T> answer = new b0_2<>(response);
                main.post(() -> callback.a(b_2.this, answer));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                main.post(() -> callback.b(b_2.this, t));
            }
        });
    }

    // Lets Retrofit service methods return b_2<T>.
    public static CallAdapter.Factory factory() {
        return new CallAdapter.Factory() {
            @Override
            public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                if (getRawType(returnType) != b_2.class) {
                    return null;
                }
                Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
                return new CallAdapter<Object, b_2<Object>>() {
                    @Override
                    public Type responseType() {
                        return bodyType;
                    }

                    @Override
                    public b_2<Object> adapt(Call<Object> call) {
                        return new b_2<>(call);
                    }
                };
            }
        };
    }
}
