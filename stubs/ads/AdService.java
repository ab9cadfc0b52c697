// Stand-in for the ad network's SDK, which is not rebuilt and reaches no network (see README.md).
package ads;

/**
 * Stand-in for the ad network's SDK: the ad service is not rebuilt and reaches no network. It
 * keeps whether the banner is shown, whether an interstitial is loaded, and how many were shown.
 */
public class AdService {
	private boolean mBannerShown;
	private boolean mInterstitialLoaded;
	private int mInterstitialsShown;

	public void showBanner() { mBannerShown = true; }
	public void hideBanner() { mBannerShown = false; }
	public boolean isBannerShown() { return mBannerShown; }
	public void loadInterstitial() { mInterstitialLoaded = true; }
	public int getInterstitialsShown() { return mInterstitialsShown; }

	/** Shows the loaded interstitial, which is then used up; without one nothing is shown. */
	public boolean showInterstitial() {
		if (!mInterstitialLoaded) {
			return false;
		}
		mInterstitialLoaded = false;
		mInterstitialsShown++;
		return true;
	}
}
