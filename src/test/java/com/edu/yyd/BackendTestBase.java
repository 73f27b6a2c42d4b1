/*
 * Base for Robolectric tests that run the app against a StubBackend started fresh for each test.
 * Before each test it routes RxJava's computation scheduler to a TestScheduler and resets the
 * HttpClient singleton so the client picks up the backend's URL. After each test it runs the main
 * looper, stops the backend and empties static singletons that hold the previous test's
 * application. The helpers drive the UI, run the main looper, wait for background answers and read
 * toasts, dialogs and visible texts.
 */
package com.edu.yyd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.edu.yyd.bean.LoginInfoBean;
import com.edu.yyd.http.client.HttpClient;
import com.edu.yyd.manager.DownloadRecordDatabase;
import com.edu.yyd.utils.ACacheUtil;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh stand-in backend for each test and points the app's HttpClient at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    /**
     * Both values satisfy RegexUtils.isPhoneNumber and isPassword, so the app's forms accept them.
     */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "abc12345";

    protected StubBackend backend;
    /**
     * Drives the app's RxJava timers (the SMS countdown, the tab screen's token check and Back
     * window), so that none ticks on into a later test.
     */
    protected final TestScheduler clock = new TestScheduler();

    @Before
    public void startBackend() throws Exception {
        // Installed before the app schedules anything, so the app's timers advance only when a
        // test moves clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        backend = StubBackend.start(0);
        apiUrl(backend.baseUrl());
    }

    /** Points the app's HttpClient at this base URL: it reads the setting once, when it is made. */
    protected static void apiUrl(String url) throws Exception {
        System.setProperty(HttpClient.API_URL_PROPERTY, url);
        // Emptying the static instance makes the next getInstance build a client that reads the
        // new property.
        singleton(HttpClient.class, "instance");
    }

    @After
    public void stopBackend() throws Exception {
        // runs what a last tap posted: ButterKnife re-arms its (static) click debounce there
        idle();
        backend.stop();
        // Restores the default schedulers so the TestScheduler does not carry over into the next
        // test.
        RxJavaPlugins.reset();
        // Each test makes a new application; these singletons hold on to the last one.
        singleton(Picasso.class, "singleton");
        DownloadRecordDatabase db = (DownloadRecordDatabase) singleton(DownloadRecordDatabase.class, "instance");
        // The database is closed as well as dropped, so its connection does not outlive this
        // test's application.
        if (db != null) {
            db.close();
        }
    }

    /** Empties a static field and returns what it held. */
    private static Object singleton(Class<?> type, String name) throws Exception {
        // Static fields only: get and set are called with a null receiver.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, null);
        return old;
    }

    /** Taps, then runs the main looper a little: ButterKnife re-arms its click listeners there. */
    protected static void click(View view) {
        view.performClick();
        idle(100);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(long millis) {
        // Advances the main looper's clock by millis and runs whatever becomes due, so posted
        // delays up to that long fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger drag of dy pixels on the view (positive pulls down). */
    protected static void pull(View layout, int dy) {
        // The finger starts at x 100, near the top (y 50) for a pull down or lower (y 350) for a
        // pull up, and moves in two steps.
        drag(layout, 100, dy > 0 ? 50 : 350, 0, dy, 2);
    }

    /** A finger put down at (x, y) and moved by (dx, dy) in steps of 10 ms. */
    protected static void drag(View view, int x, int y, int dx, int dy, int steps) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            // Each move covers an even share of the total: with dy 300 and 2 steps, the moves land
            // at y + 150 and y + 300, 10 and 20 ms after DOWN. UP comes 10 ms later at the end
            // point.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 10 + 10, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in through the app's own API and caches the session as LoginActivity does. */
    protected LoginInfoBean login(String phone, String password) {
        JsonObject json = new JsonObject();
        json.addProperty("phone", phone);
        json.addProperty("password", password);
        // blockingFirst makes the call on the test thread, so the session is cached before login
        // returns.
        LoginInfoBean info = HttpClient.getInstance().getHttpApi().login(null, json).blockingFirst().getResult();
        ACacheUtil.saveLoginInfo(context(), info);
        return info;
    }

    /** Runs the main looper until the condition holds (background HTTP calls post their answers to it). */
    protected void await(BooleanSupplier condition) {
        // Uses wall-clock time, not the looper's, because the HTTP answers come from real
        // background threads. The 20 ms sleeps give those threads time to run, and after 10 s the
        // test fails.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            // The check comes after idle, so an answer posted just before is already handled.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The visible texts of a view tree, one per line. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not visible hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add no line, while a Button, being a TextView, adds its label.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    protected static String texts(Activity activity) {
        // Starts from the decor view, so everything in the activity's window is collected.
        return texts(activity.getWindow().getDecorView());
    }
}
