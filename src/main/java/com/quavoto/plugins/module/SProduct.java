/*
 * Lists the ad products a module can return from getProduct; the enum name starts every log line
 * that Module writes.
 */
package com.quavoto.plugins.module;

public enum SProduct {
	mobgi
}
