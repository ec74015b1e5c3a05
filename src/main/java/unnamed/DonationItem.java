package unnamed;

/** A purchase of a donation product, as BillingManager reads it from the store's purchase JSON. */
public final class DonationItem {
    public final int purchaseState;
    public final String orderId;
    public final String packageName;
    public final long purchaseTime;
    public final String productId;

    public DonationItem(int purchaseState, String orderId, String packageName, long purchaseTime, String productId) {
        this.purchaseState = purchaseState;
        this.orderId = orderId;
        this.packageName = packageName;
        this.purchaseTime = purchaseTime;
        this.productId = productId;
    }
}
