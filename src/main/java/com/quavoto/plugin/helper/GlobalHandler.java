/*
 * Calls a callback with true after a delay, by posting to the main looper, so the callback always
 * runs on the main thread.
 */
package com.quavoto.plugin.helper;

import android.os.Handler;
import android.os.Looper;

import com.quavoto.plugins.callbacks.BooleanResultCB;

public class GlobalHandler {

	private static final GlobalHandler _instance = new GlobalHandler();

	public static GlobalHandler getInstance() {
		return _instance;
	}

	/**
	 * The delay is seconds times 1000, truncated to whole milliseconds: 1.5 gives 1500 ms and
	 * 0.0009 gives 0 ms.
	 */
	public void waitForSeconds(float seconds, final BooleanResultCB cb) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				cb.OnResult(true);
			}
		}, (long) (seconds * 1000));
	}
}
