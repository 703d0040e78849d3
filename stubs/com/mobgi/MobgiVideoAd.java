// Stand-in for the Mobgi ad SDK.
package com.mobgi;

import android.app.Activity;
import android.text.TextUtils;

public class MobgiVideoAd {

	public interface AdListener {
		void onAdLoaded();

		void onAdLoadFailed(int errorCode, String errorMsg);

		void onAdDisplayed(String adId);

		void onAdClicked(String adId);

		void onAdDismissed(String adId, boolean isCompleted);

		void onAdError(String adId, int errorCode, String errorMsg);
	}

	private final AdListener mListener;

	private boolean mLoaded;

	public MobgiVideoAd(Activity activity, AdListener listener) {
		mListener = listener;
		MobgiAds.post(() -> {
			mLoaded = true;
			mListener.onAdLoaded();
		});
	}

	public boolean isReady(String blockId) {
		return mLoaded && !TextUtils.isEmpty(blockId);
	}

	public void show(Activity activity, String blockId) {
		MobgiAds.post(() -> mListener.onAdDisplayed(blockId));
	}
}
