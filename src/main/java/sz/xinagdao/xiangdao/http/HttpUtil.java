/*
 * Wraps the app's backend HTTP API as static calls that each return an Observable of JsonObject.
 * Almost every method formats a URL by putting the base address HttpIp in front of an api/...
 * path, sometimes with an id or type appended to the path. It then fills a string map with its
 * arguments, turns the map into a UTF-8 JSON body through one of the getRequestBody helpers, and
 * passes URL and body to getData_Post on the NetService that RetrofitManager creates; version
 * alone uses getData_Get. The helpers differ in which Gson they use, whether they log the JSON,
 * whether map values may be objects, and whether a stored secretId is added. The address fields
 * are public, static and not final, so each call reads their current values and reassigning HttpIp
 * moves every later request.
 */
package sz.xinagdao.xiangdao.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import sz.xinagdao.xiangdao.http.service.NetService;
import sz.xinagdao.xiangdao.utils.AppUtil;
import sz.xinagdao.xiangdao.utils.Des;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

/**
 * Keeps no instance state. The only shared state is the static address fields and the shared gson,
 * and no method keeps anything between calls. Several methods send a map supplied by the caller,
 * and a few write extra keys into that same map.
 */
public class HttpUtil {

    /**
     * The key text also appears literally inside this URL's path; the URL is not built from
     * WB_APP_KEY. Reassigning WB_APP_KEY at runtime therefore leaves REDIRECT_URL unchanged, and
     * the two have to be kept in step by hand.
     */
    public static String REDIRECT_URL = "http://open.weibo.com/apps/YOUR_WB_APP_KEY/privilege/oauth";
    public static String WB_APP_KEY = "YOUR_WB_APP_KEY";

    //关于我们 协议的链接
    public static String ABOUTOUR="https://www.app-host.example/admin-site/api/text_nopadding/3";
    /**
     * These are complete page addresses written out in full rather than built from HttpIp, so
     * changing HttpIp does not move them.
     */
    public static String AGREEMENT="http://www.app-host.example/admin-site/api/text/2";

     /**
      * Ends with a slash, and every path pattern below starts with api/ and no slash, so the
      * result has exactly one separator, e.g. HttpIp followed by api/login/logout. Each method
      * reads it at call time, and no method caches it.
      */
     public static  String HttpIp = "https://www.app-host.example/backend-api/";
    public static int miniprogramType=0;
    public static String httpShare = "https://www.app-host.example/";
    public static String minPro = "YOUR_MINI_PROGRAM_ID";

    /**
     * Shared by getRequestBody and getRequestBody2. disableHtmlEscaping makes Gson write
     * characters such as <, >, & and = as they are; a default Gson would write the = in a value
     * like a=b as a Unicode escape. getRequestBody3 and getRequestBody4 build their own default
     * Gson and therefore escape those characters, though the parsed strings come out the same.
     */
    static Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    //将map转化为requestbody

    public static RequestBody getRequestBody(Map<String, String> map) {
        // Produces a JSON object whose values are all strings. For example, a map holding pageNo=2
        // becomes {"pageNo":"2"}, because callers convert numbers with String.valueOf before
        // putting them in. An empty map gives {}, which is the body every call without parameters
        // sends. Key order in the JSON follows HashMap iteration, not the order of the put calls.
        String json = gson.toJson(map);
        // The String overload of RequestBody.create encodes the text in the charset named by the
        // media type, so non-ASCII text in values is sent as UTF-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Same body as getRequestBody; most calls that take a caller's map, and many of the others, go
     * through this variant.
     */
    public static RequestBody getRequestBody2(Map<String, String> map) {
        String json = gson.toJson(map);
        // Writes the whole JSON payload to LogUtil.d with an empty tag before the body is built,
        // so each request sent this way can be read back from the log exactly as sent.
        LogUtil.d("", "json " + json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Only sendSms uses this helper.
     */
    public static RequestBody getRequestBody4(Map<String, String> map) {
        // Mutates the caller's map. It adds or overwrites the secretId key with the value stored
        // in shared preferences under secretId, or with the empty string when nothing is stored.
        // The key stays in the map after the call returns.
        map.put("secretId", SharedPreferencesUtil.getSpUtil().getString("secretId", ""));
        // Uses a fresh default Gson instead of the shared one, so HTML characters in values are
        // escaped in the JSON text. The body is not logged.
        Gson gson = new Gson();
        String json = gson.toJson(map);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }


    /**
     * Variant for maps whose values are not all strings, such as the Integer array from
     * storeBatch_cancel. Gson serializes each value by its runtime type, so an Integer[] holding 3
     * and 5 becomes the JSON array [3,5] rather than a quoted string.
     */
    public static RequestBody getRequestBody3(Map<String, Object> map) {
        Gson gson = new Gson();
        String json = gson.toJson(map);

        // Logged like getRequestBody2, with the same empty tag and json prefix.
        LogUtil.d("", "json " + json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }



    /**
     *  看房提醒
     */

    public static Observable<JsonObject> user_order_inform_list(int pageNo) {
        // Only the page number is sent, as a string: pageNo 1 gives {"pageNo":"1"}. No page size
        // is sent.
        String url = String.format("%sapi/user_order/user_order_inform_list", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    /**
     * 获取secretKey
     */

    public static Observable<JsonObject> get_secret_key() {
        // Posts {}. This class does not store the response. getRequestBody4 only reads a secretId
        // from shared preferences and never writes one.
        String url = String.format("%sapi/get_secret_key", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    /**
     * Sends the phone as the account name. The password is not sent as typed.
     */
    public static Observable<JsonObject> login(String username, String password) {
        String url = String.format("%sapi/login/password", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("phone", username);
        // Des.md5 is applied to the password with a fixed suffix appended. updatePassword2 and
        // resetPassword use the same suffix in the same way, so all three must change together, or
        // the server will get a different value for the same password.
        map.put("password", Des.md5(password + "@#$%^*!@#$#"));
        // Fixed to 1 here and in loginSms.
        map.put("tokenType", "1");

        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    /**
     * 提交设备记录
     */
    public static Observable<JsonObject> submit_device_record(String deviceBrand, String deviceSystemVersion,
                                                              String deviceId,
                                                              String deviceSystemModel) {
        // All four device values go into the body. Only the system version is altered before it is
        // sent.
        String url = String.format("%sapi/system/submit_device_record", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("deviceBrand", deviceBrand);
        // The version is prefixed, so a deviceSystemVersion of 13 is sent as "android - 13". The
        // other values go unchanged.
        map.put("deviceSystemVersion", "android - " + deviceSystemVersion);
        map.put("deviceId", deviceId);
        map.put("deviceSystemModel", deviceSystemModel);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> login163(String token,
                                                  String accessToken, int type) {
        String url = String.format("%sapi/login/163", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("accessToken", accessToken);
        // The int type is sent under the key operatorType, in string form, e.g. 2 becomes "2".
        map.put("operatorType", String.valueOf(type));

        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> loginAliyun(String accessToken,
                                                     String outId) {
        // Sends only the two given strings. Unlike login and loginSms, no tokenType key is added.
        String url = String.format("%sapi/login/aliyun", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", accessToken);
        map.put("outId", outId);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }


    public static Observable<JsonObject> custom_location(int type, String code) {
        String url = String.format("%sapi/custom_location", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));

        // TextUtils.isEmpty is true for both null and "", so in either case parentCode is left out
        // and only type is sent, e.g. type 1 gives {"type":"1"}.
        if (!TextUtils.isEmpty(code))         map.put("parentCode",code);

        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }




    public static Observable<JsonObject> loginSms(String smsId, String phone, String code) {
        String url = String.format("%sapi/login/sms", HttpIp);
        Map<String, String> map = new HashMap<>();
        // smsId arrives here as a String and is sent unchanged, while verifySms takes an int and
        // converts it.
        map.put("smsId", smsId);
        map.put("phone", phone);
        map.put("code", code);
        map.put("tokenType", "1");

        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> house_list_param() {
        // The path is api/news/search_filter_param, and the body is {}.
        String url = String.format("%sapi/news/search_filter_param", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    /**
     * Unlike every other call in this class, this one uses getData_Get.
     */
    public static Observable<JsonObject> version() {
        String url = String.format("%sapi/version/new", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        // The empty map is handed to getData_Get as it is, rather than being turned into a JSON
        // body as in all other methods.
        return RetrofitManager.create(NetService.class).getData_Get(url, map);
    }

    /**
     * This and the following config calls each post {} and are told apart only by the last segment
     * of the URL path.
     */
    public static Observable<JsonObject> tale_interview_config() {
        String url = String.format("%sapi/config/tale_interview_config", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> isOpenWx() {
        String url = String.format("%sapi/config/open_wx_applet_skip", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> reserve_must_read() {
        String url = String.format("%sapi/config/reserve_must_read", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> early_bird_time() {
        String url = String.format("%sapi/config/early_bird_time", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> early_bird_str() {
        String url = String.format("%sapi/config/early_bird_str", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> look_number(int articleType, int articleId) {
        // Both ids go into the path, not the body: articleType 2 and articleId 15 give HttpIp
        // followed by api/news/look_number/2/15. They are concatenated into the pattern before
        // String.format runs, so %s is the only placeholder filled, and the body stays {}.
        String url = String.format("%sapi/news/look_number/" + articleType + "/" + articleId, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }


    public static Observable<JsonObject> get_advertis() {
        String url = String.format("%sapi/system/get_advertis", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    /**
     * Without a type the request goes to api/system/get_advertis. This overload appends the type
     * as one more path segment, so get_advertis(3) posts {} to .../get_advertis/3.
     */
    public static Observable<JsonObject> get_advertis(int type) {
        String url = String.format("%sapi/system/get_advertis/" + type, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    /**
     * Both overloads post to api/login/third. This one sends the caller's type and adds code only
     * when it is non-empty, so type 1 with code "" sends {"type":"1"}.
     */
    public static Observable<JsonObject> loginThird(int type, String code) {
        String url = String.format("%sapi/login/third", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        if (!TextUtils.isEmpty(code))
            map.put("code", code);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    /**
     * This overload fixes type to 3. It sends openid under the key uid and the token under
     * access_token, with no code key.
     */
    public static Observable<JsonObject> loginThird(String openid, String token) {
        String url = String.format("%sapi/login/third", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("uid", openid);
        map.put("access_token", token);
        map.put("type", String.valueOf(3));
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> store(int type, int bizType, String id) {
        String url = String.format("%sapi/user_store/store", HttpIp);
        Map<String, String> map = new HashMap<>();
        // The first argument is sent as isStore, not as type, and id is sent as bizId. All three
        // values go out as strings through the logging helper.
        map.put("isStore", String.valueOf(type));
        map.put("bizType", String.valueOf(bizType));
        map.put("bizId", id);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> logout() {
        // Only the request is made here; this method does not clear any stored value such as
        // secretId.
        String url = String.format("%sapi/login/logout", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> owner_house_list(Map<String, String> map) {
        // The caller's map is sent unchanged and logged. The caller chooses every key, including
        // any paging, because this method adds none.
        String url = String.format("%sapi/house/owner_house_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> video_list(Map<String, String> map) {
        String url = String.format("%sapi/user/video_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> sendSms(String phone, int type) {
        String url = String.format("%sapi/sms/send", HttpIp);
        Map<String, String> map = new HashMap<>();
        // The body carries phone, deviceId, type and timestamp, plus the secretId that
        // getRequestBody4 adds.
        map.put("phone", phone);
        // Read from AppUtil.getDeviceMarker at each call.
        map.put("deviceId", AppUtil.getDeviceMarker());
        map.put("type", String.valueOf(type));
        //转成字符串
        long timeStamp = System.currentTimeMillis();

        // Milliseconds since the epoch from the device clock, sent as a decimal string. Each call
        // therefore carries a different value.
        map.put("timestamp", String.valueOf(timeStamp));
        // Unlike every other call, the body goes through getRequestBody4, which adds secretId to
        // this same map. The default Gson there escapes HTML characters, and the payload is not
        // logged.
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody4(map));
    }

    public static Observable<JsonObject> verifySms(int smsId, String phone, String code, int type) {
        String url = String.format("%sapi/sms/verify", HttpIp);
        Map<String, String> map = new HashMap<>();
        // Converted from int to its decimal string, e.g. 42 becomes "42".
        map.put("smsId", String.valueOf(smsId));
        map.put("code", code);
        map.put("phone", phone);
        map.put("type", String.valueOf(type));
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> get_last_asq() {
        // Posts {}. submit_asq sends the caller's map through getRequestBody, so the answers are
        // not logged.
        String url = String.format("%sapi/system/get_last_asq", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> submit_asq(Map<String, String> map) {
        String url = String.format("%sapi/system/submit_asq", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> qiniuToken(int type) {
        // The type goes into the path: qiniuToken(1) posts {} to HttpIp followed by
        // api/qiniu/token/1.
        String url = String.format("%sapi/qiniu/token/" + type, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }


    public static Observable<JsonObject> getUser() {
        // No user id is sent; the body is {}.
        String url = String.format("%sapi/user/details", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }


    /**
     * Sent through getRequestBody, so, unlike most calls that take a caller's map, the payload is
     * not logged. my_reply_faq_list does the same.
     */
    public static Observable<JsonObject> my_proposed_faq_list(Map<String, String> map) {
        String url = String.format("%sapi/aq/tenant_question_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> my_reply_faq_list(Map<String, String> map) {
        String url = String.format("%sapi/aq/tenant_answer_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> submit_comment(Map<String, String> map) {
        // The comment fields come entirely from the caller's map and are logged before sending.
        String url = String.format("%sapi/comment/submit", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    /**
     * id is sent as bizId. For example, bizType 1, id 20 and status 1 give a body holding
     * "bizType":"1", "bizId":"20" and "status":"1", in HashMap order.
     */
    public static Observable<JsonObject> like_comment(int bizType, int id, int status) {
        String url = String.format("%sapi/like/submit", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        map.put("bizType", String.valueOf(bizType));
        map.put("bizId", String.valueOf(id));
        map.put("status", String.valueOf(status));
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> link_list(Map<String, String> map) {
        // The caller's map is sent unchanged and logged.
        String url = String.format("%sapi/news/link_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    /**
     * Another overload below, which takes a map, posts to the same path. This one sends only
     * houseId.
     */
    public static Observable<JsonObject> opt_submit_house(int id) {
        String url = String.format("%sapi/idle_house/opt_submit_house", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        map.put("houseId", String.valueOf(id));
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> opt_cancel_submit_house(int id, int type) {
        String url = String.format("%sapi/idle_house/opt_cancel_submit_house", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        map.put("houseId", String.valueOf(id));
        // houseId and type both go in the body, so cancelling house 7 with type 2 gives
        // "houseId":"7" and "type":"2".
        map.put("type", String.valueOf(type));
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> opt_out_house(int id) {
        // Sends only houseId, in the same way as the int overload of opt_submit_house.
        String url = String.format("%sapi/idle_house/opt_out_house", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        map.put("houseId", String.valueOf(id));
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> opt_delete_house(int type) {
        // Here the int goes into the path rather than into the body as houseId, unlike the
        // neighbouring idle_house calls: opt_delete_house(12) posts {} to
        // api/idle_house/opt_delete_house/12.
        String url = String.format("%sapi/idle_house/opt_delete_house/" + type, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> index_list_del(int type) {
        // Same path-based pattern under the editor path, e.g. index_list_del(4) posts {} to
        // .../editor/index_list_del/4.
        String url = String.format("%sapi/idle_house/editor/index_list_del/" + type, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> opt_delete_house_update(int id) {
        // The id becomes the last path segment, and the body is {}.
        String url = String.format("%sapi/idle_house/opt_delete_house_update/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> submit_faq(Map<String, String> map) {
        // The question's fields come entirely from the caller's map and are logged.
        String url = String.format("%sapi/aq/submit", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> getStores(int folderId, int pageNo, String type) {
        String url = String.format("%sapi/user_store/list", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("type", type);
        // A folderId of 0 means no folder filter: the key is then left out, so getStores(0, 1, t)
        // sends only pageNo and type. Any other value, including a negative one, is sent.
        if (folderId != 0) {
            map.put("folderId", String.valueOf(folderId));
        }
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> faq_list(Map<String, String> map) {
        // Posts to the aq path. faq_list_ below takes the same kind of map but posts to
        // api/faq/list.
        String url = String.format("%sapi/aq/list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> faq_list_(Map<String, String> map) {
        String url = String.format("%sapi/faq/list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> faq_details(int id) {
        // The id is appended to the pattern before formatting, so faq_details(9) posts {} to
        // HttpIp followed by api/aq/details/9.
        String url = String.format("%sapi/aq/details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> owner_wait_reply_faq_list(int houseId, int pageNo) {
        String url = String.format("%sapi/house/owner_wait_reply_faq_list", HttpIp);
        Map<String, String> map = new HashMap<>();
        // Both ints are sent as strings. No page size is added here.
        map.put("pageNo", String.valueOf(pageNo));
        map.put("houseId", String.valueOf(houseId));
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> storeBatch_cancel(Integer[] ids) {
        String url = String.format("%sapi/user_store/batch_cancel", HttpIp);
        // The map has to hold Object values because the array is not a String, so getRequestBody3
        // serializes it. An empty array is sent as "ids":[], and a null element becomes null in
        // the JSON array.
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody3(map));
    }


    public static Observable<JsonObject> getTracks(int pageNo, String type) {
        String url = String.format("%sapi/user_track/list", HttpIp);
        Map<String, String> map = new HashMap<>();
        // pageNo and type go into the body. Unlike getStores, there is no optional key.
        map.put("pageNo", String.valueOf(pageNo));
        map.put("type", type);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }


    /**
     * Maps a numeric id to a dictionary name that becomes the last path segment. Two pairs share a
     * name: 9 and 10 both give house_filter_price, and 15 and 16 both give idle_hot_city. Any
     * other id, such as 1 or 18, leaves type empty, so the request goes to HttpIp followed by
     * api/dict/ with nothing after the slash.
     */
    public static Observable<JsonObject> dict(int id) {

        // Starts empty so that ids not listed in the switch fall through the default branch and
        // leave it unchanged.
        String type = "";
        switch (id) {
            case 4:
                type = "visit_hot_city";
                break;
            case 5:
                type = "month_hot_city";
                break;
            case 6:
                type = "hainan_hot";
                break;
            case 7:
                type = "house_feature";
                break;
            case 8:
                type = "house_search_sort";
                break;
            case 9:
            case 10:
                type = "house_filter_price";
                break;
            case 11:
                type = "house_filter_rent_mode";
                break;
            case 12:
                type = "house_filter_icon";
                break;
            case 13:
                type = "house_complaints";
                break;
            case 14:
                type = "week_hot_city";
                break;
            case 15:
            case 16:
                type = "idle_hot_city";
                break;
            case 17:
                type = "holiday_list_category";
                break;
            default:
                break;
        }
        // For example, dict(7) posts {} to HttpIp followed by api/dict/house_feature.
        String url = String.format("%sapi/dict/" + type, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }


    public static Observable<JsonObject> updatePassword2(String password, String smsId, String phone, String code) {
        String url = String.format("%sapi/user/update_password", HttpIp);
        Map<String, String> map = new HashMap<>();
        // Derived exactly as login derives its password value, so after this change login can send
        // the matching value for the new password.
        map.put("newPassword", Des.md5(password + "@#$%^*!@#$#"));
        map.put("smsId", smsId);
        map.put("phone", phone);
        map.put("code", code);
        // The SMS fields are sent as given, with no tokenType key.
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> updatePhone(String smsId, String phone, String code, String token) {
        String url = String.format("%sapi/user/update_phone", HttpIp);
        Map<String, String> map = new HashMap<>();

        map.put("smsId", smsId);
        map.put("phone", phone);
        map.put("code", code);
        // null or "" leaves thirdTempToken out, and any other token is sent under that key.
        if (!TextUtils.isEmpty(token)) map.put("thirdTempToken", token);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    /**
     * Builds the same body as updatePhone, including the optional thirdTempToken, but posts it to
     * api/login/third_binding.
     */
    public static Observable<JsonObject> third_binding(String smsId, String phone, String code, String token) {
        String url = String.format("%sapi/login/third_binding", HttpIp);
        Map<String, String> map = new HashMap<>();

        map.put("smsId", smsId);
        map.put("phone", phone);
        map.put("code", code);
        if (!TextUtils.isEmpty(token)) map.put("thirdTempToken", token);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> destroy(String smsId, String phone, String code) {
        // Sends only the three SMS values, with no token and no password.
        String url = String.format("%sapi/login/destroy", HttpIp);
        Map<String, String> map = new HashMap<>();

        map.put("smsId", smsId);
        map.put("phone", phone);
        map.put("code", code);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }
    /**
     * Takes a tempToken instead of the SMS fields. The new password is derived with the same
     * suffix and Des.md5 as in login.
     */
    public static Observable<JsonObject> resetPassword(String token,String phone,  String password) {
        String url = String.format("%sapi/user/reset_password", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("tempToken", token);
        map.put("phone", phone);
        map.put("newPassword", Des.md5(password + "@#$%^*!@#$#"));
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> isExistPhone(String phone) {
        // The phone number is placed in the URL path, not in the body, so isExistPhone with a
        // phone p posts {} to .../is_exist_phone/p.
        String url = String.format("%sapi/user/is_exist_phone/" + phone, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }


    public static Observable<JsonObject> getArticleDetail(String id) {
        // The String id is concatenated into the path. A null id becomes the text null, giving
        // .../article_details/null.
        String url = String.format("%sapi/news/article_details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> getVideoDetail(String id) {
        // The request goes to the news village_details path with the id appended.
        String url = String.format("%sapi/news/village_details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> delete_comment(String id) {
        // The comment id goes into the path, and the body is {}, unlogged.
        String url = String.format("%sapi/comment/delete/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> new_comment_child_list(Map<String, String> map) {
        // Sent unchanged and logged. new_comment_list does the same against api/comment/list.
        String url = String.format("%sapi/comment/child_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> new_comment_list(Map<String, String> map) {
        String url = String.format("%sapi/comment/list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }



    public static Observable<JsonObject> tenant_faq_list(int pageNo) {
        // The request goes to api/aq/owner_question_list, with only pageNo and no page size.
        String url = String.format("%sapi/aq/owner_question_list", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> indexArticles(int pageNo) {
        String url = String.format("%sapi/news/article_list", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        // The page size is fixed at 8 and sent as a string, so page 2 asks for the next 8 items.
        map.put("pageSize", "8");
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }


    public static Observable<JsonObject> indexQus(int pageNo, String code) {
        String url = String.format("%sapi/news/village_list", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        // The page size is fixed at 40. The code value is sent as given, and the request goes to
        // the village_list path.
        map.put("pageSize", "40");
        map.put("code", code);


        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> tale_list(int pageNo, int id) {
        String url = String.format("%sapi/news/tale_list", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        // The page size is fixed at 10. The int id is sent under the key category.
        map.put("pageSize", "10");
        map.put("category", String.valueOf(id));
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    /**
     * Posts to the same tale_list path as tale_list, but filters by location code instead of
     * category, with the same fixed page size of 10.
     */
    public static Observable<JsonObject> tale_list2(String locationCode, int pageNo) {
        String url = String.format("%sapi/news/tale_list", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", "10");
        map.put("code", locationCode);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> tale_details(int id) {
        // The id goes into the path, and the body is {}.
        String url = String.format("%sapi/news/tale_details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> taleCollectSubmit(String phone, String content, String insider) {
        String url = String.format("%sapi/system/submit_house_tale_interview", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("content", content);
        // insider is sent under the key locationDetail, and only when it is non-empty. phone and
        // content are always sent.
        if (!TextUtils.isEmpty(insider)) map.put("locationDetail", insider);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> submit_feedback(Map<String, String> map) {
        // The feedback fields come entirely from the caller's map and are logged.
        String url = String.format("%sapi/system/submit_feedback", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> get_rise_amount_list(Map<String, String> map) {
        // The caller's map is sent unchanged and logged.
        String url = String.format("%sapi/user_order/get_rise_amount_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> search_list(Map<String, String> map) {
        // The request goes to the search_list_price path.
        String url = String.format("%sapi/news/search_list_price", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> hot_category(int id) {
        String url = String.format("%sapi/news/hot_category/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        // The empty map still goes through getRequestBody2, so the log shows json {} for each
        // call.
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> hot_list(Map<String, String> map) {
        String url = String.format("%sapi/news/hot_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> idle_house_list(Map<String, String> map) {
        String url = String.format("%sapi/news/idle_house_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> save_village(Map<String, String> map) {
        // save_village, save_house, save_certification and save_contact each pass the caller's map
        // through unchanged to their own path under api/idle_house/editor.
        String url = String.format("%sapi/idle_house/editor/save_village", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> save_house(Map<String, String> map) {
        String url = String.format("%sapi/idle_house/editor/save_house", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> save_certification(Map<String, String> map) {
        String url = String.format("%sapi/idle_house/editor/save_certification", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> save_contact(Map<String, String> map) {
        String url = String.format("%sapi/idle_house/editor/save_contact", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    /**
     * Same endpoint as the int overload, but the caller supplies houseId and any other keys
     * itself.
     */
    public static Observable<JsonObject> opt_submit_house(Map<String, String> map) {
        String url = String.format("%sapi/idle_house/opt_submit_house", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> editorHouse_list(Map<String, String> map) {
        // The caller's map is sent unchanged and logged.
        String url = String.format("%sapi/idle_house/editor/house_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> idle_house_index_list(Map<String, String> map) {
        String url = String.format("%sapi/idle_house/editor/index_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> idleEditorDetail(String id) {
        // The String id is appended to the path. A null id becomes the text null, giving
        // .../editor/details/null.
        String url = String.format("%sapi/idle_house/editor/details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> houseDetail2(String id) {
        // Uses the api/house/details path, while idle_house_details below uses
        // api/news/idle_house_details. Both put the id in the path.
        String url = String.format("%sapi/house/details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> idle_house_details(String id) {
        String url = String.format("%sapi/news/idle_house_details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> update_details(Map<String, String> map) {
        // The profile fields come entirely from the caller's map and are logged.
        String url = String.format("%sapi/user/update_details", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> comment_details_list(Map<String, String> map) {
        String url = String.format("%sapi/news/comment_details_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> comment_details(int id) {
        // The int id goes into the path, e.g. 5 gives .../comment/details/5.
        String url = String.format("%sapi/comment/details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> owner_faq_list(Map<String, String> map) {
        String url = String.format("%sapi/aq/owner_aq_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> icon_group(int id) {
        // The group id goes into the path, and an empty body is logged.
        String url = String.format("%sapi/icon_group/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> visit_list(Map<String, String> map) {
        String url = String.format("%sapi/news/visit_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> location(String id) {
        // The id goes into the path, so location("x") posts {} to HttpIp followed by
        // api/location/x.
        String url = String.format("%sapi/location/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> other_details(int id) {
        // The user id goes into the path, e.g. 8 gives .../other_details/8.
        String url = String.format("%sapi/user/other_details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> user_follow(int id, int status) {
        String url = String.format("%sapi/user_follow/follow", HttpIp);
        Map<String, String> map = new HashMap<>();
        // id is sent as toUserId, together with the status given, and both are logged.
        map.put("toUserId", String.valueOf(id));
        map.put("status", String.valueOf(status));

        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> fansList(Map<String, String> map) {
        // Sent unchanged and logged. followList uses the same pattern against the follow list
        // path.
        String url = String.format("%sapi/user_follow/fans/list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> followList(Map<String, String> map) {
        String url = String.format("%sapi/user_follow/follow/list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> user_comment_list(Map<String, String> map) {
        String url = String.format("%sapi/user/comment_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> visit_details(int id) {
        // The id goes into the path, and the body is {}.
        String url = String.format("%sapi/news/visit_details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> user_contact_list() {
        // Posts {}. add_contact and update_contact below send caller maps, while delete_contact
        // puts the id in the path.
        String url = String.format("%sapi/user/contact_list", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> add_contact(Map<String, String> map) {
        String url = String.format("%sapi/user/add_contact", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> update_contact(Map<String, String> map) {
        String url = String.format("%sapi/user/update_contact", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> delete_contact(int id) {
        // delete_contact(4) posts {} to .../delete_contact/4.
        String url = String.format("%sapi/user/delete_contact/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> house_price_list(Map<String, String> map) {
        // The request goes to the house_list_price path.
        String url = String.format("%sapi/news/house_list_price", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> tour_order_create(Map<String, String> map) {
        // The order fields come entirely from the caller's map and are logged before sending.
        String url = String.format("%sapi/tour_order/create_order", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> create_tuan_order(Map<String, String> map) {
        // The request goes to api/user_order/create_user_order.
        String url = String.format("%sapi/user_order/create_user_order", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> create_pay_order(Map<String, String> map) {
        // The caller's map is sent unchanged and logged.
        String url = String.format("%sapi/pay/create_pay_order", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> tuan_order_list(Map<String, String> map) {
        String url = String.format("%sapi/user_order/user_order_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> tour_order_details(String id) {
        // The id goes into the path. This and the other details calls here use getRequestBody, so
        // nothing is logged.
        String url = String.format("%sapi/tour_order/order_details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }
    public static Observable<JsonObject> holiday_order_details(String id) {
        String url = String.format("%sapi/holiday_order/order_details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }
    public static Observable<JsonObject> holiday_refund_rule() {
        // Posts {} and takes no id, unlike the surrounding order calls.
        String url = String.format("%sapi/holiday_order/refund_rule", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> tuan_order_details(String id) {
        // The id goes into the path, and the body is {}.
        String url = String.format("%sapi/user_order/user_order_details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> cancel_tuan_order(String id) {
        // Unlike tour_cancel_order and holiday_cancel_order, which log their empty body, this one
        // goes through getRequestBody without logging.
        String url = String.format("%sapi/user_order/cancel_user_order/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> delete_tuan_order(String id) {
        // The id goes into the path, and the empty body is not logged.
        String url = String.format("%sapi/user_order/delete_user_order/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> my_tuan_order_info() {
        // The request goes to api/pay/last_wait_pay_biz_order and takes no arguments.
        String url = String.format("%sapi/pay/last_wait_pay_biz_order", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> profitApply(Map<String, String> map) {
        // The application fields come entirely from the caller's map and are logged.
        String url = String.format("%sapi/profit/apply", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> get_apply() {
        String url = String.format("%sapi/profit/get_apply", HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> get_profit_data(Map<String, String> map) {
        String url = String.format("%sapi/profit/get_profit_data", HttpIp);
        // Sent through getRequestBody, so this caller map is not logged.
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> profit_list(Map<String, String> map) {
        String url = String.format("%sapi/profit/profit_list", HttpIp);
        // Writes pageSize 10 into the caller's map before sending. Any pageSize already there is
        // overwritten, and the map keeps the value afterwards.
        map.put("pageSize", "10");
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> today_profit_list(Map<String, String> map) {
        String url = String.format("%sapi/profit/today_profit_list", HttpIp);
        // Overwrites pageSize in the caller's map the same way as profit_list.
        map.put("pageSize", "10");
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> extract_apply(Map<String, String> map) {
        // The caller's map is sent unchanged and logged, with no page size added here.
        String url = String.format("%sapi/profit/extract_apply", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> today_order_list(Map<String, String> map) {
        // This and the next three profit list calls add no page size, unlike profit_list and
        // today_profit_list.
        String url = String.format("%sapi/profit/today_order_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> order_list(Map<String, String> map) {
        String url = String.format("%sapi/profit/order_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> today_user_list(Map<String, String> map) {
        String url = String.format("%sapi/profit/today_user_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> user_list(Map<String, String> map) {
        String url = String.format("%sapi/profit/user_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> get_media_resourc(int id) {
        // The id goes into the path, e.g. 3 gives .../get_media_resourc/3.
        String url = String.format("%sapi/get_media_resourc/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> hotel_details(int id) {
        // The id goes into the path. hotel_room_details uses the same pattern.
        String url = String.format("%sapi/news/hotel_details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> hotel_room_details(int id) {
        String url = String.format("%sapi/news/hotel_room_details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody(map));
    }

    public static Observable<JsonObject> hotel_room_list(Map<String, String> map) {
        // The request goes to the hotel_room_list_price path.
        String url = String.format("%sapi/news/hotel_room_list_price", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> submit_house_apply(Map<String, String> map) {
        // The caller's map is sent unchanged and logged.
        String url = String.format("%sapi/system/submit_house_apply", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> tour_journey_list(Map<String, String> map) {
        // The caller's map is sent unchanged and logged.
        String url = String.format("%sapi/news/tour_journey_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> tour_journey_details(int id) {
        // The id goes into the path, and an empty body is logged.
        String url = String.format("%sapi/news/tour_journey_details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }



    public static Observable<JsonObject> list_sku(Map<String, String> map) {
        // The caller supplies every key. holiday_order_list_sku builds its own comboId body
        // instead.
        String url = String.format("%sapi/tour_order/list_sku", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> web_text(int id) {
        // Fetches text by id from HttpIp followed by api/text/id, as JSON rather than as the fixed
        // page addresses in ABOUTOUR and AGREEMENT.
        String url = String.format("%sapi/text/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> tour_order_list(Map<String, String> map) {
        // The caller's map is sent unchanged and logged.
        String url = String.format("%sapi/tour_order/order_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> tour_cancel_order(String id) {
        // The order id goes into the path, and the empty body is logged.
        String url = String.format("%sapi/tour_order/cancel_order/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> holiday_cancel_order(String id) {
        // Mirrors tour_cancel_order under the holiday_order path.
        String url = String.format("%sapi/holiday_order/cancel_order/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }


    public static Observable<JsonObject> tour_delete_order(String id) {
        // The order id goes into the path, and the empty body is logged.
        String url = String.format("%sapi/tour_order/delete_order/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }



    public static Observable<JsonObject> holiday_delete_order(String id) {
        // Mirrors tour_delete_order under the holiday_order path.
        String url = String.format("%sapi/holiday_order/delete_order/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> refund_apply_order(Map<String, String> map) {
        // The refund fields come entirely from the caller's map.
        String url = String.format("%sapi/tour_order/refund_apply_order", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> holiday_order_refund_apply_order(Map<String, String> map) {
        // Same as refund_apply_order but posted under the holiday_order path.
        String url = String.format("%sapi/holiday_order/refund_apply_order", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }


    public static Observable<JsonObject> booth_hot_list(int bizType) {
        String url = String.format("%sapi/news/booth_hot_list", HttpIp);
        Map<String, String> map = new HashMap<>();
        // Sends only bizType, as a string.
        map.put("bizType", String.valueOf(bizType));

        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }


    public static Observable<JsonObject> remark_update_rule(int travelServiceId) {
        // travelServiceId goes into the path, e.g. 6 gives .../remark_update_rule/6.
        String url = String.format("%sapi/tour_order/remark_update_rule/" + travelServiceId, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> holiday_list(Map<String, String> map) {
        // The caller's map is sent unchanged and logged.
        String url = String.format("%sapi/news/holiday_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> holiday_details(int id) {
        // The id goes into the path, and the empty body is logged.
        String url = String.format("%sapi/news/holiday_details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> icon_biz_list(int bizType, int bizId) {
        String url = String.format("%sapi/icon_biz/list", HttpIp);
        Map<String, String> map = new HashMap<>();
        // Both ints go into the body, not the path, so bizType 2 and bizId 10 give "bizType":"2"
        // and "bizId":"10".
        map.put("bizType", String.valueOf(bizType));
        map.put("bizId", String.valueOf(bizId));
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> holiday_combo_details(int id) {
        // The combo id goes into the path, and an empty body is logged.
        String url = String.format("%sapi/news/holiday_combo_details/" + id, HttpIp);
        HashMap<String, String> map = new HashMap<>();
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

    public static Observable<JsonObject> total_raise_amount(Map<String, String> map) {
        // The caller's map is sent unchanged and logged.
        String url = String.format("%sapi/holiday_order/total_raise_amount", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }
    public static Observable<JsonObject> create_holiday_order(Map<String, String> map) {
        // The order fields come entirely from the caller's map.
        String url = String.format("%sapi/holiday_order/create_order", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }
    public static Observable<JsonObject> holiday_order_list(Map<String, String> map) {
        // The caller's map is sent unchanged and logged.
        String url = String.format("%sapi/holiday_order/order_list", HttpIp);
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }
    /**
     * The holiday counterpart of list_sku. It builds its own body holding only comboId instead of
     * taking a caller's map, so comboId 5 sends {"comboId":"5"}.
     */
    public static Observable<JsonObject> holiday_order_list_sku(int comboId) {
        String url = String.format("%sapi/holiday_order/list_sku", HttpIp);
        Map<String, String> map = new HashMap<>();
        map.put("comboId", String.valueOf(comboId));
        return RetrofitManager.create(NetService.class).getData_Post(url, getRequestBody2(map));
    }

}
