package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's product-details query (the products asked for). */
public final class QueryProductDetailsParams {
    public final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> products;

        public Builder setProductList(List<Product> products) {
            this.products = products;
            return this;
        }

        public QueryProductDetailsParams build() {
            // Unchecked here; Play Billing throws IllegalArgumentException for a missing or empty
            // list.
            return new QueryProductDetailsParams(products);
        }
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String id;
            private String type;

            public Builder setProductId(String id) {
                this.id = id;
                return this;
            }

            public Builder setProductType(String type) {
                this.type = type;
                return this;
            }

            public Product build() {
                // Nulls pass here; Play Billing throws for a missing id or type.
                return new Product(id, type);
            }
        }
    }
}
