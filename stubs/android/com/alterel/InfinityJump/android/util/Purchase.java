package com.alterel.InfinityJump.android.util;

/**
 * Stand-in for the store billing helper's purchase (the store can't run here).
 */
public class Purchase {
    String mSku;

    public Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
