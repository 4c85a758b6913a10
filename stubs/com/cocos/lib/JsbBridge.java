/*
 * Stand-in for the Cocos engine's script bridge. The engine itself (its script runtime) is not part
 * of this project: this class carries messages between native code and a script side that a run or
 * a test plays through sendToNative and setScriptCallback.
 */
package com.cocos.lib;

public class JsbBridge {

    public interface ICallback {
        void onScript(String arg0, String arg1);
    }

    private static ICallback callback;
    private static ICallback scriptCallback;

    // Native side: receives what the script sends.
    public static void setCallback(ICallback f) {
        callback = f;
    }

    // Native side: delivers to the script. Bridge calls it on the game thread.
    public static void sendToScript(String arg0, String arg1) {
        ICallback script = scriptCallback;
        if (script != null) {
            script.onScript(arg0, arg1);
        }
    }

    // Script side: a message from script, handed to the native callback as the engine does.
    public static void sendToNative(String arg0, String arg1) {
        ICallback nativeSide = callback;
        if (nativeSide != null) {
            nativeSide.onScript(arg0, arg1);
        }
    }

    // Script side: receives what sendToScript sends.
    public static void setScriptCallback(ICallback f) {
        scriptCallback = f;
    }
}
