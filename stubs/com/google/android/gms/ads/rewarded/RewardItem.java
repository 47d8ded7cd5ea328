package com.google.android.gms.ads.rewarded;

/** Stand-in for the ads service's reward: the amount and type the ad unit offers. */
public class RewardItem {
    /**
     * No getAmount or getType here, unlike the SDK.
     */
    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

}
