/*
 * Forwards the identifier service's answer to the app's listener and replaces a null oaid with
 * empty text, so listeners always receive a non-null string.
 */
package cn.solrodor.ad.eyecare.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.IdentifierService;

/**
 * 通过移动安全联盟的设备标识服务获取 OAID。
 */
public class OaidHelper {

    public interface IdsListener {
        void onIdsReady(@NonNull String ids, boolean isSupport);
    }

    private final IdsListener listener;

    public OaidHelper(IdsListener listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        IdentifierService.requestIds(context, new IdentifierService.Listener() {
            @Override
            public void onIds(boolean isSupported, String oaid) {
                listener.onIdsReady(oaid == null ? "" : oaid, isSupported);
            }
        });
    }
}
