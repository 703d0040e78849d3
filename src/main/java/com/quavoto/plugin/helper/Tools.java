/*
 * Returns the display metrics of the system-wide Resources object, not those of an activity or
 * application context.
 */
package com.quavoto.plugin.helper;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class Tools {

	public static DisplayMetrics getScreenSize() {
		return Resources.getSystem().getDisplayMetrics();
	}
}
