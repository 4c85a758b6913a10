/*
 * Exposes a singleton that turns listener-style requests into BRSdkApi calls and their results
 * into numeric codes. The constructor walks BRSdkApi internals by reflection and keeps two
 * BRHashMap fields: one containing "Sign" and one containing "channelCode", the latter read by
 * getChannelCode. init registers this instance as the SDK event listener, so results reach the
 * callbacks below only after init. Each request stores its listener in a per-kind field that the
 * next request of that kind overwrites. The codes are: init 101/103, login 210/211, pay 223/222,
 * role upload 231/232, logout 271/272 or 215 through the account listener, exit 241/242, and age
 * check 261 at once.
 */
package com.daldara.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.core.BRSdkApi;
import com.brsdk.android.event.BREventListener;
import com.brsdk.android.utils.BRHashMap;
import com.brsdk.android.utils.BRLogger;
import com.brsdk.android.utils.BRUtils;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.PayData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Offers a DaldaRa-style interface on top of BRSdkApi. Each call stores its listener, and the
 * matching BREventListener callback answers it with a numeric code.
 */
public class GameSdkManager implements BREventListener {

    /**
     * Created on the first getInstance call, which is when the constructor's reflection runs.
     */
    private static GameSdkManager instance;
    public static String sdkName = "DaldaRaSdk";
    private SDKCallBackListener initCallback = null;
    private SDKCallBackListener loginCallback = null;
    private SDKCallBackListener upRoleCallback = null;
    private SDKCallBackListener payCallback = null;
    private SDKCallBackListener logoutCallback = null;
    private SDKCallBackListener accountCallback = null;
    private SDKCallBackListener exitCallback = null;

    /**
     * Empty defaults remain when reflection finds no matching map or fails before assigning one.
     */
    private BRHashMap signParams = new BRHashMap();
    private BRHashMap channelParams = new BRHashMap();

    public static GameSdkManager getInstance() {
        if (instance == null) {
            synchronized (GameSdkManager.class) {
                if (instance == null) {
                    instance = new GameSdkManager();
                }
            }
        }
        return instance;
    }

    // 通过反射读取SDK内部保存的签名参数和渠道参数
    private GameSdkManager() {
        try {
            // Reflection chain: the private getSdkCore on BRSdkApi, then getSdkData on the
            // returned core, then every declared field of the data object.
            Method getSdkCoreMethod = BRSdkApi.class.getDeclaredMethod("getSdkCore");
            getSdkCoreMethod.setAccessible(true);
            Object core = getSdkCoreMethod.invoke(BRSdkApi.getInstance());
            Method getSdkDataMethod = core.getClass().getDeclaredMethod("getSdkData");
            getSdkDataMethod.setAccessible(true);
            Object sdkData = getSdkDataMethod.invoke(core);
            // A map holding "Sign" goes to signParams, or else one holding "channelCode" goes to
            // channelParams; if several maps match, the last scanned wins, and getDeclaredFields
            // gives no guaranteed order.
            for(Field sdkDataField : sdkData.getClass().getDeclaredFields()){
                sdkDataField.setAccessible(true);
                Object fieldValue = sdkDataField.get(sdkData);
                if(fieldValue instanceof BRHashMap){
                    if(((BRHashMap) fieldValue).containsKey("Sign")){
                        this.signParams = (BRHashMap) fieldValue;
                    } else if(((BRHashMap) fieldValue).containsKey("channelCode")){
                        this.channelParams = (BRHashMap) fieldValue;
                    }
                    BRLogger.d("%s", fieldValue);
                }
            }
        } catch (Throwable e){
            // Any failure, such as a missing method or a null core, lands here; maps assigned
            // before the failure are kept and the rest stay empty.
            BRLogger.w(e, "获取SDK参数错误");
            BRUtils.longToast("游戏环境异常，进入失败");
        }
    }

    public void init(Activity activity, DaldaRaSdkSetting daldaRaSdkSetting, SDKCallBackListener sdkCallBackListener) throws SDKCallbackListenerNullException {
        this.initCallback = sdkCallBackListener;
        // Results from BRSdkApi arrive at this instance's listener methods from here on.
        BRSdkApi.getInstance().setEventListener(this);
        BRSdkApi.getInstance().onInit(daldaRaSdkSetting.getAppid(), daldaRaSdkSetting.getAppkey());
    }

    public void login(Activity activity, SDKCallBackListener sdkCallBackListener) throws SDKCallbackListenerNullException {
        // login only forwards to doLogin.
        this.doLogin(activity, sdkCallBackListener);
    }

    public void doLogin(Activity activity, SDKCallBackListener sdkCallBackListener) throws SDKCallbackListenerNullException {
        this.loginCallback = sdkCallBackListener;
        BRSdkApi.getInstance().onLogin();
    }

    public void checkAgeInfo(Activity activity, SDKCallBackListener sdkCallBackListener) throws SDKCallbackListenerNullException {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ageType", "4");
            jsonObject.put("msg", "检测成功(内容已无效，可忽略该接口返回内容)");
        } catch (Throwable e) {
            BRLogger.w(e);
        }
        // Answers at once on the calling thread without contacting BRSdkApi, always with ageType
        // "4".
        sdkCallBackListener.callBack(261, jsonObject.toString());
    }

    public void submitRoleData(Activity activity, GameRoleInfo gameRoleInfo, SDKCallBackListener sdkCallBackListener) throws SDKCallbackListenerNullException {
        this.upRoleCallback = sdkCallBackListener;
        BRSdkRole brSdkRole = new BRSdkRole();
        // This numbering differs from Plugins.toRoleEvent; for example, 3 is create here but levelUp
        // there. Values outside 1 to 6 map to other.
        switch (gameRoleInfo.getUploadType()) {
            case 1:
                brSdkRole.setRoleEvent(BRSdkRole.Event.unknown);
                break;
            case 2:
                brSdkRole.setRoleEvent(BRSdkRole.Event.online);
                break;
            case 3:
                brSdkRole.setRoleEvent(BRSdkRole.Event.create);
                break;
            case 4:
                brSdkRole.setRoleEvent(BRSdkRole.Event.levelUp);
                break;
            case 5:
                brSdkRole.setRoleEvent(BRSdkRole.Event.toParty);
                break;
            case 6:
                brSdkRole.setRoleEvent(BRSdkRole.Event.offline);
                break;
            default:
                brSdkRole.setRoleEvent(BRSdkRole.Event.other);
        }
        // Gender is always unknown, and party id and profession are always the fixed text "无",
        // whatever the role info holds.
        brSdkRole.setGender(BRSdkRole.Gender.unknown);
        brSdkRole.setBalance(gameRoleInfo.getBalance() + "");
        brSdkRole.setCreateTime(gameRoleInfo.getRoleCTime() + "");
        brSdkRole.setPartyId("无");
        brSdkRole.setPartyName(gameRoleInfo.getPartyName());
        brSdkRole.setProfession("无");
        brSdkRole.setReincarnation(gameRoleInfo.getReincarnation());
        brSdkRole.setRoleId(gameRoleInfo.getRoleId());
        brSdkRole.setRoleLevel(gameRoleInfo.getRoleLevel());
        brSdkRole.setRoleName(gameRoleInfo.getRoleName());
        brSdkRole.setRolePower(gameRoleInfo.getFightingCapacity());
        brSdkRole.setServerId(gameRoleInfo.getServerId());
        brSdkRole.setServerName(gameRoleInfo.getServerName());
        brSdkRole.setVipLevel(gameRoleInfo.getRoleVip());
        BRSdkApi.getInstance().onUpRole(brSdkRole);
    }

    public void pay(Activity activity, PayData payData, SDKCallBackListener sdkCallBackListener) throws SDKCallbackListenerNullException {
        // A second pay before the first finishes overwrites this field, so both results go to the
        // newer listener.
        this.payCallback = sdkCallBackListener;
        BRSdkPay brSdkPay = new BRSdkPay();
        brSdkPay.setExchangeRate(payData.getExchangeRate() + "");
        brSdkPay.setBalance(payData.getBalance() + "");
        brSdkPay.setCurrencyName(payData.getCurrencyName());
        brSdkPay.setExtInfo(payData.getExtInfo());
        brSdkPay.setPartyName(payData.getPartyName());
        brSdkPay.setProductCount(payData.getProductCount() + "");
        brSdkPay.setProductDesc(payData.getProductDec());
        brSdkPay.setProductId(payData.getProductId());
        brSdkPay.setProductName(payData.getProductName());
        // The formatted amount is multiplied by 100 and truncated by the int cast; e.g. 6.0 gives
        // "600", and 0.999 gives 99.9, then "99".
        brSdkPay.setProductPrice((int) (BRUtils.fmtFloat(Float.valueOf(payData.getMoney())) * 100.0F) + "");
        brSdkPay.setRoleId(payData.getRoleId());
        brSdkPay.setRoleLevel(payData.getRoleLevel());
        brSdkPay.setRoleName(payData.getRoleName());
        brSdkPay.setServerId(payData.getServerId());
        brSdkPay.setServerName(payData.getServerName());
        brSdkPay.setVipLevel(payData.getRoleVip());
        BRSdkApi.getInstance().onPay(brSdkPay);
    }

    public void logout(Activity activity, SDKCallBackListener sdkCallBackListener) throws SDKCallbackListenerNullException {
        // The stored listener is used only while no account listener is set; see onLogoutFinished.
        this.logoutCallback = sdkCallBackListener;
        BRSdkApi.getInstance().onLogout();
    }

    public void onCreate(Activity activity) {

    }

    public void onInitialize() {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    public void onStop(Activity activity) {

    }

    public void onRestart(Activity activity) {

    }

    public void onDestroy(Activity activity) {

    }

    public void onLowMemory(Activity activity) {

    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    public void onActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {
        BRSdkApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult2(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        BRSdkApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void setAccountCallback(SDKCallBackListener accountCallback) {
        // When set, this listener takes logout results ahead of logoutCallback and is never
        // cleared.
        this.accountCallback = accountCallback;
    }

    public boolean exit(Activity activity, int keyCode, KeyEvent event, SDKCallBackListener callback) {

        // A null event defaults to a back-key press and keyCode 0 to the back key, so
        // exit(activity, 0, null, cb) starts the SDK exit.
        if (event == null) {
            event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        }

        if (keyCode == 0) {
            keyCode = KeyEvent.KEYCODE_BACK;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    this.exitCallback = callback;
                    BRSdkApi.getInstance().onExit();
                    break;
            }
        }
        // Returns true in every case, including other keys and key-up events, which do nothing.
        return true;
    }

    @Override
    public void onProtocolEnd(BRSdkState brSdkState) {

    }

    @Override
    public void onInitFinished(BRSdkState brSdkState) {
        // Init results are dropped if no init listener has been stored.
        if (BRUtils.isNotEmpty(initCallback)) {
            if (brSdkState.isSuccess()) {
                initCallback.callBack(101, brSdkState.getMsg());
            } else {
                initCallback.callBack(103, brSdkState.getMsg());
            }
        }
    }

    @Override
    public void onLoginFinished(BRSdkState brSdkState, BRSdkUser brSdkUser) {
        if (BRUtils.isNotEmpty(loginCallback)) {
            if (brSdkState.isSuccess()) {
                try {
                    // On success the listener gets {"msg", "userId", "token"}; if building it
                    // throws, 211 is reported instead.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("msg", brSdkState.getMsg());
                    jsonObject.put("userId", brSdkUser.getUid());
                    jsonObject.put("token", brSdkUser.getToken());
                    loginCallback.callBack(210, jsonObject.toString());
                } catch (Throwable e) {
                    BRLogger.w(e);
                    loginCallback.callBack(211, brSdkState.getMsg());
                }
            } else {
                loginCallback.callBack(211, brSdkState.getMsg());
            }
        }
    }

    @Override
    public void onPayFinished(BRSdkState brSdkState, BRSdkPay brSdkPay) {
        if (BRUtils.isNotEmpty(payCallback)) {
            // Any non-success, cancel included, reports 222; success reports 223.
            if (brSdkState.isSuccess()) {
                payCallback.callBack(223, brSdkState.getMsg());
            } else {
                payCallback.callBack(222, brSdkState.getMsg());
            }
        }
    }

    @Override
    public void onUpRoleFinished(BRSdkState brSdkState, BRSdkRole brSdkRole) {
        if (BRUtils.isNotEmpty(upRoleCallback)) {
            if (brSdkState.isSuccess()) {
                upRoleCallback.callBack(231, brSdkState.getMsg());
            } else {
                upRoleCallback.callBack(232, brSdkState.getMsg());
            }
        }
    }

    @Override
    public void onLogoutFinished(BRSdkState brSdkState) {
        // With an account listener set, it alone receives logout results: success gives 215,
        // failure reports nothing, and logoutCallback is neither called nor cleared.
        if (BRUtils.isNotEmpty(accountCallback)) {
            if (brSdkState.isSuccess()) {
                accountCallback.callBack(215, brSdkState.getMsg());
            }
        } else if (BRUtils.isNotEmpty(logoutCallback)) {
            if (brSdkState.isSuccess()) {
                logoutCallback.callBack(271, brSdkState.getMsg());
            } else {
                logoutCallback.callBack(272, brSdkState.getMsg());
            }
            // Only the logout listener is cleared after use, so a later result without a new
            // logout call reports nothing through this branch.
            logoutCallback = null;
        }
    }

    @Override
    public void onExitFinished(BRSdkState brSdkState) {
        // Exit results go to the listener stored by the last back-key exit call; any non-success,
        // cancel included, reports 242.
        if (BRUtils.isNotEmpty(exitCallback)) {
            if (brSdkState.isSuccess()) {
                exitCallback.callBack(241, brSdkState.getMsg());
            } else {
                exitCallback.callBack(242, brSdkState.getMsg());
            }
        }
    }

    public static String getChannelCode(){
        // String.valueOf turns a null entry into the text "null" rather than throwing.
        return String.valueOf(getInstance().channelParams.get("channelCode"));
    }

}
