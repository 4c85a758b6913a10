/*
 * Connects the Cocos script layer to Plugins in both directions. init stores the activity and the
 * Plugins instance, then registers a JsbBridge callback. Each incoming script message is moved
 * onto the UI thread, its parameter text is parsed as a JSON object, and jsToJava dispatches it by
 * name to a Plugins method. sendToJS goes the other way: it queues the message on the game thread
 * and hands it to JsbBridge.sendToScript. init must run before any script message arrives, because
 * the callback reads both fields.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.JsbBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class Bridge {

    /**
     * Set only by init; every dispatched message and the clipboard copy read it.
     */
    private Activity m_activity = null;
    private Plugins m_plugins = null;

    protected void init(Activity activity,Plugins plugins){
        this.m_activity = activity;
        this.m_plugins = plugins;
        // 接收JS消息和数据
        JsbBridge.setCallback(new JsbBridge.ICallback() {
            @Override
            public void onScript(String methodName, String param) {
                // Dispatch runs on the UI thread; if the param is not a JSON object, the
                // JSONException is printed and the message is dropped.
                m_activity.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         try {
                             // Even methods that take no arguments need a JSON object text here,
                             // e.g. "{}" for login; otherwise parsing throws and nothing is
                             // dispatched.
                             jsToJava(methodName,new JSONObject(param));
                         } catch (JSONException e) {
                             e.printStackTrace();
                         }
                     }
                 });
            }
        });
    }

    // 获取mainActivity
    public Activity getActivity() {
        return m_activity;
    }

    // JS调用JAVA方法，默认两个参数，1.方法名，2.参数
    private void jsToJava(final String fun, JSONObject obj) throws JSONException {
        System.out.println("666666---jsToJava: "+fun + obj.toString());
        // Method names not listed here fall through and do nothing; a missing key such as "type"
        // for initSdk throws JSONException to the handler in onScript.
        switch (fun) {
            case "initSdk": {
                m_plugins.initSdk(obj.getInt("type"));
                break;
            }
            case "login": {
              m_plugins.login();
              break;
            }
            case "logout": {
              m_plugins.logout();
              break;
            }
            case "exit": {
              m_plugins.exit();
              break;
            }
            case "submitRoleData": {
              m_plugins.submitRoleData(obj.getInt("type"),obj.getJSONObject("data"));
              break;
            }
            case "doPay": {
              m_plugins.doPay(obj);
              break;
            }
            case "copyTextToClipboard": {
                //复制文本到剪切上板
              m_activity.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      String text = "";
                      try {
                          text = obj.getString("text");
                      } catch (JSONException e) {
                          // A missing "text" key is rethrown unchecked, so the JSONException
                          // handler in onScript does not catch it.
                          throw new RuntimeException(e);
                      }
                      if (text != null) {
                              ClipboardManager myClipboard = (ClipboardManager) m_activity.getSystemService(Context.CLIPBOARD_SERVICE);
                              ClipData myClip = ClipData.newPlainText("text", text);
                              myClipboard.setPrimaryClip(myClip);
                      }
                  }
              });
              break;
            }
        }
    }

    // 向JS发送消息和数据
    public void sendToJS(final String type, final String data) {
      Log(type);
      Log(data);
      // Plugins calls this from SDK result callbacks; posting here delivers the message to the
      // script on the game thread.
      CocosHelper.runOnGameThread(new Runnable() {
          @Override
          public void run() {
              Log("sendToJS......sendToJS.....111..");
              JsbBridge.sendToScript(type, data);
              Log("sendToJS......sendToJS.....222..");
          }
      });
    }

    public void Log(String msg) {
        Log.d("Bridge", msg);
    }
}
