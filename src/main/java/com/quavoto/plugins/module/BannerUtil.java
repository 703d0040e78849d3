/*
 * Lazily creates one shared FrameLayout for banners, adds it at wrap-content size to the bottom
 * centre of the current activity's content view, and lets callers resize and show it. Because the
 * container is static, it stays tied to the activity that was current when it was first made.
 */
package com.quavoto.plugins.module;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.quavoto.plugins.module.products.Module;

public class BannerUtil {

	private static FrameLayout mContainer;

	public static FrameLayout getContainer() {
		Activity activity = Module.getActivity();
		// Created only on first use; later calls return the same container even if Module's
		// activity has changed since.
		if (mContainer == null) {
			mContainer = new FrameLayout(activity);
			Module.getRootView(activity).addView(mContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		}

		return mContainer;
	}

	public static void resetBannerSize(int width, int height) {
		// getContainer runs first so mContainer is non-null on the next lines; the width and
		// height are pixel values, as LayoutParams expects.
		getContainer().getLayoutParams().width = width;
		mContainer.getLayoutParams().height = height;
		// Assigning the params fields does not lay the view out again; requestLayout applies the
		// new size.
		mContainer.requestLayout();
	}

	public static void show() {
		getContainer().setVisibility(View.VISIBLE);
	}
}
