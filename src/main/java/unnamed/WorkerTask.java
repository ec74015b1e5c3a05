/*
 * Receives billing product-details responses for a BillingManager; on success it merges the
 * details into the manager's cache, builds a product-id map of title and one-time formatted price,
 * and posts it to the main thread via DispatchRunnable. The payload Runnable runs afterward on
 * every response.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WorkerTask implements ProductDetailsResponseListener {
    public final byte type;
    public final Object target;
    public final Object payload;

    public WorkerTask(Object target, Object payload, byte type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult response, List<ProductDetails> details) {
        // target and payload must be a BillingManager and a Runnable, or these casts throw
        // ClassCastException.
        BillingManager manager = (BillingManager) this.target;
        Runnable onDone = (Runnable) this.payload;
        LinkedHashMap<String, ProductDetails> linkedHashMap = manager.productCache;
        if (response.getResponseCode() == 0) {
            for (ProductDetails entity : details) {
                linkedHashMap.put(entity.getProductId(), entity);
            }
            Map<String, List<ProductItem>> listToMap = new LinkedHashMap<>();
            // Iterates the whole cache, so products from earlier responses are re-sent too; a
            // missing one-time offer gives a null price.
            for (Map.Entry<String, ProductDetails> entry : linkedHashMap.entrySet()) {
                ProductDetails entity2 = entry.getValue();
                if (entity2 != null) {
                    ProductDetails.OneTimePurchaseOfferDetails detail = entity2.getOneTimePurchaseOfferDetails();
                    List<ProductItem> values = new ArrayList<>();
                    values.add(new ProductItem(entity2.getTitle(), detail != null ? detail.getFormattedPrice() : null));
                    listToMap.put(entry.getKey(), values);
                }
            }
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(manager, listToMap, (byte) 15));
        }
        onDone.run();
    }
}
