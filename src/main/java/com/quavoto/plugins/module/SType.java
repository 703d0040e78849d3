/*
 * Ad kinds a ControlItem can carry; Module.load handles the first three and Module.play handles
 * all four, so OpenScreen has no load step.
 */
package com.quavoto.plugins.module;

public enum SType {
	ScreenAd, Video, Banner, OpenScreen
}
