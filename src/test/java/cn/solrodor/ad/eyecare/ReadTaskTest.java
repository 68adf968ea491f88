/*
 * Walks through the reading task in TaskWebActivity without a real page load: the test calls the
 * WebViewClient's callbacks itself, scrolls the WebView and moves the main looper clock. open logs
 * in, taps the first task on the task tab and keeps the started intent, the WebView and its client
 * in the fields that url and show use, so open must run first. Points are checked with TaskTest's
 * total before and after.
 */
package cn.solrodor.ad.eyecare;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.solrodor.ad.eyecare.ui.TaskWebActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The reading task in TaskWebActivity; the test plays the WebView's part (page commits, scrolls). */
public class ReadTaskTest extends TaskTest {
    private Intent read;
    private WebView web;
    private WebViewClient page;

    private ActivityController<TaskWebActivity> open() throws Exception {
        login("tok-u1002", "u1002");
        // The first task's intent carries the list page URL, which url() rewrites for each
        // article.
        read = tap(taskTab(), 0);
        ActivityController<TaskWebActivity> task = Robolectric.buildActivity(TaskWebActivity.class, read).setup();
        web = task.get().findViewById(R.id.web_view);
        page = shadowOf(web).getWebViewClient();
        return task;
    }

    private String url(String file) {
        // Article pages sit beside the list page; for example, news.html becomes news-2.html.
        return read.getStringExtra("url").replace("news.html", file);
    }

    private void show(String file) {
        // This plays the WebView reporting that the given page is now visible.
        page.onPageCommitVisible(web, url(file));
    }

    private static void seconds(int n) {
        // idleFor moves the looper clock and runs all delayed work that falls due in that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void eachArticleReadForItsSecondsCountsAndTheLastFinishesTheMission() throws Exception {
        TaskWebActivity task = open().get();
        assertEquals(read.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        int before = total("tok-u1002");
        TextView tip = task.findViewById(R.id.tv_tip);
        TextView progress = task.findViewById(R.id.tv_progress);

        task.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // A volume key opens no dialog. Back is sent through dispatchKeyEvent as both a down and
        // an up, so the activity sees a full press.
        assertNull(ShadowDialog.getLatestDialog()); // only back asks
        task.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        task.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(task.isFinishing()); // the dialog decides
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("还需要阅读3篇资讯，获取\n50积分,是否继续领取？", text(ask));
        ask.findViewById(R.id.confirm).performClick(); // 继续领取
        assertFalse(task.isFinishing());

        show("news.html");
        assertEquals("阅读3篇资讯，获取50积分", tip.getText().toString());
        for (int i = 1; i <= 3; i++) {
            show("news-" + i + ".html");
            // Each article is scrolled to a new offset (100, 200, 300) before its seconds run.
            web.scrollTo(0, 100 * i);
            seconds(9);
            // After 9 s the tip says one second is left, and the tenth second counts the article,
            // so each article needs 10 s.
            assertEquals("需要浏览1秒，完成一次阅读", tip.getText().toString());
            seconds(1);
            assertEquals(i + "/3", progress.getText().toString());
            show("news.html");
        }
        settle();
        assertEquals(before + 50, total("tok-u1002"));
        Dialog next = ShadowDialog.getLatestDialog();
        assertEquals("是否进行下一个任务获取积分？", text(next));
        next.findViewById(R.id.confirm).performClick(); // m101 again: 2 of 5 done
        assertEquals("0/3", progress.getText().toString());
    }

    @Test
    public void onlyUnbrokenSecondsOnAnArticleCount() throws Exception {
        ActivityController<TaskWebActivity> task = open();
        TextView progress = task.get().findViewById(R.id.tv_progress);
        show("news.html");
        web.scrollTo(0, 100); // the list itself is no article
        // Ten seconds on the scrolled list count nothing.
        seconds(10);
        show("news-1.html");
        web.scrollTo(0, 200);
        seconds(5);
        show("news.html"); // left before its seconds
        seconds(10);
        // news-1 got only 5 s before it was left, and the 10 s that followed on the list do not
        // add to it, so nothing has counted yet.
        assertEquals("0/3", progress.getText().toString());

        show("news-2.html");
        web.scrollTo(0, 300);
        seconds(5);
        task.pause().stop(); // the app leaves the screen: the countdown waits
        seconds(20);
        assertEquals("0/3", progress.getText().toString());
        task.restart().resume();
        seconds(5);
        // 5 s before the pause plus 5 s after it make the 10 s; the 20 s while the activity was
        // stopped do not count.
        assertEquals("1/3", progress.getText().toString());

        page.shouldOverrideUrlLoading(web, url("news-3.html"));
        // The requested article fails to load, so it is not counted; the next override starts a
        // fresh article.
        page.onReceivedError(web, -2, "net::ERR_TIMED_OUT", url("news-3.html")); // this article fails to load
        show("news.html");
        page.shouldOverrideUrlLoading(web, url("news-1.html")); // the next one counts again
        show("news-1.html");
        web.scrollTo(0, 400);
        seconds(10);
        // news-1, earlier left short, counts now after a full 10 s.
        assertEquals("2/3", progress.getText().toString());
    }
}
