package com.quavizo.xiaomashouyou.ui.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavizo.xiaomashouyou.AppTest;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.pay.alipay.Result;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.Instant;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.quavizo.xiaomashouyou.ui.fragment.MoneyJobsTest.PHONE;
import static com.quavizo.xiaomashouyou.ui.fragment.MoneyJobsTest.click;
import static com.quavizo.xiaomashouyou.ui.fragment.MoneyJobsTest.dialog;
import static com.quavizo.xiaomashouyou.ui.fragment.MoneyJobsTest.login;
import static com.quavizo.xiaomashouyou.ui.fragment.MoneyJobsTest.open;
import static com.quavizo.xiaomashouyou.ui.fragment.MoneyJobsTest.text;
import static com.quavizo.xiaomashouyou.ui.fragment.MoneyJobsTest.toast;
import static com.quavizo.xiaomashouyou.ui.fragment.MoneyJobsTest.type;
import static com.quavizo.xiaomashouyou.ui.fragment.MoneyJobsTest.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MoneyRulesTest extends AppTest {

    static FragmentHolderActivity record(String rid) {
        FragmentHolderActivity a = open(RecyclerRecordFragment.newInstance(rid, "20"));
        waitFor(() -> !text(a, R.id.tv_recycle_account).isEmpty());
        return a;
    }

    @Test
    public void alipayResult() {
        assertEquals("9000", new Result("resultStatus={9000};memo={};result={out_trade_no=\"SO1\";sign=\"x\"}").resultStatus);
        assertEquals("8000", new Result("memo={处理中};resultStatus={8000};result={}").resultStatus);
        assertNull(new Result(null).resultStatus);
        assertNull(new Result("resultStatus=9000").resultStatus);
    }

    @Test
    public void rechargeAmountsAndPayAnswers() {
        login();
        FragmentHolderActivity a = open(new GoldRechargeFragment());
        for (String s : new String[]{"0", "abc", "-5"}) {
            type(a, R.id.et_amount, s);
            click(a, R.id.btn_confirm);
            toast("充值金额最少为0.01");
        }
        type(a, R.id.et_amount, "  ");
        click(a, R.id.btn_confirm);
        toast("请输入充值金额");
        type(a, R.id.et_amount, "0.01");
        PayTask.setNextResult("resultStatus={8000};memo={};result={}");
        click(a, R.id.btn_confirm);
        toast("支付结果确认中");
        PayTask.setNextResult("resultStatus={4000};memo={};result={}");
        click(a, R.id.btn_confirm);
        toast("支付失败");
        JsonArray orders = server.user(PHONE).getAsJsonArray("orders");
        assertEquals("0.01 0", orders.get(3).getAsJsonObject().get("amount").getAsString() + " " + orders.get(3).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void bindAlipayChecks() {
        login();
        FragmentHolderActivity a = open(new BindAlipayFragment());
        int[] fields = {R.id.et_alipay_account, R.id.et_re_alipay_account, R.id.et_alipay_name, R.id.et_verification_code};
        String[] values = {"13912345678", "13912345678", "张三", "000000"};
        String[] msgs = {"请输入支付宝账号", "请再次输入支付宝账号", "请输入收款人真实姓名", "请输入手机验证码", "验证码错误"};
        for (int i = 0; i < 5; i++) {
            click(a, R.id.btn_confirm);
            toast(msgs[i]);
            if (i < 4) type(a, fields[i], values[i]);
        }
        assertEquals("", server.user(PHONE).get("alipay_account").getAsString());
    }

    @Test
    public void refreshOncePerSevenDays() {
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        login();
        long now = Instant.now().getEpochSecond();
        server.user(PHONE).getAsJsonArray("recycle").get(1).getAsJsonObject().addProperty("flush_time", String.valueOf(now - 7 * 86400 + 9000));
        FragmentHolderActivity a = record("2");
        assertEquals("2小时", text(a, R.id.tv_left_time));
        assertEquals(View.GONE, v(a, R.id.tv_update_data).getVisibility());
        assertEquals("已回收", text(a, R.id.btn_recycle));
        click(a, R.id.btn_recycle);
        toast("这个游戏账号已经回收过了");
        FragmentHolderActivity b = record("1");
        assertEquals(View.GONE, v(b, R.id.ll_left_time).getVisibility());
        click(b, R.id.tv_update_data);
        dialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> v(b, R.id.ll_left_time).getVisibility() == View.VISIBLE);
        assertTrue(text(b, R.id.tv_left_time), text(b, R.id.tv_left_time).matches("[67]天"));
        assertEquals("更新中...", text(b, R.id.tv_recycle_total));
        click(b, R.id.btn_recycle);
        toast("回收金额正在更新中...");
    }

    @Test
    public void recycleAmounts() {
        login();
        JsonArray rs = server.user(PHONE).getAsJsonArray("recycle");
        rs.get(0).getAsJsonObject().addProperty("recycle_amount", "0.00");
        JsonObject small = new JsonParser().parse(rs.get(1).toString()).getAsJsonObject();
        small.addProperty("rid", "9");
        small.addProperty("recycle_amount", "49.99");
        small.addProperty("is_recycle", 0);
        small.add("list", new JsonArray());
        rs.add(small);
        FragmentHolderActivity a = record("1");
        click(a, R.id.btn_recycle);
        toast("可回收金额必须要大于0");
        FragmentHolderActivity b = record("9");
        click(b, R.id.btn_recycle);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        dialog().findViewById(R.id.btn_confirm).performClick();
        Dialog d = dialog();
        assertEquals(View.GONE, d.findViewById(R.id.rb_tab_alipay).getVisibility());
        d.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "已回收".equals(text(b, R.id.btn_recycle)));
        assertTrue(texts(b.getWindow().getDecorView()).containsAll(Arrays.asList("金币", "完成")));
        assertEquals("169.99", server.user(PHONE).get("gold").getAsString());
    }

    @Test
    public void inviteNeedsLoginAndItsQrCodeHoldsTheUrl() throws Exception {
        FragmentHolderActivity a = open(new InviteFriendFragment());
        click(a, R.id.btn_invite);
        assertTrue(a.getTopFragment() instanceof LoginFragment);
        a.getTopFragment().pop();
        login();
        waitFor(() -> "7.5".equals(text(a, R.id.tv_coin_income)));
        click(a, R.id.btn_invite);
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog().findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        qr.getPixels(px, 0, w, 0, 0, w, h);
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        assertEquals(server.baseUrl() + "invite?u=" + PHONE, url);
    }
}
