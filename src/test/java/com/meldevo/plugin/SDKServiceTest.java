/*
 * Calls SDKService.jniCall, then plays the SDK's side by invoking the callbacks stored on
 * EfunSDK's entities, checking what reaches Unity, which dialogs and toasts appear, which
 * activities start and which platform status is set. Login can only be answered once the SDK holds
 * a login entity, so the login helper waits for it first.
 */
package com.meldevo.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.talnora.os.control.DialogManager;
import com.talnora.os.sdk.google.BillingActivity;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;

import java.util.ArrayList;
import java.util.List;

import librarys.http.RequestProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKServiceTest extends PluginTestBase {
    /**
     * Order fields shared by the pay tests; %s is the goods id, which decides the payment route.
     */
    private static final String PAY = "{\"serverId\":\"s1\",\"goodsPrice\":\"30\",\"roleID\":\"r1\","
            + "\"roleName\":\"Neo\",\"roleLevel\":\"9\",\"goodsID\":\"%s\"}";

    private final EfunSDK sdk = EfunSDK.getInstance();

    /**
     * jniCall here returns nothing; idle runs whatever it posted.
     */
    private void call(String name, String json) {
        SDKService.instance.jniCall(name, json);
        idle();
    }

    private void login(String code) throws InterruptedException {
        call("doLogin", "");
        // Polls up to 100 times with 20 ms sleeps, about 2 s, draining the looper each round; if
        // the entity is still null, the next line throws.
        for (int i = 0; i < 100 && sdk.loginEntity == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // Answers as the SDK would, with the given result code.
        sdk.loginEntity.getOnEfunLoginListener().onFinishLoginProcess(new LoginParameters(code, "42", 12345, "ab"));
        idle();
    }

    @Test
    public void initSdk() {
        call("initSdk", "{}");
        assertTrue(log("Unity").contains("{\"FuncName\":\"InitSDK\",\"jsondata\":\"\"}"));
    }

    @Test
    public void doLogin() throws Exception {
        login("1000");
        JSONObject msg = new JSONObject(lastUnity());
        assertEquals("onLogin", msg.getString("FuncName"));
        JSONObject data = new JSONObject(msg.getString("jsondata"));
        // The token combines 42, 12345 and ab from the login answer.
        assertEquals("{0}4212345,ab", data.getString("accesstoken"));
        assertEquals("42", data.getString("uid"));
        assertEquals("TaiwanGlobal", data.getString("channel"));
        assertEquals("android", data.getString("platform"));
    }

    @Test
    public void loginAnswerCodes() throws Exception {
        // Code 1006 also counts as a login and reaches Unity.
        login("1006");
        assertTrue(lastUnity().contains("onLogin"));

        // The current Unity log length, compared at the end to prove that code 1101 sent nothing.
        int sent = log("Unity").length();
        sdk.loginEntity.getOnEfunLoginListener().onFinishLoginProcess(new LoginParameters("1101", "7", 1, "s"));
        // Code 1101 opens a quit dialog instead of logging in.
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit Game？", shadowOf(quit).getMessage().toString());
        // Clearing loginEntity first lets the non-null check below show that the neutral button
        // started a new login.
        sdk.loginEntity = null;
        quit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertNotNull("NO starts the login again", sdk.loginEntity);
        assertFalse(activity.isFinishing());

        sdk.loginEntity.getOnEfunLoginListener().onFinishLoginProcess(new LoginParameters("1101", "7", 1, "s"));
        // The positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals("no login reached Unity", sent, log("Unity").length());
    }

    @Test
    public void doLogoutAndChangeAccount() {
        for (String name : new String[] {"doLogout", "doChangeAccount"}) {
            // Reset for each name so the status checked afterwards was set by that call alone.
            sdk.platformEntity = null;
            call(name, "");
            assertEquals(6, sdk.platformEntity.getStatu());
        }
    }

    @Test
    public void userCenter() throws Exception {
        call("userCenter", "");
        sdk.platformEntity = null;
        // Answering the settings callback with result 0 must log out: status 6 and an
        // efunLogoutByUserSetting message.
        sdk.settingEntity.getEfunSystemSettingCallback().onProcessFinished(0, null);
        assertEquals(6, sdk.platformEntity.getStatu());
        assertEquals("efunLogoutByUserSetting", new JSONObject(lastUnity()).getString("FuncName"));
    }

    @Test
    public void makePayWithGoodInfo() {
        // A Google goods id starts BillingActivity with the order as a serializable extra.
        call("makePayWithGoodInfo", String.format(PAY, "com.meldevo.gg.stone60"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), intent.getComponent().getClassName());
        EfunPayEntity entity = (EfunPayEntity) intent.getSerializableExtra("efunPayEntity");
        assertEquals(EfunPayType.PAY_GOOGLE, entity.getPayType());
        assertEquals("30", entity.getPayMoney());
        assertEquals("r1", entity.getRoleId());
        // Starting BillingActivity in the test logs the failure line under the efun tag.
        Robolectric.buildActivity(BillingActivity.class, intent).setup();
        assertTrue(log("efun").contains("===========failure=============="));
    }

    @Test
    public void payBranches() {
        // ThirdParty takes the other route; with no pay class it starts nothing but logs the
        // failure.
        call("makePayWithGoodInfo", String.format(PAY, "ThirdParty"));
        assertNull("no third-party pay class in this build", shadowOf(activity).getNextStartedActivity());
        assertTrue(log("efun").contains("===========failure=============="));

        // Without price and role fields nothing starts and no further failure is logged, so the
        // count from the first call stays at 1.
        call("makePayWithGoodInfo", "{\"serverId\":\"s1\",\"goodsID\":\"x\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, log("efun").split("failure").length - 1);
    }

    @Test
    public void platformFloatButtonShow() {
        List<Integer> requests = new ArrayList<>();
        // Records each request type and answers null, so the platform module gets no response.
        RequestProxy.server = request -> {
            requests.add(request.getReqType());
            return null;
        };
        call("PlatformFloatButtonShow", "{\"FloatButtonType\":\"LoginSuccess\",\"RoleID\":\"r1\","
                + "\"RoleLevel\":\"3\",\"RoleName\":\"Neo\",\"ServerCode\":\"s1\"}");
        EfunPlatformEntity entity = sdk.platformEntity;
        // LoginSuccess is status 1.
        assertEquals(1, entity.getStatu());
        assertEquals(LoginDelegate.getInstance().mUserId, entity.getUserId());
        assertEquals("s1", entity.getServerCode());
        assertEquals("r1", entity.getRoleId());
        assertEquals("the platform module asked the server", 1, requests.size());
    }

    @Test
    public void floatButtonTypes() {
        String[] types = {"LoginSuccess", "LogoutChangeServer", "LogoutChangeRole", "ToBackgroundByHome",
                "ToGameFromBackground", "ExitGameApp", "LoginSuccessChangeServer", "LoginSuccessChangeRole"};
        for (int i = 0; i < types.length; i++) {
            call("PlatformFloatButtonShow", "{\"FloatButtonType\":\"" + types[i] + "\",\"RoleID\":\"r\","
                    + "\"RoleLevel\":\"1\",\"RoleName\":\"n\",\"ServerCode\":\"s\"}");
            // Status is the type's index plus one, e.g. LogoutChangeRole at index 2 is 3.
            int statu = i + 1;
            assertEquals(types[i], statu, sdk.platformEntity.getStatu());
            // Only the login types 1, 7 and 8 keep the role id.
            boolean login = statu == 1 || statu == 7 || statu == 8;
            assertEquals(types[i], login ? "r" : null, sdk.platformEntity.getRoleId());
        }
        EfunPlatformEntity previous = sdk.platformEntity;
        // An unknown type sets no new platform entity.
        call("PlatformFloatButtonShow", "{\"FloatButtonType\":\"Unknown\"}");
        assertEquals("an unknown type keeps the previous status", previous, sdk.platformEntity);
    }

    @Test
    public void roleTrackingEvent() {
        call("RoleTrackingEvent", "{\"event\":\"level_up\"}");
        // The event json reaches efunTrackingEvent unchanged.
        assertTrue(log("EfunSDK").contains("efunTrackingEvent {\"event\":\"level_up\"}"));
    }

    @Test
    public void shareWeb() {
        // The path is relative to the working directory, so the file must exist there.
        call("ShareWeb", "{\"PictureUrl\":\"src/main/res/drawable/efun_pay_stone_small.png\"}");
        assertNotNull(sdk.shareEntity.getBitmaps()[0]);
        sdk.shareEntity.getEfunShareCallback().onShareSuccess(null);
        assertTrue(lastUnity().contains("\"FuncName\":\"onShareSuccess\""));
    }

    @Test
    public void userEnterGameSuccess() {
        call("UserEnterGameSuccess", "{\"characterId\":\"c1\",\"characterName\":\"Neo\",\"serverId\":\"s1\"}");
        assertTrue(log("EfunSDK").contains("startDialog server=s1 name=Neo id=c1"));
        // Closing the dialog through its static listener shows a toast.
        DialogManager.listener.onClose();
        assertEquals("Interface Closed", ShadowToast.getTextOfLatestToast());
    }
}
