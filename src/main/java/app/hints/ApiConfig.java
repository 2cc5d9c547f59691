package app.hints;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.example.mls.mdspaipan.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The client of the app's backend. Every request is plain HTTP to baseUrl; a body is the form
 * string the caller built (k=v&k=v, its text values URL-encoded). A failure of any kind returns null, which
 * the callers take as a failed request. baseUrl comes from the setting api_base_url in
 * res/values/settings.xml, or from the system property mds.api.base_url where one is set.
 * Paths the code shows are kept; the others are this class's, in the same style. A signed body
 * starts with authQuery(): u_id, the request counter u_dc_l and u_dc_s = SCON(SCON(password) +
 * counter); where no login is stored it is null (and LoginStore opens the login screen).
 */
public class ApiConfig {
    /** Reset to 0 on every normal launch (WelcomeActivity). */
    public static int tk = 0;

    /**
     * Used for the setting and for LoginStore.restoreLoginInfo. A context passed here stays
     * referenced for this object's life.
     */
    public Context context;
    /**
     * May be null until the first request, so read it through base() rather than this field.
     */
    public String baseUrl;
    /** Path of the liuyao app's APK below baseUrl (AboutMls). */
    public String downloadPath = "/mds_paipan/down/mds_liuyao_paipan.apk";

    public ApiConfig(Context context) {
        this.context = context;
        // When set, the system property wins over the resource setting.
        this.baseUrl = System.getProperty("mds.api.base_url");
        if (baseUrl == null) {
            try {
                baseUrl = context.getString(R.string.api_base_url);
            } catch (RuntimeException e) {
                // An activity's field initializer runs before the activity has its resources;
                // base() reads the setting at the first request.
            }
        }
    }

    public final String base() {
        if (baseUrl == null) baseUrl = context.getString(R.string.api_base_url);
        return baseUrl;
    }

    /** The signed prefix u_id=&u_dc_l=&u_dc_s= of the logged-in user, or null. */
    public String authQuery() {
        return userInfoParams(LoginStore.memberId);
    }

    public String userInfoParams(String memberId) {
        // With no stored login the whole prefix is null, and so is every signed body built on it.
        TimedName t = LoginStore.restoreLoginInfo(context);
        if (t == null) return null;
        // Values go in as given, without URL encoding, so they must hold no & or =.
        return "u_id=" + memberId + "&u_dc_l=" + t.timestamp + "&u_dc_s=" + t.label;
    }

    /** The signed prefix followed by the params, or null when no login is stored. */
    public String withAuth(String params) {
        String auth = authQuery();
        if (auth == null) return null;
        // Params follow the signed prefix, so u_id, u_dc_l and u_dc_s always come first.
        return auth + "&" + params;
    }

    /** Signed body about one item (an article id, an analysis record). */
    public String encode(String s) {
        // s goes in as given, without URL encoding.
        return withAuth("a_id=" + s);
    }

    public String postUserInfo(String params) {
        // A null body would make request send a GET, so a missing login returns null here instead.
        if (params == null) return null;
        return postForm(base() + "/bzpp/user/QueryUserInfo", params);
    }

    public String getLoginUrl() {
        return base() + "/bzpp/user/Login";
    }

    public String getRegUrl() {
        return base() + "/bzpp/user/RegUser";
    }

    /** Sends an SMS code: u_pnumber, img_vcode, sms_type (LoginStore.regType/updType), r_type. */
    public String getSmsUrl() {
        return base() + "/bzpp/user/SendSmsVcode";
    }

    /** Checks an SMS code without using it up: u_pnumber, sms_vcode, sms_type. */
    public String getSmsCheckUrl() {
        return base() + "/bzpp/user/CheckSmsVcode";
    }

    public String getResetPwdUrl() {
        return base() + "/bzpp/user/ResetUserPwd";
    }

    public String getUpdatePwdUrl() {
        return base() + "/bzpp/user/AlertUserPwd";
    }

    /** Signed; sends an SMS code to the new contact phone comm_mobile_new. */
    public String getCommSmsUrl() {
        return base() + "/bzpp/user/SendCommVcode";
    }

    public String getCommMobileUrl() {
        return base() + "/bzpp/user/AlertCommMobile";
    }

    /** The image captcha (PNG) for a phone number; the server keeps the code. */
    public String imageCodeUrl(String memberId) {
        // memberId goes into the query string as given, without encoding.
        return base() + "/bzpp/user/ImgVcode?u_pnumber=" + memberId;
    }

    /** Account deletion (ZhuXiaoForm): action simvc sends the SMS code, zx deletes. */
    public String createSign() {
        return base() + "/bzpp/user/ZhuXiao";
    }

    public String encodeParams(String action, String code) {
        // action is simvc or zx (see createSign); neither value is encoded.
        return withAuth("action=" + action + "&vcode=" + code);
    }

    public String getDetailName() {
        return base() + "/bzpp/artic/QueryArticDetail";
    }

    public String getWriteName() {
        return base() + "/bzpp/artic/AlertArtic";
    }

    public String getZanName() {
        return base() + "/bzpp/artic/AddArticZan";
    }

    public String getCommentName() {
        return base() + "/bzpp/artic/AddArticComment";
    }

    public String getStateName() {
        return base() + "/bzpp/user/QueryUserState";
    }

    /** The space analysis result, with getRequestParams. */
    public String getRequestUrl() {
        return base() + "/cesuan/QueryCsSpace";
    }

    public String getRequestParams(String recordKey) {
        return withAuth("cs_no=" + recordKey);
    }

    /** Membership state and prices. */
    public String getQueryUrl() {
        return base() + "/member/QueryBzMember";
    }

    public String getQueryParams() {
        // Null when no login is stored; this query has no params of its own.
        return authQuery();
    }

    public String buildParam(int level) {
        return withAuth("m_lx=" + level);
    }

    public String getFeeListUrl() {
        return base() + "/cesuan/QueryCsFee";
    }

    /** The personality and past analysis, computed from the birth data. */
    public String calcUrl() {
        return base() + "/cesuan/CalcCsBefore";
    }

    public String calcParams(String memberId, int year, int month, int day, int hour, int hourMode, int gender, String pattern, String extraCode, String action) {
        TimedName t = LoginStore.restoreLoginInfo(context);
        if (t == null) return null;
        // Same signed prefix as userInfoParams, built inline, followed by the birth fields. Null
        // when no login is stored.
        return "u_id=" + memberId + "&u_dc_l=" + t.timestamp + "&u_dc_s=" + t.label
                + "&yal_both_year=" + year + "&yal_both_month=" + month + "&yal_both_day=" + day
                + "&yal_both_hour=" + hour + "&hour_mode=" + hourMode + "&sex=" + gender
                + "&cspattern=" + pattern + "&cs_no=" + extraCode + "&action=" + action;
    }

    public String queryUrl() {
        return base() + "/cesuan/QueryCsBefore";
    }

    public String queryParams(String extraCode) {
        return withAuth("cs_no=" + extraCode);
    }

    /** The ten-year luck analysis; the body is encode(record). */
    public String host() {
        return base() + "/cesuan/QueryCsOneLuck";
    }

    /** The two-year analysis URL; getUrl(record) is its body. */
    public String getToken() {
        return base() + "/cesuan/QueryCsTwoYear";
    }

    public String getUrl(String record) {
        return withAuth("cs_no=" + record);
    }

    public String rewardSubmitUrl() {
        return base() + "/reward/AddReward";
    }

    public String replyListUrl() {
        return base() + "/reward/QueryReplyList";
    }

    /** Changes an item of the online collection (c_id, c_name, c_content). */
    public String getUploadUrl() {
        return base() + "/bzpp/collect/AlertNetCollect";
    }

    /** Adds an item to the online collection, with buildSignedForm. */
    public String getFormUrl() {
        return base() + "/bzpp/collect/AddNetCollect";
    }

    public String buildSignedForm(String name, String content) {
        // Name and content are free text, so Uri.encode escapes them; otherwise an & or = in them
        // would split the form.
        return withAuth("app_flag=bz&c_name=" + Uri.encode(name) + "&c_content=" + Uri.encode(content));
    }

    /** The bitmap at the URL, or null. Blocking: call it on a worker thread. */
    public static Bitmap loadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 5 s to connect and 5 s between reads, so a slow server gives null rather than
            // a hang.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any status but 200, even another 2xx, gives null.
            if (connection.getResponseCode() != 200) return null;
            InputStream is = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, so null can also mean an
            // unreadable image.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tells the callback the load starts, then loads on a worker thread; the view gets the image
     * on the calling thread and the callback is told of a success.
     */
    public static void loadImage(ImageView imageView, String url, ImageLoadCallback callback) {
        // Runs on the calling thread before the worker starts, so it always comes before the
        // result.
        callback.onLoadStart();
        new BitmapLoader(url, new BitmapHandler(callback, imageView)).start();
    }

    /** GET of the whole URL. */
    public String fetch(String url) {
        return request(url, null);
    }

    /** POST of the form body to the URL. */
    public String postForm(String url, String body) {
        // A null body turns this into a GET.
        return request(url, body);
    }

    public String queryPair(String url, String body) {
        return request(url, body);
    }

    public String queryHeavenly(String url, String body) {
        return request(url, body);
    }

    /** Two body parts, sent as one form. */
    public String queryTriple(String url, String part1, String part2) {
        // Neither part may be null: concatenation would send the text null.
        return request(url, part1 + "&" + part2);
    }

    public String querySingle(String url) {
        return request(url, null);
    }

    public final String request(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // The body decides the method: null sends a GET with no body.
            if (body != null) {
                connection.setRequestMethod("POST");
                // Must be set before getOutputStream, or the connection will not accept a body.
                connection.setDoOutput(true);
                // Declares the charset of the UTF-8 bytes written below.
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                OutputStream os = connection.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
            }
            // getResponseCode sends the request. Any status but 200, other 2xx included, gives
            // null.
            if (connection.getResponseCode() != 200) return null;
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // read returns -1 at the end and never 0 with this buffer, so the loop stops only at
            // the end.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) > 0) bos.write(buffer, 0, n);
            is.close();
            // Decoded as UTF-8 whatever charset the server names.
            return bos.toString("UTF-8");
        } catch (Exception e) {
            // Every failure, a timeout or a malformed URL included, ends as null.
            e.printStackTrace();
            return null;
        }
    }

    // -- chart

    // -- settings

    // -- main

    // -- qimen

    // -- liuyao

    // -- ziwei

    // -- compass

    // -- calendar

    // -- account

    // -- content
    /** The content screens' lists and posts (articles, practice, samples, notices, FAQ, feedback). */
    public String getArticListUrl() { return base() + "/bzpp/artic/QueryArticList"; }
    /**
     * Each path is appended to base() and starts with '/', like the others.
     */
    public String getArticInputUrl() { return base() + "/bzpp/artic/AddArtic"; }
    public String getZanListUrl() { return base() + "/bzpp/artic/QueryArticZanList"; }
    public String getCommentListUrl() { return base() + "/bzpp/artic/QueryArticCommentList"; }
    public String getCommentDeleteUrl() { return base() + "/bzpp/artic/DelArticComment"; }
    public String getPracticeListUrl() { return base() + "/bzpp/practice/QueryPracticeList"; }
    public String getPracticeInputUrl() { return base() + "/bzpp/practice/AddPractice"; }
    public String getPracticeDetailUrl() { return base() + "/bzpp/practice/QueryPracticeDetail"; }
    public String getPracticeAnswerUrl() { return base() + "/bzpp/practice/AddPracticeAnswer"; }
    /** A shared sample's detail (SampleShow; getRequestUrl is the space analysis). */
    public String getSampleUrl() { return base() + "/bzpp/sample/QuerySampleDetail"; }
    public String getSampleListUrl() { return base() + "/bzpp/sample/QuerySampleList"; }
    public String getSampleShareUrl() { return base() + "/bzpp/sample/AddSample"; }
    public String getNoteListUrl() { return base() + "/bzpp/note/QueryNoteList"; }
    public String getNoteDetailUrl() { return base() + "/bzpp/note/QueryNoteDetail"; }
    public String getFaqListUrl() { return base() + "/bzpp/faq/QueryFaqList"; }
    public String getXlListUrl() { return base() + "/bzpp/xl/QueryXlList"; }
    public String getFeedbackUrl() { return base() + "/bzpp/user/AddFeedback"; }

    // -- collection
    /** Signed; the online collection of the user, newest first: {c_list: [{c_id, c_name, c_content, c_time}]}. */
    public String getNetCollectListUrl() {
        return base() + "/bzpp/collect/QueryNetCollect";
    }

    /** Signed; deletes c_id from the online collection. */
    public String getNetCollectDelUrl() {
        return base() + "/bzpp/collect/DelNetCollect";
    }

    /** Signed; backs up a whole collection file: db_name and db_data (the file in Base64). */
    public String getDbBackupUrl() {
        return base() + "/bzpp/collect/UploadCollectDb";
    }

    /** Signed; the backed-up collections: {db_list: [{db_name, db_time, db_size}]}. */
    public String getDbListUrl() {
        return base() + "/bzpp/collect/QueryCollectDb";
    }

    /** Signed; one backed-up collection, db_name: {db_data}. */
    public String getDbDownUrl() {
        return base() + "/bzpp/collect/DownCollectDb";
    }

    /** Rewards: the open questions, r_type all, or (signed) mine or interaction; p_size, p_no. */
    public String rewardListUrl() {
        return base() + "/reward/QueryRewardList";
    }

    /** Signed: r_id, rd_content. */
    public String replySubmitUrl() {
        return base() + "/reward/AddReply";
    }

    /** The reply threads of a question: r_id. */
    public String replyGroupUrl() {
        return base() + "/reward/QueryReplyGroup";
    }

    /** A user's public name, sex and city: q_id. */
    public String userViewUrl() {
        return base() + "/bzpp/user/QueryUserView";
    }

    // -- payment
    /** Signed; the user's analysis orders, newest first: {cs_list: [{cs_no, cs_type, cs_paid, cs_time, uname, yal_both_*, sex}]}. */
    public String getCsListUrl() {
        return base() + "/cesuan/QueryCsList";
    }

    /** Signed; deletes cs_no from the user's analyses. */
    public String getCsDelUrl() {
        return base() + "/cesuan/DelCs";
    }
}
