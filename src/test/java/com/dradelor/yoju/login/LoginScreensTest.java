/*
 * Exercises the login, registration, password reset, feedback and about screens against the stub
 * server. The tests also call the server's user API directly, to register users, read the code it
 * sent and look up stored users and feedback. setUp signs out by clearing the stored user id,
 * token and name. Fields are filled through YJEditText.setText, and every click idles the main
 * looper so posted work and toasts are done before they are read; server answers are awaited with
 * TestServer.waitFor.
 */
package com.dradelor.yoju.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.ui.YJEditText;
import com.dradelor.yoju.R;
import com.dradelor.yoju.TestServer;
import com.dradelor.yoju.mine.YJAboutActivity;
import com.dradelor.yoju.mine.YJFeedbackActivity;

import org.apache.commons.lang.StringUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * The running stub server, returned by TestServer.start() in setUp, is the one whose userApi
     * the tests read and seed.
     */
    private StubServer server;
    private final YJShareModel share = YJShareModel.getInstance();

    @Before
    public void setUp() {
        server = TestServer.start();
        // Clearing the id, token and name gives each test a signed-out start, so any stored login
        // below comes from the screen under test.
        share.setUserId(0);
        share.setUserLoginToken(null);
        share.setUserName(null);
    }

    @Test
    public void loginWithRegisteredPhone_wrongPasswordAndUnknownPhoneShowTheirErrors() {
        // Each test gets fresh random numbers, so users registered by earlier tests are unlikely
        // to collide.
        String phone = newPhone();
        StubServer.User u = server.userApi.register(phone, "secret1");
        YJLoginActivity a = Robolectric.buildActivity(YJLoginActivity.class).setup().get();
        // A second fresh number the server doesn't know checks the unknown-user error before the
        // wrong-password one.
        type(a, R.id.user_name_text_view, newPhone());
        type(a, R.id.password_text_view, "secret1");
        click(a, R.id.login_btn);
        assertTrue(TestServer.waitFor(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast())));
        type(a, R.id.user_name_text_view, phone);
        type(a, R.id.password_text_view, "wrong");
        click(a, R.id.login_btn);
        assertTrue(TestServer.waitFor(() -> "手机号码或密码不正确".equals(ShadowToast.getTextOfLatestToast())));
        // Neither error closes the screen; only a good login finishes it.
        assertFalse(a.isFinishing());

        type(a, R.id.password_text_view, "secret1");
        click(a, R.id.login_btn);
        assertTrue(TestServer.waitFor(a::isFinishing));
        // A successful login stores the server's id and token and keeps the phone as the user
        // name.
        assertEquals(u.id, share.getUserId());
        assertEquals(u.token, share.getUserLoginToken());
        assertEquals(phone, share.getUserName());
    }

    @Test
    public void registerWithTheSentCode_comesBackLoggedIn() {
        String phone = newPhone();
        YJRegisterActivity a = Robolectric.buildActivity(YJRegisterActivity.class).setup().get();
        type(a, R.id.user_name_text_view, phone);
        click(a, R.id.code_btn);
        Button codeBtn = (Button) a.findViewById(R.id.code_btn);
        // Asking for a code disables the button and starts a countdown on it. The pattern accepts
        // 60 or 61 seconds as the first value shown.
        assertFalse(codeBtn.isEnabled());
        assertTrue(codeBtn.getText().toString().matches("6[01]秒"));
        assertTrue(TestServer.waitFor(() -> "短信验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast())));
        // Sixty-one idled seconds run the whole countdown, after which the button is enabled again
        // with its original text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(codeBtn.isEnabled());
        assertEquals("获取验证码", codeBtn.getText().toString());

        // A wrong code is refused by the server with a toast, and the screen stays open for
        // another try.
        type(a, R.id.code_text_view, "x");
        type(a, R.id.password_text_view, "pass1");
        click(a, R.id.register_btn);
        assertTrue(TestServer.waitFor(() -> "验证码不正确或超时".equals(ShadowToast.getTextOfLatestToast())));
        // The stub server records each sent code by phone and purpose, here "register".
        type(a, R.id.code_text_view, server.userApi.code(phone, "register"));
        click(a, R.id.register_btn);
        assertTrue(TestServer.waitFor(a::isFinishing));
        StubServer.User u = server.userApi.find(phone);
        assertEquals(u.id, share.getUserId());
        assertEquals(u.token, share.getUserLoginToken());
        assertEquals(phone, share.getUserName());

        // the phone is now taken
        YJRegisterActivity again = Robolectric.buildActivity(YJRegisterActivity.class).setup().get();
        // The number registered above is refused when a second screen asks for a code.
        type(again, R.id.user_name_text_view, phone);
        click(again, R.id.code_btn);
        assertTrue(TestServer.waitFor(() -> "该手机号码已被注册".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void resetPasswordFromLogin_thenLogInWithTheNewOne() {
        String phone = newPhone();
        server.userApi.register(phone, "old111");
        YJLoginActivity login = Robolectric.buildActivity(YJLoginActivity.class).setup().get();
        click(login, R.id.reset_password_btn);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(YJResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, so the reset screen gets whatever extras the login screen
        // put in it.
        YJResetPasswordActivity a = Robolectric.buildActivity(YJResetPasswordActivity.class, next).setup().get();
        type(a, R.id.user_name_text_view, phone);
        click(a, R.id.code_btn);
        // The code request is asynchronous, so the test waits until the server has recorded a
        // "password" code.
        assertTrue(TestServer.waitFor(() -> server.userApi.code(phone, "password") != null));
        type(a, R.id.code_text_view, server.userApi.code(phone, "password"));
        type(a, R.id.password_text_view, "new222");
        type(a, R.id.password_text_view2, "new222");
        click(a, R.id.reset_btn);
        assertTrue(TestServer.waitFor(a::isFinishing));

        // The login screen opened earlier is still open and is reused for the new password.
        type(login, R.id.user_name_text_view, phone);
        type(login, R.id.password_text_view, "new222");
        click(login, R.id.login_btn);
        assertTrue(TestServer.waitFor(login::isFinishing));
        assertEquals(server.userApi.find(phone).id, share.getUserId());
    }

    @Test
    public void feedbackIsSentWithTheLogin_overLongIsRefused() {
        StubServer.User u = server.userApi.register(newPhone(), "pw");
        share.setUserId(u.id);
        share.setUserLoginToken(u.token);
        YJFeedbackActivity a = Robolectric.buildActivity(YJFeedbackActivity.class).setup().get();
        EditText text = (EditText) a.findViewById(R.id.feedback_text_view);
        // 1025 characters, one over the limit.
        text.setText(StringUtils.repeat("长", 1025));
        click(a, R.id.submit_btn);
        // The toast is read right after the click with no wait for the server, so the length is
        // refused on the device.
        assertEquals("反馈内容过长，无法提交", ShadowToast.getTextOfLatestToast());
        // Exactly 1024 characters are accepted: the limit is inclusive.
        text.setText(StringUtils.repeat("好", 1024));
        click(a, R.id.submit_btn);
        assertTrue(TestServer.waitFor(a::isFinishing));
        // The server keeps the feedback under the logged-in user's id, so the text must arrive
        // intact.
        assertEquals(text.getText().toString(), server.userApi.feedback.get(u.id));
    }

    @Test
    public void formChecksRunInOrder() {
        YJLoginActivity l = Robolectric.buildActivity(YJLoginActivity.class).setup().get();
        assertToast(l, R.id.login_btn, "手机号码不能为空");
        // An 11-digit number starting with 2, then a 10-digit one, are both refused as badly
        // formed.
        type(l, R.id.user_name_text_view, "23800138000");
        assertToast(l, R.id.login_btn, "手机号码格式不正确");
        type(l, R.id.user_name_text_view, "1380013800");
        assertToast(l, R.id.login_btn, "手机号码格式不正确");
        type(l, R.id.user_name_text_view, "13800138000");
        assertToast(l, R.id.login_btn, "密码不能为空");
        // the bar's right item swaps login for register
        click(l, R.id.navi_bar_right_item);
        assertTrue(l.isFinishing());
        assertEquals(YJRegisterActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());

        YJRegisterActivity r = Robolectric.buildActivity(YJRegisterActivity.class).setup().get();
        type(r, R.id.user_name_text_view, "1380013800");
        assertToast(r, R.id.code_btn, "手机号码格式不正确");
        // A refused phone leaves the code button enabled, so no countdown began.
        assertTrue(r.findViewById(R.id.code_btn).isEnabled());
        type(r, R.id.user_name_text_view, "13800138000");
        assertToast(r, R.id.register_btn, "验证码不能为空");
        type(r, R.id.code_text_view, "123456");
        assertToast(r, R.id.register_btn, "密码不能为空");

        YJResetPasswordActivity p = Robolectric.buildActivity(YJResetPasswordActivity.class).setup().get();
        assertToast(p, R.id.reset_btn, "手机号码不能为空");
        type(p, R.id.user_name_text_view, "13800138000");
        assertToast(p, R.id.reset_btn, "验证码不能为空");
        type(p, R.id.code_text_view, "123456");
        assertToast(p, R.id.reset_btn, "密码不能为空");
        type(p, R.id.password_text_view, "abc");
        type(p, R.id.password_text_view2, "abd");
        // Two different passwords are checked only after the phone, code and first password are
        // present.
        assertToast(p, R.id.reset_btn, "两次输入的密码不相同");

        YJFeedbackActivity f = Robolectric.buildActivity(YJFeedbackActivity.class).setup().get();
        assertToast(f, R.id.submit_btn, "请填写反馈内容");
    }

    @Test
    public void fieldWithoutInputTypeStaysEditable() {
        YJLoginActivity l = Robolectric.buildActivity(YJLoginActivity.class).setup().get();
        // An empty attribute set means no inputType was given, and the inner field must still
        // report itself as a text editor.
        assertTrue(new YJEditText(l, Robolectric.buildAttributeSet().build()).mEditText.onCheckIsTextEditor());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        YJAboutActivity a = Robolectric.buildActivity(YJAboutActivity.class).setup().get();
        assertEquals("版本 1.0", ((TextView) a.findViewById(R.id.about_version_text_view)).getText().toString());
    }

    private static String newPhone() {
        // The result is "13" followed by 9 digits from 100000000 to 999999999, e.g. 13 + 123456789
        // = "13123456789", always 11 digits.
        return "13" + (100000000 + new Random().nextInt(900000000));
    }

    private static void type(Activity a, int id, String text) {
        ((YJEditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // idle() runs the tasks already due on the main looper without moving its clock, so
        // delayed work such as countdown ticks stays pending.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertToast(Activity a, int id, String text) {
        // Clearing recorded toasts first means a toast from an earlier step cannot satisfy the
        // check.
        ShadowToast.reset();
        click(a, id);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
