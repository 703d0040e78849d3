/*
 * Writes info-level messages under the fixed tag "quavoto", which MobgiModuleTest reads back
 * through ShadowLog to check outcomes.
 */
package com.quavoto.plugin.util;

import android.util.Log;

public class LogHelper {

	public static void printI(String msg) {
		Log.i("quavoto", msg);
	}
}
