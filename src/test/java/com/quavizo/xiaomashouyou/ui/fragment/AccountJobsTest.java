/*
 * Walks the account flows that succeed: code login from the main screen, registration, password
 * recovery, password change, logout and session expiry. Screens run inside FragmentHolderActivity,
 * built from the intents the app itself starts. The package-visible static helpers are shared with
 * AccountRulesTest through a static import. Outcomes are checked in three places: the screens and
 * toasts, the preferences file read by literal key, and the user record the server holds.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.xiaomashouyou.AppTest;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.ui.activity.SplashActivity;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTest {

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks there). */
    static void click(Activity a, int id) {
        find(a, id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view in the shown screen (the top fragment of a holder activity). */
    static <V extends View> V find(Activity a, int id) {
        // For a holder activity the search starts at the top fragment's view, so ids in lower
        // fragments are not matched. The generic return is an unchecked cast, so a wrong view type
        // fails with ClassCastException at the caller.
        View root = a instanceof FragmentHolderActivity ? ((FragmentHolderActivity) a).getTopFragment().getView() : a.getWindow().getDecorView();
        return root.findViewById(id);
    }

    static SPUtils sp() {
        // Opens the preferences by the literal file name, and callers use literal GeneralSettings_
        // keys rather than SharedPrefsValues.
        return new SPUtils(RuntimeEnvironment.getApplication(), "Axy_GeneralSettings");
    }

    static Activity open(Intent intent) {
        // Runs a holder activity to the resumed state; the intent decides which fragment it shows
        // through the fragment class extra.
        return Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) find(a, id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) find(a, id)).getText().toString();
    }

    static Activity openLogin() {
        return open(new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.FRAGMENTCLASS, LoginFragment.class));
    }

    @Test
    public void logInByCode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.tv_login) != null);
        click(main, R.id.tv_login);
        // The login screen comes from the intent the tv_login tap started.
        Activity login = open(nextStarted(main));
        type(login, R.id.et_account, "13800138000");
        click(login, R.id.tv_send_code);
        toast("验证码已送达");
        assertEquals(View.VISIBLE, find(login, R.id.ll_re_send).getVisibility());
        // The countdown shows 59 right after the send, before any looper time passes.
        assertEquals("59", text(login, R.id.tv_second));
        // The code typed is whatever the server last issued for this number.
        type(login, R.id.et_password, server.lastCode("13800138000"));
        click(login, R.id.btn_login);
        // After login finishes the activity, the name and the server's auth are saved. The main
        // screen shows the number masked as 138****8000 and the balance as 120.00, both in the
        // header and on the mine tab.
        waitFor(login::isFinishing);
        assertEquals("13800138000", sp().getString("GeneralSettings_LastUserName"));
        assertEquals(server.user("13800138000").get("auth").getAsString(), sp().getString("GeneralSettings_Auth"));
        assertEquals("138****8000", text(main, R.id.tv_user_account));
        assertEquals("120.00", text(main, R.id.tv_gold_amount));
        click(main, R.id.tab_mine_page);
        waitFor(() -> main.findViewById(R.id.tv_mb_count) != null);
        assertEquals("138****8000", text(main, R.id.tv_username));
        assertEquals("120.00", text(main, R.id.tv_mb_count));
    }

    @Test
    public void register() {
        Activity a = openLogin();
        click(a, R.id.tv_register);
        type(a, R.id.et_account, "newuser");
        type(a, R.id.et_password, "pw1234");
        CheckBox terms = find(a, R.id.cb_agree_terms);
        // With the terms unchecked the register button is disabled, and checking them again
        // enables it.
        terms.setChecked(false);
        assertFalse(find(a, R.id.btn_regist).isEnabled());
        terms.setChecked(true);
        click(a, R.id.btn_regist);
        // Success finishes the screen, makes newuser the current user, saves it as the last login
        // name and leaves the chosen password on the server.
        waitFor(a::isFinishing);
        assertEquals("newuser", UserInfoModle.getInstance().getUserInfo().getUsername());
        assertEquals("newuser", sp().getString("GeneralSettings_LastLoginName"));
        assertEquals("pw1234", server.user("newuser").get("password").getAsString());
    }

    @Test
    public void findPasswordBack() {
        FragmentHolderActivity a = (FragmentHolderActivity) openLogin();
        click(a, R.id.tv_forget_password);
        type(a, R.id.et_account, "13800138000");
        click(a, R.id.btn_get_verification_code);
        toast("验证码已发送");
        // Here the code button counts down itself, showing 59秒 right after the send.
        assertEquals("59秒", text(a, R.id.btn_get_verification_code));
        type(a, R.id.et_verification_code, server.lastCode("13800138000"));
        type(a, R.id.et_new_password, "newpass");
        click(a, R.id.btn_confirm);
        toast("密码已找回");
        // On success the screen returns to LoginFragment as the top fragment, and the server holds
        // the new password.
        assertTrue(a.getTopFragment() instanceof LoginFragment);
        assertEquals("newpass", server.user("13800138000").get("password").getAsString());
    }

    @Test
    public void modifyPassword() {
        login();
        FragmentHolderActivity.startFragmentInActivity(RuntimeEnvironment.getApplication(), new ModifyPswdFragment());
        // startFragmentInActivity starts from the application context, so its intent is read from
        // the application's shadow rather than from an activity.
        Activity a = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(a, R.id.et_old_password, "123456");
        type(a, R.id.et_new_password, "654321");
        type(a, R.id.et_new_password_again, "654321");
        click(a, R.id.btn_confirm);
        toast("修改密码成功");
        // Success finishes the activity. The new password is then both on the server and in
        // GeneralSettings_LastPassword.
        assertTrue(a.isFinishing());
        assertEquals("654321", server.user("13800138000").get("password").getAsString());
        assertEquals("654321", sp().getString("GeneralSettings_LastPassword"));
    }

    @Test
    public void logOut() throws Exception {
        login();
        // A saved user name is present, so the later splash could log in by saved auth if nothing
        // stopped it.
        sp().putString("GeneralSettings_LastUserName", "13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_mine_page);
        waitFor(() -> main.findViewById(R.id.ll_exit_login) != null);
        click(main, R.id.ll_exit_login);
        // Confirms the exit dialog; the looper is idled afterwards so the UI swap is applied.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(UserInfoModle.getInstance().getUserInfo());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_layout_logout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_layout_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_un_login).getVisibility());
        // IsLogoutInApp is the saved state the next start sees alongside the still-saved user
        // name.
        assertTrue(sp().getBoolean("GeneralSettings_IsLogoutInApp"));
        // the next start: no login by saved auth
        setStatic(UserInfoModle.class, "instance", null);
        sp().putBoolean("GeneralSettings_IsGudie", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Six seconds let the splash finish; by then no user may have been restored.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertNull(UserInfoModle.getInstance().getUserInfo());
        // a later no_login answer does not log the user back in by the saved auth
        server.expire("13800138000", false);
        RetrofitManager.build().getUserInfo("13800138000", "stale").toBlocking().first();
        // Stops as soon as either outcome shows, a restored user or a started login screen, and
        // then requires that the user is still null.
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return UserInfoModle.getInstance().getUserInfo() != null
                    || next != null && LoginFragment.class.equals(next.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS));
        });
        assertNull(UserInfoModle.getInstance().getUserInfo());
    }

    @Test
    public void sessionExpiry() {
        login();
        // The old token is kept to detect that the app replaces it.
        String token = UserInfoModle.getInstance().getUserInfo().getToken();
        server.expire("13800138000", false);
        // After expire with false, the info call answers no_login. The app then recovers in the
        // background, and the current user ends up with the token the server now holds.
        assertEquals("no_login", RetrofitManager.build().getUserInfo("13800138000", token).toBlocking().first().getData());
        waitFor(() -> !token.equals(UserInfoModle.getInstance().getUserInfo().getToken()));
        assertEquals(server.user("13800138000").get("token").getAsString(), UserInfoModle.getInstance().getUserInfo().getToken());
        server.expire("13800138000", true);
        // After expire with true, the same no_login answer leads the app to start the login screen
        // from the application context instead.
        RetrofitManager.build().getUserInfo("13800138000", token).toBlocking().first();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginFragment.class, login.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS));
    }
}
