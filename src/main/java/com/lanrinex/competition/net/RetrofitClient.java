/*
 * Lazily builds one APIService shared by the app: an OkHttp client with 30-second timeouts and an
 * interceptor that adds the login token, Gson for bodies and RxJava 2 call adapters. The base URL
 * property is read once, when the instance is first created, so changing it later has no effect on
 * this instance.
 */
package com.lanrinex.competition.net;

import android.text.TextUtils;

import com.lanrinex.competition.app.base.BaseApplication;
import com.lanrinex.competition.net.api.APIService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例。服务地址是一项设置：系统属性 {@value #BASE_URL_PROPERTY}，缺省为本机；
 * 每个请求带上已登录用户的 token（请求头 "token"），服务端凭它认人。
 */
public class RetrofitClient {
    public static final String BASE_URL_PROPERTY = "lanrinex.api.url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RetrofitClient sInstance;
    private final APIService mApi;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Runs for each request, so the token is read at send time; a token saved
                    // after login applies to later calls without rebuilding the client.
                    Request.Builder builder = chain.request().newBuilder();
                    BaseApplication app = BaseApplication.getInstance();
                    // Before the application instance exists, or while the token is null or empty,
                    // the request goes out without the header.
                    String token = app == null ? null : app.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        mApi = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    public static RetrofitClient getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitClient.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitClient();
                }
            }
        }
        return sInstance;
    }

    public APIService getApi() {
        return mApi;
    }
}
