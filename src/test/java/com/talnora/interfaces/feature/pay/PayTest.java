/*
 * Drives the pay classes from start to finish, the way the SDK entrance does. Each test writes
 * market and channel settings into the efun_config preferences and calls EfunSDK.efunPay, which
 * looks up the class through PayConfig and calls it. The test then checks which pay screen was
 * started and with what extras. Running that screen makes it notify the wallet or report listeners
 * that the pay class registered, and their answers reach the shared callBack, which adds one line
 * per answer to results. The Korean paths first show an item dialog, and its buttons decide
 * whether a screen opens at all.
 */
package com.talnora.interfaces.feature.pay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.core.tools.EfunReportService;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.googlepay.plug.GooglePurchPlug;
import com.talnora.interfaces.feature.pay.impl.EfunPayCulstore;
import com.talnora.interfaces.feature.pay.impl.EfunPayGoogle;
import com.talnora.interfaces.feature.pay.impl.EfunPayTstore;
import com.talnora.os.sdk.google.BillingActivity;
import com.talnora.os.sdk.google.EfunCultruePayKRActivity;
import com.talnora.os.sdk.google.EfunTstorePayKRActivity;
import com.talnora.os.sdk.google.EfunWebGoogleActivity;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunPayEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The SDK core loads the pay classes through PayConfig and calls them, as EfunSDK.efunPay does. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Package prefix for the pay classes PayConfig names that this test has no class reference
     * for, so they are compared as strings.
     */
    private static final String IMPL = "com.talnora.interfaces.feature.pay.impl.";
    /**
     * Every callback answer in arrival order, so a test can assert both how many answers came and
     * their sequence.
     */
    private final List<String> results = new ArrayList<>();
    private final EfunPayCallBack callBack = new EfunPayCallBack() {
        @Override
        public void onPaySuccess(Bundle data) {
            // Records the order id as "success o9" when the bundle carries efunOrderId, and as
            // "success null" when the bundle is null or has no such key.
            results.add("success " + (data == null ? null : data.getString("efunOrderId")));
        }

        @Override
        public void onPayFailure(Bundle data) {
            results.add("failure");
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        // Both services are singletons whose listener lists outlive a test, so clearing them stops
        // listeners registered by an earlier test from adding to this test's results.
        EfunWalletService.getInstance().listeners.clear();
        EfunReportService.getInstance().listeners.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private EfunPayEntity pay(EfunPayType type, String productId) {
        EfunPayEntity entity = new EfunPayEntity(type, "u1", "s1", "r1", "Neo", "9", "remark", productId, "0", "30", callBack);
        EfunSDK.getInstance().efunPay(activity, entity);
        // Idling the main looper runs anything the pay code posted, such as showing a dialog,
        // before the test checks for dialogs or started screens.
        shadowOf(Looper.getMainLooper()).idle();
        return entity;
    }

    private void config(String key, Object value) {
        if (value instanceof Boolean) {
            // Flags are stored with putBoolean because EfunConfigUtil.getChannelEnable reads them
            // with getBoolean; commit writes at once, so the next pay already sees the value.
            activity.getSharedPreferences("efun_config", 0).edit().putBoolean(key, (Boolean) value).commit();
        } else {
            activity.getSharedPreferences("efun_config", 0).edit().putString(key, (String) value).commit();
        }
    }

    private Intent started(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // screen. A null here, meaning nothing was started, fails the test with a
        // NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the billing stand-in that the pay class opened: it answers unpaid. */
    private void answer(Class<? extends Activity> screen) {
        // Creating the screen with the intent that opened it runs its onCreate, which notifies the
        // registered listeners and then finishes.
        Robolectric.buildActivity(screen, started(screen)).setup();
    }

    private void clickItemDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // EfunGiftsEntrence puts the money in the message and the stone count in the title, so
        // this helper only fits the 60-stone items, which cost 1200.
        assertEquals("1200", shadowOf(dialog).getMessage().toString());
        assertEquals("60", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payConfig() {
        assertEquals(EfunPayGoogle.class.getName(), PayConfig.getPayClassName(EfunPayType.PAY_GOOGLE));
        assertEquals(EfunPayTstore.class.getName(), PayConfig.getPayClassName(EfunPayType.PAY_TSTROE));
        assertEquals(EfunPayCulstore.class.getName(), PayConfig.getPayClassName(EfunPayType.PAY_CULTURELAND));
        assertEquals(IMPL + "EfunPayThirdPlatform", PayConfig.getPayClassName(EfunPayType.PAY_THIRD_PLATFORM));
        assertEquals(IMPL + "EfunPayMP", PayConfig.getPayClassName(EfunPayType.PAY_MP_UPOINT));
        assertEquals(IMPL + "EfunPayBM", PayConfig.getPayClassName(EfunPayType.PAY_BM_SMS_XL));
        assertEquals(IMPL + "EfunPayThPlus", PayConfig.getPayClassName(EfunPayType.PAY_THPLUS_SMS));
        assertEquals(IMPL + "EfunPayFTM", PayConfig.getPayClassName(EfunPayType.PAY_FTM));
        // A null pay type is not mapped to a class name; it makes getPayClassName throw.
        assertThrows(RuntimeException.class, () -> PayConfig.getPayClassName(null));
    }

    @Test
    public void payItemKr() {
        // The result holds the price, the stone count and the drawable name, looked up in the item
        // list named by the second argument.
        assertArrayEquals(new String[] {"1200", "60", "efun_pay_stone_small"},
                EfunPayUtil.getPayItemKr(activity, "com.meldevo.gg.stone60", "efun_payItemIds_gg"));
        assertArrayEquals(new String[] {"5900", "300", "efun_pay_stone_large"},
                EfunPayUtil.getPayItemKr(activity, "com.meldevo.ts.stone300", "efun_payItemIds_ts"));
        assertNull(EfunPayUtil.getPayItemKr(activity, "", "efun_payItemIds_gg"));
        assertNull(EfunPayUtil.getPayItemKr(activity, null, "efun_payItemIds_gg"));
        // An id that exists only under the T store list gives null when looked up in the Google
        // list.
        assertNull(EfunPayUtil.getPayItemKr(activity, "com.meldevo.ts.stone60", "efun_payItemIds_gg"));
        assertTrue(EfunPayUtil.isInducePay(activity));
    }

    @Test
    public void googlePay() {
        pay(EfunPayType.PAY_GOOGLE, "com.meldevo.gg.stone60");
        Intent intent = started(BillingActivity.class);
        EfunPayEntity sent = (EfunPayEntity) intent.getSerializableExtra("efunPayEntity");
        assertEquals("r1", sent.getRoleId());
        // With channelEnable unset, EfunConfigUtil returns false and payFrom stays null.
        assertNull("channels off", sent.getPayFrom());
        // Running the billing screen answers with a new EfunBaseWalletBean, which is not a
        // successful purchase, so the callback reports failure.
        Robolectric.buildActivity(BillingActivity.class, intent).setup();
        assertEquals(List.of("failure"), results);
    }

    @Test
    public void googlePurchasePlug() {
        // The plug's loginName comes from LOGIN_USERNAME in the Efun.db preferences, and its
        // gameCode from efun_config, as the first recorded call shows.
        activity.getSharedPreferences("Efun.db", 0).edit().putString("LOGIN_USERNAME", "player").commit();
        config("gameCode", "g1");
        List<String> asked = new ArrayList<>();
        int[] state = {100000};
        GooglePurchPlug plug = (a, loginName, gameCode, productId, userId, roleId, serverCode, roleLevel, roleName,
                                remark, cb) -> {
            asked.add(loginName + " " + gameCode + " " + productId + " " + roleId);
            if (state[0] < 0) {
                cb.nativePurch();
            } else {
                // A non-negative state is handed back as the purchase state together with order id
                // o1; a negative one asks for native billing instead.
                cb.finishedPurch("o1", state[0]);
            }
        };
        // In order: 100000 gives a success, 3 gives a failure, and -1 switches to native billing,
        // which opens BillingActivity without adding a result because that screen is never run.
        for (int s : new int[] {100000, 3, -1}) {
            state[0] = s;
            EfunPayEntity entity = new EfunPayEntity("u1", "s1", "r1", "Neo", "9", "remark", "p1", "0", "30", callBack);
            entity.setGoolgePruch(plug);
            EfunSDK.getInstance().efunPay(activity, entity);
        }
        assertEquals("player g1 p1 r1", asked.get(0));
        assertEquals(List.of("success null", "failure"), results);
        started(BillingActivity.class);
    }

    @Test
    public void googleKoreaItemDialog() {
        // With market KR, Google pay shows the item dialog before any billing screen.
        config("marketCode", "KR");
        pay(EfunPayType.PAY_GOOGLE, "com.meldevo.gg.stone60");
        clickItemDialog(DialogInterface.BUTTON_POSITIVE);
        answer(BillingActivity.class);
        pay(EfunPayType.PAY_GOOGLE, "com.meldevo.gg.stone60");
        // Cancel reports failure at once and starts nothing, so the second pay adds the second
        // failure.
        clickItemDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("failure", "failure"), results);
        assertNull(shadowOf(activity).getNextStartedActivity());

        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // A product id missing from the item list shows no new dialog and starts no screen.
        pay(EfunPayType.PAY_GOOGLE, "unknown");
        assertEquals("an unknown item opens nothing", last, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void googleTaiwanChannels() {
        config("marketCode", "HT");
        pay(EfunPayType.PAY_GOOGLE, "p1");
        // Market HT with no native billing flag opens the web pay screen with levelType 0.
        assertEquals("0", started(EfunWebGoogleActivity.class).getStringExtra("levelType"));
        config("nativeBilling", true);
        pay(EfunPayType.PAY_GOOGLE, "p1");
        started(BillingActivity.class);
        // Setting the channel leaves nativeBilling true, yet CHANNEL_EFUN still opens the web
        // screen, with levelType 1.
        config("channel", "CHANNEL_EFUN");
        pay(EfunPayType.PAY_GOOGLE, "p1");
        assertEquals("1", started(EfunWebGoogleActivity.class).getStringExtra("levelType"));
        config("channel", "EFUN_EFD_ASUS");
        pay(EfunPayType.PAY_GOOGLE, "p1");
        Intent asus = started(EfunWebGoogleActivity.class);
        assertNull(asus.getStringExtra("levelType"));
        Robolectric.buildActivity(EfunWebGoogleActivity.class, asus).setup();
        // Four pays so far each registered a wallet listener that nothing has removed, so one run
        // of the web screen notifies all four: 4 results.
        assertEquals("each pay's listener hears the unpaid answer", 4, results.size());
        // Any other channel, with native billing still on, goes back to BillingActivity.
        config("channel", "CHANNEL_OTHER");
        pay(EfunPayType.PAY_GOOGLE, "p1");
        started(BillingActivity.class);
    }

    @Test
    public void googleChannelPayFrom() {
        config("channelEnable", true);
        pay(EfunPayType.PAY_GOOGLE, "p1");
        // Turning channels on with no channelPayFrom set gives payFrom "efun"; a configured
        // channelPayFrom of "gp" replaces it.
        assertEquals("efun", ((EfunPayEntity) started(BillingActivity.class).getSerializableExtra("efunPayEntity")).getPayFrom());
        config("channelPayFrom", "gp");
        pay(EfunPayType.PAY_GOOGLE, "p1");
        assertEquals("gp", ((EfunPayEntity) started(BillingActivity.class).getSerializableExtra("efunPayEntity")).getPayFrom());
    }

    @Test
    public void tstorePay() {
        pay(EfunPayType.PAY_TSTROE, "com.meldevo.ts.stone60");
        clickItemDialog(DialogInterface.BUTTON_POSITIVE);
        // peek leaves the intent in place, so answer can still take it afterwards.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        // The flags must equal SINGLE_TOP exactly, so adding any other flag fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
        assertEquals("u1", intent.getStringExtra("userId"));
        // The T store screen receives the role id under the extra creditId.
        assertEquals("r1", intent.getStringExtra("creditId"));
        assertEquals("s1", intent.getStringExtra("serverCode"));
        assertEquals("9", intent.getStringExtra("level"));
        assertEquals("com.meldevo.ts.stone60", intent.getStringExtra("skuPayId"));
        answer(EfunTstorePayKRActivity.class);
        assertEquals(List.of("failure"), results);
    }

    @Test
    public void tstoreCancelAndReport() {
        pay(EfunPayType.PAY_TSTROE, "com.meldevo.ts.stone60");
        clickItemDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Cancelling does not remove the report listener the pay class registered, so a later
        // wallet report still reaches the callback with its order id.
        EfunReportService.getInstance().listeners.get(0).efunWallet("o9", "c", "t", "t", "n", "s", "1", "o");
        assertEquals(List.of("failure", "success o9"), results);
    }

    @Test
    public void culturelandPay() {
        pay(EfunPayType.PAY_CULTURELAND, "com.meldevo.cul.stone60");
        clickItemDialog(DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        assertEquals("r1", intent.getStringExtra("roleId"));
        assertEquals("com.meldevo.cul.stone60", intent.getStringExtra("skuPayId"));
        answer(EfunCultruePayKRActivity.class);
        assertEquals(List.of("failure"), results);
        // Clearing the report listener of the first pay makes sure the second pay's answer comes
        // only from its own Cancel.
        EfunReportService.getInstance().listeners.clear();
        pay(EfunPayType.PAY_CULTURELAND, "com.meldevo.cul.stone60");
        clickItemDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("failure", "failure"), results);
    }
}
