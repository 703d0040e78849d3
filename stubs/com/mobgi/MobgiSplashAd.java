// Stand-in for the Mobgi ad SDK.
package com.mobgi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

public class MobgiSplashAd {

	public MobgiSplashAd(Activity activity, ViewGroup container, String blockId, IMobgiAdsListener listener) {
		MobgiAds.post(() -> {
			if (TextUtils.isEmpty(blockId)) {
				listener.onAdsFailure(blockId, MobgiAdsError.EMPTY_BLOCK_ID, "empty block id");
				return;
			}
			listener.onAdsReady(blockId);
			listener.onAdsPresent(blockId);
			listener.onAdsDismissed(blockId, MobgiAds.FinishState.COMPLETED);
		});
	}
}
