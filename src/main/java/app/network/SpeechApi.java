/*
 * Declares the Retrofit calls used by the speech ad flow, each returning an unexecuted Call that
 * the caller must execute or enqueue. Most of them take a FieldMap that is sent as form-encoded
 * fields, and they expect an HttpResponse wrapper whose type parameter names the decoded data. Two
 * of them take a prebuilt RequestBody instead. Two others return the raw ResponseBody for the
 * caller to parse.
 */
package app.network;

import com.xlx.speech.voicereadsdk.bean.HttpResponse;
import com.xlx.speech.voicereadsdk.bean.MatchContentResultBean;
import com.xlx.speech.voicereadsdk.bean.QaSpeechVoiceResult;
import com.xlx.speech.voicereadsdk.bean.ScreenshotVerify;
import com.xlx.speech.voicereadsdk.bean.resp.AdCheck;
import com.xlx.speech.voicereadsdk.bean.resp.BrowseCheckResult;
import com.xlx.speech.voicereadsdk.bean.resp.CheckPackageName;
import com.xlx.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.xlx.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.xlx.speech.voicereadsdk.bean.resp.InteractCheckResult;
import com.xlx.speech.voicereadsdk.bean.resp.LandingSuccess;
import com.xlx.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.xlx.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.xlx.speech.voicereadsdk.bean.resp.LoginResult;
import com.xlx.speech.voicereadsdk.bean.resp.PageConfig;
import com.xlx.speech.voicereadsdk.bean.resp.RetryInstallResult;
import com.xlx.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.z.m;

public interface SpeechApi {
    /**
     * These rules hold for every FieldMap method below. Retrofit form-encodes each entry by its
     * string form, and a null key or value makes the call fail when it is built, so callers must
     * drop absent values first. An Object data type means no typed payload comes back.
     */
    @FormUrlEncoded
    @m("/v1/live/user-last-download")
    Call<HttpResponse<Object>> userLastDownload(@FieldMap Map<String, Object> params);

    /**
     * Decodes the reply's data into MatchContentResultBean, the only method here that uses that
     * type.
     */
    @FormUrlEncoded
    @m("/v1/ad/voice-check")
    Call<HttpResponse<MatchContentResultBean>> voiceCheck(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/installed-report")
    Call<HttpResponse<Object>> installedReport(@FieldMap Map<String, Object> params);

    /**
     * Uses a Boolean data type, as do experienceClose, taskGiveUp, uploadAd, advertDetailShow and
     * the view reports, so the answer arrives as a single flag in the data field.
     */
    @FormUrlEncoded
    @m("/v1/ad/check-has-install")
    Call<HttpResponse<Boolean>> checkHasInstall(@FieldMap Map<String, Object> params);

    /**
     * InteractCheckResult is decoded only by this method.
     */
    @FormUrlEncoded
    @m("/v1/ad/interact-success")
    Call<HttpResponse<InteractCheckResult>> interactSuccess(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/retained-click-report")
    Call<HttpResponse<Object>> retainedClickReport(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("v1/ad/click-open-success")
    Call<HttpResponse<Object>> clickOpenSuccess(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/reading-page-view-report")
    Call<HttpResponse<Boolean>> readingPageViewReport(@FieldMap Map<String, Object> params);

    /**
     * Declared with the raw HttpResponse type, so its data field has no compile-time type and any
     * use of it needs a cast.
     */
    @FormUrlEncoded
    @m("/v1/user/allow-mic-status")
    Call<HttpResponse> allowMicStatus(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/task-time-incr")
    Call<HttpResponse<Object>> taskTimeIncr(@FieldMap Map<String, Object> params);

    /**
     * Shares its path with uploadTaskSuccessCheck. This form-encoded variant decodes
     * ExperienceCheckResult, while the body variant decodes ScreenshotVerify, so choose the method
     * by the payload you send.
     */
    @FormUrlEncoded
    @m("/v1/ad/task-success-check")
    Call<HttpResponse<ExperienceCheckResult>> taskSuccessCheck(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/experience-close")
    Call<HttpResponse<Boolean>> experienceClose(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/live/send-im-msg")
    Call<HttpResponse<Object>> sendImMsg(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/advert-detail-show")
    Call<HttpResponse<Boolean>> advertDetailShow(@FieldMap Map<String, Object> params);

    /**
     * RetryInstallResult is decoded only here.
     */
    @FormUrlEncoded
    @m("/v1/ad/install-again")
    Call<HttpResponse<RetryInstallResult>> installAgain(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/device/check-result-report")
    Call<HttpResponse<Object>> checkResultReport(@FieldMap Map<String, Object> params);

    /**
     * BrowseCheckResult is decoded only here.
     */
    @FormUrlEncoded
    @m("/v1/ad/browse-success-check")
    Call<HttpResponse<BrowseCheckResult>> browseSuccessCheck(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/live-start")
    Call<HttpResponse<Object>> liveStart(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/device/error")
    Call<HttpResponse<Object>> deviceError(@FieldMap Map<String, Object> params);

    @m("/v1/ad/upload")
    Call<HttpResponse<Boolean>> uploadAd(@Body RequestBody requestBody);

    @FormUrlEncoded
    @m("/v1/ad/landing-success")
    Call<HttpResponse<LandingSuccess>> landingSuccess(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/live/up-click")
    Call<HttpResponse<Object>> upClick(@FieldMap Map<String, Object> params);

    /**
     * Returns the same SingleAdDetailResult payload as getAdvertTypeGoods, so one parsing path can
     * serve both replies.
     */
    @FormUrlEncoded
    @m("/v1/ad/single-ad")
    Call<HttpResponse<SingleAdDetailResult>> singleAd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/live/get-data")
    Call<HttpResponse<LiveVideoDataInfo>> getLiveData(@FieldMap Map<String, Object> params);

    /**
     * Uses the same path as taskSuccessCheck but with a caller-built body, and the reply is read
     * as ScreenshotVerify instead of ExperienceCheckResult.
     */
    @m("/v1/ad/task-success-check")
    Call<HttpResponse<ScreenshotVerify>> uploadTaskSuccessCheck(@Body RequestBody requestBody);

    @FormUrlEncoded
    @m("/v1/ad/get-advert-type-goods")
    Call<HttpResponse<SingleAdDetailResult>> getAdvertTypeGoods(@FieldMap Map<String, Object> params);

    /**
     * CheckPackageName is decoded only here.
     */
    @FormUrlEncoded
    @m("/v1/device/get-check-package-name")
    Call<HttpResponse<CheckPackageName>> getCheckPackageName(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/introduce-view-report")
    Call<HttpResponse<Boolean>> introduceViewReport(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/experience-view-report")
    Call<HttpResponse<Boolean>> experienceViewReport(@FieldMap Map<String, Object> params);

    /**
     * LoginResult is decoded only here.
     */
    @FormUrlEncoded
    @m("/v1/user/login")
    Call<HttpResponse<LoginResult>> login(@FieldMap Map<String, Object> params);

    /**
     * AdCheck is decoded only here.
     */
    @FormUrlEncoded
    @m("/v1/ad/advert-check")
    Call<HttpResponse<AdCheck>> advertCheck(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/reward-report")
    Call<HttpResponse<Object>> rewardReport(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/notify-install-success")
    Call<HttpResponse<Object>> notifyInstallSuccess(@FieldMap Map<String, Object> params);

    /**
     * ExperienceAdvertPageInfo is decoded only by this call.
     */
    @FormUrlEncoded
    @m("/v1/ad/experience-advert-page")
    Call<HttpResponse<ExperienceAdvertPageInfo>> experienceAdvertPage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/click-up")
    Call<HttpResponse<Object>> clickUp(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/retained-view-report")
    Call<HttpResponse<Boolean>> retainedViewReport(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/page-config")
    Call<HttpResponse<PageConfig>> pageConfig(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/unread-exit")
    Call<HttpResponse<Object>> unreadExit(@FieldMap Map<String, Object> params);

    /**
     * QaSpeechVoiceResult is decoded only by this call, not by the plain voiceCheck.
     */
    @FormUrlEncoded
    @m("/v1/ad/qa-voice-check")
    Call<HttpResponse<QaSpeechVoiceResult>> qaVoiceCheck(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/page-view-report")
    Call<HttpResponse<Object>> pageViewReport(@FieldMap Map<String, Object> params);

    /**
     * Shares LiveCheckResult with liveInVoiceSuccess, so a change to that bean affects both
     * replies.
     */
    @FormUrlEncoded
    @m("/v1/ad/live-success-check")
    Call<HttpResponse<LiveCheckResult>> liveSuccessCheck(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/live/user-get-into")
    Call<HttpResponse<Object>> userGetInto(@FieldMap Map<String, Object> params);

    /**
     * Returns the raw ResponseBody with no HttpResponse wrapper. The caller parses it and must
     * close it, as OkHttp requires, or the connection is held open.
     */
    @FormUrlEncoded
    @m("/v1/ad/advert-distribute")
    Call<ResponseBody> advertDistribute(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/experience-start")
    Call<HttpResponse<Object>> experienceStart(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/task-give-up")
    Call<HttpResponse<Boolean>> taskGiveUp(@FieldMap Map<String, Object> params);

    /**
     * As with advertDistribute, the body comes back unparsed and must be read and closed by the
     * caller.
     */
    @FormUrlEncoded
    @m("/v1/ad/over-page")
    Call<ResponseBody> overPage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/live/live-in-voice-success")
    Call<HttpResponse<LiveCheckResult>> liveInVoiceSuccess(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/notify-install-start")
    Call<HttpResponse<Object>> notifyInstallStart(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/ad/notify-download-end")
    Call<HttpResponse<Object>> notifyDownloadEnd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @m("/v1/device/advert-open-failed")
    Call<HttpResponse<Object>> advertOpenFailed(@FieldMap Map<String, Object> params);

    /**
     * As with the other notify calls, the data type is Object, so no typed data comes back to the
     * caller.
     */
    @FormUrlEncoded
    @m("/v1/ad/notify-download-start")
    Call<HttpResponse<Object>> notifyDownloadStart(@FieldMap Map<String, Object> params);
}
