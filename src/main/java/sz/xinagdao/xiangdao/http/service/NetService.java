package sz.xinagdao.xiangdao.http.service;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The one Retrofit service: every endpoint is a full URL built by HttpUtil.
 */
public interface NetService {

    @POST
    Observable<JsonObject> getData_Post(@Url String url, @Body RequestBody body);

    @GET
    Observable<JsonObject> getData_Get(@Url String url, @QueryMap HashMap<String, String> map);
}
