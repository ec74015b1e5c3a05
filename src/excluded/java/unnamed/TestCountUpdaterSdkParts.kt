// Lines moved out of unnamed/TestCountUpdater.kt (kind 2): an ads SDK call (ads_mobile_sdk internals) that nothing in the
// app builds; kept here unchanged, out of the build.

    constructor(ad: ads_mobile_sdk.qd4, count: Int, payload: String) : this(2, count, ad, payload)

        else -> {
            val ad = holder as ads_mobile_sdk.qd4
            ads_mobile_sdk.nu0.a(ad.a, count, ad.e.q, arg as String)
            Unit
        }
