/*
 * Runs each job of EllaHttpService against a StubBackend started for each test on the port of the
 * app's base URL. Every job takes a null first argument and a Result. Tests read a success through
 * ok() and an expected failure through await().code. Jobs that need a session run after signIn,
 * which saves the seeded learner's token through UserInfoProvider; the others pass the learner id
 * LEARNER directly. Some tests then look into the backend's collections (accounts, files,
 * downloads, feedback, readRecords) to check what a request stored.
 */
package com.quanozo.netwrok.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.quanozo.netwrok.R;
import com.quanozo.netwrok.api.EllaApiService;
import com.quanozo.netwrok.bean.HttpCoinList;
import com.quanozo.netwrok.bean.HttpOrderPriceResponse;
import com.quanozo.netwrok.bean.HttpUpdate;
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
import com.quanozo.netwrok.bean.user.HttpRegister;
import com.quanozo.project.base.HttpHomeInfo;
import com.quanozo.project.base.HttpUser;
import com.quanozo.project.base.HttpUserInfo;
import com.quanozo.project.base.trade.HttpCoin;
import com.quanozo.project.base.user.UserInfoProvider;
import com.quanozo.stub.backend.StubBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Each job of EllaHttpService as the app calls it, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class EllaHttpServiceJobsTest {
    /**
     * Uid of the seeded learner. signIn's phone and password log into this account, and
     * bindMobilePwdThird with the same credentials returns it too.
     */
    static final String LEARNER = "10001";
    private Context context;
    private EllaHttpService service;
    private StubBackend backend;

    static StubBackend startBackend(Context context) throws Exception {
        // The port comes from the configured base URL, so the service's requests reach this
        // backend.
        return StubBackend.start(Uri.parse(context.getString(R.string.english_base_api_url)).getPort());
    }

    /** Signs the seeded learner in, saving the token as the app does. */
    static HttpUser signIn(EllaHttpService service) throws Exception {
        Result<HttpUser> user = new Result<>();
        service.loginByPwd(null, "13800000001", "123456", user);
        // ok() serves the sessionKey here, and the same reply is then returned through user.data.
        UserInfoProvider.saveToken(user.ok().sessionKey);
        return user.data;
    }

    /**
     * Asks for a verification code of type 1 and returns the code from the reply. Each job that
     * needs a code calls this again right before it.
     */
    private String code(String phone) throws Exception {
        Result<String> code = new Result<>();
        service.getCode(null, phone, 1, code);
        return code.ok();
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        service = EllaHttpService.getInstance(context);
        backend = startBackend(context);
    }

    @After
    public void tearDown() {
        // Stopping frees the port so the next test's startBackend can bind it again.
        backend.stop();
    }

    @Test
    public void signInJobs() throws Exception {
        String phone = "13900000002";
        Result<HttpRegister> registered = new Result<>();
        service.register(null, phone, code(phone), "pw1", registered);
        String uid = registered.ok().uid;

        Result<HttpUser> byCode = new Result<>();
        service.loginByCode(null, phone, code(phone), byCode);
        // Logging in by code reaches the account just registered.
        assertEquals(uid, byCode.ok().uid);

        Result<com.quanozo.netwrok.bean.HttpCommon> reset = new Result<>();
        service.resetPwd(null, phone, code(phone), "pw2", reset);
        reset.ok();
        Result<HttpUser> oldPwd = new Result<>();
        service.loginByPwd(null, phone, "pw1", oldPwd);
        // After resetPwd, the old password is refused with code 100003 and the new one logs in.
        assertEquals(Integer.valueOf(100003), oldPwd.await().code);
        Result<HttpUser> newPwd = new Result<>();
        service.loginByPwd(null, phone, "pw2", newPwd);
        assertEquals(uid, newPwd.ok().uid);

        Result<HttpUser> visitor = new Result<>();
        service.visitorsLogin(null, visitor);
        assertEquals("1", visitor.ok().isVisitor);

        Result<String> logout = new Result<>();
        // The same session is logged out twice. The second call fails with 100401, so the first
        // one ended the session.
        service.logout(null, newPwd.data.sessionKey, logout);
        logout.ok();
        Result<String> again = new Result<>();
        service.logout(null, newPwd.data.sessionKey, again);
        assertEquals(Integer.valueOf(100401), again.await().code);
    }

    @Test
    public void profileJobs() throws Exception {
        Result<com.quanozo.netwrok.bean.user.HttpNick> nicks = new Result<>();
        service.getNickNames(null, nicks);
        assertEquals("Amy", nicks.ok().list.get(0));

        Result<HttpUser> completed = new Result<>();
        // The birthday goes in as a millisecond string, and getUserInfo later returns the same
        // number as a long.
        service.completeInfo(null, "1546300800000", "0", "Coco", LEARNER, completed);
        assertEquals("Coco", completed.ok().username);

        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        Result<String> url = new Result<>();
        // Uploads a 3-byte file. The returned URL ends in files/ plus the file name, the key under
        // which the backend keeps the bytes.
        service.upLoadFile(null, avatar.getPath(), url);
        assertTrue(url.ok().endsWith("files/" + avatar.getName()));
        assertEquals(3, backend.files.get(avatar.getName()).length);

        Result<Boolean> modified = new Result<>();
        // Sets the uploaded URL as the avatar. getUserInfo then shows it with the birthday and
        // gender set earlier.
        service.modifyUserInfo(null, LEARNER, url.data, 0, "Coco", "girl", null, modified);
        assertTrue(modified.ok());
        Result<HttpUserInfo> info = new Result<>();
        service.getUserInfo(null, LEARNER, info);
        assertEquals(url.data, info.ok().avatar);
        assertEquals(1546300800000L, info.data.birthday);
        assertEquals("girl", info.data.gender);

        Result<Boolean> feedback = new Result<>();
        service.addFeedBack(null, url.data, null, null, "mum@example.com", "More songs please", feedback);
        assertTrue(feedback.ok());
        // The backend keeps each feedback body as a JSON object, read here by field name.
        assertEquals("More songs please", backend.feedback.get(0).get("content").getAsString());
    }

    @Test
    public void thirdPartyAccountJobs() throws Exception {
        HttpThirdRequest wechat = new HttpThirdRequest();
        wechat.unionID = "wx-1";
        wechat.platformType = "WECHAT";
        wechat.customerName = "Kid";
        Result<HttpUser> third = new Result<>();
        service.thirdLogin(null, wechat, third);
        // A first third-party login with an unknown unionID gives back a uid, which the phone
        // binding below must keep.
        String uid = third.ok().uid;

        String phone = "13900000003";
        Result<HttpUser> bound = new Result<>();
        service.bindMobileThird(null, phone, code(phone), "wx-1", "WECHAT", bound);
        assertEquals(uid, bound.ok().uid);

        Result<HttpUser> byPwd = new Result<>();
        // Binding with the seeded phone and password attaches this id to LEARNER. Saving that
        // session makes bindThird below act for LEARNER.
        service.bindMobilePwdThird(null, "13800000001", "123456", "qq-9", "QQ", byPwd);
        assertEquals(LEARNER, byPwd.ok().uid);
        UserInfoProvider.saveToken(byPwd.data.sessionKey);

        HttpThirdRequest weibo = new HttpThirdRequest();
        weibo.unionID = "wb-3";
        weibo.platformType = "WEIBO";
        Result<HttpUser> bindThird = new Result<>();
        // bindThird attaches the weibo id to the signed-in account, so the later thirdLogin with
        // it returns LEARNER.
        service.bindThird(null, weibo, bindThird);
        assertEquals(LEARNER, bindThird.ok().uid);
        Result<HttpUser> weiboLogin = new Result<>();
        service.thirdLogin(null, weibo, weiboLogin);
        assertEquals(LEARNER, weiboLogin.ok().uid);

        Result<String> unbound = new Result<>();
        service.unBindMobileThird(null, "wb-3", unbound);
        unbound.ok();
        Result<String> again = new Result<>();
        service.unBindMobileThird(null, "wb-3", again);
        // A second unbind of the same id fails with 100009.
        assertEquals(Integer.valueOf(100009), again.await().code);
    }

    @Test
    public void learningRecordJobs() throws Exception {
        Result<HttpLearnReport> report = new Result<>();
        // The learning record jobs take LEARNER directly and run without signIn.
        service.getLearnReport(null, LEARNER, report);
        assertEquals("A", report.ok().learnRank);

        Result<List<HttpLearnRecord>> records = new Result<>();
        service.getLearnRecords(null, "L2", LEARNER, records);
        assertEquals("My Day", records.ok().get(0).courseName);
        assertEquals(1, records.data.size());

        Result<HttpTasteLearnRecord> taste = new Result<>();
        service.getTasteLearnRecords(null, LEARNER, taste);
        assertEquals("Hello", taste.ok().dtoList.get(0).courseName);
        assertEquals(1, taste.data.dtoList.size());

        Result<HttpFollowRecord> follow = new Result<>();
        service.getFollowRecords(null, "L1", "C1", "MS1", LEARNER, 1, follow);
        assertEquals(2, follow.ok().followNum);
        // The score 92.5 is exact in a float, so it compares with no delta.
        assertEquals(92.5f, follow.data.recordList.get(0).testScore, 0);

        Result<HttpSearchRecord> query = new Result<>();
        service.getQueryRecords(null, "L1", "C2", "MS2", LEARNER, 1, query);
        assertEquals(1, query.ok().wordNum);
        assertEquals("苹果", query.data.recordList.get(0).desc);
    }

    @Test
    public void appContentAndProgressJobs() throws Exception {
        signIn(service);
        Result<String> splash = new Result<>();
        service.getSplashInfo(null, splash);
        assertTrue(splash.ok().endsWith("splash.mp4"));

        Result<HttpUpdate> update = new Result<>();
        service.checkUpdate(null, update);
        assertEquals("1.1", update.ok().versionNum);

        Result<HttpHomeInfo> home = new Result<>();
        service.getHomePageInfo(null, LEARNER, home);
        assertEquals(Arrays.asList("M101", "M102"), home.ok().mapCodes);

        Result<HttpWelfarePopInfo> popup = new Result<>();
        service.getWelfarePopupInfo(null, popup);
        assertEquals(101L, popup.ok().mapId);

        Result<String> unlock = new Result<>();
        // The mission id is sent as the int 7, and the backend's unlocked set holds it as the
        // string "7".
        service.unLockLexiMission(null, 7, unlock);
        unlock.ok();
        assertTrue(backend.accounts.get(LEARNER).unlocked.contains("7"));

        Result<Boolean> course = new Result<>();
        service.finishCourseDownLoad(null, 5, LEARNER, course);
        assertTrue(course.ok());
        Result<Boolean> pictures = new Result<>();
        service.finishMissionPicDownload(null, LEARNER, 6, pictures);
        assertTrue(pictures.ok());
        Result<Object> upload = new Result<>();
        service.uploadCourseDownload(null, 8, LEARNER, upload);
        upload.ok();
        // The backend logs downloads in call order as kind:uid:id. uploadCourseDownload lands
        // under course, the same kind as finishCourseDownLoad.
        assertEquals(Arrays.asList("course:10001:5", "missionPic:10001:6", "course:10001:8"),
                Arrays.asList(backend.downloads.toArray()));
    }

    @Test
    public void wordWallJobs() throws Exception {
        signIn(service);
        for (String word : new String[]{"cat", "dog"}) {
            Result<Boolean> added = new Result<>();
            service.addWord(null, word, "L1", added);
            assertTrue(added.ok());
        }
        Result<Boolean> twice = new Result<>();
        // Adding a word already on the wall still succeeds as a call but returns false.
        service.addWord(null, "cat", "L1", twice);
        assertFalse(twice.ok());
        Result<HttpWordWall> wall = new Result<>();
        // Query "c" matches only cat of the two words added, and count comes back as a string.
        service.getWordsWallData(null, "c", wall);
        assertEquals("1", wall.ok().count);
        assertEquals(Arrays.asList("cat"), wall.data.words);

        Result<HttpWordDetails> details = new Result<>();
        service.getWordDetails(null, LEARNER, "cat", details);
        assertEquals("猫", details.ok().desc);
        assertTrue(details.data.inWordWall);
    }

    @Test
    public void reviewJobs() throws Exception {
        signIn(service);
        for (String content : new String[]{"Nice", "Fun", "Great"}) {
            Result<Boolean> posted = new Result<>();
            // Posts three reviews of B1001. Page 1 with size 2 then gives total 3 and totalPage 2,
            // with the last one posted, Great, first.
            service.doComment(null, "B1001", "The Cat", "BOOK", content, "1", posted);
            assertTrue(posted.ok());
        }
        Result<HttpJuge> page = new Result<>();
        service.getCommentList(null, "B1001", "1", "2", page);
        assertEquals(3, page.ok().total);
        assertEquals(2, page.data.totalPage);
        assertEquals("Great", page.data.list.get(0).reviewContent);
        assertEquals("Lily", page.data.list.get(0).userName);
        assertEquals(5, page.data.list.get(0).reviewLevel);
    }

    /**
     * Builds a COIN order paid by ALI with one line of num units of goodsNo. The member order
     * below reuses it with a different goods code.
     */
    private static HttpOrderRequest order(String goodsNo, int num) {
        HttpAliRequest line = new HttpAliRequest();
        line.setGoodsNo(goodsNo);
        line.setGoodsNum(num);
        HttpOrderRequest request = new HttpOrderRequest();
        request.setOrderDetails(Arrays.asList(line));
        request.setOrderType("COIN");
        request.setPayMethod("ALI");
        return request;
    }

    @Test
    public void shopAndOrderJobs() throws Exception {
        signIn(service);
        Result<List<HttpCoin>> coins = new Result<>();
        service.getConConfig(null, LEARNER, coins);
        assertEquals("COIN_30", coins.ok().get(0).goodsCode);
        Result<List<HttpCoin>> members = new Result<>();
        service.getMemberConConfig(null, LEARNER, members);
        assertTrue(members.ok().get(0).isMapMemberCoin);

        Result<HttpOrderResponse> coinOrder = new Result<>();
        service.createPayOrder(null, order("COIN_30", 2), coinOrder);
        // Two COIN_30 units give an actual total of 60.
        assertEquals(60, coinOrder.ok().orderActual, 0);
        assertEquals("UNPAID", coinOrder.data.status);
        Result<HttpOrderResponse> memberOrder = new Result<>();
        service.createMemberPayOrder(null, order("MEMBER_MONTH", 1), memberOrder);
        assertEquals("MEMBER", memberOrder.ok().orderType);

        // Marks the coin order paid inside the backend, outside any job of the service.
        backend.payOrder(coinOrder.data.orderNo);
        Result<HttpCoinList> history = new Result<>();
        service.getCoinRecord(null, LEARNER, "1", "10", history);
        assertEquals(2, history.ok().list.size());
        // The history lists the later member order first, still unpaid, then the paid coin order.
        assertEquals(memberOrder.data.orderNo, history.data.list.get(0).orderNo);
        assertEquals("UNPAID", history.data.list.get(0).type);
        assertEquals("PAID", history.data.list.get(1).type);

        Result<HttpOrderPriceResponse> price = new Result<>();
        service.getSummrayGoodsByItemCodeAndType(null, "MAP", "M101", price);
        assertEquals("60", price.ok().goodsActualPrice);
        assertEquals("650", price.data.balance);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void anyEndpointByHand() throws Exception {
        signIn(service);
        // proxy(Class) gives the API interface itself, and service.proxy runs any of its calls
        // with a Result. This reaches endpoints that have no job of their own.
        EllaApiService api = EllaHttpService.proxy(EllaApiService.class);
        Result<Object> put = new Result<>();
        // generateRequestBody takes a JSONObject here and a map from createReuestMap below.
        service.proxy(null, api.putUserWord(EllaHttpService.generateRequestBody(
                new JSONObject().put("words", new JSONArray().put("egg").put("fish")))), put);
        put.ok();
        // The backend keeps the put words in order on the learner's account.
        assertEquals(Arrays.asList("egg", "fish"), Arrays.asList(backend.accounts.get(LEARNER).words.toArray()));

        Map<String, Object> read = EllaHttpService.createReuestMap();
        read.put("bookCode", "B1001");
        read.put("readWords", 12);
        Result<Boolean> readRecord = new Result<>();
        service.proxy(null, api.upLoadReadInfo(EllaHttpService.generateRequestBody(read)), readRecord);
        assertTrue(readRecord.ok());
        assertEquals(12, backend.readRecords.get(0).get("readWords").getAsInt());

        JSONObject orderBody = new JSONObject().put("orderDetails",
                new JSONArray().put(new JSONObject().put("goodsNo", "G_B1001").put("goodsNum", 3)));
        Result<HttpOrderResponse> ellaOrder = new Result<>();
        service.proxy(null, api.createEllaOrder(EllaHttpService.generateRequestBody(orderBody)), ellaOrder);
        // Three G_B1001 units give an actual total of 30.
        assertEquals(30, ellaOrder.ok().orderActual, 0);

        // Raw Result, because getMapList is given the untyped call; the cast below reads its list.
        Result coins = new Result();
        // getMapList runs the prepared getCoinConfig call instead of building its own, and COIN_68
        // is the second entry.
        service.getMapList(null, LEARNER, api.getCoinConfig(LEARNER), coins);
        assertEquals("COIN_68", ((List<HttpCoin>) coins.ok()).get(1).goodsCode);
    }
}
