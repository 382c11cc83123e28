/*
 * Compile-time settings for the promotion client: the base URL for PopularizeApi's shared client,
 * the app key and secret fed into request signs, the page id attached to requests, the banner slot
 * id, and the pages the privacy dialog opens.
 */
package app.popularize;

public class PopularizeConfig {
    public final static String baseUrl = "https://promo-api.example/";
    public final static String appKey = "YOUR_APP_KEY";
    public final static String appSecret = "YOUR_APP_SECRET";
    public final static int pageType = 2;
    public final static int mediaType = 3;
    public final static int pageId = 71;
    public final static int bannerPosId = 14;//Banner广告位id
    public final static String privacyPolicyUrl =
            "https://pages.example/app/privacy.html";// 隐私政策
    public final static String userAgreementUrl = "https://pages.example/app/user-agreement.html";// 用户协议
    public final static String contactUrl = "https://pages.example/app/contact.html";// 联系客服
    public final static String questionUrl = "https://pages.example/app/question.html";
}
