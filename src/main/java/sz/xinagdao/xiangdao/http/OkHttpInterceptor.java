/*
 * Reads the stored token on every request, so a new login or a logout takes effect on the next
 * call without rebuilding the client. Requests go out unchanged when no token is stored.
 */
package sz.xinagdao.xiangdao.http;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

/**
 * Sends the session token that the logins store under "au_token" with every request.
 */
public class OkHttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SharedPreferencesUtil.getSpUtil().getString("au_token", "");
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any au_token the caller already set instead of adding a second
            // one.
            request = request.newBuilder().header("au_token", token).build();
        }
        return chain.proceed(request);
    }
}
