/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation from these
 * annotations. GET methods send their arguments as query parameters. Most POST methods take a
 * RequestBody the caller has already built, and upLoadFile sends a single multipart part. Every
 * method returns an RxJava Observable of ResponseDataWrapper, whose type argument is the payload
 * the response is decoded into. With Retrofit's RxJava adapter, the request is only made when that
 * Observable is subscribed, once per subscription.
 */
package com.quanozo.netwrok.api;

import com.quanozo.netwrok.bean.HttpCoinList;
import com.quanozo.netwrok.bean.HttpCommon;
import com.quanozo.netwrok.bean.HttpOrderPriceResponse;
import com.quanozo.netwrok.bean.HttpUpdate;
import com.quanozo.netwrok.bean.ResponseDataWrapper;
import com.quanozo.netwrok.bean.home.HttpWelfarePopInfo;
import com.quanozo.netwrok.bean.order.HttpOrderResponse;
import com.quanozo.netwrok.bean.profile.HttpFollowRecord;
import com.quanozo.netwrok.bean.profile.HttpJuge;
import com.quanozo.netwrok.bean.profile.HttpLearnRecord;
import com.quanozo.netwrok.bean.profile.HttpSearchRecord;
import com.quanozo.netwrok.bean.profile.HttpTasteLearnRecord;
import com.quanozo.netwrok.bean.profile.HttpWordDetails;
import com.quanozo.netwrok.bean.profile.HttpWordWall;
import com.quanozo.netwrok.bean.user.HttpLearnReport;
import com.quanozo.netwrok.bean.user.HttpNick;
import com.quanozo.netwrok.bean.user.HttpRegister;
import com.quanozo.project.base.HttpHomeInfo;
import com.quanozo.project.base.HttpUser;
import com.quanozo.project.base.HttpUserInfo;
import com.quanozo.project.base.trade.HttpCoin;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Paths without a leading slash resolve under the base URL's path. Paths that start with "/"
 * resolve from the host root instead: here that is createOrder, createMemberOrder, bindThird and
 * the last two methods. If the base URL has no path segment, both forms reach the same address.
 * Otherwise, adding or removing the leading slash on an endpoint changes the URL that is
 * requested.
 */
public interface EllaApiService {

	/**
	 * 获取启动视频
	 * @return
	 */
	@GET("en/system/v1/getOpVideo")
	Observable<ResponseDataWrapper<String>> getSplshInfo();

	/**
	 * 获取验证码
	 */
	@Headers("Content-Type: application/json")
	@GET("en/account/v1/verificationCode")
	Observable<ResponseDataWrapper<String>> getCode(@Query("phone") String phone, @Query("type") int type);

	/**
	 * 使用 验证码找回密码
	 */
	@POST("en/account/v1/resetPassword")
	Observable<ResponseDataWrapper<HttpCommon>> resetCode(@Body RequestBody bodyRequest);

	/**
	 * 注册
	 */
	@POST("en/account/v1/register")
	Observable<ResponseDataWrapper<HttpRegister>> register(@Body RequestBody bodyRequest);

	/**
	 * 使用密码登录
	 */
	@POST("en/account/v1/applogin")
	Observable<ResponseDataWrapper<HttpUser>> login(@Body RequestBody bodyRequest);

	/**
	 * 游客登录
	 */
	@POST("en/account/v1/visitorsLogin")
	Observable<ResponseDataWrapper<HttpUser>> visitorsLogin(@Body RequestBody bodyRequest);

	/**
	 * 随机获取昵称列表
	 */
	@POST("en/user/nickname-cfg/list/v1")
	Observable<ResponseDataWrapper<HttpNick>> getNickNames(@Body RequestBody bodyRequest);

	/**
	 * 完善资料
	 */
	@POST("en/account/v1/perfectKidInfo")
	Observable<ResponseDataWrapper<HttpUser>> completeInfo(@Body RequestBody bodyRequest);

	/**
	 * 登出
	 * @return
	 */
	@Headers("Content-Type: application/json")
	@GET("en/account/v1/logout")
	Observable<ResponseDataWrapper<String>> logout(@Query("token") String token);
	
	/**
	 * 获取用户信息
	 * @return
	 */
	@POST("en/user/info/getUserInfo/v1")
	Observable<ResponseDataWrapper<HttpUserInfo>> getUserInfo(@Body RequestBody bodyRequest);
	
	/**
	 * 完善用户信息
	 * @return
	 */
	@POST("en/user/info/updateUserInfo/v1")
	Observable<ResponseDataWrapper<Boolean>> modifyUserInfo(@Body RequestBody bodyRequest);
	
	/**
	 * 添加反馈
	 * @return
	 */
	@POST("en/user/feedback/add/v1")
	Observable<ResponseDataWrapper<Boolean>> addFeedBack(@Body RequestBody bodyRequest);
	
	/**
	 * 获得学习报告
	 * @return
	 */
	@POST("en/user/info/getLearnReport/v1")
	Observable<ResponseDataWrapper<HttpLearnReport>> getLearnReport(@Body RequestBody bodyRequest);
	
	/**
	 * 获得首页数据
	 * @return
	 */
	@POST("en/resource/homePage/v1")
	Observable<ResponseDataWrapper<HttpHomeInfo>> getHomePageInfo(@Body RequestBody bodyRequest);

	/**
	 * 获得升级弹窗数据
	 * @return
	 */
	@POST("en/resource/levelPopup/v1")
	Observable<ResponseDataWrapper<HttpWelfarePopInfo>> getWelfarePopupInfo(@Body RequestBody bodyRequest);

	/**
	 * 获得词墙数据
	 * @return
	 */
	@POST("en/wordWall/selectWord/V1")
	Observable<ResponseDataWrapper<HttpWordWall>> getWordWallData(@Body RequestBody bodyRequest);


	/**
	 * 获取单词详情
	 * @param bodyRequest
	 * @return
	 */
	@POST("en/user/info/queryWord/v1")
	Observable<ResponseDataWrapper<HttpWordDetails>> getWordDetails(@Body RequestBody bodyRequest);
	
	/**
	 * 上传文件
	 * @param file
	 * @return
	 */
	@Multipart
	@POST("en/oss/upload/v1")
	Observable<ResponseDataWrapper<String>> upLoadFile(@Part MultipartBody.Part file);
	
	
	/**
	 * 创建Ella App订单
	 * @param bodyRequest
	 * @return
	 */
	@POST("en/order/createEllaPayOrder/v1")
	Observable<ResponseDataWrapper<HttpOrderResponse>> createEllaOrder(@Body RequestBody bodyRequest);
	
	
	/**
	 * 创建订单
	 * @param bodyRequest
	 * @return
	 */
	@POST("/en/order/createPayOrder/v1")
	Observable<ResponseDataWrapper<HttpOrderResponse>> createOrder(@Body RequestBody bodyRequest);

	/**
	 * 创建会员订单
	 * @param bodyRequest
	 * @return
	 */
	@POST("/en/order/createMapMemberOrder/v1")
	Observable<ResponseDataWrapper<HttpOrderResponse>> createMemberOrder(@Body RequestBody bodyRequest);

	/**
	 * 获取学习币记录
	 * @param bodyRequest
	 * @return
	 */
	@POST("en/order/getEllaCoinHistory/v1")
	Observable<ResponseDataWrapper<HttpCoinList>> getCoinRecord(@Body RequestBody bodyRequest);

	/**
	 * Sends uid as a query parameter; Retrofit omits a query parameter whose value is null rather
	 * than sending an empty one. The list items are HttpCoin, the same type that
	 * MapOrderCommonDialog passes to its pay-way view.
	 */
	@Headers("Content-Type: application/json")
	@GET("en/coinconfig/getGoodsOfEllaCoinConfigList/v1")
	Observable<ResponseDataWrapper<List<HttpCoin>>> getCoinConfig(@Query("uid") String uid);

	/**
	 * Same signature as getCoinConfig, so swapping the two still compiles; only the request path
	 * differs.
	 */
	@Headers("Content-Type: application/json")
	@GET("en/coinconfig/getGoodsOfMapMemberConfigList/v1")
	Observable<ResponseDataWrapper<List<HttpCoin>>> getMemberCoinConfig(@Query("uid") String uid);

	/**
	 * 获取章节学习记录
	 */
	@POST("en/user/info/getLearnReportLVDetail/v1")
	Observable<ResponseDataWrapper<List<HttpLearnRecord>>> getLearnRecord(@Body RequestBody bodyRequest);
	

	/**
	 * 获取体验课学习记录
	 * @param bodyRequest
	 * @return
	 */
	@POST("en/user/info/getLearnReportMainDetail/v1")
	Observable<ResponseDataWrapper<HttpTasteLearnRecord>> getTasteLearnRecord(@Body RequestBody bodyRequest);


	/**
	 * 获取跟读学习记录
	 * @param bodyRequest
	 * @return
	 */
	@POST("en/user/info/getLearnReportFollowDetail/v1")
	Observable<ResponseDataWrapper<HttpFollowRecord>> getFollowRecords(@Body RequestBody bodyRequest);


	/**
	 * 获取查词学习记录
	 * @param bodyRequest
	 * @return
	 */
	@POST("en/user/info/getLearnReportQueryDetail/v1")
	Observable<ResponseDataWrapper<HttpSearchRecord>> getQueryRecords(@Body RequestBody bodyRequest);

	/**
	 * 添加单词到词墙
	 * @param bodyRequest
	 * @return
	 */
	@POST("en/wordWall/addWord/v1")
	Observable<ResponseDataWrapper<Boolean>> addWord(@Body RequestBody bodyRequest);
	
	
	
	
	/**
	 * 完成下载单个课程上传
	 * @param bodyRequest
	 * @return
	 */
	@POST("en/resource/finishCourseDownload/v1")
	Observable<ResponseDataWrapper<Boolean>> finishCourseDownload(@Body RequestBody bodyRequest);
	
	
	
	/**
	 * 完成下载课程任务所需要的图片上传
	 * @param bodyRequest
	 * @return
	 */
	@POST("en/resource/finishMissionPicDownload/v1")
	Observable<ResponseDataWrapper<Boolean>> finishMissionPicDownload(@Body RequestBody bodyRequest);
	

	/**
	 * 获取当前最新版本
	 * @param bodyRequest
	 * @return
	 */
	@POST("en/version/getUpdata/v1")
	Observable<ResponseDataWrapper<HttpUpdate>> checkUpdate(@Body RequestBody bodyRequest);
	
	
	
	/**
	 * 第三方登录
	 * @param bodyRequest
	 * @return
	 */
	@POST("en/account/otherPlatformLogin/v1")
	Observable<ResponseDataWrapper<HttpUser>> thirdLogin(@Body RequestBody bodyRequest);
	
	
	
	/**
	 * 第三方登录绑定手机号
	 * @param bodyRequest
	 * @return
	 */
	@POST("en/account/platformBindMobile/v1")
	Observable<ResponseDataWrapper<HttpUser>> bindMobileThirdLogin(@Body RequestBody bodyRequest);
	

	/**
	 * 第三方处理函数
	 * @param bodyRequest
	 * @return
	 */
	@POST("en/account/v1/newPlatformBindMobile")
	Observable<ResponseDataWrapper<HttpUser>> bindMobileThirdPwdLogin(@Body RequestBody bodyRequest);
	

	/**
	 * 绑定第三方
	 * @param bodyRequest
	 * @return
	 */
	@POST("/en/account/bind/v1")
	Observable<ResponseDataWrapper<HttpUser>> bindThird(@Body RequestBody bodyRequest);
	

	/**
	 * 解除绑定第三方
	 * @param bodyRequest
	 * @return
	 */
	@POST("en/account/v1/unBind")
	Observable<ResponseDataWrapper<String>> unBindMobileThird(@Body RequestBody bodyRequest);


	/**
	 * 提交评价
	 */
	@POST("en/user/review/add/v1")
	Observable<ResponseDataWrapper<Boolean>> doComment(@Body RequestBody bodyRequest);
	/**
	 * 提交绘本任务读取词语信息
	 */
	@POST("en/picBook/v1/readRecord")
	Observable<ResponseDataWrapper<Boolean>> upLoadReadInfo(@Body RequestBody bodyRequest);
	/**
	 * 查询评论
	 */
	@POST("en/user/review/app/list/v1")
	Observable<ResponseDataWrapper<HttpJuge>> doGetCommentList(@Body RequestBody bodyRequest);

	/**
	 * 根据商品code查询购买商品数据
	 */
	@POST("en/goods/getSummrayGoodsByItemCodeAndType/v1")
	Observable<ResponseDataWrapper<HttpOrderPriceResponse>> getSummrayGoodsByItemCodeAndType(@Body RequestBody bodyRequest);

	/**
	 * 解锁蓝思测试任务
	 * @param evaluationId
	 * @return
	 */
	@Headers("Content-Type: application/json")
	@GET("en/lexile-test/unlock/v1")
	Observable<ResponseDataWrapper<String>> unLockLexiMission(@Query("evaluationId") int evaluationId);



	/**
	 * Posts to the same resource path as finishCourseDownload, but root-relative. It only reaches
	 * the same URL when the base URL has no path segment. It also declares the raw
	 * ResponseDataWrapper type, so callers get no compile-time type for the payload.
	 */
	@POST("/en/resource/finishCourseDownload/v1")
	Observable<ResponseDataWrapper> uploadCourseDownload(@Body RequestBody bodyRequest);



	/**
	 * Root-relative like uploadCourseDownload and also returns the raw wrapper type; it targets
	 * putUserWordWall, a different endpoint from the one addWord posts to.
	 */
	@POST("/en/wordWall/putUserWordWall/v1")
	Observable<ResponseDataWrapper> putUserWord(@Body RequestBody bodyRequest);






}
