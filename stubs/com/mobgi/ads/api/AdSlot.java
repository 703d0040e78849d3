// Stand-in for the Mobgi ad SDK.
package com.mobgi.ads.api;

public class AdSlot {

	private String mBlockId;

	public String getBlockId() {
		return mBlockId;
	}

	public static class Builder {

		private final AdSlot mSlot = new AdSlot();

		public Builder setBlockId(String blockId) {
			mSlot.mBlockId = blockId;
			return this;
		}

		public Builder setExpressViewAcceptedSize(int width, int height) {
			return this;
		}

		public AdSlot build() {
			return mSlot;
		}
	}
}
