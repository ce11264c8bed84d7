/*
 * Runs one OkHttp request per builder on a shared client, choosing POST when params is null and
 * GET otherwise. The response is parsed on OkHttp's callback thread through parseNetworkResponse,
 * and then the entity or any failure is posted to the main looper. The token is read from SPUtils
 * on every execute, so a login or logout takes effect on the next request.
 */
package com.calbevik.common.net;

import android.os.Handler;
import android.os.Looper;

import com.calbevik.common.util.SPUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：postStringBuilder(url).content(json).build().execute(callback) 以 json 为 body 做 POST，
 * getBuilder(url, params).build().execute(callback) 把 params 拼到 url 上做 GET。
 * 登录后保存的 token 放在请求头里一起发送。
 */
public class HttpBuiler {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * One client serves all builders, so requests share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final Map<String, Object> params;
    /**
     * Stays empty unless content() is called, in which case a POST sends an empty JSON-typed body.
     */
    private String content = "";

    private HttpBuiler(String url, Map<String, Object> params) {
        this.url = url;
        this.params = params;
    }

    public static HttpBuiler postStringBuilder(String url) {
        return new HttpBuiler(url, null);
    }

    public static HttpBuiler getBuilder(String url, Map<String, Object> params) {
        return new HttpBuiler(url, params);
    }

    public HttpBuiler content(String content) {
        this.content = content;
        return this;
    }

    public HttpBuiler build() {
        return this;
    }

    public <T> void execute(final GenericsCallback<T> callback) {
        Request.Builder builder = new Request.Builder();
        String token = SPUtils.getParam("token", "").toString();
        // An empty stored token, as before login or after logout, sends no token header.
        if (!token.isEmpty()) {
            builder.header("token", token);
        }
        if (params == null) {
            builder.url(url).post(RequestBody.create(content, JSON));
        } else {
            // A malformed url makes HttpUrl.get throw IllegalArgumentException on the caller's
            // thread, before anything is queued.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // String.valueOf turns a null value into the text null; for example, params
                // {page=1} appends ?page=1 to url.
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            builder.url(urlBuilder.build()).get();
        }
        // The handler is bound to the main looper, so callbacks run on the UI thread whichever
        // thread called execute.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(handler, callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Parsing reads the body here, before close() below; the id passed on is
                    // always 0.
                    final T entity = callback.parseNetworkResponse(response);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(entity, 0);
                        }
                    });
                } catch (Exception e) {
                    // Non-2xx codes, read errors, Gson errors and a failed type-argument cast all
                    // end up in onError.
                    postError(handler, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postError(Handler handler, final GenericsCallback<?> callback, final Call call, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
            }
        });
    }
}
