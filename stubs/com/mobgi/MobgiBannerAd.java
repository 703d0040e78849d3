// Stand-in for the Mobgi ad SDK.
package com.mobgi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mobgi.ads.api.AdSlot;

public class MobgiBannerAd {

	public interface AdLoadListener {
		void onAdLoaded(String blockId);

		void onAdLoadFailed(String blockId, int errorCode, String errorMsg);
	}

	public interface AdInteractionListener {
		void onAdClicked(String blockId);

		void onAdDisplay(String blockId);

		void onAdClose(String blockId);

		void onAdError(String blockId, int errorCode, String errorMsg);
	}

	private String mBlockId;

	private boolean mLoaded;

	public static MobgiBannerAd create(Activity activity, AdSlot slot) {
		MobgiBannerAd ad = new MobgiBannerAd();
		ad.mBlockId = slot.getBlockId();
		return ad;
	}

	public void loadAd(AdLoadListener listener) {
		MobgiAds.post(() -> {
			if (TextUtils.isEmpty(mBlockId)) {
				listener.onAdLoadFailed(mBlockId, 1, "empty block id");
			} else {
				mLoaded = true;
				listener.onAdLoaded(mBlockId);
			}
		});
	}

	public boolean isReady() {
		return mLoaded;
	}

	public void showAd(ViewGroup container, AdInteractionListener listener) {
		container.addView(new View(container.getContext()));
		MobgiAds.post(() -> listener.onAdDisplay(mBlockId));
	}
}
