package unnamed

import android.content.Context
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
import java.util.WeakHashMap
import org.json.JSONObject

class BillingManager {
  @JvmField var ready = false
  @JvmField val primaryStore: Any
  @JvmField val secondaryStore: Any
  @JvmField val context: Any
  @JvmField val productIds: Collection<*>
  lateinit var mBillingClient: Any
  @JvmField var base64PublicKey: Serializable? = null
  @JvmField val purchaseMap: HashMap<Any?, Any?>
  @JvmField val scope: Any
  @JvmField var weakCache: Any? = null

  constructor(context: Context, productIds: List<*>) {
    primaryStore = ArrayList<Any?>()
    secondaryStore = ArrayList<Any?>()
    this.context = context
    this.productIds = productIds
    purchaseMap = LinkedHashMap<Any?, Any?>()
    scope = CoroutineUtil.createScope(
        DispatcherProvider.combine(
            DispatchersIO.INSTANCE,
            DispatcherProvider.newJob()
        )
    )
  }

  constructor() {
    primaryStore = HashMap<Any?, Any?>()
    secondaryStore = HashMap<Any?, Any?>()
    context = HashMap<Any?, Any?>()
    productIds = HashSet<Any?>()
    mBillingClient = HashSet<Any?>()
    base64PublicKey = HashSet<Any?>()
    purchaseMap = HashMap<Any?, Any?>()
    scope = HashSet<Any?>()
    weakCache = WeakHashMap<Any?, Any?>()
  }

  suspend fun restorePurchases(): Boolean? {
    val client = mBillingClient as BillingClient
    val deferred: Awaitable = DeferredResult()
    val listener = PurchasesResponseCollector()
    listener.deferred = deferred
    if (BillingClient.runWithTimeout(
            QueryPurchasesCall(client, listener),
            30000L,
            QueryTimeoutTask(client, listener, 10.toByte()),
            client.callbackHandler(),
            client.workerExecutor()
        ) == null
    ) {
      // the query could not be scheduled: report the failure to the listener
      val billingResult = client.schedulingFailedResult()
      client.logResponse(25, 9, billingResult)
      listener.onQueryPurchasesResponse(billingResult, ImmutableLists.EMPTY)
    }
    val result = deferred.await() as PurchasesResult
    return if (result.billingResult.responseCode == 0) {
      processPurchases(result.purchasesList, true)
    } else null
  }

  fun onPurchasesUpdated(
      billingResult: BillingResult,
      purchases: List<*>?
  ) {
    val responseCode = billingResult.responseCode
    val debugMessage = billingResult.debugMessage
    Log.d(
        TAG,
        "onPurchasesUpdated: responseCode:$responseCode debugMessage: $debugMessage"
    )
    when (responseCode) {
      // OK
      0 -> {
        Log.d(
            TAG,
            "onPurchasesUpdated. purchase: $purchases"
        )
        processPurchases(purchases, false)
      }

      // user canceled
      1 -> Log.d(
          TAG,
          "onPurchasesUpdated: User canceled the purchase"
      )

      // item already owned
      7 -> {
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
    if (!purchases.isNullOrEmpty()) {
      Log.d(
          TAG,
          "processPurchases: " + purchases.size + " purchase(s)"
      )
      for (item in purchases) {
        val purchase = item as Purchase
        val json: JSONObject = purchase.parsedJson

        val purchased = purchase.purchaseState == 1 // purchased
        val supported =
            purchase.products.any { (productIds as List<*>).contains(it as String) }
        if (purchased && supported) {
          val publicKey = base64PublicKey as String?
          if (publicKey != null) {
            val signedData = purchase.originalJson
            val signature = purchase.signature
            var valid = false
            if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(publicKey) &&
                !TextUtils.isEmpty(signature)
            ) {
              val key: PublicKey
              try {
                val decodedKey = Base64.decode(publicKey, 0)
                key = KeyFactory.getInstance("RSA")
                    .generatePublic(X509EncodedKeySpec(decodedKey))
              } catch (e: NoSuchAlgorithmException) {
                Failures.rethrow(e)
                return false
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
                  verifier.update(signedData.toByteArray(TextEncoding.CHARSET))
                  if (verifier.verify(signatureBytes)) {
                    valid = true
                  } else {
                    Log.w("IABUtil/Security", "Signature verification failed...")
                  }
                } catch (e: NoSuchAlgorithmException) {
                  Failures.rethrow(e)
                  return false
                } catch (e: InvalidKeyException) {
                  Log.w("IABUtil/Security", "Invalid key specification.")
                } catch (e: SignatureException) {
                  Log.w("IABUtil/Security", "Signature exception.")
                }
              }
            } else {
              Log.w("IABUtil/Security", "Purchase verification failed: missing data.")
            }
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
          CoroutineUtil.mainHandler()
              .post(PurchaseUpdateTask(this, product, fullResume))
          didUpgrade = true

          PreferenceStore.getInstance(appContext).preferences
              .edit().putBoolean("is_ad_free", true)
              .apply()
          if (!json.optBoolean("acknowledged", true)) {
            (json.optString(
                "token",
                json.optString("purchaseToken")
            )
                ?: run {
              Failures.illegalArgument("Purchase token must be set")
                  return false
            })
                .let {
                  val params = ValueHolder(8.toByte())
                  params.value = it
                  params
                }
                .let { (mBillingClient as BillingClient).acknowledgePurchase(it, this) }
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
          CoroutineUtil.mainHandler()
              .post(MainThreadTask(this, product, 14.toByte()))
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
    if (!didUpgrade && fullResume) {
      PreferenceStore.getInstance(appContext).preferences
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
    fun Purchase.toPurchase(): PurchaseInfo {
      val state = purchaseState
      val json: JSONObject = parsedJson
      val orderId = json.optString("orderId")
      return PurchaseInfo(
          state,
          if (TextUtils.isEmpty(orderId)) null else orderId,
          json.optString("packageName"),
          json.optLong("purchaseTime"),
          products[0] as String
      )
    }
  }
}
