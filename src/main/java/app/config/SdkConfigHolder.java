/*
 * Creates one SdkConfig first and hands that same instance to the session store and the report
 * sender, so all three share it. getConfig rebuilds the config only when a caller has set the
 * public field to null.
 */
package app.config;

import androidx.annotation.NonNull;

import app.service.CacheStore;
import app.service.ReportSender;
import app.service.SessionConfigStore;
import com.xlx.speech.config.SdkConfig;

public class SdkConfigHolder {

    public SdkConfig config;
    public SessionConfigStore sessionStore;
    public CacheStore cacheStore;
    public ReportSender reportSender;

    public SdkConfigHolder() {
        config = new SdkConfig();
        sessionStore = new SessionConfigStore(config);
        cacheStore = new CacheStore();
        reportSender = new ReportSender(config);
    }

    /**
     * 获取配置，为空时重新创建
     */
    @NonNull
    public SdkConfig getConfig() {
        // The field is public and assignable, so this guard keeps the @NonNull promise even after
        // it is cleared.
        if (config == null) {
            config = new SdkConfig();
        }

        return config;
    }
}
