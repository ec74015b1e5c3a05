/*
 * Wraps the Play Billing client for one-time in-app products: it connects and queries the
 * configured product ids, launches purchase flows, and turns purchase results into the is_ad_free
 * preference. Results arrive either pushed to onPurchasesUpdated or fetched by restorePurchases,
 * and both paths go through processPurchases. processPurchases checks each purchase's state and
 * product id, checks its RSA signature when a public key is set, marks the app ad-free,
 * acknowledges unacknowledged purchases and posts pending ones to the main thread. The client is
 * built in the constructor but only connected by connect, and an already-owned answer launches a
 * restore in the IO scope.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import java.io.IOException
import java.io.Serializable
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import androidx.preference.PreferenceManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

class BillingManager : PurchasesUpdatedListener {
  /**
   * Set from each setup result and cleared on disconnect, so it is true only while the last setup
   * answered OK.
   */
  @JvmField var ready = false
  @JvmField val primaryStore: Any
  @JvmField val secondaryStore: Any
  @JvmField val context: Any
  /**
   * The product ids that connect queries and the only ids processPurchases accepts; each must be a
   * String, and processPurchases casts the collection to List.
   */
  @JvmField val productIds: Collection<*>
  lateinit var mBillingClient: BillingClient
  /**
   * Base64 X.509 RSA public key; when set, a purchase must pass the SHA1withRSA check in
   * processPurchases before it counts.
   */
  @JvmField var base64PublicKey: Serializable? = null
  @JvmField val purchaseMap: HashMap<Any?, Any?>
  /**
   * IO-dispatched scope with a SupervisorJob, so one failed restore launched from
   * onPurchasesUpdated does not cancel later ones.
   */
  @JvmField val scope: CoroutineScope
  /** The Donate screens showing the products; told about titles, prices and pending purchases. */
  @JvmField val holders = ArrayList<DonateButtonHolder>()
  /** Product details by product id, in the order they were asked for. */
  @JvmField val productCache = LinkedHashMap<String, ProductDetails>()
  /** A restore's answer listener (CaseDispatcher kind 9) waiting for the store connection. */
  @JvmField var pendingListener: Function1<Any?, Any?>? = null

  constructor(context: Context, productIds: List<*>) {
    primaryStore = ArrayList<Any?>()
    secondaryStore = ArrayList<Any?>()
    this.context = context
    this.productIds = productIds
    purchaseMap = LinkedHashMap<Any?, Any?>()
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    // Every purchase result from the store comes back to this object's onPurchasesUpdated, and
    // enablePendingPurchases lets pending purchases reach processPurchases.
    mBillingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
  }

  /** Connects to the store, then asks for the products' details and runs onReady. */
  fun connect(onReady: Runnable) {
    mBillingClient.startConnection(object : BillingClientStateListener {
      override fun onBillingSetupFinished(billingResult: BillingResult) {
        ready = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        // On a failed setup onReady still runs, with no details query, so ready tells the callback
        // whether details were asked for.
        if (!ready) return onReady.run()
        // All configured ids are asked for as INAPP products in one request, and the answer goes
        // to WorkerTask along with onReady.
        val products = productIds.map {
          QueryProductDetailsParams.Product.newBuilder().setProductId(it as String)
              .setProductType(BillingClient.ProductType.INAPP).build()
        }
        mBillingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build(),
            WorkerTask(this@BillingManager, onReady, 0.toByte())
        )
      }

      override fun onBillingServiceDisconnected() {
        ready = false
      }
    })
  }

  /** Starts the store's purchase flow for one product; the result comes to onPurchasesUpdated. */
  fun purchase(activity: Activity, productId: String): BillingResult {
    // Only products already in productCache can be bought; an unknown id returns ITEM_UNAVAILABLE
    // without contacting the store.
    val details = productCache[productId]
        ?: return BillingResult(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "Unknown product $productId")
    val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
        listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
    ).build()
    return mBillingClient.launchBillingFlow(activity, params)
  }

  /**
   * Returns null when the store query fails, otherwise the full-restore result of
   * processPurchases: true if any valid purchased product was found, false otherwise, which also
   * clears is_ad_free.
   */
  suspend fun restorePurchases(): Boolean? {
    val client = mBillingClient as BillingClient
    // Turns the callback API into a suspending call; the pair carries both the response and the
    // purchase list back to this coroutine.
    val result = suspendCancellableCoroutine { cont ->
      client.queryPurchasesAsync(
          QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
      ) { billingResult, purchases -> cont.resume(Pair(billingResult, purchases)) }
    }
    return if (result.first.responseCode == 0) {
      processPurchases(result.second, true)
    } else null
  }

  override fun onPurchasesUpdated(
      billingResult: BillingResult,
      purchases: List<Purchase>?
  ) {
    val responseCode = billingResult.responseCode
    val debugMessage = billingResult.debugMessage
    Log.d(
        TAG,
        "onPurchasesUpdated: responseCode:$responseCode debugMessage: $debugMessage"
    )
    // Codes are BillingResponseCode values: 0 OK, 1 USER_CANCELED, 7 ITEM_ALREADY_OWNED; any other
    // code is only logged above.
    when (responseCode) {
      // OK
      0 -> {
        Log.d(
            TAG,
            "onPurchasesUpdated. purchase: $purchases"
        )
        // false means a live update can set is_ad_free but never clears it, even when nothing
        // valid is in the list.
        processPurchases(purchases, false)
      }

      // user canceled
      1 -> Log.d(
          TAG,
          "onPurchasesUpdated: User canceled the purchase"
      )

      // item already owned
      7 -> {
        // An already owned item is recovered by querying owned purchases in the background, which
        // sets is_ad_free again if a valid purchase is found.
        Log.d(
            TAG,
            "onPurchasesUpdated: The user already owns this item"
        )
        (scope as CoroutineScope).launch { restorePurchases() }
      }

      else -> Unit
    }
  }

  fun processPurchases(
      purchases: List<*>?,
      fullResume: Boolean
  ): Boolean {
    val appContext = context as Context
    var didUpgrade = false
    // A null or empty list skips the loop; with fullResume the flag is still cleared below.
    if (!purchases.isNullOrEmpty()) {
      Log.d(
          TAG,
          "processPurchases: " + purchases.size + " purchase(s)"
      )
      for (item in purchases) {
        val purchase = item as Purchase
        val json = JSONObject(purchase.originalJson)

        // purchaseState 1 is PURCHASED and 2 is PENDING; a purchase counts only if at least one of
        // its products is among productIds.
        val purchased = purchase.purchaseState == 1 // purchased
        val supported =
            purchase.products.any { (productIds as List<*>).contains(it as String) }
        if (purchased && supported) {
          val publicKey = base64PublicKey as String?
          if (publicKey != null) {
            val signedData = purchase.originalJson
            val signature = purchase.signature
            var valid = false
            // valid stays false unless the key decodes as X.509 RSA, the signature decodes from
            // Base64 and SHA1withRSA verifies the UTF-8 bytes of the original JSON; any empty
            // input also leaves it false.
            if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(publicKey) &&
                !TextUtils.isEmpty(signature)
            ) {
              val key: PublicKey
              try {
                // A missing algorithm or bad key spec aborts the whole call with an exception,
                // while a bad signature only skips this purchase.
                val decodedKey = Base64.decode(publicKey, 0)
                key = KeyFactory.getInstance("RSA")
                    .generatePublic(X509EncodedKeySpec(decodedKey))
              } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
              } catch (e: InvalidKeySpecException) {
                val message = "Invalid key specification: $e"
                Log.w("IABUtil/Security", message)
                throw IOException(message)
              }
              val signatureBytes: ByteArray? = try {
                Base64.decode(signature, 0)
              } catch (e: IllegalArgumentException) {
                Log.w("IABUtil/Security", "Base64 decoding failed.")
                null
              }
              if (signatureBytes != null) {
                try {
                  val verifier = Signature.getInstance("SHA1withRSA")
                  verifier.initVerify(key)
                  verifier.update(signedData.toByteArray(Charsets.UTF_8))
                  if (verifier.verify(signatureBytes)) {
                    valid = true
                  } else {
                    Log.w("IABUtil/Security", "Signature verification failed...")
                  }
                } catch (e: NoSuchAlgorithmException) {
                  throw RuntimeException(e)
                } catch (e: InvalidKeyException) {
                  Log.w("IABUtil/Security", "Invalid key specification.")
                } catch (e: SignatureException) {
                  Log.w("IABUtil/Security", "Signature exception.")
                }
              }
            } else {
              Log.w("IABUtil/Security", "Purchase verification failed: missing data.")
            }
            // An invalid signature skips only this purchase; the remaining purchases are still
            // processed.
            if (!valid) {
              Log.d(
                  TAG,
                  "processPurchases. Signature is not valid for: $purchase"
              )
              continue
            }
          }
          val product =
              purchase.toPurchase()
          Handler(Looper.getMainLooper())
              .post { Log.d(TAG, "purchase of ${product.productId} active (restore=$fullResume)") }
          didUpgrade = true

          // Each valid purchase writes true again; apply stores the change asynchronously.
          PreferenceManager.getDefaultSharedPreferences(appContext)
              .edit().putBoolean("is_ad_free", true)
              .apply()
          // A missing acknowledged field counts as true, so only purchases whose JSON says false
          // are acknowledged; the token is read from token, then from purchaseToken, and an empty
          // one throws.
          if (!json.optBoolean("acknowledged", true)) {
            val token = json.optString("token", json.optString("purchaseToken"))
            if (token.isEmpty()) throw IllegalArgumentException("Purchase token must be set")
            // The acknowledgement response is only logged, through onAcknowledgePurchaseResponse.
            mBillingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
            ) { onAcknowledgePurchaseResponse(it) }
          }
        } else if (purchase.purchaseState == 2 && // pending
            supported
        ) {
          Log.d(
              TAG,
              "processPurchases. Payment pending for: " + purchase.products
          )
          val product =
              purchase.toPurchase()
          // Pending purchases do not set is_ad_free; the converted item goes to DispatchRunnable
          // on the main looper instead.
          Handler(Looper.getMainLooper())
              .post(DispatchRunnable(this, product, 14.toByte()))
        } else {
          Log.e(
              TAG,
              "processPurchases failed. purchase: " + purchase +
                  " purchaseState: " + purchase.purchaseState +
                  " products: " + purchase.products
          )
        }
      }
    }
    // Only a full restore clears the flag: restorePurchases finding one pending purchase and no
    // purchased one sets is_ad_free to false, while onPurchasesUpdated never clears it.
    if (!didUpgrade && fullResume) {
      PreferenceManager.getDefaultSharedPreferences(appContext)
          .edit().putBoolean("is_ad_free", false)
          .apply()
    }
    return didUpgrade
  }

  companion object {
    private const val TAG = "GoogleBillingService"

    @JvmStatic
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
      Log.d(
          TAG,
          "onAcknowledgePurchaseResponse: billingResult: $billingResult"
      )
    }

    @JvmStatic
    fun Purchase.toPurchase(): DonationItem {
      val state = purchaseState
      val json = JSONObject(originalJson)
      val orderId = json.optString("orderId")
      // Only the first product id is kept, an empty orderId becomes null, and a missing
      // packageName or purchaseTime falls back to the optString and optLong defaults.
      return DonationItem(
          state,
          if (TextUtils.isEmpty(orderId)) null else orderId,
          json.optString("packageName"),
          json.optLong("purchaseTime"),
          products[0] as String
      )
    }
  }
}
