/*
 * Before each test this starts a fresh server, puts its base URL in the api.base system property
 * and nulls the app's static singletons, and after each test it stops the server. Because the
 * property is set before any singleton is rebuilt, code that reads api.base later in the test sees
 * this test's server. Subclasses drive activities from the test thread. Answers from network
 * threads reach the UI through the main looper, so waitFor idles that looper while it polls.
 */
package com.quavizo.xiaomashouyou;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavizo.xiaomashouyou.db.MessageDb;
import com.quavizo.xiaomashouyou.model.EventModel;
import com.quavizo.xiaomashouyou.model.MessageModel;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.net.RetrofitManager;

import butterknife.internal.DebouncingOnClickListener;

import com.lzy.okhttpserver.download.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ApiStandIn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh server stand-in per test, the app pointed at it, the app's
 * singletons reset, and helpers to wait for answers on the main looper and read the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Replaced in every test by startServer; subclasses configure and inspect it while the test
     * runs, for example holdDownloads, user and lastCode.
     */
    protected ApiStandIn server;

    /**
     * Nulling the singletons by reflection makes each test build them again, so a login, message
     * database or download manager cannot carry over from an earlier test. Setting enabled back to
     * true matters because a click that was never followed by idling the main looper leaves
     * ButterKnife's debounce closed, and the next click would be ignored.
     */
    @Before
    public void startServer() throws Exception {
        server = ApiStandIn.start();
        System.setProperty("api.base", server.baseUrl());
        setStatic(MessageDb.class, "instance", null);
        setStatic(UserInfoModle.class, "instance", null);
        setStatic(MessageModel.class, "instance", null);
        setStatic(EventModel.class, "instance", null);
        setStatic(DownloadService.class, "manager", null);
        // hideInfoBean is a public static, so it is cleared directly; launch tests wait for it to
        // become non-null as the sign that the splash got its answer.
        ConstantValue.hideInfoBean = null;
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Runs after every test, failed ones included, so the next test never finds an old server
     * still running.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * getDeclaredField finds private fields but only those declared on cls itself, not inherited
     * ones. A wrong name throws NoSuchFieldException, which fails the test during setup.
     */
    protected static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // 10_000_000_000 ns is ten seconds; nanoTime is used because wall-clock changes cannot
        // move it.
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            // Runs whatever the main looper has queued before each check, so callbacks posted from
            // network threads are delivered first.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                // The pause gives background threads time to progress, so the condition is checked
                // about every 20 ms.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only after the deadline; fail throws AssertionError, so the calling test stops
        // here.
        fail("condition not met in time");
    }

    /** Logs the seeded user in through the app's own API, as a past login leaves the app. */
    protected static void login() {
        // Blocks the test thread on the first emission of the login call. toBlocking().first()
        // throws if the call errors, so a server that refuses the seeded account fails the test at
        // this line.
        UserInfoModle.getInstance().setUserInfo(RetrofitManager.build().doLogin("13800138000", "123456").toBlocking().first().getData());
    }

    /** Waits until the app has toasted the text. */
    protected static void toast(String text) {
        // Only the latest toast is compared, so a matching toast that a newer one replaced before
        // the next poll is not seen.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity the app started last, from the given one. */
    protected static Intent nextStarted(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call yields the next
        // start or null; tests use that to assert nothing more was started.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are skipped; an EditText is a TextView, so typed input is collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth-first with the parent before its children: a layout showing "A" with children "B"
        // and "C" gives [A, B, C].
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
