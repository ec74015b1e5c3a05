package com.android.billingclient.api;

/** Stand-in for Play Billing's query-purchases parameters; the stand-in reports the same purchases for any type, so it is not kept. */
public final class QueryPurchasesParams {
    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setProductType(String type) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
