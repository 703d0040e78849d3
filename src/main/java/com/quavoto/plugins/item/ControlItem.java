/*
 * Pairs an ad type with a unit parameter; with no equals or hashCode, it matches only the same
 * instance when used as a map key in Module.
 */
package com.quavoto.plugins.item;

import com.quavoto.plugins.module.SType;

public class ControlItem {

	public SType mType;

	public String mUnitParam;

	public ControlItem(SType type, String unitParam) {
		mType = type;
		mUnitParam = unitParam;
	}
}
