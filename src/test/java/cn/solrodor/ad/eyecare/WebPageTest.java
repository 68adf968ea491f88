/*
 * Opens WebActivity on the URL from its intent and walks a two-page history: a link followed
 * through the app's WebViewClient, then two back presses. The test pushes each loaded page into
 * the shadow's history itself, playing the part the engine would.
 */
package cn.solrodor.ad.eyecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import cn.solrodor.ad.eyecare.ui.WebActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** WebActivity shows the given URL, and back goes back in the page before it leaves. */
public class WebPageTest extends ApiTest {

    @Test
    public void showsTheUrlAndBackGoesBackInThePage() {
        String promo = server.baseUrl().replace("/api/", "/files/promo.html");
        String article = server.baseUrl().replace("/api/", "/files/news-1.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", promo);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView page = web.findViewById(R.id.webview);
        assertEquals(promo, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory(promo); // the engine's part: a loaded page goes into the history

        // a link in the page: the engine asks the app's client, which loads it in the same view
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, article));
        assertEquals(article, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory(article);

        pressBack(web);
        assertEquals(promo, page.getUrl());
        assertFalse(web.isFinishing());
        pressBack(web); // nothing left to go back to: the screen closes
        assertTrue(web.isFinishing());
    }

    private static void pressBack(WebActivity web) {
        // Both key actions are sent, as a real press would send them, so back is handled whether
        // the activity reacts on down or on up.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
