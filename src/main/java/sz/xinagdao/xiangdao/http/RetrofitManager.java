/*
 * Builds Retrofit service objects for the app's HTTP API. A static initializer sets up a 10 MiB
 * OkHttp response cache in the app's cache directory. getOkHttpClient lazily builds one shared
 * client that uses this cache and OkHttpInterceptor. create then wraps that client in a new
 * Retrofit bound to HttpUtil.HttpIp, with RxJava2 call adapters and JSON converters.
 */
package sz.xinagdao.xiangdao.http;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.utils.LogUtil;

/**
 * des:retrofit单例管理类
 */
public class RetrofitManager {

    /**
     * volatile lets the double-checked locking in getOkHttpClient hand a fully built client to
     * other threads without each of them locking.
     */
    private static volatile OkHttpClient mOkHttpClient;
    private static Cache cache;
    static {
        App.getInstances();
        File httpCacheDirectory = App.getContext().getCacheDir();
        //设置缓存 10M
        cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
    }

    /**
     * 获取OkHttpClient实例
     *
     * @return
     */
    private static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            //保证同步
            synchronized (RetrofitManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each building a client.
                if (mOkHttpClient == null) {
                    mOkHttpClient = new OkHttpClient()
                            .newBuilder()
                            .addInterceptor(new OkHttpInterceptor())
                            .connectTimeout(601, TimeUnit.SECONDS)
                            .readTimeout(601, TimeUnit.SECONDS)
                            .writeTimeout(601, TimeUnit.SECONDS)
                            .cache(cache)

                            .build();

                }
            }
        }
        return mOkHttpClient;
    }

    /**
     * 检查缓存状态，缓存已关闭时输出日志
     *
     * @throws IOException
     */
    public static void clearCache() throws IOException {
        // Logs when the cache is missing or closed; otherwise the method returns without further
        // action.
        if (cache == null || cache.isClosed()) {
            LogUtil.d("", "cache  isClosed");
        }
    }

    /**
     * 创建接口服务对象
     */

    public static <T> T create(Class<T> clazz) {

        // A new Retrofit is built on every call, but all of them share the one OkHttpClient, so
        // the cache, interceptor and timeouts apply to every service.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpUtil.HttpIp)
                .client(getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Retrofit tries converter factories in the order they were added, so
        // NullOnEmptyConverterFactory sees each response body before Gson does.
        return retrofit.create(clazz);
    }

}
