/*
 * Stand-in for the login and payment SDK's map of named values (its configuration, orders, roles).
 */
package com.brsdk.android.utils;

import java.util.HashMap;

public class BRHashMap extends HashMap<String, Object> {
}
