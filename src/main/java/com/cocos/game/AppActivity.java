/*
 * Forwards the Activity's lifecycle, result, permission, configuration, saved-state and low-memory
 * callbacks to one Plugins object. Each override first lets the Activity base class act and then
 * passes the same arguments to the Plugins method of the same name. onBackPressed is the
 * exception: Plugins is asked first and decides whether the default action runs. onCreate builds
 * the Plugins object, hands it the Activity through init and only then calls its onCreate.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The launcher Activity: starts Plugins, which registers the script bridge and the SDK, and hands
 * it the Activity's callbacks.
 */
public class AppActivity extends Activity {
    /**
     * Null until onCreate assigns it, and every other callback here dereferences it, so they rely
     * on Android calling onCreate first.
     */
    private Plugins m_plugins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_plugins = new Plugins();
        // Plugins gets the Activity through init before its own onCreate is called; keep this
        // order when adding steps here.
        m_plugins.init(this);
        m_plugins.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        m_plugins.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        m_plugins.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_plugins.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_plugins.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        m_plugins.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        m_plugins.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        m_plugins.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        m_plugins.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        m_plugins.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        m_plugins.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        m_plugins.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        m_plugins.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // A true result means Plugins handled the back press, so the default action is skipped.
        // AppActivityTest expects the Activity to be finishing after a back press once the SDK is
        // set up.
        if (!m_plugins.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        m_plugins.onLowMemory();
    }
}
