// Stand-in for the Mobgi ad SDK.
package com.mobgi;

import android.app.Activity;
import android.text.TextUtils;

public class MobgiInterstitialAd {

	public interface AdInteractionListener {
		void onAdClicked();

		void onAdDisplayed();

		void onAdDismissed();

		void onAdError(int errorCode, String errorMsg);
	}

	private boolean mLoaded;

	public MobgiInterstitialAd(Activity activity) {
		MobgiAds.post(() -> mLoaded = true);
	}

	public boolean isReady(String blockId) {
		return mLoaded && !TextUtils.isEmpty(blockId);
	}

	public void show(Activity activity, String blockId, AdInteractionListener listener) {
		MobgiAds.post(() -> listener.onAdDisplayed());
	}
}
