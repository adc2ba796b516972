/*
 * Checks the account screens' refusals and side paths: validation of fields and codes on login,
 * registration, password recovery and password change. It also covers the login screen's help
 * dialogs and links, a login fragment whose view is torn down and rebuilt, and a start that
 * restores the user. Each refusal must show as a toast. Where it matters, the screen also stays
 * open and the server keeps the seeded password 123456.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quavizo.xiaomashouyou.AppTest;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.ui.activity.SplashActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.quavizo.xiaomashouyou.ui.fragment.AccountJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountRulesTest extends AppTest {

    @Test
    public void loginChecksFieldsAndCode() {
        // The account field is prefilled from the saved last login name.
        sp().putString("GeneralSettings_LastLoginName", "13800138000");
        Activity a = openLogin();
        assertEquals("13800138000", text(a, R.id.et_account));
        // An empty number and then a three-digit one are each refused before any code is sent.
        type(a, R.id.et_account, "");
        click(a, R.id.tv_send_code);
        toast("手机号不能为空");
        type(a, R.id.et_account, "123");
        click(a, R.id.tv_send_code);
        toast("请输入正确的手机号码");
        type(a, R.id.et_account, "13900139000");
        click(a, R.id.tv_send_code);
        toast("验证码已送达");
        click(a, R.id.btn_login);
        toast("验证码不能为空");
        // Prefixing x to the issued code makes a code that is certain to be wrong.
        type(a, R.id.et_password, "x" + server.lastCode("13900139000"));
        click(a, R.id.btn_login);
        toast("验证码错误");
        assertFalse(a.isFinishing());
        assertNull(UserInfoModle.getInstance().getUserInfo());
        // Sixty-one seconds outlast the countdown that starts at 59, so the send link returns and
        // the resend row hides.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, find(a, R.id.tv_send_code).getVisibility());
        assertEquals(View.GONE, find(a, R.id.ll_re_send).getVisibility());
    }

    @Test
    public void loginHelpsAndCancel() {
        Activity a = openLogin();
        click(a, R.id.tv_send_voice_code);
        // The voice-code link opens an alert titled 语音验证码.
        assertEquals("语音验证码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click(a, R.id.tv_not_accept_code);
        Dialog help = ShadowDialog.getLatestDialog();
        TextView group = help.findViewById(R.id.tv_problem_qgroup);
        // The help dialog's group number fills in after an answer arrives, so the test waits for
        // it.
        waitFor(() -> "30009".equals(group.getText().toString()));
        help.findViewById(R.id.btn_change).performClick();
        // The dialog's button starts a view intent whose data ends in the encoded parameter
        // k%3Dqk9.
        assertTrue(nextStarted(a).getDataString().endsWith("k%3Dqk9"));
        click(a, R.id.tv_terms_of_service);
        assertEquals("服务条款", nextStarted(a).getStringExtra("title"));
        click(a, R.id.tv_cancel);
        // tv_cancel finishes the login activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerChecks() {
        Activity a = openLogin();
        click(a, R.id.tv_register);
        click(a, R.id.btn_regist);
        toast("用户名密码不能为空");
        type(a, R.id.et_account, "13800138000");
        type(a, R.id.et_password, "abc");
        click(a, R.id.btn_regist);
        // A taken number is refused; the form stays shown, and the server keeps the original
        // password.
        toast("该账号已被注册");
        assertTrue(find(a, R.id.btn_regist).isShown());
        assertEquals("123456", server.user("13800138000").get("password").getAsString());
        click(a, R.id.tv_terms_of_service);
        assertEquals("服务条款", nextStarted(a).getStringExtra("title"));
    }

    @Test
    public void findPasswordChecks() {
        Activity a = openLogin();
        click(a, R.id.tv_forget_password);
        // Refusals come in order: no number, then an unknown number, then empty fields.
        click(a, R.id.btn_get_verification_code);
        toast("手机号不能为空");
        type(a, R.id.et_account, "13900000000");
        click(a, R.id.btn_get_verification_code);
        toast("用户不存在");
        click(a, R.id.btn_confirm);
        toast("手机号、验证码、密码不能为空");
        type(a, R.id.et_account, "13800138000");
        // 000000 was never requested, so the server rejects it, the form stays, and the password
        // is unchanged.
        type(a, R.id.et_verification_code, "000000");
        type(a, R.id.et_new_password, "newpass");
        click(a, R.id.btn_confirm);
        toast("验证码错误");
        assertTrue(find(a, R.id.btn_confirm).isShown());
        assertEquals("123456", server.user("13800138000").get("password").getAsString());
    }

    @Test
    public void modifyPasswordChecks() {
        login();
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.FRAGMENTCLASS, ModifyPswdFragment.class));
        // Empty fields come first, then new passwords that differ (654321 and 654322), then a
        // wrong old password. Each is refused, the activity stays open, and the server password is
        // unchanged.
        click(a, R.id.btn_confirm);
        toast("密码不能为空");
        type(a, R.id.et_old_password, "000000");
        type(a, R.id.et_new_password, "654321");
        type(a, R.id.et_new_password_again, "654322");
        click(a, R.id.btn_confirm);
        toast("两次密码不一样");
        type(a, R.id.et_new_password_again, "654321");
        click(a, R.id.btn_confirm);
        toast("原密码错误");
        assertFalse(a.isFinishing());
        assertEquals("123456", server.user("13800138000").get("password").getAsString());
    }

    @Test
    public void loginScreenWorksAgainWhenItsViewIsRecreated() {
        FragmentHolderActivity a = (FragmentHolderActivity) openLogin();
        Fragment login = a.getTopFragment();
        // Detaching and attaching again destroys and recreates the fragment's view. Sending a code
        // must still work on the new view, and the final detach must tear that view down without
        // throwing.
        a.getSupportFragmentManager().beginTransaction().detach(login).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(login).commitNow();
        type(a, R.id.et_account, "13800138000");
        click(a, R.id.tv_send_code);
        toast("验证码已送达");
        a.getSupportFragmentManager().beginTransaction().detach(login).commitNow();
    }

    @Test
    public void startLogsInBySavedAuth() throws Exception {
        // After a real login the user singleton is nulled to mimic a restart. The splash must then
        // restore a user whose token matches the one the server holds.
        login();
        sp().putString("GeneralSettings_LastUserName", "13800138000");
        sp().putBoolean("GeneralSettings_IsGudie", true);
        setStatic(UserInfoModle.class, "instance", null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> UserInfoModle.getInstance().getUserInfo() != null);
        assertEquals(server.user("13800138000").get("token").getAsString(), UserInfoModle.getInstance().getUserInfo().getToken());
    }
}
