/*
 * Holds one lazily created OkHttpClient shared by all callers and starts asynchronous GET requests
 * on it.
 */
package serverconfig.great.app.serverconfig.geo;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

public class HttpClientHolder {

    private static HttpClientHolder instance;
    public OkHttpClient client;

    /**
     * Synchronized so concurrent first calls create only one holder.
     */
    public static synchronized HttpClientHolder getInstance() {
        if (instance == null) {
            instance = new HttpClientHolder();
        }
        return instance;
    }

    private HttpClientHolder() {
        createClient();
    }

    public void createClient() {
        client = new OkHttpClient();
    }

    public void enqueue(String url,String tag,Callback callback) {
        Request request = new Request.Builder()
                .tag(tag)
                .url(url)
                .build();
        // Returns at once; the callback later runs on OkHttp's worker thread, not the caller's.
        client.newCall(request).enqueue(callback);
    }

    public void enqueue(String url, Callback callback) {
        enqueue(url, "", callback);
    }

}
