// Part of the Play Billing stand-in (see BillingClient): the store's record of one app's purchases. It
// holds none until a test calls approveNextPurchase; then the next billing flow buys the flow's SKU
// (replacing the purchase a plan change names), signs the purchase JSON with a SHA-256 digest and
// registers the receipt with the backend stand-in (backend.IssuedReceipts), which validates it later.
package com.android.billingclient.api;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayStoreStandIn {
    private static final Map<Context, PlayStoreStandIn> STORES = new WeakHashMap<>();

    private final String packageName;
    private final List<Owned> purchases = new ArrayList<>();
    private final List<Owned> history = new ArrayList<>();
    private boolean approveNextPurchase;

    private PlayStoreStandIn(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Test hook: the next billing flow of this app ends with a purchase instead of USER_CANCELED.
     */
    public static void approveNextPurchase(Context context) {
        PlayStoreStandIn store = of(context);
        synchronized (store) {
            store.approveNextPurchase = true;
        }
    }

    static synchronized PlayStoreStandIn of(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return STORES.computeIfAbsent(application, key -> new PlayStoreStandIn(key.getPackageName()));
    }

    synchronized List<Purchase> purchases(String skuType) {
        List<Purchase> found = new ArrayList<>();
        for (Owned owned : purchases) {
            if (owned.skuType.equals(skuType)) {
                found.add(owned.purchase);
            }
        }
        return found;
    }

    synchronized List<PurchaseHistoryRecord> history(String skuType) {
        List<PurchaseHistoryRecord> found = new ArrayList<>();
        try {
            for (Owned owned : history) {
                if (owned.skuType.equals(skuType)) {
                    found.add(new PurchaseHistoryRecord(owned.purchase.getOriginalJson(), owned.purchase.getSignature()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    /**
     * The purchase the flow ends with, or null when no test approved it.
     */
    synchronized Purchase completeFlow(SkuDetails skuDetails, String replacedPurchaseToken) {
        if (!approveNextPurchase) {
            return null;
        }
        approveNextPurchase = false;
        Purchase purchase;
        try {
            String json = new JSONObject()
                    .put("packageName", packageName)
                    .put("productId", skuDetails.getSku())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("autoRenewing", true)
                    .toString();
            purchase = new Purchase(json, sign(json));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (replacedPurchaseToken != null) {
            purchases.removeIf(owned -> owned.purchase.getPurchaseToken().equals(replacedPurchaseToken));
        }
        Owned owned = new Owned(skuDetails.getType(), purchase);
        purchases.add(owned);
        history.add(owned);
        backend.IssuedReceipts.record(purchase.getPurchaseToken(), skuDetails.getSku(), purchase.getSignature());
        return purchase;
    }

    private static String sign(String json) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Owned {
        final String skuType;
        final Purchase purchase;

        Owned(String skuType, Purchase purchase) {
            this.skuType = skuType;
            this.purchase = purchase;
        }
    }
}
