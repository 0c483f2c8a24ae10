/*
 * Checks, under Robolectric, how EllaHttpService delivers results and what each request carries,
 * against a StubBackend that setUp starts again for every test. Each call is given a Result
 * callback. Its await or ok pumps the main looper until the callback fires. The assertions then
 * read the code, message and thread that the callback recorded, and the path and headers the
 * backend saw last. The catcher and device on the NetworkModule singleton and the static path
 * convert outlive a single test, so tearDown clears all three after stopping the backend.
 */
package com.quanozo.netwrok.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.util.Base64;

import com.quanozo.netwrok.NetworkModule;
import com.quanozo.netwrok.R;
import com.quanozo.netwrok.api.EllaApiService;
import com.quanozo.netwrok.bean.ResponseDataWrapper;
import com.quanozo.project.base.HttpUser;
import com.quanozo.project.base.HttpUserInfo;
import com.quanozo.project.base.util.device.DeviceUtil;
import com.quanozo.stub.backend.StubBackend;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.subjects.BehaviorSubject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** What every request carries and how results come back. */
@RunWith(RobolectricTestRunner.class)
public class EllaHttpServiceRulesTest {
    private Context context;
    private EllaHttpService service;
    /**
     * The lastPath and lastHeaders of this backend describe only the most recent request, so a
     * test must read them after the ok or await of the call it checks.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        service = EllaHttpService.getInstance(context);
        backend = EllaHttpServiceJobsTest.startBackend(context);
    }

    @After
    public void tearDown() {
        backend.stop();
        // Without these resets, a catcher or device set by one test would change the codes or
        // headers seen by the next.
        NetworkModule.getInstance().setCatcher(null);
        NetworkModule.getInstance().setDevice(null);
        EllaHttpService.setPathConvert(null);
    }

    /**
     * Returns without waiting, so each caller chooses between await and a custom wait; the backend
     * answers this sign-in with code 100003.
     */
    private Result<HttpUser> wrongPassword() throws Exception {
        Result<HttpUser> result = new Result<>();
        service.loginByPwd(null, "13800000001", "wrong", result);
        return result;
    }

    @Test
    public void aFailedCodeGoesToTheCatcherFirstThenToTheCallback() throws Exception {
        // With no catcher set, the failure reaches the callback on the main thread with the
        // backend's code and message.
        Result<HttpUser> plain = wrongPassword().await();
        assertEquals(Integer.valueOf(100003), plain.code);
        assertEquals("密码错误", plain.message);
        assertTrue(plain.onMain);

        final List<ResponseDataWrapper> caught = new ArrayList<>();
        final boolean[] swallow = {false};
        // Whatever the catcher returns decides delivery: false lets the error go on to the
        // callback, as the next assertion shows, and true keeps the callback from running.
        NetworkModule.getInstance().setCatcher(obj -> {
            caught.add(obj);
            return swallow[0];
        });
        assertEquals(Integer.valueOf(100003), wrongPassword().await().code);

        swallow[0] = true;
        Result<HttpUser> swallowed = wrongPassword();
        // await cannot be used here because the callback never fires, so this waits on the
        // catcher's list instead, for at most 15 s.
        Result.waitFor(() -> caught.size() >= 2);
        assertEquals(2, caught.size());
        assertFalse(swallowed.done);
        // The wrapper keeps the code as the string the backend sent, while the callback receives
        // it as an Integer.
        assertEquals("100003", caught.get(1).getCode());
    }

    @Test
    public void aCallbackThatThrowsGetsMinusOne() throws Exception {
        // Only onHttpServiceFinished is overridden. When it throws, the service reports -1 through
        // onHttpServiceError on the same object, and that is what await then sees.
        Result<String> result = new Result<String>() {
            @Override
            public void onHttpServiceFinished(String data) {
                throw new IllegalStateException("screen gone");
            }
        };
        service.getSplashInfo(null, result);
        assertEquals(Integer.valueOf(-1), result.await().code);
    }

    @Test
    public void anEndedLifecycleDropsTheResult() throws Exception {
        // bind ends the request on the lifecycle's first emission. A BehaviorSubject with a
        // default value emits as soon as it is subscribed, so this request is cut off at once,
        // while the empty subject below never emits.
        BehaviorSubject<String> lifecycle = BehaviorSubject.createDefault("DESTROY");
        Result<String> dropped = new Result<>();
        service.getSplashInfo(RxLifecycle.bind(lifecycle), dropped);
        Result<String> kept = new Result<>();
        service.getSplashInfo(RxLifecycle.bind(BehaviorSubject.create()), kept);
        // Waiting for the kept request gives the dropped one, sent just before it, time to come
        // back. The idle then runs anything still queued on the main looper before the check.
        kept.ok();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dropped.done);
    }

    @Test
    public void failuresOfTheNetworkGiveCodeTwo() throws Exception {
        // The prefixed path has no route in the backend, which answers 404. Host is rewritten but
        // keeps the port, as the assertion on the Host header shows, so the request still arrives.
        // An HTTP error like this gives code 2 with the network_failure text.
        EllaHttpService.setPathConvert(new EllaHttpService.PathConvert() {
            @Override
            public String converPath(String path) {
                return "/gateway" + path;
            }

            @Override
            public String converHost(String host) {
                return "localhost";
            }
        });
        Result<String> converted = new Result<>();
        service.getSplashInfo(null, converted);
        assertEquals(Integer.valueOf(2), converted.await().code);
        assertEquals(context.getString(R.string.network_failure), converted.message);
        assertEquals("/gateway/en/system/v1/getOpVideo", backend.lastPath);
        assertTrue(backend.lastHeaders.getFirst("Host").startsWith("localhost:"));

        // With the backend stopped the connection itself fails. That still gives code 2, but with
        // the no_network text.
        backend.stop();
        Result<String> refused = new Result<>();
        service.getSplashInfo(null, refused);
        assertEquals(Integer.valueOf(2), refused.await().code);
        assertEquals(context.getString(R.string.no_network), refused.message);
    }

    @Test
    public void headersCarryTokenDeviceAndExtras() throws Exception {
        EllaHttpServiceJobsTest.signIn(service);
        // The extra header does not travel as a header of its own: its value turns up inside the
        // encoded enHeadParam JSON.
        service.addHeader("appVersion", () -> "1.0");
        Result<String> first = new Result<>();
        service.getSplashInfo(null, first);
        first.ok();
        String token = com.quanozo.project.base.user.UserInfoProvider.getToken();
        assertEquals("Bearer " + token, backend.lastHeaders.getFirst("Authorization"));
        // enHeadParam is the Base64 (no wrap) of a JSON object, decoded here the same way the
        // backend reads deviceNo.
        JSONObject head = new JSONObject(new String(Base64.decode(backend.lastHeaders.getFirst("enHeadParam"), Base64.NO_WRAP)));
        assertEquals("official", head.getString("channelCode"));
        assertEquals("student", head.getString("clientRole"));
        assertEquals("android", head.getString("clientType"));
        assertEquals(DeviceUtil.getDeviceId(context), head.getString("deviceNo"));
        assertEquals("1.0", head.getString("appVersion"));

        // A device supplier on NetworkModule replaces DeviceUtil's id in deviceNo; tearDown
        // removes it again.
        NetworkModule.getInstance().setDevice(() -> "pad-42");
        Result<String> second = new Result<>();
        service.getSplashInfo(null, second);
        second.ok();
        head = new JSONObject(new String(Base64.decode(backend.lastHeaders.getFirst("enHeadParam"), Base64.NO_WRAP)));
        assertEquals("pad-42", head.getString("deviceNo"));
    }

    @Test
    public void cookiesOutliveTheClient() throws Exception {
        // The backend sets a SERVERID cookie on any request that arrives without a Cookie header,
        // so the first call carries none and the second returns it.
        EllaApiService first = EllaHttpService.buildInterfaceImpl(EllaApiService.class);
        Result<String> one = new Result<>();
        service.proxy(null, first.getSplshInfo(), one);
        one.ok();
        assertNull(backend.lastHeaders.getFirst("Cookie"));
        Result<String> two = new Result<>();
        service.proxy(null, first.getSplshInfo(), two);
        two.ok();
        String cookie = backend.lastHeaders.getFirst("Cookie");
        assertTrue(cookie, cookie.startsWith("SERVERID="));

        // A client built afresh still sends the same cookie, so the cookies are kept outside any
        // one client instance.
        EllaApiService restarted = EllaHttpService.buildInterfaceImpl(EllaApiService.class);
        Result<String> three = new Result<>();
        service.proxy(null, restarted.getSplshInfo(), three);
        three.ok();
        assertEquals(cookie, backend.lastHeaders.getFirst("Cookie"));
    }

    @Test
    public void cacheableRequestsAreAnsweredFromTheCacheWhenTheServerIsDown() throws Exception {
        // The backend reads uid from the JSON body of this path. After the server stops, the
        // cached uid is still answered, while uid 20001 and the unregistered splash path both fail
        // with code 2. So the cache answers only a registered path whose earlier request matches
        // this one.
        service.addCacheableRequest("/en/user/info/getUserInfo/v1");
        Result<HttpUserInfo> online = new Result<>();
        service.getUserInfo(null, EllaHttpServiceJobsTest.LEARNER, online);
        assertEquals(EllaHttpServiceJobsTest.LEARNER, online.ok().uid);

        backend.stop();
        Result<HttpUserInfo> cached = new Result<>();
        service.getUserInfo(null, EllaHttpServiceJobsTest.LEARNER, cached);
        assertEquals(EllaHttpServiceJobsTest.LEARNER, cached.ok().uid);
        Result<HttpUserInfo> otherUser = new Result<>();
        service.getUserInfo(null, "20001", otherUser);
        assertEquals(Integer.valueOf(2), otherUser.await().code);
        Result<String> notCacheable = new Result<>();
        service.getSplashInfo(null, notCacheable);
        assertEquals(Integer.valueOf(2), notCacheable.await().code);
    }

    @Test
    public void aDebuggableAppLogsBodies() throws Exception {
        // The flag is set before buildInterfaceImpl so that the client built next sees a
        // debuggable app; the loop then searches the interceptor's log lines for text from the
        // response body.
        ApplicationInfo info = context.getApplicationInfo();
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        EllaApiService logged = EllaHttpService.buildInterfaceImpl(EllaApiService.class);
        Result<String> splash = new Result<>();
        service.proxy(null, logged.getSplshInfo(), splash);
        splash.ok();
        boolean bodyLogged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HttpLoggingInterceptor")) {
            bodyLogged |= item.msg.contains("splash.mp4");
        }
        assertTrue(bodyLogged);
    }

    @Test
    public void theCacheIsKeptInTheAppsOwnCacheFolder() throws Exception {
        Result<String> splash = new Result<>();
        service.proxy(null, EllaHttpService.buildInterfaceImpl(EllaApiService.class).getSplshInfo(), splash);
        splash.ok();
        // The journal file is written by OkHttp's disk cache in its directory, so its presence
        // shows that directory sits under the app's cache folder.
        assertTrue(new File(context.getCacheDir(), "okhttp_cache/journal").exists());
    }
}
