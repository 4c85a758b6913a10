/*
 * Launches AppActivity under Robolectric and drives it as the game script would. Messages go in
 * through JsbBridge.sendToNative. Every message the native side sends back to the script is caught
 * by the callback set in setUp and queued as a name and argument pair. SDK answers are posted to
 * the main looper, so the helpers idle it before reading the queue. BRSdkApi is one shared
 * instance, so its received list and signed-in user carry over between tests.
 */
package com.cocos.game;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import com.belveren.android.sgqx.qj.R;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.core.BRSdkApi;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.JsbBridge;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** The script's jobs, played from a launched AppActivity through the engine and SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Marker that assertNothingSent puts on the queue. It is compared by identity, so no real
     * message, even an empty one, can pass for it.
     */
    private static final String[] FLUSHED = {};
    /**
     * Each entry is {message name, argument}, and take reads the entries in the order they were
     * added.
     */
    private final BlockingQueue<String[]> toScript = new LinkedBlockingQueue<>();
    private final BRSdkApi sdk = BRSdkApi.getInstance();
    /**
     * The same list that BRSdkApi keeps for its whole life, so it also holds entries from earlier
     * tests. For that reason, assertions look only at the last entry or at a change in size.
     */
    private final List<String> received = sdk.getReceived();
    private AppActivity activity;

    @Before
    public void setUp() {
        // Set before any launch, so the sdkInited message sent during startup is caught.
        JsbBridge.setScriptCallback((name, arg) -> toScript.add(new String[] {name, arg}));
    }

    private void launch() {
        // setup() runs the create, start, resume and visible steps; the SDK's answers still wait
        // on the main looper until it is idled.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private void launchInited() throws Exception {
        launch();
        // A launch where both the protocol and init succeed sends exactly one sdkInited message
        // with argument "1".
        assertEquals("1", next("sdkInited"));
    }

    // Runs what the SDK answered on the main thread, then takes the next message to script.
    private String next(String name) throws Exception {
        shadowOf(getMainLooper()).idle();
        return take(name);
    }

    private String take(String name) throws Exception {
        // Fails with "no <name>" if nothing arrives within five seconds, and fails on the name if
        // a different message comes first, so messages must be taken in the order they are sent.
        String[] message = toScript.poll(5, SECONDS);
        assertNotNull("no " + name, message);
        assertEquals(name, message[0]);
        return message[1];
    }

    private void assertNothingSent() throws Exception {
        shadowOf(getMainLooper()).idle();
        // The marker is queued through the game thread after the main looper has run everything
        // pending. The assertion passes only if the marker comes out first, so any message queued
        // before it fails the test.
        CocosHelper.runOnGameThread(() -> toScript.add(FLUSHED));
        assertSame(FLUSHED, toScript.poll(5, SECONDS));
    }

    private static String json(Object... keysAndValues) throws Exception {
        JSONObject obj = new JSONObject();
        // Arguments alternate key and value: json("text", "invite-42") gives {"text":"invite-42"}.
        // An odd count throws ArrayIndexOutOfBoundsException, and a key that is not a String
        // throws ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            obj.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return obj.toString();
    }

    private static String role(int type, String gender) throws Exception {
        // Keys such as Gender, Reincarnation and Profession are capitalised.
        // submitRoleDataMapsEventAndGender shows that a lower-case gender key stops the role
        // report from being sent.
        String data = json("roleId", "r1", "roleName", "hero", "level", "3", "serverId", "s1",
                "serverName", "one", "balance", "10", "roleCreateTime", "1700000000", "partyId", "p1",
                "partyName", "guild", "vipLevel", "2", "fightingCapacity", "900", "Reincarnation", "0",
                "Profession", "mage", "Gender", gender);
        // The outer object is built by hand; for type 3 it reads {"type":3,"data":{...}}.
        return "{\"type\":" + type + ",\"data\":" + data + "}";
    }

    private static String order() throws Exception {
        // All values are text. price "600" shows up in the order sent to the SDK as
        // productPrice=600.
        return json("callbackInfo", "cb", "productId", "gem60", "productName", "60 gems",
                "productDesc", "gems", "productCount", "1", "price", "600", "coinName", "gem",
                "rate", "10", "roleId", "r1", "roleName", "hero", "serverId", "s1", "serverName", "one");
    }

    @Test
    public void startSendsSdkInitedAfterProtocolAndInit() throws Exception {
        launchInited();
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        // declineNextProtocol is used up by the next protocol answer, so only this launch sees the
        // decline and gets "0".
        sdk.declineNextProtocol();
        launch();
        assertEquals("0", next("sdkInited"));
        // failNextInit likewise fails only the next init, which gives "0" even though the protocol
        // is accepted.
        sdk.failNextInit();
        launch();
        assertEquals("0", next("sdkInited"));
    }

    @Test
    public void initSdkShowsProtocolOnlyForTypeOne() throws Exception {
        launchInited();
        sdk.declineNextProtocol();
        // Type 2 skips the protocol, so the pending decline stays unused and init answers "1".
        JsbBridge.sendToNative("initSdk", "{\"type\":2}");
        assertEquals("1", next("sdkInited"));
        // Type 1 shows the protocol, which now uses up the decline and answers "0".
        JsbBridge.sendToNative("initSdk", "{\"type\":1}");
        assertEquals("0", next("sdkInited"));
        // With no type, initSdk sends nothing back.
        JsbBridge.sendToNative("initSdk", "{}");
        assertNothingSent();
    }

    @Test
    public void loginSendsSessionAfterInitOnly() throws Exception {
        sdk.signIn(new BRSdkUser("u1", "t1"));
        sdk.failNextInit();
        launch();
        assertEquals("0", next("sdkInited"));
        // A login before any successful init sends no message at all, not a failure code.
        JsbBridge.sendToNative("login", "{}");
        assertNothingSent();
        JsbBridge.sendToNative("initSdk", "{\"type\":2}");
        assertEquals("1", next("sdkInited"));
        JsbBridge.sendToNative("login", "{}");
        // sessionId carries the SDK token and pid carries the user id.
        assertEquals("{\"sessionId\":\"t1\",\"pid\":\"u1\"}", next("login"));
        // Signing out makes the SDK login fail, which also sends nothing. It also leaves the
        // shared SDK with no user for the other tests.
        sdk.signIn(null);
        JsbBridge.sendToNative("login", "{}");
        assertNothingSent();
    }

    @Test
    public void logoutAnswersOnceWhenDone() throws Exception {
        launchInited();
        JsbBridge.sendToNative("logout", "{}");
        // Only one logout message is sent, with argument "0".
        assertEquals("0", next("logout"));
        assertNothingSent();
    }

    @Test
    public void exitKillsTheProcessAndExits() throws Exception {
        launchInited();
        SecurityManager previous = System.getSecurityManager();
        // This manager allows every permission, including putting the previous manager back. It
        // turns System.exit into a SecurityException so the test process survives.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The exception comes back out of sendToNative, so the exit is reached on this thread
            // before the call returns.
            JsbBridge.sendToNative("exit", "{}");
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            // Restored in finally, so later tests run under the previous security manager.
            System.setSecurityManager(previous);
        }
        // Robolectric's ShadowProcess records the kill instead of carrying it out.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void submitRoleDataMapsEventAndGender() throws Exception {
        launchInited();
        // Script type 3 reaches the SDK as roleEvent=levelUp and Gender "1" as female. This
        // differs from uploadType 3 in GameSdkManagerTest, which gives create.
        JsbBridge.sendToNative("submitRoleData", role(3, "1"));
        shadowOf(getMainLooper()).idle();
        String last = received.get(received.size() - 1);
        assertTrue(last, last.startsWith("onUpRole ") && last.contains("roleEvent=levelUp")
                && last.contains("gender=female") && last.contains("roleId=r1"));
        int before = received.size();
        // Only the case of the key changes, yet nothing new reaches the SDK.
        JsbBridge.sendToNative("submitRoleData", role(3, "1").replace("Gender", "gender"));
        assertEquals(before, received.size());
    }

    @Test
    public void doPayAnswersPaidUnpaidAndNothingOnCancel() throws Exception {
        launchInited();
        JsbBridge.sendToNative("doPay", order());
        // An unpaid result answers "0".
        assertEquals("0", next("doPay"));
        assertTrue(received.get(received.size() - 1).contains("productPrice=600"));
        // The chosen result applies to one payment only; BRSdkApi goes back to unpaid after each
        // payment.
        sdk.setNextPayResult(BRSdkState.Code.success);
        JsbBridge.sendToNative("doPay", order());
        assertEquals("1", next("doPay"));
        sdk.setNextPayResult(BRSdkState.Code.cancel);
        JsbBridge.sendToNative("doPay", order());
        // A cancelled payment sends no doPay message at all.
        assertNothingSent();
    }

    @Test
    public void copyTextToClipboardFillsTheClipboard() throws Exception {
        launchInited();
        // The clipboard is read without idling the main looper, so the copy must be done by the
        // time sendToNative returns.
        JsbBridge.sendToNative("copyTextToClipboard", json("text", "invite-42"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void activityCallbacksReachTheSdk() throws Exception {
        launchInited();
        // -1 is Activity.RESULT_OK; the SDK receives the codes unchanged.
        activity.onActivityResult(7, -1, null);
        assertEquals("onActivityResult 7 -1", received.get(received.size() - 1));
        activity.onRequestPermissionsResult(3, new String[] {"android.permission.CAMERA"}, new int[] {0});
        assertEquals("onRequestPermissionsResult 3 [android.permission.CAMERA] [0]",
                received.get(received.size() - 1));
        // The back press is expected to leave the Activity finishing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
