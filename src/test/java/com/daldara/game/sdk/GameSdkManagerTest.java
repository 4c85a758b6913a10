/*
 * Calls GameSdkManager directly on a bare Robolectric Activity and checks the code and text that
 * reach its listener, recorded as "code msg". The manager and BRSdkApi are single shared
 * instances. setUp therefore inits the manager again before each test, and a test that changes the
 * account callback puts it back. answer() idles the main looper and then requires exactly one
 * answer, so an extra or a missing answer fails the test.
 */
package com.daldara.game.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.core.BRSdkApi;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.PayData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GameSdkManager's calls as game code makes them, answered through the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameSdkManagerTest {
    private final GameSdkManager manager = GameSdkManager.getInstance();
    private final BRSdkApi sdk = BRSdkApi.getInstance();
    private final List<String> received = sdk.getReceived();
    private final List<String> answers = new ArrayList<>();
    /**
     * Each answer is stored as the code, a space and the message, such as "101 init done".
     */
    private final SDKCallBackListener listener = (code, msg) -> answers.add(code + " " + msg);
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test starts from a fresh init with this test's listener, and that answer is
        // consumed here so tests see only their own answers.
        manager.init(activity, setting(), listener);
        assertEquals("101 init done", answer());
    }

    private static DaldaRaSdkSetting setting() {
        DaldaRaSdkSetting setting = new DaldaRaSdkSetting();
        setting.setAppid("1001");
        setting.setAppkey("key");
        return setting;
    }

    // Runs what the SDK answered on the main thread and takes the one answer it gave.
    private String answer() {
        shadowOf(getMainLooper()).idle();
        // The failure message lists every stored answer, which shows what arrived when there is
        // not exactly one.
        assertEquals(answers.toString(), 1, answers.size());
        return answers.remove(0);
    }

    private String lastReceived() {
        return received.get(received.size() - 1);
    }

    @Test
    public void initAnswers103WhenInitFails() throws Exception {
        sdk.failNextInit();
        manager.init(activity, setting(), listener);
        // An init failure answers 103, followed by the SDK's message.
        assertEquals("103 init failed", answer());
    }

    @Test
    public void loginAnswersUserOr211() throws Exception {
        sdk.signIn(new BRSdkUser("u7", "tok7"));
        manager.login(activity, listener);
        // The three-digit code and the space take four characters, so substring(4) leaves the JSON
        // for the signed-in user.
        JSONObject user = new JSONObject(answer().substring(4));
        assertEquals("u7", user.getString("userId"));
        assertEquals("tok7", user.getString("token"));
        // The SDK's message travels inside the JSON as msg.
        assertEquals("login done", user.getString("msg"));
        sdk.signIn(null);
        // doLogin with no user signed in answers 211, followed by the SDK's failure message.
        manager.doLogin(activity, listener);
        assertEquals("211 no user signed in", answer());
    }

    @Test
    public void checkAgeInfoAnswersAtOnce() throws Exception {
        manager.checkAgeInfo(activity, listener);
        // Checked without idling the main looper, so this answer arrives within the call.
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).startsWith("261 {\"ageType\":\"4\""));
    }

    @Test
    public void submitRoleDataMapsUploadType() throws Exception {
        GameRoleInfo role = new GameRoleInfo();
        // uploadType 3 gives roleEvent=create. Nothing sets a gender, so the report says unknown.
        role.setUploadType(3);
        role.setRoleId("r9");
        role.setBalance(50);
        manager.submitRoleData(activity, role, listener);
        assertEquals("231 role uploaded", answer());
        String last = lastReceived();
        assertTrue(last, last.contains("roleEvent=create") && last.contains("roleId=r9")
                && last.contains("balance=50") && last.contains("gender=unknown"));
    }

    @Test
    public void payPricesInFenAndAnswersPaidOrUnpaid() throws Exception {
        PayData order = new PayData();
        order.setProductId("gem60");
        // "6" yuan reaches the SDK as productPrice=600.
        order.setMoney("6");
        manager.pay(activity, order, listener);
        // Without setNextPayResult the order stays unpaid, which answers 222.
        assertEquals("222 unpaid", answer());
        assertTrue(lastReceived(), lastReceived().contains("productPrice=600"));
        sdk.setNextPayResult(BRSdkState.Code.success);
        // The same PayData object can be paid a second time; this payment answers 223.
        manager.pay(activity, order, listener);
        assertEquals("223 paid", answer());
    }

    @Test
    public void logoutAnswers271Or215ToTheAccountListener() throws Exception {
        // Cleared first, because the manager is shared and another test may have left a callback
        // set.
        manager.setAccountCallback(null);
        manager.logout(activity, listener);
        // With no account callback set, logout answers the call's own listener with 271.
        assertEquals("271 logout done", answer());
        List<String> account = new ArrayList<>();
        manager.setAccountCallback((code, msg) -> account.add(code + " " + msg));
        // With an account callback set, the logout result goes to that callback as 215, and the
        // call's own listener gets nothing.
        manager.logout(activity, listener);
        shadowOf(getMainLooper()).idle();
        // Reset before the assertions, so a failing test does not leave the callback set for the
        // next test.
        manager.setAccountCallback(null);
        assertEquals("[215 logout done]", account.toString());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void exitStartsOnBackKeyDownOnly() {
        // KEYCODE_HOME with no event returns true and starts no exit.
        assertTrue(manager.exit(activity, KeyEvent.KEYCODE_HOME, null, listener));
        // A back key release (ACTION_UP) also returns true without starting an exit.
        assertTrue(manager.exit(activity, 0, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK), listener));
        shadowOf(getMainLooper()).idle();
        assertTrue(answers.isEmpty());
        // Key code 0 with no event starts the exit, which answers 241; the return value is not
        // checked here.
        manager.exit(activity, 0, null, listener);
        assertEquals("241 exit", answer());
    }

    @Test
    public void channelCodeComesFromTheConfiguration() {
        // The expected code depends on the channel configuration on the test class path, which
        // setUp does not change.
        assertEquals("10001", GameSdkManager.getChannelCode());
    }

    @Test
    public void activityResultsReachTheSdk() {
        // onActivityResult2 and onRequestPermissionsResult2 pass their codes and arrays on to the
        // SDK unchanged.
        manager.onActivityResult2(activity, 5, 0, null);
        assertEquals("onActivityResult 5 0", lastReceived());
        manager.onRequestPermissionsResult2(activity, 4, new String[] {"p"}, new int[] {-1});
        assertEquals("onRequestPermissionsResult 4 [p] [-1]", lastReceived());
    }
}
