// Stand-in for the Mobgi ad SDK.
package com.mobgi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MobgiAds {

	public interface InitCallback {
		void onSuccess();

		void onError(Throwable tr);
	}

	public enum FinishState {
		COMPLETED
	}

	public static void init(Context context, String appId, InitCallback callback) {
		post(() -> {
			if (TextUtils.isEmpty(appId)) {
				callback.onError(new IllegalArgumentException("empty app id"));
			} else {
				callback.onSuccess();
			}
		});
	}

	static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
