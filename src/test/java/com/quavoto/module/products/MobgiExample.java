/*
 * A Robolectric walk-through that drives the Mobgi module end to end and prints results instead of
 * asserting them. It configures the module, plays a splash ad, and then loads and plays every unit
 * for the interstitial, video and banner types in turn, idling the main looper after each step so
 * that posted SDK callbacks run.
 */
package com.quavoto.module.products;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.*;
import com.quavoto.plugins.module.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MobgiExample {

	@Test
	public void run() {
		// Units come from the comma-separated "units" property, defaulting to b1,b2. A limit of -1
		// keeps trailing empty entries, so "a,," yields three units, two of them empty.
		String[] units = System.getProperty("units", "b1,b2").split(",", -1);
		var module = MobgiModule.getInstance();
		ProductConfig config = new ProductConfig();
		// Defaults to my-app when the property is unset; MobgiModuleTest shows that an empty app
		// id makes the SDK start fail.
		config.mAppId = System.getProperty("appId", "my-app");
		module.setConfig(config);
		// The activity must be set before play, because the splash path passes Module.getActivity
		// and BannerUtil builds its container from it.
		module.setActivity(Robolectric.buildActivity(android.app.Activity.class).setup().get());
		module.doApplicationOnCreate(RuntimeEnvironment.getApplication());
		// Only the first unit is used for the splash, and its null callback is skipped by
		// onPlayResult.
		module.play(new ControlItem(SType.OpenScreen, units[0]), null);
		// Advances the main looper clock by two seconds and runs due tasks, so the posted SDK
		// start and the splash finish before the loop begins.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		for (SType type : new SType[] { SType.ScreenAd, SType.Video, SType.Banner }) {
			for (String unit : units) {
				ControlItem u = new ControlItem(type, unit);
				module.load(type, Arrays.asList(u));
				// Runs the posted load result so that isLoadReady reflects it.
				ShadowLooper.idleMainLooper();
				System.out.println(type + " " + unit + " isLoadReady: " + module.isLoadReady(u));
				module.play(u, new BooleanResultCB() {
					@Override
					public void OnResult(boolean result) {
						System.out.println(type + " " + unit + " played: " + result);
					}
				});
				// Delivers the posted play result, so its "played" line prints before the next
				// unit loads.
				ShadowLooper.idleMainLooper();
			}
		}
	}
}
