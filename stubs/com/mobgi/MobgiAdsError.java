// Stand-in for the Mobgi ad SDK.
package com.mobgi;

public enum MobgiAdsError {
	EMPTY_BLOCK_ID
}
