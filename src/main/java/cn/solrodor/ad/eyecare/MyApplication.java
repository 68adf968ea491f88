/*
 * Holds app-wide settings as mutable statics that other screens read and overwrite, and on process
 * start sets up analytics pre-init, the ad SDK, the WeChat API and the device identifiers.
 * onCreate runs once per process before any activity, so WxApiHelper.api exists before
 * WXEntryActivity handles a callback. androidId is read at once, while oaid is filled in later by
 * the identifier service's callback. getHelper hands out one shared FilterHelper.
 */
package cn.solrodor.ad.eyecare;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.solrodor.ad.eyecare.enums.AdPlatformEnum;
import cn.solrodor.ad.eyecare.util.ChannelUtil;
import cn.solrodor.ad.eyecare.util.FilterHelper;
import cn.solrodor.ad.eyecare.util.OaidHelper;
import cn.solrodor.ad.eyecare.util.PackageUtils;
import cn.solrodor.ad.eyecare.wxapi.WxApiHelper;

import com.drabevia.sdk.mduisdk.ads.AdSdkInitializer;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

    // 为 true 时使用测试服务器
    public static boolean useTestConfig = false;
    // 渠道标识，接口按它下发广告和版本
    public static String channelKey = "official";

    // 各平台申请的应用标识（占位值，发布前换成平台分配的标识）
    public static String wxAppId = "wx-app-id";
    public static String csjAppId = "csj-app-id";
    public static String tencentAppId = "gdt-app-id";
    public static String umengAppKey = "umeng-app-key";
    public static String tjAppId = "tj-app-id";
    public static String tjAppKey = "tj-app-key";
    public static String mdAppId = "md-app-id";
    public static String mdAppKey = "md-app-key";

    // 广告位（advertising/list 的 adPosition）：1 开屏，3 底部，4 记在 stageC/backupIdC；返回前开屏用穿山甲的默认广告位
    public static int splashPlatform = AdPlatformEnum.CSJ.getType();
    public static String splashAdPosId = "csj-splash-pos-id";
    public static int bottomPlatform = 0;
    public static String bottomAdPosId = "";
    public static int stageC = 0;
    public static String backupIdC = "";
    public static String adConfigUrl = "";

    // 系统配置，config/info 返回后更新
    public static int withdrawMinimum = 0;
    public static int withdrawRate = 100;
    public static int missionOn = 0;

    // 护眼状态
    public static boolean eyeCareEnabled = false;
    public static int eyeCareLevel = 1;

    public static String androidId = "";
    public static String oaid = "";

    private static FilterHelper helper;

    /**
     * Lazily creates the shared helper and rebuilds it only when the application context differs;
     * because it compares application contexts, every activity and service gets the same instance
     * and its single overlay view.
     */
    public static FilterHelper getHelper(Context context) {
        if (helper == null || helper.getContext() != context.getApplicationContext()) {
            helper = new FilterHelper(context.getApplicationContext());
        }
        return helper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel comes from the UMENG_CHANNEL meta-data, and is null when the manifest lacks
        // that entry.
        UMConfigure.preInit(this, umengAppKey, ChannelUtil.getMetaData(this, "UMENG_CHANNEL"));
        AdSdkInitializer.initCsj(this, csjAppId);
        // WXEntryActivity passes its intents to this api, so it must be created and registered
        // before any WeChat callback arrives.
        WxApiHelper.api = WXAPIFactory.createWXAPI(this, wxAppId, true);
        WxApiHelper.api.registerApp(wxAppId);
        androidId = PackageUtils.getAndroidId(this);
        new OaidHelper(new OaidHelper.IdsListener() {
            @Override
            public void onIdsReady(@NonNull String ids, boolean isSupport) {
                // Keeps the default empty oaid when the service reports no support or returns an
                // empty id.
                if (isSupport && !TextUtils.isEmpty(ids)) {
                    oaid = ids;
                }
            }
        }).getDeviceIds(this);
    }
}
