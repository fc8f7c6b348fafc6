// Stand-in for OkHttp's ResponseBody: l() reads it as text.
package p8;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class b0_2 {
    private final ResponseBody body;

    public b0_2(ResponseBody body) {
        this.body = body;
    }

    public String l() throws IOException {
        return body.string();
    }
}
