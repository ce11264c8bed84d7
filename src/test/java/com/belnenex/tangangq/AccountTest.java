/*
 * Robolectric tests that drive the app's screens by clicking views, then check visible text,
 * toasts, stored preferences, and the requests, orders and feedback recorded by a BackendStandIn
 * started on port 443 for each test. They cover visitor, QQ-channel and WeChat login, logout,
 * account deletion, the VIP list and payment choices, VIP status display, update checks,
 * ConvertUtil, and the settings pages. Shared helpers log in, open the settings popup from the
 * piano screen, and answer for WeChat by calling the entry activities' onResp directly.
 */
package com.belnenex.tangangq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenex.tangangq.activity.AboutActivity;
import com.belnenex.tangangq.activity.FeedbackActivity;
import com.belnenex.tangangq.activity.PianoActivity;
import com.belnenex.tangangq.activity.SetActivity;
import com.belnenex.tangangq.model.MusicData;
import com.belnenex.tangangq.wxapi.WXEntryActivity;
import com.belnenex.tangangq.wxapi.WXPayEntryActivity;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.LoginActivity;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.UpdateDialog;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.util.SPUtils;
import com.calbevik.stub.BackendStandIn;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Resource id from the common module's R, used by several helpers and tests to click the
     * tourist login entry.
     */
    private static final int C_ID_TOURIST = com.calbevik.common.R.id.tv_tourist_login;

    private BackendStandIn backend;

    @Before
    public void startBackend() {
        // A fresh backend per test, so its requests, orders and feedbacks hold only this test's
        // traffic, as the first test's empty check relies on.
        backend = BackendStandIn.start(443);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void waitForToast(String text) {
        // Waits through Screens.idleUntil for the latest toast to equal text, so toasts shown
        // after a network reply are awaited.
        Screens.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in as a visitor through LoginActivity's sheet, as a user would. */
    static void loginAsVisitor() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The privacy tick must come before the tourist click; without it the sheet only shows the
        // agreement toast, as the first test checks.
        sheet.findViewById(com.calbevik.common.R.id.img_privacy).performClick();
        sheet.findViewById(C_ID_TOURIST).performClick();
        waitForToast("登录成功");
        // A successful login finishes LoginActivity.
        assertTrue(login.isFinishing());
    }

    private static View openPopup() {
        PianoActivity piano = Robolectric.buildActivity(PianoActivity.class).setup().get();
        // Each call builds a new PianoActivity, so the popup is built from the currently stored
        // login and VIP state.
        piano.findViewById(R.id.img_to_set).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(popup.getWidth() <= piano.getResources().getDisplayMetrics().widthPixels);
        return popup.getContentView();
    }

    private static String text(View root, int id) {
        // Casts to TextView, so id must name a TextView or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        // Presses the enter button of the latest dialog, which is the confirmation opened by
        // logout or account deletion.
        ShadowDialog.getLatestDialog().findViewById(com.calbevik.common.R.id.tv_enter).performClick();
    }

    @Test
    public void loginNeedsTheAgreementThenSignsInAndLogoutSignsOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Skipping the privacy tick must produce the agreement toast and nothing else.
        ShadowDialog.getLatestDialog().findViewById(C_ID_TOURIST).performClick();
        assertEquals("请阅读并同意用户协议与用户协议", ShadowToast.getTextOfLatestToast());
        // Runs pending main-thread work before checking that no request went out and that
        // LoginActivity stayed open.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.requests().isEmpty());
        assertFalse(login.isFinishing());

        loginAsVisitor();
        assertFalse(SPUtils.getParam("token", "").isEmpty());
        assertEquals("YK", SPUtils.getParam("loginChannel", ""));
        String nickname = SPUtils.getParam("nickname", "");
        assertTrue(nickname.startsWith("游客"));

        View popup = openPopup();
        assertEquals(nickname, text(popup, R.id.tv_user_nickname));
        assertEquals("ID:" + SPUtils.getParam("userNumber", ""), text(popup, R.id.tv_user_id));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ll_bangding).getVisibility());
        // A saved MusicData row lets the test check that logout wipes the local table.
        new MusicData("1、小星星", "1 1 5 5", "90", 1).save();
        // tv_set_6 is the logout entry, and it asks for confirmation first.
        popup.findViewById(R.id.tv_set_6).performClick();
        confirm();
        waitForToast("退出成功");
        assertEquals("未登录", text(popup, R.id.tv_user_nickname));
        assertEquals("", text(popup, R.id.tv_user_id));
        assertEquals("", SPUtils.getParam("token", ""));
        assertEquals(View.GONE, popup.findViewById(R.id.tv_set_6).getVisibility());
        assertTrue(LitePal.findAll(MusicData.class).isEmpty());

        // A second login through ll_login_qq must post to saveQqInfo and store the QQ channel and
        // nickname.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(com.calbevik.common.R.id.img_privacy).performClick();
        sheet.findViewById(com.calbevik.common.R.id.ll_login_qq).performClick();
        waitForToast("登录成功");
        assertTrue(backend.requests().contains("POST /yg-api/wechatApp/saveQqInfo"));
        assertEquals("QQ", SPUtils.getParam("loginChannel", ""));
        assertEquals("QQ用户", SPUtils.getParam("nickname", ""));
    }

    @Test
    public void buyingVipPlacesOrdersButNothingPays() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView rvList = vip.findViewById(R.id.rv_list);
        // Rows exist only once the list has an adapter and has laid out three children, so the
        // test waits for both.
        Screens.idleUntil(() -> rvList.getAdapter() != null && rvList.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            View row = rvList.getChildAt(i);
            // Only the row named as lifetime membership starts checked; the other rows' check
            // marks are INVISIBLE.
            boolean lifetime = text(row, com.calbevik.common.R.id.tv_product_name).equals("终身会员");
            assertEquals(lifetime ? View.VISIBLE : View.INVISIBLE, row.findViewById(com.calbevik.common.R.id.img_check).getVisibility());
        }

        rvList.getChildAt(0).performClick();
        // Without a token, a row click only asks the user to log in, and the next screen started
        // is LoginActivity.
        assertEquals("请登录后购买", ShadowToast.getTextOfLatestToast());
        Screens.startNext(vip, LoginActivity.class);

        loginAsVisitor();
        // Picking the ali option in the pay-type dialog changes tv_pay_type, and the third row's
        // order then goes out with payType ali.
        vip.findViewById(com.calbevik.common.R.id.ll_select_pay_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.calbevik.common.R.id.tv_ali_pay).performClick();
        assertEquals("支付宝，更换其他支付方式", text(vip.getWindow().getDecorView(), com.calbevik.common.R.id.tv_pay_type));
        rvList.getChildAt(2).performClick();
        // One order is recorded but no payment completes, so the VIP flag stays false.
        waitForToast("支付失败");
        assertEquals(1, backend.orders().size());
        assertEquals("ali", backend.orders().get(0).get("payType"));
        assertFalse(CApplication.getInstance().getIsVip());

        vip.findViewById(com.calbevik.common.R.id.ll_select_pay_type).performClick();
        // Switching to the wx option sends a second order with payType wx, which ends in the
        // WeChat launch-failure toast.
        ShadowDialog.getLatestDialog().findViewById(com.calbevik.common.R.id.tv_wx_pay).performClick();
        rvList.getChildAt(2).performClick();
        waitForToast("发起微信支付失败");
        assertEquals("wx", backend.orders().get(1).get("payType"));
        assertFalse(CApplication.getInstance().getIsVip());
    }

    @Test
    public void popupShowsVipStatusChecksUpdatesAndDeletesTheAccount() {
        loginAsVisitor();
        View popup = openPopup();
        // Waits for the VIP status request, then idles the main looper so that its reply has
        // reached the popup.
        Screens.idleUntil(() -> backend.requests().contains("POST /yg-api/pay/getUserVipStatus"));
        shadowOf(Looper.getMainLooper()).idle();
        // An unpaid account shows the open-now button text and hides tv_vip_time.
        assertEquals("立即开通", text(popup, R.id.btn_open_vip));
        assertEquals(View.INVISIBLE, popup.findViewById(R.id.tv_vip_time).getVisibility());

        // markPaid with the stored token and 30 makes the next status reply a paid one; a new
        // popup then shows the renew text and a yyyy-MM-dd expiry date, and the VIP flag is set.
        backend.markPaid(SPUtils.getParam("token", ""), 30);
        View paidPopup = openPopup();
        Screens.idleUntil(() -> "立即续费".equals(text(paidPopup, R.id.btn_open_vip)));
        assertEquals(View.VISIBLE, paidPopup.findViewById(R.id.tv_vip_time).getVisibility());
        assertTrue(text(paidPopup, R.id.tv_vip_time).matches("\\d{4}-\\d{2}-\\d{2}到期"));
        assertTrue(CApplication.getInstance().getIsVip());

        // tv_set_5 checks for updates: first it gives the no-update toast, then, after
        // offerUpdate, it opens an UpdateDialog showing the offered notes.
        paidPopup.findViewById(R.id.tv_set_5).performClick();
        waitForToast("暂无更新");
        backend.offerUpdate("com.belnenex.tangangq", 2, "1.1.0", "修复了一些问题", "http://download.example/app.apk", false);
        paidPopup.findViewById(R.id.tv_set_5).performClick();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertEquals("修复了一些问题", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), com.calbevik.common.R.id.tv_dialog_content));

        // tv_set_7 deletes the account after confirmation, which clears the name, the token and
        // the VIP flag.
        paidPopup.findViewById(R.id.tv_set_7).performClick();
        confirm();
        waitForToast("注销成功");
        assertEquals("未登录", text(paidPopup, R.id.tv_user_nickname));
        assertEquals("", SPUtils.getParam("token", ""));
        assertFalse(CApplication.getInstance().getIsVip());
    }

    /** Does WeChat's part of a login: starts the entry screen and hands it the answer. */
    private static void weChatAnswersLogin(int errCode, String code) {
        // Only errCode and code are filled in; the cancel case passes a null code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        // onResp is called directly rather than through the WeChat SDK, and the entry screen must
        // finish afterward.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    /** Opens the login sheet on the screen with a listener that records what it is told. */
    private static List<String> openSheet(Activity screen) {
        List<String> told = new ArrayList<>();
        // The sheet is a LoginDialog built on the given screen; each callback appends one word, so
        // the list shows both call order and count.
        new LoginDialog(screen, new LoginListener() {
            @Override
            public void LoginFail() {
                told.add("fail");
            }

            @Override
            public void LoginSuccess() {
                told.add("success");
            }
        }).show();
        // Returned at once; callers answer for WeChat and then check or wait on the list.
        return told;
    }

    /** Signs in with WeChat from LoginActivity's sheet; WeChat answers with the code. */
    private static void loginWithWeChat(String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(com.calbevik.common.R.id.img_privacy).performClick();
        sheet.findViewById(com.calbevik.common.R.id.ll_login).performClick();
        // Idling runs the click's queued work, and LoginActivity is already finishing before
        // WeChat answers.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
        // Clears earlier toasts so that a success toast from a previous login cannot satisfy the
        // wait below.
        ShadowToast.reset();
        weChatAnswersLogin(BaseResp.ErrCode.ERR_OK, code);
        waitForToast("登录成功");
    }

    @Test
    public void weChatLoginAnswerSignsInThroughTheBackend() {
        loginWithWeChat("wx-code-1");
        // The answer leads to a wxLogin POST, leaving a token, the WX channel and the WeChat-user
        // nickname stored.
        assertTrue(backend.requests().contains("POST /yg-api/wechatApp/wxLogin"));
        assertFalse(SPUtils.getParam("token", "").isEmpty());
        assertEquals("WX", SPUtils.getParam("loginChannel", ""));
        assertEquals("微信用户", SPUtils.getParam("nickname", ""));
    }

    @Test
    public void aCancelledWeChatAnswerSavesNothingAndAVisitorBindsWeChat() {
        Activity screen = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The sheet is opened on VipActivity rather than LoginActivity, with no user logged in.
        List<String> told = openSheet(screen);
        weChatAnswersLogin(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // A cancelled answer reports fail exactly once and stores no token.
        assertEquals(List.of("fail"), told);
        assertEquals("", SPUtils.getParam("token", ""));

        loginAsVisitor();
        String number = SPUtils.getParam("userNumber", "");
        List<String> bindTold = openSheet(screen);
        // With a visitor logged in, the sheet's WeChat entry reads as a bind action.
        assertEquals("绑定微信", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), com.calbevik.common.R.id.tv_wechart_login));
        weChatAnswersLogin(BaseResp.ErrCode.ERR_OK, "wx-code-2");
        // Binding waits on a network reply, so the test waits until the listener has been called.
        Screens.idleUntil(() -> !bindTold.isEmpty());
        assertEquals(List.of("success"), bindTold);
        // The user number is unchanged, so binding kept the visitor account while the channel
        // became WX.
        assertEquals(number, SPUtils.getParam("userNumber", ""));
        assertEquals("WX", SPUtils.getParam("loginChannel", ""));
    }

    @Test
    public void aUserWhosePaidTimeHasEndedSignsInWithoutVip() {
        loginWithWeChat("wx-code-3");
        String number = SPUtils.getParam("userNumber", "");
        // The same wx-code-3 signs in each time; markPaid with 30 and then with -1 turns the VIP
        // flag on and then off at the next login.
        backend.markPaid(SPUtils.getParam("token", ""), 30);
        loginWithWeChat("wx-code-3");
        assertTrue(CApplication.getInstance().getIsVip());

        backend.markPaid(SPUtils.getParam("token", ""), -1);
        loginWithWeChat("wx-code-3");
        // The user number is kept across logins that use the same code.
        assertEquals(number, SPUtils.getParam("userNumber", ""));
        assertFalse(CApplication.getInstance().getIsVip());
    }

    @Test
    public void aWeChatPayAnswerClosesVipOnlyWhenPaid() {
        ActivityController<VipActivity> vip = Robolectric.buildActivity(VipActivity.class).setup();
        // VipActivity is paused while WXPayEntryActivity receives the answer, then resumed to see
        // how it reacts.
        vip.pause();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get().onResp(resp);
        // A cancelled answer shows the failed-or-cancelled toast, and VipActivity stays open.
        assertEquals("支付失败或已取消", ShadowToast.getTextOfLatestToast());
        vip.resume();
        assertFalse(vip.get().isFinishing());

        vip.pause();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get().onResp(resp);
        vip.resume();
        // An ERR_OK answer makes VipActivity finish on resume, yet the VIP flag stays false.
        assertTrue(vip.get().isFinishing());
        assertFalse(CApplication.getInstance().getIsVip());
    }

    @Test
    public void convertUtilGivesTheDataOnlyOnCode200() {
        ConvertUtil<UserVipData> convert = new ConvertUtil<>(RuntimeEnvironment.getApplication());
        // Gson parses the reply into UserVipModel, whose data is returned as UserVipData when code
        // is 200.
        UserVipData data = convert.convert(new Gson().fromJson(
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"status\":1,\"endTime\":\"2027-01-01 00:00:00\"}}", UserVipModel.class));
        assertEquals(1, data.getStatus());
        // Any other code returns null and toasts the reply's msg.
        assertNull(convert.convert(new Gson().fromJson("{\"code\":401,\"msg\":\"请先登录\"}", UserVipModel.class)));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsPageOpensWebPagesFeedbackAndAbout() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // tv_set_1 opens WebActivity on the user agreement page, which is checked through the
        // WebView's last loaded address.
        assertEquals("设置", text(set.getWindow().getDecorView(), R.id.tv_title));
        set.findViewById(R.id.tv_set_1).performClick();
        WebActivity web = Screens.startNext(set, WebActivity.class);
        assertEquals("用户协议", text(web.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("http://agreement-02.example/prod-api/privacy/index/0050",
                shadowOf((android.webkit.WebView) web.findViewById(com.calbevik.common.R.id.web_view)).getLastLoadedUrl());
        // tv_set_4 opens AboutActivity, which shows the app name and version.
        set.findViewById(R.id.tv_set_4).performClick();
        AboutActivity about = Screens.startNext(set, AboutActivity.class);
        assertEquals("弹吧钢琴 V1.0.0", text(about.getWindow().getDecorView(), R.id.tv_app_viersion_name));

        set.findViewById(R.id.tv_set_2).performClick();
        FeedbackActivity feedback = Screens.startNext(set, FeedbackActivity.class);
        // An empty submit only prompts for content and sends nothing.
        feedback.findViewById(R.id.tv_submit_feedback).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().isEmpty());
        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("按键声音很好听");
        ((EditText) feedback.findViewById(R.id.edt_feedback_constract)).setText("qq 10000");
        // With content and contact filled in, submit posts one feedback whose content and contact
        // match the fields, and the page finishes after the success toast.
        feedback.findViewById(R.id.tv_submit_feedback).performClick();
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
        Map<String, Object> sent = backend.feedbacks().get(0);
        assertEquals("按键声音很好听", sent.get("content"));
        assertEquals("qq 10000", sent.get("contact"));
    }
}
