package sz.xinagdao.xiangdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import upload.UploadStandIn;
import sz.xinagdao.xiangdao.activity.login.LoginFastActivity;
import sz.xinagdao.xiangdao.activity.me.person.PersonActivity;
import sz.xinagdao.xiangdao.activity.me.person.loginpwd.LoginPwdActivity;
import sz.xinagdao.xiangdao.activity.resetphone.ResetPhoneActivity;
import sz.xinagdao.xiangdao.http.HttpUtil;
import sz.xinagdao.xiangdao.run.Driver;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;

/** Account jobs: log in, password, profile, phone, log out, delete. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Stored preferences are cleared, so each test starts logged out: userId() reads 0 and no
     * token is kept.
     */
    @Before
    public void freshInstall() {
        SharedPreferencesUtil.getSpUtil().clean();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static int userId() {
        // 0 means no one is logged in.
        return SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
    }

    /**
     * Actions are split on single spaces, so a typed value cannot contain a space. "type:ed_name="
     * still arrives as one action with an empty value.
     */
    private static Driver run(Driver d, String actions) throws Exception {
        for (String a : actions.split(" ")) {
            d.apply(a);
        }
        return d;
    }

    /** Me tab → 登录 → SMS login; a missing tick and a wrong code show their messages. */
    @Test
    public void smsLoginFromTheMeTab() throws Exception {
        // tv_pwd switches this screen to SMS login. The agreement tick iv_gou is still off here,
        // so the first toast is the agreement one.
        Driver d = run(Driver.start(), "click:ll_5 click:tv_login click:tv_pwd type:ed_phone=13900000001 click:tv_login");
        assertEquals("请同意平台协议和隐私政策", toast());
        run(d, "click:iv_gou click:tv_get type:ed_code=000000 click:tv_login");
        assertEquals("验证码错误", toast());
        // The test backend takes "sms@" plus the phone as the right code; 000000 is refused.
        run(d, "type:ed_code=sms@13900000001 click:tv_login");
        assertTrue(d.top() instanceof MainActivity);
        assertTrue(d.screen().contains("三亚海棠湾椰林民宿"));
        assertFalse(SharedPreferencesUtil.getSpUtil().getString("au_token", "").isEmpty());
        d.apply("click:ll_5");
        // A new account is named 用户 plus the phone's last four digits: 13900000001 → 用户0001.
        assertEquals("用户0001", d.text("tv_name"));
        assertEquals(View.GONE, d.top().findViewById(R.id.ll_no_login).getVisibility());
    }

    /** Password login (md5 of the password); a wrong password shows the server's message. */
    @Test
    public void passwordLogin() throws Exception {
        // ll_pwd switches to the password form. The tick is set, so the empty password is the
        // first check.
        Driver d = run(Driver.start(), "click:ll_5 click:tv_login click:ll_pwd click:iv_gou type:ed_phone=13800000001 click:tv_login");
        assertEquals("请输入密码", toast());
        run(d, "type:ed_pwd=abc124 click:tv_login");
        assertEquals("账号或密码错误", toast());
        run(d, "type:ed_pwd=abc123 click:tv_login click:ll_5");
        assertEquals(1, userId());
        assertEquals("海风", d.text("tv_name"));
    }

    /** One-click login needs mobile data; the carrier stand-in has no environment, the user stays on the login screen. */
    @Test
    public void oneClickLoginFallsBack() throws Exception {
        Driver d = run(Driver.start(), "click:ll_5 click:tv_login click:iv_gou click:tv_login");
        assertEquals("请打开移动流量重新进入界面再尝试", toast());
        // Even with mobile data on, the login does not go through: the screen stays, its dialog is
        // closed and userId stays 0.
        run(d, "data:on click:tv_login");
        assertTrue(d.top() instanceof LoginFastActivity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, userId());
    }

    /** Forgot password → code → new password twice; the new password then logs in. */
    @Test
    public void forgotPasswordThenLogIn() throws Exception {
        Driver d = run(Driver.start(), "click:ll_5 click:tv_login click:ll_pwd click:tv_fogive_pwd type:ed_phone=13800000002 click:tv_code");
        run(d, "type:ed_code=sms@13800000002 click:tv_next");
        run(d, "type:ed_new=xyz789 type:ed_again=xyz788 click:tv_next");
        assertEquals("两次输入的密码不一致", toast());
        run(d, "type:ed_again=xyz789 click:tv_next");
        assertEquals("重置密码成功", toast());
        // After the reset the app is back on a password login form, where the tick must be set
        // again.
        run(d, "click:iv_gou type:ed_phone=13800000002 type:ed_pwd=xyz789 click:tv_login");
        assertEquals(2, userId());
    }

    /** A WeChat code (sent as WeChat would, WeChat not being installed) → new account → bind a phone → logged in. */
    @Test
    public void weChatLoginBindsAPhone() throws Exception {
        Driver d = run(Driver.start(), "click:ll_5 click:tv_login click:iv_gou click:ll_wx");
        assertEquals("您的设备未安装微信客户端", toast());
        // wxauth: delivers a code as the "loginCode" RxBus message would. A new WeChat user is
        // sent to bind a phone.
        d.apply("wxauth:wx-code-5");
        assertTrue(d.top() instanceof ResetPhoneActivity);
        run(d, "type:ed_phone=13900000005 click:tv_code type:ed_code=000000 click:tv_change");
        assertEquals("验证码错误", toast());
        run(d, "type:ed_code=sms@13900000005 click:tv_change");
        assertEquals("绑定成功", toast());
        d.apply("click:ll_5");
        assertEquals("用户0005", d.text("tv_name"));
    }

    /** Me → avatar → home page → profile: edit and save; the details then show the changes. */
    @Test
    public void editProfile() throws Exception {
        // The empty ed_name makes the save fail with 请输入姓名 before anything is sent.
        Driver d = run(Driver.start().login("13900000006"), "click:ll_5 click:iv_head click:tv_edit_ziliao type:ed_name=");
        d.apply("click:ll_right");
        assertEquals("请输入姓名", toast());
        run(d, "type:ed_name=山海旅人 type:ed_role=教师 type:ed_love=爬山 click:tv_sex_1 click:ll_right");
        assertEquals("更新成功", toast());
        d.apply("click:tv_edit_ziliao");
        assertTrue(d.top() instanceof PersonActivity);
        assertEquals("山海旅人", d.text("ed_name"));
        assertEquals("教师", d.text("ed_role"));
        assertEquals("爬山", d.text("ed_love"));
        // the avatar: a photo picked in the system's picker, cropped, uploaded to the upload stand-in;
        // another photo picked after it uploads that one
        int red = pickAvatar(d, "red.png", Color.RED);
        // the crop goes to a file of the app's own, the picked photo stays as it was
        File picked = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "red.png");
        // The picked file keeps its 40×20 size, so cropping must not have overwritten it.
        assertEquals(40, BitmapFactory.decodeFile(picked.getPath()).getWidth());
        // The second pick must produce a new upload, not reuse the first one.
        int blue = pickAvatar(d, "blue.png", Color.BLUE);
        // Ranges rather than exact colours leave room for cropping, resampling and re-encoding.
        assertTrue(Color.red(red) > 200 && Color.blue(red) < 60);
        assertTrue(Color.blue(blue) > 200 && Color.red(blue) < 60);
    }

    /** Picks a photo of one colour for the avatar; the colour in the middle of the uploaded picture. */
    private static int pickAvatar(Driver d, String name, int colour) throws Exception {
        // 40×20 is not square, so the crop step has something to change.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String before = SharedPreferencesUtil.getSpUtil().getString("avatar", "");
        run(d, "click:iv_head pick:" + photo.getPath());
        // The upload finishes asynchronously. Poll up to 50 × 100 ms = 5 s until the stored avatar
        // changes, calling settle each time.
        for (int i = 0; i < 50 && SharedPreferencesUtil.getSpUtil().getString("avatar", "").equals(before); i++) {
            Thread.sleep(100);
            d.settle();
        }
        String avatar = SharedPreferencesUtil.getSpUtil().getString("avatar", "");
        assertTrue(avatar.startsWith("https://resource.cdn-host.example/"));
        // ".example/" is 9 characters long, so the substring is the stored file's key.
        Bitmap up = BitmapFactory.decodeFile(UploadStandIn.file(avatar.substring(avatar.indexOf(".example/") + 9)).toString());
        // The middle pixel keeps clear of any edges left by cropping.
        return up.getPixel(up.getWidth() / 2, up.getHeight() / 2);
    }

    /** Change phone with a code (type 4); the new phone shows. */
    @Test
    public void changePhone() throws Exception {
        // 1390000 has only 7 digits and is refused before any code is sent.
        Driver d = run(Driver.start().login("13900000007"), "click:ll_5 click:iv_head click:tv_edit_ziliao click:ll_phone type:ed_phone=1390000 click:tv_code");
        assertEquals("手机号格式不正确", toast());
        run(d, "type:ed_phone=13900000077 click:tv_code");
        run(d, "type:ed_code=sms@13900000077 click:tv_change");
        assertTrue(d.top() instanceof PersonActivity);
        // The masked form is the first 3 digits, four stars and the last 4, with two spaces on
        // each side: 13900000077 → "139  ****  0077".
        assertEquals("139  ****  0077", d.text("tv_phone"));
    }

    /** Change password: the code's rule, then a code (type 3); the new password logs in. */
    @Test
    public void changePassword() throws Exception {
        // A valid password is still refused until tv_code has asked for a code.
        Driver d = run(Driver.start().login("13900000008"), "click:ll_5 click:iv_head click:tv_edit_ziliao click:ll_cahange_pwd type:ed_pwd=abcd1234 click:tv_change");
        assertEquals("请先获取验证码", toast());
        // 12345678 is long enough but is digits only.
        run(d, "click:tv_code type:ed_pwd=12345678 click:tv_change");
        assertEquals("密码不能为纯数字或字母", toast());
        run(d, "type:ed_pwd=abcd1234");
        run(d, "type:ed_code=sms@13900000008 click:tv_change");
        assertTrue(d.top() instanceof PersonActivity);
        assertEquals("已设置", d.text("tv_pwd"));
    }

    /** Log out from Settings and from the profile page; the Me tab then asks to log in. */
    @Test
    public void logOut() throws Exception {
        Driver d = run(Driver.start().login("13900000009"), "click:ll_5 click:iv_set click:tv_exit click:tv_yes");
        assertTrue(d.top() instanceof MainActivity);
        assertEquals(0, userId());
        assertEquals("请先登录", d.text("tv_name"));
        assertEquals(View.VISIBLE, d.view("ll_no_login").getVisibility());
        // login returns the driver, so the second log-out path runs on a fresh login.
        run(d.login("13900000009"), "click:ll_5 click:iv_head click:tv_edit_ziliao click:tv_logout click:tv_yes");
        assertTrue(d.top() instanceof MainActivity);
        assertEquals(0, userId());
        assertEquals("请先登录", d.text("tv_name"));
    }

    /** Logging out in landlord mode: the next login's Me tab is the tenant's again. */
    @Test
    public void logOutOfLandlordMode() throws Exception {
        // tv_big switches the Me tab to landlord mode.
        Driver d = run(Driver.start().login("13800000001"), "click:ll_5 click:tv_big");
        assertEquals("我的(房东)", d.text("tv_me"));
        run(d, "click:iv_set click:tv_exit click:tv_yes");
        run(d.login("13800000001"), "click:ll_5");
        assertEquals("我的(房客)", d.text("tv_me"));
        assertEquals("切换到房东", d.text("tv_big"));
    }

    /** Settings → About → delete: the code (type 6) deletes the account, a login code (type 2) does not; logging in again makes a new user. */
    @Test
    public void deleteAccount() throws Exception {
        Driver d = Driver.start().login("13900000010");
        // destroy refuses a code issued with type 2, even though it was issued for this phone.
        String loginSms = HttpUtil.sendSms("13900000010", 2).blockingFirst().get("json").getAsString();
        JsonObject refused = HttpUtil.destroy(loginSms, "13900000010", Backend.store().lastCode("13900000010")).blockingFirst();
        assertEquals("验证码错误", refused.get("msg").getAsString());
        run(d, "click:ll_5 click:iv_set click:ll_about click:ll_log_of click:tv_yes click:tv_code type:ed_code=000000 click:tv_change");
        // Read before the deletion succeeds, so it holds the id of the user being deleted.
        int old = userId();
        assertEquals("验证码错误", toast());
        run(d, "type:ed_code=sms@13900000010 click:tv_change");
        assertEquals("注销成功", toast());
        assertTrue(d.top() instanceof MainActivity);
        assertEquals(0, userId());
        assertEquals("请先登录", d.text("tv_name"));
        d.login("13900000010");
        assertNotEquals(0, userId());
        // The account is really gone: logging in again creates a different id.
        assertNotEquals(old, userId());
    }

    /** The rules that the password and login forms check before asking the server. */
    @Test
    public void passwordAndPhoneRules() throws Exception {
        Driver d = Driver.start().login("13900000011").open(LoginPwdActivity.class, new Intent());
        // Each case breaks one rule: 5 characters, 21 characters, letters only.
        String[][] cases = {{"abc12", "密码长度应该大于8位"}, {"abcdefghij1234567890x", "密码长度应该小于20位"},
            {"abcdefgh", "密码不能为纯数字或字母"}};
        for (String[] c : cases) {
            run(d, "type:ed_pwd=" + c[0] + " click:tv_change");
            assertEquals(c[1], toast());
        }
        // 12345678901 has 11 digits but still fails the phone format check.
        run(Driver.start(), "click:ll_5 click:tv_login click:ll_pwd click:iv_gou type:ed_phone=12345678901 click:tv_login");
        assertEquals("手机号格式错误", toast());
    }
}
