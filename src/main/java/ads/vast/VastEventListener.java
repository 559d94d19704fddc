/*
 * Callbacks for an ad's playback lifecycle; every event except onAdTimeUpdate carries its
 * VastDocument, with onAdError adding the VastError and onAdProgress an int progress.
 */
package ads.vast;

public interface VastEventListener {
    public void onAdCompleted(VastDocument vast);

    public void onAdClicked(VastDocument vast);

    public void onAdError(VastDocument vast, VastError error);

    public void onAdImpression(VastDocument vast);

    public void onAdLoaded(VastDocument vast);

    public void onAdPaused(VastDocument vast);

    public void onAdProgress(VastDocument vast, int progress);

    public void onAdSkipped(VastDocument vast);

    public void onAdStarted(VastDocument vast);

    public void onAdTimeUpdate(long currentTime, long duration);
}
