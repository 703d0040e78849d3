/*
 * An empty type; Module.play passes a new instance of it to each banner play hook.
 */
package com.quavoto.plugins.item;

public class DisplayInfo {
}
