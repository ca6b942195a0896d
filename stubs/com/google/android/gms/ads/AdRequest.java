// Stand-in for the ad service's ad request: there is no ad network to send it to.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		/**
		 * The keyword is dropped here; the real builder adds it to the request.
		 */
		public Builder addKeyword(String keyword) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
