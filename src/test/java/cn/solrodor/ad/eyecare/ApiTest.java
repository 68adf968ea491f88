/*
 * Base class for the Robolectric tests. One API server per test class is started before the tests
 * and stopped after them, and the app is pointed at it through the "eyecare.api.host" system
 * property. await polls the main looper for asynchronous results. recordWechat replaces
 * WxApiHelper.api so WeChat requests can be checked without WeChat installed.
 */
package cn.solrodor.ad.eyecare;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistub.ApiServer;
import cn.solrodor.ad.eyecare.wxapi.WxApiHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the API stand-in on a free loopback port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {
    /**
     * Static and shared by every test in the class; a test that stops it must start a new one.
     */
    static ApiServer server;

    @BeforeClass
    public static void startApi() {
        // Port 0 lets the system pick a free port, so parallel runs don't clash. baseUrl reports
        // the port it chose.
        server = ApiServer.start(0);
        System.setProperty("eyecare.api.host", server.baseUrl());
    }

    @AfterClass
    public static void stopApi() {
        server.stop();
    }

    /** Idles the main looper until the value is there (network replies arrive on it). */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        // 200 tries with a 25 ms sleep each give about five seconds plus the idle time before it
        // gives up.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            // null and Boolean.FALSE both mean "not yet", so a supplier can return either a value
            // or a true/false check.
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** Plays WeChat: records the requests the app sends it (the real SDK refuses them without WeChat). */
    static List<BaseReq> recordWechat() {
        List<BaseReq> sent = new ArrayList<>();
        // The proxy answers every call with a Boolean. For sendReq it records the request and
        // returns true from add; every other method gets false.
        WxApiHelper.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add((BaseReq) args[0]));
        return sent;
    }
}
