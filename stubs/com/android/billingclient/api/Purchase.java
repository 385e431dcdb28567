// Stand-in for Play Billing's Purchase (billing service stand-in, see BillingClient): a purchase, read
// from its JSON ("productId", "purchaseToken", "purchaseTime", "purchaseState": 0 purchased, 4 pending).
package com.android.billingclient.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    /**
     * Reads only productId, while the library's Purchase also reads a productIds array.
     */
    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        if (parsedJson.has("productId")) {
            skus.add(parsedJson.optString("productId"));
        }
        return skus;
    }

    public String getPurchaseToken() {
        return parsedJson.optString("purchaseToken");
    }

    public long getPurchaseTime() {
        return parsedJson.optLong("purchaseTime");
    }

    /**
     * A missing or unknown purchaseState gives UNSPECIFIED_STATE here; the library's Purchase
     * treats every value but 4 as PURCHASED.
     */
    @PurchaseState
    public int getPurchaseState() {
        switch (parsedJson.optInt("purchaseState", -1)) {
            case 0:
                return PurchaseState.PURCHASED;
            case 4:
                return PurchaseState.PENDING;
            default:
                return PurchaseState.UNSPECIFIED_STATE;
        }
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
