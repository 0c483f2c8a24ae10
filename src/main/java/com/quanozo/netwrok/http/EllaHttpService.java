/*
 * Wraps a Retrofit implementation of EllaApiService in a lazily created singleton and exposes one
 * method per endpoint. Each endpoint method builds a JSON or multipart body, gets an Observable
 * from the api service and passes it to handleRequest. handleRequest runs the call on the io
 * scheduler, delivers on the main thread and routes each ResponseDataWrapper to the callback by
 * its code. Transport errors go through dealWithThrowable instead. Clients come from
 * initBuilderClient, whose interceptors read the extra-header map, the cacheable-path set and the
 * static path converter on each request, so all three can be changed after construction.
 */
package com.quanozo.netwrok.http;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.quanozo.netwrok.NetworkModule;
import com.quanozo.netwrok.R;
import com.quanozo.netwrok.api.EllaApiService;
import com.quanozo.netwrok.bean.HttpCoinList;
import com.quanozo.netwrok.bean.HttpCommon;
import com.quanozo.netwrok.bean.HttpOrderPriceResponse;
import com.quanozo.netwrok.bean.HttpUpdate;
import com.quanozo.netwrok.bean.ResponseDataWrapper;
import com.quanozo.netwrok.bean.home.HttpWelfarePopInfo;
import com.quanozo.netwrok.bean.order.HttpAliRequest;
import com.quanozo.netwrok.bean.order.HttpOrderRequest;
import com.quanozo.netwrok.bean.order.HttpOrderResponse;
import com.quanozo.netwrok.bean.profile.HttpFollowRecord;
import com.quanozo.netwrok.bean.profile.HttpJuge;
import com.quanozo.netwrok.bean.profile.HttpLearnRecord;
import com.quanozo.netwrok.bean.profile.HttpSearchRecord;
import com.quanozo.netwrok.bean.profile.HttpTasteLearnRecord;
import com.quanozo.netwrok.bean.profile.HttpWordDetails;
import com.quanozo.netwrok.bean.profile.HttpWordWall;
import com.quanozo.netwrok.bean.third.HttpThirdRequest;
import com.quanozo.netwrok.bean.user.HttpLearnReport;
import com.quanozo.netwrok.bean.user.HttpNick;
import com.quanozo.netwrok.bean.user.HttpRegister;
import com.quanozo.netwrok.config.HttpConstant;
import com.quanozo.project.base.AppInfo;
import com.quanozo.project.base.ApplicationHolder;
import com.quanozo.project.base.HttpHomeInfo;
import com.quanozo.project.base.HttpUser;
import com.quanozo.project.base.HttpUserInfo;
import com.quanozo.project.base.trade.HttpCoin;
import com.quanozo.project.base.user.UserInfoProvider;
import com.quanozo.project.base.util.NetworkUtil;
import com.quanozo.project.base.util.device.DeviceUtil;
import com.quanozo.project.base.util.encrypt.Md5Util;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 英语部分  网络接口
 */

public class EllaHttpService {
    /**
     * Log tag used by handleRequest when a success callback throws.
     */
    public static final String TAG = "EllaHttpService";

    /**
     * Extra keys merged into the Base64 JSON header of every request. The getters run on the
     * OkHttp thread for each request, so a value can change between requests without being
     * registered again. ConcurrentHashMap rejects null keys and values, which is why addHeader
     * drops nulls instead of storing them.
     */
    private final Map<String, StringGetter> mExtraHeader = new ConcurrentHashMap<>();

    /**
     * Registers or replaces the getter for one header key, and a second call with the same key
     * overwrites the first. The fixed keys are put into the header JSON before the extras. An
     * extra key such as "clientType" therefore replaces the built-in value in what is sent.
     */
    public void addHeader(String key, StringGetter valueGetter) {
        // A null key or getter is ignored silently, because putting either into the
        // ConcurrentHashMap would throw NullPointerException.
        if (key == null || valueGetter == null) {
            return;
        }
        mExtraHeader.put(key, valueGetter);
    }

    /**
     * Supplies a header value lazily. If get returns null, JSONObject.put removes that key, so it
     * is simply absent from that request's header JSON.
     */
    public interface StringGetter {
        String get();
    }

    /**
     * Rewrites each outgoing URL once installed with setPathConvert. Both methods are called for
     * every request, so an implementation that wants no change must return its argument unchanged.
     * OkHttp rejects an encoded path that does not start with "/", and it rejects a null host.
     */
    public interface PathConvert {
        String converPath(String path);

        String converHost(String host);
    }

    /**
     * Static, so it applies to every client built by initBuilderClient. The rewrite interceptor
     * reads it at request time, so setting or clearing it takes effect on the next request without
     * rebuilding any client.
     */
    private static PathConvert pathConvert;

    public static void setPathConvert(PathConvert pc) {
        pathConvert = pc;
    }


    /**
     * Encoded URL paths whose responses may be cached, matched exactly by needCache. The skip-list
     * set is concurrent and rejects null elements.
     */
    private Set<String> mCacheableRequest = new ConcurrentSkipListSet<>();

    public void addCacheableRequest(String requestUrl) {
        mCacheableRequest.add(requestUrl);
    }


    /**
     * Compares only the request's encoded path, so hosts and query strings are ignored, and two
     * requests that differ only in their query both match. Calls getInstance, which creates the
     * singleton if it does not exist yet.
     */
    public static boolean needCache(Request request) {
        String encodedPath = request.url().encodedPath();
        return getInstance(ApplicationHolder.getContext()).mCacheableRequest.contains(encodedPath);
    }

    private static EllaHttpService instance = null;

    /**
     * Retrofit-generated implementation that every endpoint method calls. It is built once in the
     * constructor and stays null if building throws.
     */
    private EllaApiService excuteCommandApi;

    private Context context;

    /**
     * Creates the singleton on first use with double-checked locking on the class. Only the first
     * call uses its context; later calls return the existing instance and ignore the argument.
     */
    public static EllaHttpService getInstance(Context context) {
        if (instance == null) {
            synchronized (EllaHttpService.class) {
                if (instance == null) {
                    instance = new EllaHttpService(context);
                }
            }
        }
        return instance;
    }


    /**
     * Builds the api service through buildInterfaceImpl. Any exception is only printed, so
     * construction always completes.
     */
    private EllaHttpService(Context mContext) {
        try {
            if (context instanceof Application) {
                context = mContext;
            } else {
                context = mContext.getApplicationContext();
            }
            excuteCommandApi = buildInterfaceImpl(EllaApiService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new OkHttpClient and Retrofit on every call, with Gson conversion, RxJava2 call
     * adapters and the base URL from the english_base_api_url string resource. Retrofit requires
     * that base URL to end in "/". Called once by the constructor, and memoized per interface by
     * proxy(Class).
     */
    public static <T> T buildInterfaceImpl(Class<T> tClass) {
        OkHttpClient client = initBuilderClient(ApplicationHolder.getContext());
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApplicationHolder.getContext().getResources().getString(R.string.english_base_api_url))
                .build();
        return retrofit.create(tClass);
    }

    /**
     * Assembles each client: timeouts, a disk cache, three application interceptors, a persistent
     * cookie jar and, in debuggable builds only, a body-level logger. Application interceptors run
     * in the order they are added. Headers are filled first, the post-cache interceptor comes
     * next, and the path rewrite runs last before the network.
     */
    private static OkHttpClient initBuilderClient(final Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 100 * 1024 * 1024 = 104,857,600 bytes, the size limit for the okhttp_cache directory
        // under the app's cache dir.
        Cache cache = new Cache(new File(context.getCacheDir(), "okhttp_cache"), 100 * 1024 * 1024);
        // The HttpConstant values are read as seconds for connect, read and write.
        builder = builder
                .connectTimeout(HttpConstant.CONNECTION_TIME, TimeUnit.SECONDS)
                .readTimeout(HttpConstant.READOUT_TIME, TimeUnit.SECONDS)
                .writeTimeout(HttpConstant.WRITE_TIME, TimeUnit.SECONDS);

        // Adds the bearer token and a Base64-encoded JSON header to each request. Both are read
        // fresh for every request, so a login or logout changes the next request's headers without
        // rebuilding the client.
        Interceptor headerFillInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder originalBuilder = chain.request().newBuilder();
                // With an empty or null token, no Authorization header is added, so requests made
                // before login go out without one.
                String token = UserInfoProvider.getToken();
                if (!TextUtils.isEmpty(token)) {
                    // addHeader appends rather than replaces. If the builder rejects the value,
                    // the exception is printed and the request goes on without Authorization.
                    try {
                        originalBuilder.addHeader("Authorization", "Bearer " + token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Before encoding, the header looks like
                // {"channelCode":…,"clientRole":…,"clientType":"android","deviceNo":…,"resource":…}
                // plus any extra keys. The whole string is Base64-encoded into enHeadParam.
                JSONObject headJsonParams = new JSONObject();
                try {
                    headJsonParams.put("channelCode", AppInfo.getChannel());
                    headJsonParams.put("clientRole", ApplicationHolder.getContext().getResources().getString(R.string.network_client_role));
                    headJsonParams.put("clientType", "android");
                    // Prefers the device object held by NetworkModule and falls back to DeviceUtil
                    // when none is set.
                    if (NetworkModule.getInstance().getDevice() != null) {
                        headJsonParams.put("deviceNo", NetworkModule.getInstance().getDevice().getDeivceId());
                    } else {
                        headJsonParams.put("deviceNo", DeviceUtil.getDeviceId(ApplicationHolder.getContext()));
                    }
                    headJsonParams.put("resource", AppInfo.getPhoneResource());

                    // Extras are put after the fixed keys, so a duplicate key overwrites the fixed
                    // value. The getInstance call here creates the singleton if the first request
                    // arrives before it exists.
                    for (Map.Entry<String, StringGetter> entry : getInstance(ApplicationHolder.getContext()).mExtraHeader.entrySet()) {
                        headJsonParams.put(entry.getKey(), entry.getValue().get());
                    }

                    // NO_WRAP keeps the encoded value on one line, since a line break inside a
                    // header value is not accepted. getBytes uses the platform default charset,
                    // which is UTF-8 on Android.
                    String jsonHeadString = Base64.encodeToString(headJsonParams.toString().getBytes(), Base64.NO_WRAP);
                    originalBuilder.addHeader("enHeadParam", jsonHeadString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Request request = originalBuilder.build();
                return chain.proceed(request);
            }

        };
        builder.addInterceptor(headerFillInterceptor);

        // Added after the header interceptor, so the request reaching PostCacheInterceptor already
        // carries the token and enHeadParam. The OkHttp disk cache is attached to the same
        // builder.
        builder.addInterceptor(new PostCacheInterceptor(new NetworkCacheHelper()))
                .cache(cache);

        // Rewrites path and host through pathConvert when one is installed, and passes the request
        // on unchanged otherwise. Because it is added after the cache interceptor, the request
        // that interceptor sees still has its original, unrewritten path.
        Interceptor shareInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                if (pathConvert != null) {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    builder.url(request.url().newBuilder().encodedPath(pathConvert.converPath(request.url().encodedPath())).host(pathConvert.converHost(request.url().host())).build());
                    return chain.proceed(builder.build());
                } else {
                    return chain.proceed(chain.request());
                }
            }
        };
        builder.addInterceptor(shareInterceptor);

        // Cookies are held in memory by SetCookieCache and stored in SharedPreferences, so they
        // survive app restarts.
        builder.cookieJar(new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(context)));


        // The logger is attached only when the app's debuggable flag is set.
        if (context.getApplicationInfo() != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // Long messages are split into 4000-character pieces so that each fits in one
                    // logcat entry. For example, a 9,000-character body is logged as 0–4000,
                    // 4000–8000 and 8000–9000.
                    int maxLogLength = 4000;
                    if (TextUtils.isEmpty(message)) {
                        return;
                    }
                    if (message.length() <= maxLogLength) {
                        Log.d("HttpLoggingInterceptor", message);
                        return;
                    }
                    int len = message.length();
                    int start = 0;
                    int end;
                    while (start < len) {
                        end = start + maxLogLength;
                        // Clamps the last piece to the string's end so that substring stays in
                        // range.
                        if (start + maxLogLength > len) {
                            end = len;
                        }
                        Log.d("HttpLoggingInterceptor", message.substring(start, end));
                        start = end;
                    }
                }
            });
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // As a network interceptor, it logs the request after every application interceptor
            // has run, so it shows the rewritten URL and the added headers. BODY level prints the
            // headers and full bodies of both the request and the response.
            builder.addNetworkInterceptor(interceptor);
        }
        return builder.build();
    }

    /**
     * Serializes the object as-is into an application/json body. OkHttp's create(MediaType,
     * String) appends charset=utf-8 when the media type has none.
     */
    private RequestBody getPublicParamter(JSONObject jsonObject) throws Exception {
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }


    /**
     * Shared pipeline for every endpoint. The lifecycle transformer is composed first, so the
     * subscription ends with the bound lifecycle. The observable must emit ResponseDataWrapper
     * items, and anything else fails the cast inside the consumer.
     */
    public static void handleRequest(LifecycleTransformer lifecycleTransformer, @Nullable Observable observable, final HttpServiceCallBack callBack) {
        if (lifecycleTransformer != null) {
            observable = observable.compose(lifecycleTransformer);
        }
        // subscribeOn puts the network call on the io scheduler. observeOn moves both the result
        // and error consumers to the main thread, so callbacks can touch views.
        Observable mainResponse = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        mainResponse.subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // An exception thrown inside this consumer, such as a failed cast, a null code or
                // a non-numeric code in Integer.valueOf, is passed by RxJava to the error consumer
                // below. It is then reported through dealWithThrowable as a network error.
                ResponseDataWrapper result = (ResponseDataWrapper) o;
                if (callBack != null) {

                    // Only the exact string "000000" counts as success. Any other code, including
                    // "0", takes the error branch.
                    if (result.getCode().equals("000000")) {
                        // If the success callback itself throws, the same callback then gets
                        // onHttpServiceError(-1, ...), so one response can produce both calls.
                        try {
                            callBack.onHttpServiceFinished(result.getData());
                        } catch (Exception e) {
                            callBack.onHttpServiceError(-1, "客户端异常");
                            Log.e(TAG, "callback onHttpServiceFinished error", e);
                        }

                    } else {
                        // A registered catcher sees every non-success response first, and when
                        // catchReponse returns true the callback is not called. Otherwise the code
                        // is parsed as a decimal int: "100201" becomes 100201, and leading zeros
                        // drop, so "000123" becomes 123.
                        if (NetworkModule.getInstance().getCatcher() == null || !NetworkModule.getInstance().getCatcher().catchReponse(result)) {
                            callBack.onHttpServiceError(Integer.valueOf(result.getCode()), result.getMessage());
                        }
                    }
                }

            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Transport and parsing failures arrive here instead of in the consumer above.
                dealWithThrowable(throwable, callBack);
            }
        }, new Action() {
            // Retrofit's RxJava Observable emits one response and then completes, so completion
            // needs no handling.
            @Override
            public void run() throws Exception {

            }
        });
    }

    /**
     * Maps a throwable to a message, and every branch passes ERROR_NETWORK as the code, so callers
     * can tell cases apart only by the string. Connection failures and timeouts are named
     * directly. For anything else, connectivity is checked when the failure is handled: no network
     * gives no_network, otherwise network_failure. A null callback means nothing happens.
     */
    private static void dealWithThrowable(Throwable throwable, HttpServiceCallBack callBack) {
        if (callBack != null) {
            if (throwable instanceof ConnectException) {
                callBack.onHttpServiceError(HttpServiceCallBack.ERROR_NETWORK, ApplicationHolder.getContext().getString(R.string.no_network));
            } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
                callBack.onHttpServiceError(HttpServiceCallBack.ERROR_NETWORK, ApplicationHolder.getContext().getString(R.string.network_timeout));
            } else {
                // This branch also covers failures that have nothing to do with the network, such
                // as a JSON parse error or an exception from the response consumer. These are
                // reported as network_failure while the device is online.
                if (!NetworkUtil.networkAvailable()) {
                    callBack.onHttpServiceError(HttpServiceCallBack.ERROR_NETWORK, ApplicationHolder.getContext().getString(R.string.no_network));
                } else {
                    callBack.onHttpServiceError(HttpServiceCallBack.ERROR_NETWORK, ApplicationHolder.getContext().getString(R.string.network_failure));
                }
            }
        }
    }


    /**
     * The endpoint methods below share this pattern: any exception while building the body or the
     * observable is printed and swallowed, and the callback is never called in that case.
     */
    public void getSplashInfo(LifecycleTransformer lifecycleTransformer, final HttpServiceCallBack<String> callBack) {
        try {
            Observable<ResponseDataWrapper<String>> observable = excuteCommandApi.getSplshInfo();
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Phone number and type go to the api service as call arguments rather than in a JSON body.
     */
    public void getCode(LifecycleTransformer lifecycleTransformer, String phoneNumber, int type, final HttpServiceCallBack<String> callBack) {
        try {
            Observable<ResponseDataWrapper<String>> observable = excuteCommandApi.getCode(phoneNumber, type);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the digest from Md5Util instead of the plain password. loginByPwd, resetPwd and
     * bindMobilePwdThird hash the password the same way.
     */
    public void register(LifecycleTransformer lifecycleTransformer, String phoneNumber, String code, String pwd, final HttpServiceCallBack<HttpRegister> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerName", phoneNumber);
            jsonObject.put("checkCode", code);
            jsonObject.put("password", Md5Util.encrypt(pwd));
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpRegister>> observable = excuteCommandApi.register(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same login endpoint as loginByPwd. It differs only in sending loginVerificationType
     * "1" and checkCode, where loginByPwd sends "0" and a hashed password.
     */
    public void loginByCode(LifecycleTransformer lifecycleTransformer, String phoneCode, String code, HttpServiceCallBack<HttpUser> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerName", phoneCode);
            jsonObject.put("checkCode", code);
            jsonObject.put("loginVerificationType", "1");
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpUser>> observable = excuteCommandApi.login(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts an empty object, "{}", so the request carries only the headers added in
     * initBuilderClient.
     */
    public void visitorsLogin(LifecycleTransformer lifecycleTransformer, HttpServiceCallBack<HttpUser> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpUser>> observable = excuteCommandApi.visitorsLogin(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginByPwd(LifecycleTransformer lifecycleTransformer, String phoneNumber, String pwd, HttpServiceCallBack<HttpUser> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerName", phoneNumber);
            jsonObject.put("password", Md5Util.encrypt(pwd));
            jsonObject.put("loginVerificationType", "0");
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpUser>> observable = excuteCommandApi.login(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pageSize and orderBy are sent as JSON strings, not numbers, along with status "NORMAL".
     */
    public void getNickNames(LifecycleTransformer lifecycleTransformer, HttpServiceCallBack<HttpNick> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageSize", String.valueOf(HttpConstant.NICK_PAGESIZE));
            jsonObject.put("orderBy", String.valueOf(1));
            jsonObject.put("status", "NORMAL");
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpNick>> observable = excuteCommandApi.getNickNames(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * All four fields are sent as given, and a null value removes its key from the JSON.
     */
    public void completeInfo(LifecycleTransformer lifecycleTransformer, String birthday, String isTemplate, String nickName, String uid, HttpServiceCallBack<HttpUser> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("birthday", birthday);
            jsonObject.put("isTemplate", isTemplate);
            jsonObject.put("nickName", nickName);
            jsonObject.put("uid", uid);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpUser>> observable = excuteCommandApi.completeInfo(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetPwd(LifecycleTransformer lifecycleTransformer, String phone, String checkCode, String pwd, HttpServiceCallBack<HttpCommon> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerName", phone);
            jsonObject.put("checkCode", checkCode);
            jsonObject.put("password", Md5Util.encrypt(pwd));
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpCommon>> observable = excuteCommandApi.resetCode(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isIos is always sent as the number 0.
     */
    public void getUserInfo(LifecycleTransformer lifecycleTransformer, String uid, HttpServiceCallBack<HttpUserInfo> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("isIos", 0);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpUserInfo>> observable = excuteCommandApi.getUserInfo(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only non-empty fields are sent: a birthday of 0 and empty or null strings are treated as
     * absent and their keys are left out. Example: modifyUserInfo(t, "42", null, 0, "", "M", null,
     * cb) posts {"uid":"42","gender":"M"}.
     */
    public void modifyUserInfo(LifecycleTransformer lifecycleTransformer, String uid, String avatar, long birthday, String enName, String gender, String region, HttpServiceCallBack<Boolean> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            if (!TextUtils.isEmpty(avatar)) {
                jsonObject.put("avatar", avatar);
            }
            if (birthday != 0) {
                jsonObject.put("birthday", birthday);
            }
            if (!TextUtils.isEmpty(enName)) {
                jsonObject.put("enName", enName);
            }
            if (!TextUtils.isEmpty(gender)) {
                jsonObject.put("gender", gender);
            }
            if (!TextUtils.isEmpty(region)) {
                jsonObject.put("region", region);
            }
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<Boolean>> observable = excuteCommandApi.modifyUserInfo(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attachments and contact are optional. Content is always put, but a null content removes that
     * key. Channel, device model and version code are taken from the running app.
     */
    public void addFeedBack(LifecycleTransformer lifecycleTransformer, String attach1, String attach2, String attach3, String contact, String content, HttpServiceCallBack<Boolean> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(attach1)) {
                jsonObject.put("attach1", attach1);
            }
            if (!TextUtils.isEmpty(attach2)) {
                jsonObject.put("attach2", attach2);
            }
            if (!TextUtils.isEmpty(attach3)) {
                jsonObject.put("attach3", attach3);
            }
            if (!TextUtils.isEmpty(contact)) {
                jsonObject.put("contact", contact);
            }

            jsonObject.put("content", content);
            jsonObject.put("channel", AppInfo.getChannel());
            jsonObject.put("deviceModel", Build.MODEL);
            jsonObject.put("version", AppInfo.getVersionCode());
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<Boolean>> observable = excuteCommandApi.addFeedBack(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void getLearnReport(LifecycleTransformer lifecycleTransformer, String uid, HttpServiceCallBack<HttpLearnReport> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpLearnReport>> observable = excuteCommandApi.getLearnReport(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void getHomePageInfo(LifecycleTransformer lifecycleTransformer, String uid, HttpServiceCallBack<HttpHomeInfo> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpHomeInfo>> observable = excuteCommandApi.getHomePageInfo(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void getWelfarePopupInfo(LifecycleTransformer lifecycleTransformer, HttpServiceCallBack<HttpWelfarePopInfo> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpWelfarePopInfo>> observable = excuteCommandApi.getWelfarePopupInfo(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * type is fixed to "android". initial is sent as given, and a null value drops the key.
     */
    public void getWordsWallData(LifecycleTransformer lifecycleTransformer, String initial, HttpServiceCallBack<HttpWordWall> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("initial", initial);
            jsonObject.put("type", "android");
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpWordWall>> observable = excuteCommandApi.getWordWallData(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends uid and word. A null value for either drops its key from the body.
     */
    public void getWordDetails(LifecycleTransformer lifecycleTransformer, String uid, String word, HttpServiceCallBack<HttpWordDetails> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("word", word);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpWordDetails>> observable = excuteCommandApi.getWordDetails(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public <T> void getMapList(LifecycleTransformer lifecycleTransformer, String uid, Observable<T> observable, HttpServiceCallBack<List<T>> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            getPublicParamter(jsonObject);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The token is passed explicitly to the logout call. The header interceptor separately adds
     * the stored token as Authorization, if one exists.
     */
    public void logout(LifecycleTransformer lifecycleTransformer, String token, HttpServiceCallBack<String> callBack) {
        try {
            Observable<ResponseDataWrapper<String>> observable = excuteCommandApi.logout(token);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each HttpAliRequest becomes {"goodsNo":…,"goodsNum":…} in orderDetails, kept in list order.
     * Example with two items:
     * {"orderDetails":[{"goodsNo":"A1","goodsNum":2},{"goodsNo":"B7","goodsNum":1}],"orderType":…,"payMethod":…}.
     * An empty list sends "orderDetails":[], and a null list throws inside the try, so nothing is
     * sent.
     */
    public void createPayOrder(LifecycleTransformer lifecycleTransformer, HttpOrderRequest request, HttpServiceCallBack<HttpOrderResponse> httpServiceCallBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            List<HttpAliRequest> list = request.getOrderDetails();
            for (HttpAliRequest bean : list) {
                JSONObject temp = new JSONObject();
                temp.put("goodsNo", bean.getGoodsNo());
                temp.put("goodsNum", bean.getGoodsNum());
                jsonArray.put(temp);
            }
            jsonObject.put("orderDetails", jsonArray);
            jsonObject.put("orderType", request.getOrderType());
            jsonObject.put("payMethod", request.getPayMethod());
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpOrderResponse>> observable = excuteCommandApi.createOrder(body);
            handleRequest(lifecycleTransformer, observable, httpServiceCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the same item array as createPayOrder but adds clientType "ANDROID" in upper case and
     * sends no orderType. It goes to the member order endpoint.
     */
    public void createMemberPayOrder(LifecycleTransformer lifecycleTransformer, HttpOrderRequest request, HttpServiceCallBack<HttpOrderResponse> httpServiceCallBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            List<HttpAliRequest> list = request.getOrderDetails();
            for (HttpAliRequest bean : list) {
                JSONObject temp = new JSONObject();
                temp.put("goodsNo", bean.getGoodsNo());
                temp.put("goodsNum", bean.getGoodsNum());
                jsonArray.put(temp);
            }
            jsonObject.put("clientType", "ANDROID");
            jsonObject.put("orderDetails", jsonArray);
            jsonObject.put("payMethod", request.getPayMethod());
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpOrderResponse>> observable = excuteCommandApi.createMemberOrder(body);
            handleRequest(lifecycleTransformer, observable, httpServiceCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pageNo and pageSize are sent as strings here, while getFollowRecords sends an int pageNo.
     */
    public void getCoinRecord(LifecycleTransformer lifecycleTransformer, String uid, String pageNo, String pageSize, HttpServiceCallBack<HttpCoinList> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpCoinList>> observable = excuteCommandApi.getCoinRecord(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * uid goes to the api service as a call argument, with no JSON body.
     */
    public void getConConfig(LifecycleTransformer lifecycleTransformer, String uid, HttpServiceCallBack<List<HttpCoin>> callBack) {
        try {
            Observable<ResponseDataWrapper<List<HttpCoin>>> observable = excuteCommandApi.getCoinConfig(uid);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same shape as getConConfig, but calls the member coin configuration endpoint.
     */
    public void getMemberConConfig(LifecycleTransformer lifecycleTransformer, String uid, HttpServiceCallBack<List<HttpCoin>> callBack) {
        try {
            Observable<ResponseDataWrapper<List<HttpCoin>>> observable = excuteCommandApi.getMemberCoinConfig(uid);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends levelCode and uid, and the response is parsed as a list of HttpLearnRecord.
     */
    public void getLearnRecords(LifecycleTransformer lifecycleTransformer, String levelCode, String uid, HttpServiceCallBack<List<HttpLearnRecord>> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("levelCode", levelCode);
            jsonObject.put("uid", uid);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<List<HttpLearnRecord>>> observable = excuteCommandApi.getLearnRecord(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getTasteLearnRecords(LifecycleTransformer lifecycleTransformer, String uid, HttpServiceCallBack<HttpTasteLearnRecord> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpTasteLearnRecord>> observable = excuteCommandApi.getTasteLearnRecord(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * pageSize is fixed to HttpConstant.PAGE_SIZE, so callers page only by pageNo, which is sent
     * as a number.
     */
    public void getFollowRecords(LifecycleTransformer lifecycleTransformer, String levelCode, String courseCode, String missionCode, String uid, int pageNo, HttpServiceCallBack<HttpFollowRecord> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("levelCode", levelCode);
            jsonObject.put("courseCode", courseCode);
            jsonObject.put("missionCode", missionCode);
            jsonObject.put("uid", uid);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", HttpConstant.PAGE_SIZE);

            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpFollowRecord>> observable = excuteCommandApi.getFollowRecords(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the same body as getFollowRecords, posts it to the query-records endpoint and parses
     * the result as HttpSearchRecord.
     */
    public void getQueryRecords(LifecycleTransformer lifecycleTransformer, String levelCode, String courseCode, String missionCode, String uid, int pageNo, HttpServiceCallBack<HttpSearchRecord> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("levelCode", levelCode);
            jsonObject.put("courseCode", courseCode);
            jsonObject.put("missionCode", missionCode);
            jsonObject.put("uid", uid);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", HttpConstant.PAGE_SIZE);

            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpSearchRecord>> observable = excuteCommandApi.getQueryRecords(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * type is fixed to "android", as in getWordsWallData.
     */
    public void addWord(LifecycleTransformer lifecycleTransformer, String word, String levelCode, HttpServiceCallBack<Boolean> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("word", word);
            jsonObject.put("levelCode", levelCode);
            jsonObject.put("type", "android");
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<Boolean>> observable = excuteCommandApi.addWord(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The multipart part is named "file", keeps the local file name and uses
     * application/octet-stream. OkHttp reads the file when the request is written, not here. A
     * missing file therefore fails as a request error in dealWithThrowable, not in the catch
     * below.
     */
    public void upLoadFile(LifecycleTransformer lifecycleTransformer, String filePath, HttpServiceCallBack<String> callBack) {
        try {
            File upLoadFile = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), upLoadFile);

            // MultipartBody.Part is used to send also the actual upLoadFile name
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", upLoadFile.getName(), requestFile);

            Observable<ResponseDataWrapper<String>> observable = excuteCommandApi.upLoadFile(fileBody);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends id and uid. finishMissionPicDownload takes the same two values in the opposite
     * parameter order, uid first.
     */
    public void finishCourseDownLoad(LifecycleTransformer lifecycleTransformer, int id, String uid, HttpServiceCallBack<Boolean> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("uid", uid);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<Boolean>> observable = excuteCommandApi.finishCourseDownload(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as finishCourseDownLoad, posted to the mission picture endpoint.
     */
    public void finishMissionPicDownload(LifecycleTransformer lifecycleTransformer, String uid, int id, HttpServiceCallBack<Boolean> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("uid", uid);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<Boolean>> observable = excuteCommandApi.finishMissionPicDownload(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the version name, while addFeedBack sends the version code.
     */
    public void checkUpdate(LifecycleTransformer lifecycleTransformer, HttpServiceCallBack<HttpUpdate> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("versionNum", AppInfo.getVersionName());
            jsonObject.put("versionResource", "android");
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpUpdate>> observable = excuteCommandApi.checkUpdate(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * uid is filled from unionID, so both keys carry the same value. checkCode and
     * loginVerificationType are fixed to "0".
     */
    public void thirdLogin(LifecycleTransformer lifecycleTransformer, HttpThirdRequest request, HttpServiceCallBack<HttpUser> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("checkCode", "0");
            jsonObject.put("city", request.city);
            jsonObject.put("country", request.country);
            jsonObject.put("countryCode", request.countryCode);
            jsonObject.put("customerName", request.customerName);
            jsonObject.put("gender", request.gender);
            jsonObject.put("loginFrom", request.loginFrom);
            jsonObject.put("iconurl", request.iconurl);
            jsonObject.put("idname", request.idname);
            jsonObject.put("loginVerificationType", "0");
            jsonObject.put("province", request.province);
            jsonObject.put("platformType", request.platformType);
            jsonObject.put("unionID", request.unionID);
            jsonObject.put("uid", request.unionID);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpUser>> observable = excuteCommandApi.thirdLogin(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The same DeviceUtil id is sent as both deviceNo and deviceToken, even when NetworkModule
     * holds the device object that the header interceptor prefers.
     */
    public void bindMobileThird(LifecycleTransformer lifecycleTransformer, String phone, String code, String uid, String platformType, HttpServiceCallBack<HttpUser> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerName", phone);
            jsonObject.put("chekCode", code);
            jsonObject.put("uid", uid);
            jsonObject.put("clientType", "android");
            jsonObject.put("deviceNo", DeviceUtil.getDeviceId(ApplicationHolder.getContext()));
            jsonObject.put("deviceToken", DeviceUtil.getDeviceId(ApplicationHolder.getContext()));
            jsonObject.put("resource", AppInfo.getPhoneResource());
            jsonObject.put("platformType", platformType);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpUser>> observable = excuteCommandApi.bindMobileThirdLogin(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds exactly the body of thirdLogin and posts it to the bind endpoint.
     */
    public void bindThird(LifecycleTransformer lifecycleTransformer, HttpThirdRequest request, HttpServiceCallBack<HttpUser> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("checkCode", "0");
            jsonObject.put("city", request.city);
            jsonObject.put("country", request.country);
            jsonObject.put("countryCode", request.countryCode);
            jsonObject.put("customerName", request.customerName);
            jsonObject.put("gender", request.gender);
            jsonObject.put("loginFrom", request.loginFrom);
            jsonObject.put("iconurl", request.iconurl);
            jsonObject.put("idname", request.idname);
            jsonObject.put("loginVerificationType", "0");
            jsonObject.put("province", request.province);
            jsonObject.put("platformType", request.platformType);
            jsonObject.put("unionID", request.unionID);
            jsonObject.put("uid", request.unionID);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpUser>> observable = excuteCommandApi.bindThird(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hashes the password with Md5Util, as register and loginByPwd do, before binding the phone to
     * the third-party uid.
     */
    public void bindMobilePwdThird(LifecycleTransformer lifecycleTransformer, String phone, String pwd, String uid, String platformType, final HttpServiceCallBack<HttpUser> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerName", phone);
            jsonObject.put("password", Md5Util.encrypt(pwd));
            jsonObject.put("uid", uid);
            jsonObject.put("platformType", platformType);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpUser>> observable = excuteCommandApi.bindMobileThirdPwdLogin(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unBindMobileThird(LifecycleTransformer lifecycleTransformer, String thirdId, final HttpServiceCallBack<String> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("thirdId", thirdId);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<String>> observable = excuteCommandApi.unBindMobileThird(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * reviewLevel is always sent as 5, whatever the caller passes.
     */
    public void doComment(LifecycleTransformer lifecycleTransformer, String resId, String resName, String resType, String reviewContent, String reviewType, final HttpServiceCallBack<Boolean> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("resId", resId);
            jsonObject.put("resName", resName);
            jsonObject.put("resType", resType);
            jsonObject.put("reviewContent", reviewContent);
            jsonObject.put("reviewType", reviewType);
            jsonObject.put("reviewLevel", 5);

            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<Boolean>> observable = excuteCommandApi.doComment(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * picBookCode is sent as resId, the same key doComment uses for the reviewed item. pageNo and
     * pageSize are sent as strings.
     */
    public void getCommentList(LifecycleTransformer lifecycleTransformer, String picBookCode, String pageNo, String pageSize, final HttpServiceCallBack<HttpJuge> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("resId", picBookCode);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpJuge>> observable = excuteCommandApi.doGetCommentList(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only goodsType and itemCode and parses the result as HttpOrderPriceResponse.
     */
    public void getSummrayGoodsByItemCodeAndType(LifecycleTransformer lifecycleTransformer, String goodsType, String itemCode, HttpServiceCallBack<HttpOrderPriceResponse> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("goodsType", goodsType);
            jsonObject.put("itemCode", itemCode);

            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper<HttpOrderPriceResponse>> observable = excuteCommandApi.getSummrayGoodsByItemCodeAndType(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * evaluationId goes to the api service as a call argument, with no JSON body.
     */
    public void unLockLexiMission(LifecycleTransformer lifecycleTransformer,int evaluationId ,  final HttpServiceCallBack<String> callBack){
        try{
            Observable<ResponseDataWrapper<String>> observable = excuteCommandApi.unLockLexiMission(evaluationId);
            handleRequest(lifecycleTransformer, observable, callBack);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Uses raw wrapper and callback types, so the data reaches the callback without a typed
     * conversion. missionId is sent as a long under "id".
     */
    public void uploadCourseDownload(LifecycleTransformer lifecycleTransformer, long missionId , String uid , final HttpServiceCallBack callBack){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", missionId);
            jsonObject.put("uid", uid);
            RequestBody body = getPublicParamter(jsonObject);
            Observable<ResponseDataWrapper> observable = excuteCommandApi.uploadCourseDownload(body);
            handleRequest(lifecycleTransformer, observable, callBack);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Lets callers run an observable from their own interface through the same pipeline. The
     * observable must emit ResponseDataWrapper items.
     */
    public void proxy(LifecycleTransformer lifecycleTransformer, Observable observable, HttpServiceCallBack callBack) {
        try {
            handleRequest(lifecycleTransformer, observable, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one implementation per interface class built by proxy(Class), each with its own
     * OkHttpClient.
     */
    private static Map<Class, Object> sProxies = new ArrayMap();

    /**
     * Lock held while proxy(Class) builds and stores a missing implementation.
     */
    private static Object sLock = new Object();

    /**
     * Returns the stored implementation for the interface, or builds one under sLock. The second
     * lookup inside the lock means a caller that missed at first uses the instance another caller
     * stored meanwhile, instead of building a second one. The result is typically used to get an
     * observable that is then passed to proxy(LifecycleTransformer, Observable, callback).
     */
    public static <T> T proxy(Class<T> clazzOfT) {
        T result = (T) sProxies.get(clazzOfT);
        if (result == null) {
            synchronized (sLock) {
                result = (T) sProxies.get(clazzOfT);
                if (result == null) {
                    result = buildInterfaceImpl(clazzOfT);
                    sProxies.put(clazzOfT, result);
                }
            }
        }
        return result;
    }


    /**
     * Returns an empty map for the caller to fill and pass to generateRequestBody(Map).
     */
    public static Map<String, Object> createReuestMap() {
        return new ArrayMap<>();
    }

    /**
     * Copies each entry into a JSONObject, so {"uid":"42","pageNo":1} serializes to that JSON
     * string. A null or empty map gives "{}", and a null value drops its key. Any exception, such
     * as a JSONException for a NaN number, is printed and null is returned, so callers must handle
     * a null body.
     */
    public static RequestBody generateRequestBody(Map<String, Object> maps) {
        try {
            JSONObject jsonObject = new JSONObject();

            if (maps != null && maps.size() > 0) {
                for (Map.Entry<String, Object> entry : maps.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serializes the given object as an application/json body. A null argument throws inside the
     * try, which is printed, and null is returned.
     */
    public static RequestBody generateRequestBody(JSONObject jsonObject) {
        try {
            return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
