/*
 * Stand-in for the login and payment SDK's entry point: a plain sign-in and billing service with no
 * server behind it. Every call is answered later, on the main thread, through the event listener
 * set at that time. Calls succeed, except that login fails until a user is signed in with signIn,
 * a payment is unpaid unless setNextPayResult says otherwise, and declineNextProtocol and
 * failNextInit make the next protocol or init answer fail. What reaches it (orders, roles, results
 * handed on by the Activity) is kept in getReceived().
 */
package com.brsdk.android.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.event.BREventListener;
import com.brsdk.android.utils.BRHashMap;
import com.brsdk.android.utils.BRLogger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

public class BRSdkApi {

    private static final BRSdkApi instance = new BRSdkApi();

    private final SdkCore sdkCore = new SdkCore();
    private final List<String> received = new ArrayList<>();
    private BREventListener eventListener;
    private BRSdkUser user;
    private BRSdkState.Code nextPayResult = BRSdkState.Code.fail;
    private boolean declineNextProtocol;
    private boolean failNextInit;

    public static BRSdkApi getInstance() {
        return instance;
    }

    public void setEventListener(BREventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void showProtocol() {
        onProtocol();
    }

    public void onProtocol() {
        final BRSdkState state = declineNextProtocol ? fail("protocol declined") : success("protocol accepted");
        declineNextProtocol = false;
        answer(listener -> listener.onProtocolEnd(state));
    }

    public void onInit() {
        final BRSdkState state = failNextInit ? fail("init failed") : success("init done");
        failNextInit = false;
        answer(listener -> listener.onInitFinished(state));
    }

    public void onInit(String appId, String appKey) {
        onInit();
    }

    public void onLogin() {
        final BRSdkUser signedIn = user;
        answer(listener -> listener.onLoginFinished(
                signedIn != null ? success("login done") : fail("no user signed in"), signedIn));
    }

    public void onLogout() {
        answer(listener -> listener.onLogoutFinished(success("logout done")));
    }

    public void onPay(final BRSdkPay pay) {
        received.add("onPay " + pay);
        final BRSdkState state = new BRSdkState(nextPayResult, nextPayResult == BRSdkState.Code.success
                ? "paid" : nextPayResult == BRSdkState.Code.cancel ? "cancelled" : "unpaid");
        nextPayResult = BRSdkState.Code.fail;
        answer(listener -> listener.onPayFinished(state, pay));
    }

    public void onUpRole(final BRSdkRole role) {
        received.add("onUpRole " + role);
        answer(listener -> listener.onUpRoleFinished(success("role uploaded"), role));
    }

    public void onExit() {
        answer(listener -> listener.onExitFinished(success("exit")));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        received.add("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        received.add("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }

    // Signs a user in for the following logins; null signs out.
    public void signIn(BRSdkUser user) {
        this.user = user;
    }

    public void setNextPayResult(BRSdkState.Code code) {
        nextPayResult = code;
    }

    public void declineNextProtocol() {
        declineNextProtocol = true;
    }

    public void failNextInit() {
        failNextInit = true;
    }

    public List<String> getReceived() {
        return received;
    }

    private static BRSdkState success(String msg) {
        return new BRSdkState(BRSdkState.Code.success, msg);
    }

    private static BRSdkState fail(String msg) {
        return new BRSdkState(BRSdkState.Code.fail, msg);
    }

    private void answer(final Consumer<BREventListener> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventListener != null) {
                call.accept(eventListener);
            }
        });
    }

    private SdkCore getSdkCore() {
        return sdkCore;
    }

    private static class SdkCore {
        private final SdkData sdkData = new SdkData();

        private SdkData getSdkData() {
            return sdkData;
        }
    }

    // The SDK's data: the channel parameters from brsdk_config.properties on the class path.
    private static class SdkData {
        private final BRHashMap channelParams = new BRHashMap();

        SdkData() {
            try (InputStream in = BRSdkApi.class.getResourceAsStream("/brsdk_config.properties")) {
                Properties properties = new Properties();
                properties.load(in);
                for (String key : properties.stringPropertyNames()) {
                    channelParams.put(key, properties.getProperty(key));
                }
            } catch (Exception e) {
                BRLogger.w(e, "no channel configuration");
            }
        }
    }
}
