/*
 * Serves as the base for one ad product: subclasses supply a load hook and a play hook for each
 * type, and the base routes load and play calls by SType. The base also keeps ad objects per unit,
 * along with pending play callbacks, and turns each reported play outcome into one log line and at
 * most one callback call. Callers set the config and the activity before playing; the activity
 * field is static, so it is shared by every module and by BannerUtil. A play callback is stored
 * under its unit and removed when the subclass reports success or failure.
 */
package com.quavoto.plugins.module.products;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;

import java.util.HashMap;
import java.util.List;

public abstract class Module {

	/**
	 * Static, so setActivity on any instance replaces the activity for all modules and for
	 * BannerUtil.
	 */
	private static Activity mActivity;

	private ProductConfig mConfig;

	/**
	 * Ad objects keyed by unit identity, since ControlItem has no equals; subclasses fill this map
	 * through setVdView.
	 */
	private final HashMap<ControlItem, Object> mAdViews = new HashMap<>();

	/**
	 * Callbacks awaiting a play result. Playing the same unit again before its result arrives
	 * replaces the earlier callback, which then never fires.
	 */
	private final HashMap<ControlItem, BooleanResultCB> mPlayCBs = new HashMap<>();

	public abstract SProduct getProduct();

	public abstract boolean isLoadReady(ControlItem u);

	public abstract boolean hasType(SType st);

	protected abstract void loadAd(ControlItem data);

	protected abstract boolean doLoadScreenAd(List<ControlItem> unitList);

	protected abstract boolean doPlayScreenAd(int sizeType, ControlItem data);

	protected abstract boolean doLoadVideoAd(List<ControlItem> unitList);

	protected abstract boolean doPlayVideoAd(int sizeType, ControlItem data);

	protected abstract boolean doLoadBannerAd(List<ControlItem> unitList);

	protected abstract boolean doPlayBannerAd(int sizeType, DisplayInfo di, ControlItem data);

	protected abstract boolean doPlayOpenScreenAd(Activity activity, ControlItem data);

	/**
	 * An empty hook that receives the application context; the tests call it to start the SDK.
	 */
	public void doApplicationOnCreate(Context appContext) {
	}

	public void setConfig(ProductConfig config) {
		mConfig = config;
	}

	public ProductConfig getConfig() {
		return mConfig;
	}

	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	public static Activity getActivity() {
		return mActivity;
	}

	/**
	 * Gives the activity's content frame, which is the parent BannerUtil adds its banner container
	 * to.
	 */
	public static ViewGroup getRootView(Activity activity) {
		return activity.findViewById(android.R.id.content);
	}

	/**
	 * A type the product lacks returns false before any hook runs. OpenScreen passes the type
	 * check but reaches no case, so it returns false.
	 */
	public boolean load(SType type, List<ControlItem> unitList) {
		if (!hasType(type)) {
			return false;
		}

		switch (type) {
		case ScreenAd:
			return doLoadScreenAd(unitList);
		case Video:
			return doLoadVideoAd(unitList);
		case Banner:
			return doLoadBannerAd(unitList);
		}

		return false;
	}

	/**
	 * The callback is stored before dispatch, so a hook that reports its result at once still
	 * finds it. It stays stored even when the hook returns false, and only onAdPlaySuc or
	 * onAdPlayFail removes it. sizeType is always 0 here, and a null cb is allowed because
	 * onPlayResult skips it.
	 */
	public boolean play(ControlItem unit, BooleanResultCB cb) {
		mPlayCBs.put(unit, cb);
		switch (unit.mType) {
		case ScreenAd:
			return doPlayScreenAd(0, unit);
		case Video:
			return doPlayVideoAd(0, unit);
		case Banner:
			return doPlayBannerAd(0, new DisplayInfo(), unit);
		case OpenScreen:
			return doPlayOpenScreenAd(getActivity(), unit);
		}

		return false;
	}

	/**
	 * Stores the loaded ad object for this exact unit instance; getAdStatus counts any non-null
	 * entry as loaded.
	 */
	protected void setVdView(ControlItem u, Object ad) {
		mAdViews.put(u, ad);
	}

	protected Object getAdView(ControlItem u) {
		return mAdViews.get(u);
	}

	protected boolean getAdStatus(ControlItem u) {
		return getAdView(u) != null;
	}

	/**
	 * Only logs the outcome, as "<product> <type> <param> load <suc> <msg>"; no callback receives
	 * it.
	 */
	protected void onUnitLoadResult(ControlItem u, boolean suc, String msg) {
		LogHelper.printI(name(u) + " load " + suc + " " + msg);
	}

	protected void onAdPlaySuc(ControlItem u) {
		onPlayResult(u, true, "");
	}

	protected void onAdPlayFail(ControlItem u, String msg) {
		onPlayResult(u, false, msg);
	}

	/**
	 * The callback is removed before it is called, so a second success or failure report for the
	 * same play only logs.
	 */
	private void onPlayResult(ControlItem u, boolean suc, String msg) {
		LogHelper.printI(name(u) + " play " + suc + " " + msg);
		BooleanResultCB cb = mPlayCBs.remove(u);
		if (cb != null) {
			cb.OnResult(suc);
		}
	}

	/**
	 * For product mobgi, a Video unit with param u1 gives "mobgi Video u1".
	 */
	private String name(ControlItem u) {
		return getProduct() + " " + u.mType + " " + u.mUnitParam;
	}
}
