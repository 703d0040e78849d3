/*
 * Robolectric tests that check the Mobgi module through the Module API: load readiness, play
 * results and log lines. JUnit builds a new test object for each test, so the constructor sets a
 * fresh config and activity every time. One callback stores each play result in mResult, and every
 * load or play is followed by idling the main looper so that posted SDK callbacks run before the
 * asserts.
 */
package com.quavoto.module.products;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.*;
import com.quavoto.plugins.module.*;
import com.quavoto.plugins.module.products.Module;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MobgiModuleTest {

	private final Module mModule = MobgiModule.getInstance();

	/**
	 * Boxed, so null can mean no result yet. played reads it only when play returned true, and a
	 * null value there throws on unboxing.
	 */
	private Boolean mResult;

	private final BooleanResultCB mCB = new BooleanResultCB() {
		@Override
		public void OnResult(boolean result) {
			mResult = result;
		}
	};

	public MobgiModuleTest() {
		mModule.setConfig(new ProductConfig());
		mModule.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
	}

	/**
	 * Asserts that loading started, then idles so the posted load result arrives. It returns that
	 * same instance, which later calls must reuse because units match by identity.
	 */
	private ControlItem loaded(SType type, String unitParam) {
		ControlItem unit = new ControlItem(type, unitParam);
		assertTrue(mModule.load(type, Arrays.asList(unit)));
		ShadowLooper.idleMainLooper();
		return unit;
	}

	/**
	 * If the start returns false, the && short-circuits and mResult is not read; otherwise the
	 * result set by the callback during idling decides.
	 */
	private boolean played(ControlItem unit) {
		boolean started = mModule.play(unit, mCB);
		ShadowLooper.idleMainLooper();
		return started && mResult;
	}

	/**
	 * Searches the string form of all entries logged under the tag, so a match may come from an
	 * earlier step of the same test.
	 */
	private boolean logged(String msg) {
		return ShadowLog.getLogsForTag("quavoto").toString().contains(msg);
	}

	// The only test that starts the SDK: its ready flag outlives a test.
	@Test
	public void splashWaitsOnceForTheSdk() {
		ControlItem splash = new ControlItem(SType.OpenScreen, "s1");
		mModule.doApplicationOnCreate(RuntimeEnvironment.getApplication());
		mModule.play(splash, mCB);
		// After five seconds of looper time, the failed start has been logged and the splash play
		// has reported false.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(logged("MobgiAds init onError:empty app id"));
		assertFalse(mResult);
		// Cleared so that the assertNull below proves no result arrives before the extra second of
		// waiting.
		mResult = null;
		// getConfig returns the object set in the constructor, so this edits the live config
		// before the second start.
		mModule.getConfig().mAppId = "app";
		mModule.doApplicationOnCreate(RuntimeEnvironment.getApplication());
		mModule.play(splash, mCB);
		ShadowLooper.idleMainLooper();
		assertTrue(logged("MobgiAds init onSuccess"));
		// Right after a successful start the splash has not reported yet; one more second of
		// looper time delivers true.
		assertNull(mResult);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(mResult);
	}

	// Not loaded, loaded but never ready (empty block id), then ready.
	private ControlItem playsOnlyWhenReady(SType type, String notLoaded, String notReady) {
		// Loading with a null unit list must return false for this type.
		assertFalse(mModule.load(type, null));
		// This instance is never loaded, so playing it must fail and log the not-loaded message.
		ControlItem unit = new ControlItem(type, "u1");
		assertFalse(mModule.isLoadReady(unit));
		assertFalse(played(unit));
		assertTrue(logged(notLoaded));
		// An empty unit param loads but never becomes ready, which gives the not-ready message.
		assertFalse(played(loaded(type, "")));
		assertTrue(logged(notReady));
		// A new instance with param u1 is loaded, and the ready and play checks use this instance.
		unit = loaded(type, "u1");
		assertTrue(mModule.isLoadReady(unit));
		assertTrue(played(unit));
		// Returns the played unit so callers can test what happens to it afterwards.
		return unit;
	}

	@Test
	public void interstitialPlaysOnlyWhenReady() {
		// Passes the interstitial's not-loaded and not-ready log messages, in that order.
		playsOnlyWhenReady(SType.ScreenAd, "插屏缓存错误1", "插屏缓存错误2");
	}

	@Test
	public void videoIsReadyOnlyOnceLoaded() {
		ControlItem unit = playsOnlyWhenReady(SType.Video, "视频缓存错误1", "视频缓存错误2");
		// Loading the played unit again without idling leaves it not ready, because the posted
		// load has not run yet.
		mModule.load(SType.Video, Arrays.asList(unit));
		assertFalse(mModule.isLoadReady(unit));
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void bannerShowsAtTheBottomOfTheActivity() {
		// An empty unit list must be rejected.
		assertFalse(mModule.load(SType.Banner, Arrays.asList()));
		ControlItem unit = loaded(SType.Banner, "b1");
		// A banner with an empty param loads but is never ready.
		assertFalse(mModule.isLoadReady(loaded(SType.Banner, "")));
		var container = BannerUtil.getContainer();
		// At xxhdpi the density is 3, so 960 by 150 pixels is 320 by 50 dp.
		assertEquals(960, container.getLayoutParams().width);
		assertEquals(150, container.getLayoutParams().height);
		// The container must hang directly off the current activity's content view.
		assertEquals(Module.getRootView(Module.getActivity()), container.getParent());
		assertTrue(played(unit));
		// Playing added exactly one view to the container.
		assertEquals(1, container.getChildCount());
		// The container is hidden by hand, and the next play must make it visible again; play
		// returns true before any idling.
		container.setVisibility(View.GONE);
		assertTrue(mModule.play(unit, mCB));
		assertEquals(View.VISIBLE, container.getVisibility());
	}
}
