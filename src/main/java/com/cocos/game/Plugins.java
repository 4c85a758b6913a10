/*
 * Adapts the BRSdk to the Cocos game. init creates a Bridge wired back to this object. Bridge then
 * routes script requests to initSdk, login, logout, exit, submitRoleData and doPay, which build
 * BRSdk requests from JSON. onCreate shows the protocol and registers a listener that reports
 * results to the script through Bridge.sendToJS as "sdkInited", "login", "doPay" and "logout"
 * messages. The init_suc flag, set by a successful init callback, gates login. init must run
 * before onCreate's listener fires, since every reporting branch uses m_bridge.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.core.BRSdkApi;
import com.brsdk.android.event.BREventListener;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class Plugins {
    private Bridge m_bridge;
    /**
     * Null until init runs, so getActivity and exitApp depend on init having been called.
     */
    private WeakReference<Activity> mActivity = null;

    public Activity getActivity() {
        return mActivity.get();
    }

    // 初始化
    protected void onInitialize() {
        BRSdkApi.getInstance().showProtocol();
    }

    public void onCreate() {
        onInitialize();
        // Each listener method that reports to the script uses m_bridge, which only init creates.
        BRSdkApi.getInstance().setEventListener(new BREventListener() {
            @Override
            public void onProtocolEnd(BRSdkState brSdkState) {
                // An accepted protocol moves on to SDK init; a refused one sends the same
                // "sdkInited" "0" that a failed init sends.
                if (brSdkState.getCode() == BRSdkState.Code.success) {
                    BRSdkApi.getInstance().onInit();
                } else {
                    m_bridge.sendToJS("sdkInited", "0");
                }
            }


            @Override
            public void onInitFinished(BRSdkState brSdkState) {
                if (brSdkState.getCode() == BRSdkState.Code.success) {
                    // Only ever set to true, and only here; login checks it.
                    init_suc = true;
                    writeLog("初始化成功");
                    m_bridge.sendToJS("sdkInited", "1");
                } else {
                    // 初始化失败后回调：
                    m_bridge.sendToJS("sdkInited", "0");
                }
            }

            @Override
            public void onLoginFinished(BRSdkState brSdkState, final BRSdkUser brSdkUser) {
                if (brSdkState.getCode() == BRSdkState.Code.success) {
                    writeLog("登录成功");

                    // Sent to the script as {"sessionId": token, "pid": uid}; a put failure is
                    // printed and the partly filled object is still sent.
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("sessionId", brSdkUser.getToken());
                        obj.put("pid", brSdkUser.getUid());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    m_bridge.sendToJS("login", obj.toString());

                } else {
                    // A failed login sends nothing to the script, only a log line.
                    writeLog("登录失败");
                }
            }

            @Override
            public void onPayFinished(BRSdkState brSdkState, BRSdkPay brSdkPay) {
                if (brSdkState.getCode() == BRSdkState.Code.success) {
                    writeLog("支付成功");
                    m_bridge.sendToJS("doPay", "1");
                } else if (brSdkState.getCode() == BRSdkState.Code.cancel) {
                    writeLog("支付取消");
                } else {
                    writeLog("支付失败");
                    m_bridge.sendToJS("doPay", "0");
                }
            }

            @Override
            public void onUpRoleFinished(BRSdkState brSdkState, BRSdkRole brSdkRole) {
                // Role upload results are only logged, never sent to the script.
                if (brSdkState.getCode() == BRSdkState.Code.success) {
                    writeLog("上传成功");
                } else {
                    writeLog("上传失败");
                }
            }

            @Override
            public void onLogoutFinished(BRSdkState brSdkState) {
                if (brSdkState.getCode() == BRSdkState.Code.success) {
                    // A successful logout is reported with "0" as its data; a failed one sends
                    // nothing.
                    m_bridge.sendToJS("logout", "0");
                    writeLog("注销成功");
                } else {
                    writeLog("注销失败");
                }
            }

            @Override
            public void onExitFinished(BRSdkState brSdkState) {
                // Exit results are only logged; exit below ends the process without calling the
                // SDK's exit.
                if (brSdkState.getCode() == BRSdkState.Code.success) {
                    writeLog("退出成功");
                } else if (brSdkState.getCode() == BRSdkState.Code.cancel) {
                    writeLog("退出取消");
                } else {
                    writeLog("退出失败");
                }
            }
        });
    }


    /**
     * 回到前台
     */
    public void onResume() {
        writeLog("onResume");
    }

    /**
     * 切换到后台
     */
    public void onPause() {
        writeLog("onPause");
    }

    /**
     * 退出游戏
     */
    public void onDestroy() {
        writeLog("onDestroy");
    }

    public void onConfigurationChanged(final Configuration newConfig) {
    }

    public void onNewIntent(final Intent intent) {
        writeLog("");
    }

    public void onRestart() {
        writeLog("onRestart");
    }

    public void onStart() {
        writeLog("onStart");
    }

    public void onStop() {
        writeLog("onStop");
    }


    public void onRestoreInstanceState(final Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(final Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRSdkApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BRSdkApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public boolean onBackPressed() {
        return false;
    }

    public void onLowMemory() {
    }

    private void writeLog(String log) {
        System.out.println("Plugins---writeLog: "+log);
    }

    public void exitApp() {
        // Hides the task, then kills the process; System.exit runs only if the process outlives
        // the kill call.
        mActivity.get().moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * False until onInitFinished reports success; it never goes back to false.
     */
    private boolean init_suc;

    // 初始化sdk
    public void initSdk(int initType) {
        // Type 1 shows the protocol first, and its acceptance leads to onInit through
        // onProtocolEnd; any other value, e.g. 2, calls onInit directly.
        if (initType == 1) {
          // 首次初始化sdk
          BRSdkApi.getInstance().onProtocol();
        } else {
          // 其他情况初始化sdk
          BRSdkApi.getInstance().onInit();
        }
    }

    /**
     * 底层登录入口，SDK未初始化成功时不执行
     */
    public void login() {
        // Before a successful init the call is ignored silently, with no message to the script.
        if (!init_suc) {
            return;
        }
        BRSdkApi.getInstance().onLogin();
        writeLog("调用登陆");
    }

    /**
     * 底层注销入口
     */
    public void logout() {
        writeLog("账号注销");
        BRSdkApi.getInstance().onLogout();
    }

    /**
     * 底层退出入口，直接结束应用进程
     */
    public void exit() {
        writeLog("调用退出");
        // Goes straight to exitApp, so onExitFinished is not reached from this path.
        exitApp();
    }

    /**
     * 购买接口
     */
    public void doPay(JSONObject Config) throws JSONException {
        System.out.println("doPay..." + Config.toString());
        // Every key is required; a missing one throws JSONException, which Bridge prints. price
        // must be integer text: "600" gives 600, while "6.00" throws NumberFormatException, which
        // that JSONException handler does not catch.
        BRSdkPay pay = new BRSdkPay()
                .setExtInfo(Config.getString("callbackInfo"))
                .setProductId(Config.getString("productId"))
                .setProductName(Config.getString("productName"))
                .setProductDesc(Config.getString("productDesc"))
                .setProductCount(Config.getString("productCount"))
                .setProductPrice(Integer.parseInt(Config.getString("price")))
                .setCurrencyName(Config.getString("coinName"))
                .setExchangeRate(Config.getString("rate"))
                .setRoleId(Config.getString("roleId"))
                .setRoleName(Config.getString("roleName"))
                .setServerId(Config.getString("serverId"))
                .setServerName(Config.getString("serverName"));

        BRSdkApi.getInstance().onPay(pay);
    }

    public void submitRoleData(int type, JSONObject Config) throws JSONException {
        // All listed keys are required. type passes through toRoleEvent, and Gender is parsed as
        // an int and passes through toGender; e.g. type 2 with Gender "1" uploads an online event
        // for a female role.
        BRSdkRole role = new BRSdkRole()
                .setRoleId(Config.getString("roleId"))
                .setRoleName(Config.getString("roleName"))
                .setRoleLevel(Config.getString("level"))
                .setServerId(Config.getString("serverId"))
                .setServerName(Config.getString("serverName"))
                .setBalance(Config.getString("balance"))
                .setCreateTime(Config.getString("roleCreateTime"))
                .setPartyId(Config.getString("partyId"))
                .setPartyName(Config.getString("partyName"))
                .setVipLevel(Config.getString("vipLevel"))
                .setRolePower(Config.getString("fightingCapacity"))
                .setRoleEvent(toRoleEvent(type))
                .setReincarnation(Config.getString("Reincarnation"))
                .setProfession(Config.getString("Profession"))
                .setGender(toGender(Integer.parseInt(Config.getString("Gender"))));
        BRSdkApi.getInstance().onUpRole(role);
    }

    /*
     * 1 创建角色 2 进入游戏 3 等级提升 4 角色退出
     */
    private BRSdkRole.Event toRoleEvent(int num) {
        // Numbers outside 1 to 4, e.g. 5 or 0, leave the event as unknown.
        BRSdkRole.Event Eventtype = BRSdkRole.Event.unknown;
        switch (num) {
            case 1:
                Eventtype = BRSdkRole.Event.create;
                break;
            case 2:
                Eventtype = BRSdkRole.Event.online;
                break;
            case 3:
                Eventtype = BRSdkRole.Event.levelUp;
                break;
            case 4:
                Eventtype = BRSdkRole.Event.offline;
                break;

        }
        return Eventtype;
    }


    /**
     * 性别，0=男，1=女
     */
    private BRSdkRole.Gender toGender(int num) {
        // Any value other than 0 or 1, e.g. 2, leaves the gender as unknown.
        BRSdkRole.Gender gender = BRSdkRole.Gender.unknown;
        switch (num) {
            case 0:
                gender = BRSdkRole.Gender.male;
                break;
            case 1:
                gender = BRSdkRole.Gender.female;
                break;
        }
        return gender;
    }

    // 显示闪屏
    public void showSplash(Activity activity) {
    }

    // 初始化方法
    public void init(Activity activity) {
        mActivity = new WeakReference<>(activity);
        m_bridge = new Bridge();
        // Bridge keeps its own plain reference to the activity it receives here, separate from the
        // weak one.
        m_bridge.init(mActivity.get(), this);

    }
}
