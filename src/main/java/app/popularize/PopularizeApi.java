/*
 * Builds request envelopes for the promotion service and returns the Observable from a
 * PopularizeService made by one shared client, without subscribing, so nothing is sent until the
 * caller subscribes. Each method fills a RequestParam with an interface id, a method name and,
 * when needed, a parameter object. Login, code sending and banners put appKey, a fresh timestamp
 * and a sign from buildSign into the parameters. Exchange, month data, navs and log-off instead
 * put the auth key from AuthHelper and the page id on the envelope. getMyService carries both.
 */
package app.popularize;

import android.content.Context;

import com.draveno.apps.model.request.BannerListParams;
import com.draveno.apps.model.request.DoExchangeParam;
import com.draveno.apps.model.request.LoginCodeParams;
import com.draveno.apps.model.request.MyServiceParam;
import com.draveno.apps.model.request.NavsListParam;
import com.draveno.apps.model.request.RequestParam;
import com.draveno.apps.model.response.BannerListModel;
import com.draveno.apps.model.response.BaseResponseModel;
import com.draveno.apps.model.response.DoExchangeModel;
import com.draveno.apps.model.response.LoginCodeModel;
import com.draveno.apps.model.response.LoginSubmitModel;
import com.draveno.apps.model.response.MonthExchangeByPageModel;
import com.draveno.apps.model.response.MonthHaveListModel;
import com.draveno.apps.model.response.MyServiceModel;
import com.draveno.apps.model.response.NavsListModel;

import auth.AuthHelper;
import http.ApiFactory;
import util.SignUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.Date;

public class PopularizeApi {
    /**
     * Created once when the class loads, from the configured base URL; every method asks it for a
     * PopularizeService, so the base URL applies to all calls.
     */
    public static ApiFactory apiClient = ApiFactory.create(PopularizeConfig.baseUrl);

    /**
     * 验证码登录
     */
    public static Observable<LoginSubmitModel> loginWithCode(String phone, String code) {
        final RequestParam requestParam = new RequestParam();
        final LoginCodeParams param = new LoginCodeParams();
        // The timestamp is taken once and reused for both the timestamp field and the sign, so the
        // two always describe the same moment; taking it twice could make them differ.
        String timestamp = getTimestamp();
        param.setAppKey(PopularizeConfig.appKey);
        param.setTimestamp(timestamp);
        param.setSign(buildSign(timestamp));
        param.setPhone(phone);
        param.setPageId(PopularizeConfig.pageId);
        param.setCode(code);
        // Shares interface id "10001" with code sending, my-service and log-off; only the method
        // string "login" separates them.
        requestParam.setInterId("10001");
        requestParam.setMethod("login");
        requestParam.setParams(param);
        return apiClient.createService(PopularizeService.class)
                .login(requestParam);
    }

    /**
     * @return 进行兑换
     */
    public static Observable<DoExchangeModel> doExchange(Context ctx, String rid) {
        final RequestParam requestParam = new RequestParam();
        final DoExchangeParam param = new DoExchangeParam();
        param.setRid(rid);
        param.setPageId(PopularizeConfig.pageId);
        requestParam.setInterId("10002");
        requestParam.setMethod("doExchange");
        // The auth key is read when this method runs, not when the Observable is subscribed; the
        // page id goes both into the parameter object and onto the envelope.
        requestParam.setAuthKey(AuthHelper.getAuthKey(ctx));
        requestParam.setPageId(PopularizeConfig.pageId);
        requestParam.setParams(param);
        return apiClient.createService(PopularizeService.class)
                .doExchange(requestParam);
    }


    /**
     * @param pos_id 广告位id
     * @return 获取Banner列表
     */
    public static Observable<BannerListModel> getBannerList(int pos_id) {
        final RequestParam requestParam = new RequestParam();
        final BannerListParams param = new BannerListParams();
        String timestamp = getTimestamp();
        param.setAppKey(PopularizeConfig.appKey);
        param.setTimestamp(timestamp);
        param.setSign(buildSign(timestamp));
        param.setPageId(PopularizeConfig.pageId);
        // The slot id is passed through unchanged; BannerListViewModel supplies
        // PopularizeConfig.bannerPosId.
        param.setPosId(pos_id);
        requestParam.setInterId("10012");
        requestParam.setMethod("items");
        requestParam.setParams(param);
        return apiClient.createService(PopularizeService.class)
                .banner(requestParam);
    }


    /**
     * @return 获取登录验证码
     */
    public static Observable<LoginCodeModel> sendLoginCode(String phone) {
        final RequestParam requestParam = new RequestParam();
        final LoginCodeParams param = new LoginCodeParams();
        String timestamp = getTimestamp();
        param.setAppKey(PopularizeConfig.appKey);
        param.setTimestamp(timestamp);
        param.setSign(buildSign(timestamp));
        param.setPhone(phone);
        param.setPageId(PopularizeConfig.pageId);
        requestParam.setInterId("10001");
        // Same envelope as loginWithCode without the code; sendLoginCodeDisAuto differs only by
        // its disAuto flag.
        requestParam.setMethod("sendCode");
        requestParam.setParams(param);
        return apiClient.createService(PopularizeService.class)
                .sendCode(requestParam);
    }


    /**
     * @return 获取当月兑换信息
     */
    public static Observable<MonthExchangeByPageModel> getMonthExchangePage(Context ctx) {
        // No parameter object is set, so the envelope holds only interface id, method, auth key
        // and page id; getCurrentMonth and logOff have the same shape.
        final RequestParam requestParam = new RequestParam();
        requestParam.setInterId("10002");
        requestParam.setMethod("curMonthExchangeByPage");
        requestParam.setAuthKey(AuthHelper.getAuthKey(ctx));
        requestParam.setPageId(PopularizeConfig.pageId);
        return apiClient.createService(PopularizeService.class)
                .monthExchangePage(requestParam);
    }


    /**
     * @return 获取当月信息
     */
    public static Observable<MonthHaveListModel> getCurrentMonth(Context ctx) {
        final RequestParam requestParam = new RequestParam();
        requestParam.setInterId("10002");
        requestParam.setMethod("curMonth");
        requestParam.setAuthKey(AuthHelper.getAuthKey(ctx));
        requestParam.setPageId(PopularizeConfig.pageId);
        return apiClient.createService(PopularizeService.class)
                .curMonth(requestParam);
    }


    /**
     * @return 获取我的服务信息
     */
    public static Observable<MyServiceModel> getMyService(Context ctx) {
        final RequestParam requestParam = new RequestParam();
        final MyServiceParam param = new MyServiceParam();
        String timestamp = getTimestamp();
        param.setAppKey(PopularizeConfig.appKey);
        param.setTimestamp(timestamp);
        param.setSign(buildSign(timestamp));
        param.setPageId(PopularizeConfig.pageId);
        // The only request here that carries both a sign in its parameters and an auth key on the
        // envelope.
        requestParam.setInterId("10001");
        requestParam.setMethod("myService");
        requestParam.setAuthKey(AuthHelper.getAuthKey(ctx));
        requestParam.setPageId(PopularizeConfig.pageId);
        requestParam.setParams(param);
        return apiClient.createService(PopularizeService.class)
                .myService(requestParam);
    }


    /**
     * @return 获取导航列表
     */
    public static Observable<NavsListModel> getNavs(Context ctx, String pos) {
        final RequestParam requestParam = new RequestParam();
        final NavsListParam param = new NavsListParam();
        param.setPos(pos);
        // Appending "" turns the int page id into its decimal string, so 71 becomes "71" for the
        // navs parameter, while the envelope still gets the int.
        param.setPageId(PopularizeConfig.pageId + "");
        requestParam.setInterId("10015");
        requestParam.setMethod("navs");
        requestParam.setAuthKey(AuthHelper.getAuthKey(ctx));
        requestParam.setPageId(PopularizeConfig.pageId);
        requestParam.setParams(param);
        return apiClient.createService(PopularizeService.class)
                .navs(requestParam);
    }


    /**
     * 签名: "PIP" + appKey + timestamp + appSecret 的摘要
     */
    public static String buildSign(String timestamp) {
        // The literal labels "appKey" and "timestamp" are part of the signed text: with key K,
        // timestamp T and secret S the string is "PIPappKey" + K + "timestamp" + T + S, and that
        // whole string goes to SignUtil.digest.
        String signString = "PIPappKey" + PopularizeConfig.appKey + "timestamp"
                + timestamp + PopularizeConfig.appSecret;
        return SignUtil.digest(signString);
    }


    public static String getTimestamp() {
        // Milliseconds since the Unix epoch from the device clock, returned as a plain decimal
        // string.
        long timestamp = new Date().getTime();
        return "" + timestamp;
    }

    /**
     * 注销
     */
    public static Observable<BaseResponseModel> logOff(Context ctx) {
        final RequestParam requestParam = new RequestParam();
        requestParam.setInterId("10001");
        requestParam.setMethod("logOff");
        requestParam.setAuthKey(AuthHelper.getAuthKey(ctx));
        requestParam.setPageId(PopularizeConfig.pageId);
        return apiClient.createService(PopularizeService.class)
                .logOff(requestParam);
    }

    /**
     * 获取登录验证码, 带disAuto标记
     */
    public static Observable<LoginCodeModel> sendLoginCodeDisAuto(String phone) {
        final RequestParam requestParam = new RequestParam();
        final LoginCodeParams param = new LoginCodeParams();
        String timestamp = getTimestamp();
        param.setAppKey(PopularizeConfig.appKey);
        param.setTimestamp(timestamp);
        param.setSign(buildSign(timestamp));
        param.setPhone(phone);
        param.setPageId(PopularizeConfig.pageId);
        // disAuto is set to 1 here; every other field and the "sendCode" method match
        // sendLoginCode.
        param.setDisAuto(1);
        requestParam.setInterId("10001");
        requestParam.setMethod("sendCode");
        requestParam.setParams(param);
        return apiClient.createService(PopularizeService.class)
                .sendCode(requestParam);
    }
}
