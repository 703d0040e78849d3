/*
 * Carries the app id in a module's config; the tests set it to choose between a failed and a
 * successful SDK start.
 */
package com.quavoto.plugins.item;

public class ProductConfig {

	public String mAppId;
}
