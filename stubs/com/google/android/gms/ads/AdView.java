package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the ads service's banner view: it records its unit id, size and requests. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private int requestCount;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public int getRequestCount() { return requestCount; }

    public void loadAd(AdRequest request) {
        // Only counts requests; the SDK's view fetches and shows an ad.
        requestCount++;
    }
}
