/*
 * A one-method callback that carries a yes/no outcome; it is used both for delayed waits and for
 * ad play results.
 */
package com.quavoto.plugins.callbacks;

public interface BooleanResultCB {

	void OnResult(boolean result);
}
