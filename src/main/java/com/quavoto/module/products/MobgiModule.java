/*
 * Adapts the Mobgi ad SDK to the plugin's Module contract for interstitial, video, banner and
 * splash units. Application start initializes the SDK with the configured app id, and a success
 * flag gates splash playback. The batch load methods pass each unit to loadAd, which first clears
 * the unit's cached ad and then builds an ad for its type. Video and banner ads are cached with
 * setVdView and reported through onUnitLoadResult once their load callback fires, while
 * interstitials are cached at once. The play methods fetch the cached ad with getAdView, check
 * that it is ready, show it and report the outcome to the base class.
 */
package com.quavoto.module.products;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import com.mobgi.IMobgiAdsListener;
import com.mobgi.MobgiAds;
import com.mobgi.MobgiAdsError;
import com.mobgi.MobgiBannerAd;
import com.mobgi.MobgiInterstitialAd;
import com.mobgi.MobgiSplashAd;
import com.mobgi.MobgiVideoAd;
import com.mobgi.ads.api.AdSlot;
import com.quavoto.plugin.helper.GlobalHandler;
import com.quavoto.plugin.helper.Tools;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.BannerUtil;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;

import java.util.List;

public class MobgiModule extends Module {

	/**
	 * Created lazily by getInstance; with the constructor private, getInstance is the only way to
	 * obtain the module.
	 */
	private static MobgiModule _instance = null;

	private MobgiModule() {
	}

	/**
	 * @return the singleton object
	 */
	public static Module getInstance() {
		if (_instance == null) {
			_instance = new MobgiModule();
		}

		return _instance;
	}

	@Override
	public void doApplicationOnCreate(Context appContext) {
		super.doApplicationOnCreate(appContext);
		ProductConfig pd = getConfig();
		// Initialization is asynchronous, so isSDKInitSuccess stays false until onSuccess runs.
		// onError only logs, which leaves the flag false and makes splash plays fail after their
		// one wait.
		MobgiAds.init(appContext, pd.mAppId, new MobgiAds.InitCallback() {

			@Override
			public void onSuccess() {
				isSDKInitSuccess = true;
				LogHelper.printI("MobgiAds init onSuccess");

			}

			@Override
			public void onError(Throwable tr) {
				LogHelper.printI("MobgiAds init onError:"+tr.getMessage());
			}
		});
	}

	@Override
	public SProduct getProduct() {
		return SProduct.mobgi;
	}

	@Override
	public boolean isLoadReady(ControlItem u) {
		return getAdStatus(u);
	}

	@Override
	public boolean hasType(SType st) {
		// OpenScreen counts as supported even though loadAd has no case for it; doPlayOpenScreenAd
		// builds and shows the splash itself.
		switch (st) {
		case ScreenAd:
		case Video:
		case Banner:
		case OpenScreen:
			return true;
		}

		return false;
	}

	/**
	 * Written only by the init success callback and read by doPlayOpenScreenAd before it builds a
	 * splash.
	 */
	private boolean isSDKInitSuccess = false;

	private void createVideoAd(final ControlItem data) {
		// The one-element array lets the listener reach the ad object created in this same
		// expression; videoAd[0] is set once the constructor returns, so loaded callbacks see it.
		final MobgiVideoAd[] videoAd = new MobgiVideoAd[1];
		videoAd[0] = new MobgiVideoAd(getActivity(), new MobgiVideoAd.AdListener() {

			@Override
			public void onAdLoaded() {
				onUnitLoadResult(data, true, "");
				setVdView(data, videoAd[0]);
			}

			@Override
			public void onAdLoadFailed(int errorCode, String errorMsg) {
				onUnitLoadResult(data, false, errorMsg);
			}

			@Override
			public void onAdDisplayed(String adId) {
				onAdPlaySuc(data);
			}

			@Override
			public void onAdClicked(String adId) {

			}

			@Override
			public void onAdDismissed(String adId, boolean isCompleted) {

			}

			@Override
			public void onAdError(String adId, int errorCode, String errorMsg) {

				// Only playback errors and display are reported; clicks and dismissal, including
				// the completion flag, are ignored.
				onAdPlayFail(data, errorMsg);
			}
		});
	}

	private void createScreenAd(final ControlItem data) {
		// No load request is made here: the interstitial is cached at once, and its readiness for
		// the unit's id is checked only at play time.
		setVdView(data, new MobgiInterstitialAd(getActivity()));
	}

	/**
	 * Becomes true once a banner has displayed, and each banner load resets it. While it is true,
	 * doPlayBannerAd only re-shows the container.
	 */
	private boolean isShown;

	private AdSlot adSlot;

	private void createBannerAd(final ControlItem data) {
		isShown=false;
		// A new slot is built when the unit's block id differs from the last one.
		if(adSlot==null||!data.mUnitParam.equals(adSlot.getBlockId())){
			adSlot = new AdSlot.Builder()
					.setBlockId(data.mUnitParam)
					.setExpressViewAcceptedSize(320, 50).build();
		}

		final MobgiBannerAd bannerAd=MobgiBannerAd.create(getActivity(),adSlot);
		bannerAd.loadAd(new MobgiBannerAd.AdLoadListener() {
			@Override
			public void onAdLoaded(String s) {
				onUnitLoadResult(data, true, "");
				setVdView(data, bannerAd);
			}

			@Override
			public void onAdLoadFailed(String adId, int errorCode, String errorMsg) {
				onUnitLoadResult(data, false, errorMsg);
			}
		});
	}

	@Override
	protected void loadAd(ControlItem data) {
		// Clearing the cache first means that a play made before the new ad loads finds null and
		// fails, rather than reusing the previous ad.
		setVdView(data, null);
		switch (data.mType) {
		case ScreenAd:
			createScreenAd(data);
			break;
		case Video:
			createVideoAd(data);
			break;
		case Banner:
			createBannerAd(data);
			break;
		}
	}

	@Override
	protected boolean doLoadScreenAd(List<ControlItem> unitList) {

		if ((unitList == null) || unitList.isEmpty()) {
			return false;
		}

		ProductConfig pd = getConfig();
		// Without a config nothing is loaded. Otherwise true means the loads were started, not
		// that any of them succeeded.
		if (pd != null) {

			for (int i = 0; i < unitList.size(); i++) {
				ControlItem u = unitList.get(i);
				loadAd(u);
			}

			return true;
		}

		return false;
	}

	@Override
	protected boolean doPlayScreenAd(int sizeType, final ControlItem data) {
		// The cast relies on loadAd having cached a MobgiInterstitialAd for this unit's ScreenAd
		// type.
		final MobgiInterstitialAd mi = (MobgiInterstitialAd) getAdView(data);
		if (mi == null) {
			onAdPlayFail(data, "插屏缓存错误1");
			return false;
		}

		if(mi.isReady(data.mUnitParam)) {

			mi.show(getActivity(), data.mUnitParam, new MobgiInterstitialAd.AdInteractionListener() {
				@Override
				public void onAdClicked() {

				}

				@Override
				public void onAdDisplayed() {
					onAdPlaySuc(data);
				}

				@Override
				public void onAdDismissed() {

				}

				@Override
				public void onAdError(int errorCode, String errorMsg) {
					onAdPlayFail(data,errorMsg);
				}
			});
			// True only means that show was requested; display and errors arrive later through the
			// listener.
			return true;
		}

		onAdPlayFail(data, "插屏缓存错误2");
		return false;
	}

	@Override
	protected boolean doLoadVideoAd(List<ControlItem> unitList) {
		if ((unitList == null) || unitList.isEmpty()) {
			return false;
		}

		ProductConfig pd = getConfig();
		if (pd != null) {

			for (int i = 0; i < unitList.size(); i++) {
				ControlItem u = unitList.get(i);
				loadAd(u);
			}

			return true;
		}
		return false;
	}

	@Override
	protected boolean doPlayVideoAd(int sizeType, ControlItem data) {
		final MobgiVideoAd vd = (MobgiVideoAd) getAdView(data);
		if (vd == null) {
			onAdPlayFail(data, "视频缓存错误1");
			return false;
		}
		if(vd.isReady(data.mUnitParam)) {
			// No listener is passed here, because display and errors come through the listener
			// given to the ad in createVideoAd.
			vd.show(getActivity(), data.mUnitParam);
			return true;
		}
		onAdPlayFail(data, "视频缓存错误2");
		return false;
	}

	@Override
	protected boolean doLoadBannerAd(List<ControlItem> unitList) {
		if ((unitList == null) || unitList.isEmpty()) {
			return false;
		}

		ProductConfig pd = getConfig();
		if (pd != null) {

			// With a density of 2.0, the container becomes (int)(2.0*320) by (int)(2.0*50), that
			// is 640 by 100 pixels.
			float density = Tools.getScreenSize().density;
			BannerUtil.resetBannerSize((int) (density * 320),
					(int) (density * 50));

			for (int i = 0; i < unitList.size(); i++) {
				ControlItem u = unitList.get(i);
				loadAd(u);
			}
			return true;
		}

		return false;
	}

    private Rect getScreenSize(Activity activity){
        Rect outRect = new Rect();
        activity.getWindowManager().getDefaultDisplay().getRectSize(outRect);
        return outRect;
    }
	@Override
	protected boolean doPlayBannerAd(int sizeType, DisplayInfo di,
			final ControlItem data) {
		final MobgiBannerAd bv = (MobgiBannerAd) getAdView(data);
		if (bv == null) {
			onAdPlayFail(data, "banner 缓存错误");
			return false;
		}

		// After the first display, later plays reveal the existing container and return true
		// without reporting a new success.
		if(isShown){
			BannerUtil.show();
			return true;
		}
		if(bv.isReady()){
			bv.showAd(BannerUtil.getContainer(), new MobgiBannerAd.AdInteractionListener() {
				@Override
				public void onAdClicked(String s) {

				}

				@Override
				public void onAdDisplay(String s) {
					isShown = true;
					onAdPlaySuc(data);

				}

				@Override
				public void onAdClose(String s) {

				}

				@Override
				public void onAdError(String adId, int errorCode, String errorMsg) {
					onAdPlayFail(data, errorMsg);
				}
			});
		} else {
			onAdPlayFail(data, "banner 缓存错误2");
			return false;
		}

		// Reached once showAd is requested; success is reported only when onAdDisplay fires.
		return true;
	}

	/**
	 * 开机广告
	 */
	@Override
	protected boolean doPlayOpenScreenAd(final Activity activity,
			final ControlItem data) {
		// Waits one second a single time. If the SDK is still not initialized then, the play fails
		// and no further retry is scheduled.
		if (!isSDKInitSuccess) {
			GlobalHandler.getInstance().waitForSeconds(1.0f,
					new BooleanResultCB() {
						@Override
						public void OnResult(boolean result) {
							if (isSDKInitSuccess) {
								// The flag was just seen as true, so this call takes the branch
								// that builds the splash.
								doPlayOpenScreenAd(activity, data);
							} else {
								onAdPlayFail(data, "开屏SDK未初始化");
							}
						}
					});
		} else {

			// Readiness and failure of the splash are reported as load results, and dismissal, not
			// presentation, counts as a successful play.
			new MobgiSplashAd(getActivity(), getRootView(activity), data.mUnitParam ,new IMobgiAdsListener() {
				@Override
				public void onAdsReady(String s) {
					onUnitLoadResult(data, true, "");
				}

				@Override
				public void onAdsPresent(String s) {

				}


				@Override
				public void onAdsClick(String s) {

				}

				@Override
				public void onAdsDismissed(String s, MobgiAds.FinishState finishState) {
					onAdPlaySuc(data);
				}

				@Override
				public void onAdsFailure(String s, MobgiAdsError mobgiAdsError, String errorMsg) {
					onUnitLoadResult(data, false, errorMsg);
				}
			});
		}

		// Returns true even when the play is deferred or later fails; the outcome comes through
		// onAdPlaySuc, onAdPlayFail or onUnitLoadResult.
		return true;
	}

}
