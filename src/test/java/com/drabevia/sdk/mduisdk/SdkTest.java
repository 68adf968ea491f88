/*
 * Sets up every SDK test. Before each test it clears static ad-SDK and config state by reflection
 * and builds a Robolectric activity whose content is container. listener() returns a dynamic proxy
 * that appends each call as text to events and adds any view it is handed to container. Tests
 * combine config() to write slot ids into the SharedPreferences file "mduisdk_config", idle() to
 * run queued main-looper work, and then to react once to a named callback.
 */
package com.drabevia.sdk.mduisdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.drabevia.sdk.mduisdk.utils.ConfigManager;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTADManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.solrodor.ad.eyecare.ApiTest;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * The SDK part in a host activity whose content is an ad container. Every test starts as a new
 * process would: no ad SDK initialised and the SDK's config store empty.
 */
public abstract class SdkTest extends ApiTest {
    /**
     * Calls on every listener made by listener() land here in arrival order, and tests clear the
     * list between phases.
     */
    protected final List<String> events = new ArrayList<>();
    /** What the host does once when it hears a call, by the call's name. */
    protected final Map<String, Runnable> then = new HashMap<>();
    protected Activity activity;
    protected FrameLayout container;

    @Before
    public void newProcess() throws Exception {
        idle(); // MyApplication's Pangle init
        reset(TTAdSdk.class, null, "initSuccess", false);
        reset(KsAdSDK.class, null, "initialised", false);
        // appId is reset on the object returned by getInstance(), not statically, so this works
        // only while that call returns the same object the SDK uses.
        reset(GDTADManager.class, GDTADManager.getInstance(), "appId", null);
        // A null stored here drops any ConfigManager object held from an earlier test.
        reset(ConfigManager.class, null, "instance", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * getDeclaredField sees only fields declared on that exact class, so a missing or renamed
     * field throws NoSuchFieldException and fails setup.
     */
    private static void reset(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a value into the SDK's config store (as the SDK's own settings would). */
    protected void config(String key, String value) {
        // commit() writes synchronously, so the value is stored before the test's next step runs.
        activity.getSharedPreferences("mduisdk_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * A host listener that writes each call to events as "name(arg, ...)", a non-text argument by
     * its class name; a view it is handed goes into the container, as the host does.
     */
    protected <T> T listener(Class<T> type) {
        // The handler always returns null, so listener interfaces must return void or object
        // types, because a primitive return type would throw NullPointerException on unboxing.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            List<String> shown = new ArrayList<>();
            for (Object arg : args == null ? new Object[0] : args) {
                // The view goes into container before the call is recorded or any then action
                // runs.
                if (arg instanceof View) {
                    container.addView((View) arg);
                }
                // For example, the arguments ("pangle", "", "not appid", 0) give
                // "onAdError(pangle, , not appid, 0)", and a TextView argument gives "TextView".
                boolean text = arg == null || arg instanceof String || arg instanceof Number || arg instanceof Boolean;
                shown.add(text ? String.valueOf(arg) : arg.getClass().getSimpleName());
            }
            events.add(method.getName() + "(" + String.join(", ", shown) + ")");
            // The action is removed before it runs, so it fires once, and any calls it triggers
            // are recorded after this one.
            Runnable next = then.remove(method.getName());
            if (next != null) {
                next.run();
            }
            return null;
        }));
    }
}
