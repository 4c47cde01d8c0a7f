/*
 * Hands out the Retrofit instance the repos share, and turns a failed reply or a failed call into
 * error text. getRetrofit compares the cached instance's base URL with Constants.domain on every
 * call, so changing the domain at run time takes effect from the next request built.
 */
package star.triple.seven.version.two.mvvm.common;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import star.triple.seven.version.two.utils.Constants;

/**
 * One Retrofit per server root: a new one is built when Constants.domain changes.
 */
public class ServiceBuilder {
    private static Retrofit retrofit;

    /**
     * synchronized so that two threads cannot each build a Retrofit at once. Constants.domain must
     * end in '/', which Retrofit's builder requires of a base URL.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Constants.domain)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.domain)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Replies reach the repos' callbacks on the main thread, as on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    /**
     * A repo's error text for a reply with an error status: its reason phrase, or its code where the
     * phrase is empty (as over HTTP/2), so that it never reads as the "" of success.
     */
    public static String errorText(Response<?> response) {
        return response.message().isEmpty() ? "HTTP " + response.code() : response.message();
    }

    /** A repo's error text for a call that got no reply: the message, or the throwable itself where it has none. */
    public static String errorText(Throwable t) {
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }
}
