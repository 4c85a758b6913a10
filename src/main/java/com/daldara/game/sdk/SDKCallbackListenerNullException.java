package com.daldara.game.sdk;

/**
 * Declared by the GameSdkManager calls that take a listener.
 */
public class SDKCallbackListenerNullException extends Exception {
}
