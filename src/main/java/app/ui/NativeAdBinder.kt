/*
 * Fills one ad row's FrameLayout when its native ad arrives, inflating the list or grid ad layout
 * to match the adapter's viewType. Asset views are registered on the NativeAdView first, then each
 * asset is read and its view hidden when absent or shown and filled when present, and setNativeAd
 * comes last. Text assets are read through the n80 cast with RemoteException caught, logged and
 * treated as missing. A failed load leaves the container untouched.
 */
package app.ui

import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ads.AdsListener
import b.f.b.a.e.a.n80
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.image.jpgtopdfconverter.R
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdBinder(
    private val adapter: FileListAdapter,
    private val container: FrameLayout
) : AdsListener {

    /**
     * Nothing happens on failure; the container keeps whatever views it already held.
     */
    override fun onAdFailed(errorCode: Int) {
    }


    override fun onAdLoaded(unifiedNativeAd: NativeAd) {
        // Show the ad.
        val adView = View.inflate(
            adapter.context,
            if (adapter.viewType == SortBottomSheet.ViewType.LIST)
                R.layout.small_native_ad
            else R.layout.small_native_ad_grid,
            null
        ) as NativeAdView

        // Clearing first means a second ad for the same container replaces the first instead of
        // stacking on it.
        container.removeAllViews()
        container.addView(adView)

        // Register the view used for each individual asset.
        val mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView?
        adView.mediaView = mediaView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // Populate the ad view with the ad assets.
        (adView.headlineView as TextView).text = unifiedNativeAd.headline

        // the text assets are read from the SDK's native ad implementation
        val nativeAd = unifiedNativeAd as n80

        // Most ads have a body asset, icon, and call to action button.
        // If we don't have one, we hide the view so it doesn't take up space in the layout.
        val body = try {
            // Each text asset is fetched twice, once to test for null and once to set; an error on
            // the second fetch leaves the text null while the view stays visible.
            nativeAd.a.g()
        } catch (e: RemoteException) {
            b.f.b.a.a.v.a.s3("", e)
            null
        }
        if (body == null && adView.bodyView != null) {
            // A missing text asset is made INVISIBLE, keeping its space in the layout.
            adView.bodyView.setVisibility(View.INVISIBLE)
        } else if (adView.bodyView != null) {
            adView.bodyView.setVisibility(View.VISIBLE)
            (adView.bodyView as TextView).text = try {
                nativeAd.a.g()
            } catch (e: RemoteException) {
                b.f.b.a.a.v.a.s3("", e)
                null
            }
        }

        val callToAction = try {
            nativeAd.a.j()
        } catch (e: RemoteException) {
            b.f.b.a.a.v.a.s3("", e)
            null
        }
        // The call to action follows the same two-fetch pattern as the body.
        if (callToAction == null && adView.callToActionView != null) {
            adView.callToActionView.setVisibility(View.INVISIBLE)
        } else if (adView.callToActionView != null) {
            adView.callToActionView.setVisibility(View.VISIBLE)
            (adView.callToActionView as Button).text = try {
                nativeAd.a.j()
            } catch (e: RemoteException) {
                b.f.b.a.a.v.a.s3("", e)
                null
            }
        }

        // Unlike the other assets, a missing icon is collapsed with GONE and frees its space.
        if (nativeAd.c == null && adView.iconView != null) {
            adView.iconView.setVisibility(View.GONE)
        } else if (adView.iconView != null) {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.c.b
            )
            adView.iconView.setVisibility(View.VISIBLE)
        }

        val price = try {
            nativeAd.a.n()
        } catch (e: RemoteException) {
            b.f.b.a.a.v.a.s3("", e)
            null
        }
        if (price == null && adView.priceView != null) {
            adView.priceView.setVisibility(View.INVISIBLE)
        } else if (adView.priceView != null) {
            adView.priceView.setVisibility(View.VISIBLE)
            (adView.priceView as TextView).text = try {
                nativeAd.a.n()
            } catch (e: RemoteException) {
                b.f.b.a.a.v.a.s3("", e)
                null
            }
        }

        val store = try {
            nativeAd.a.i()
        } catch (e: RemoteException) {
            b.f.b.a.a.v.a.s3("", e)
            null
        }
        if (store == null && adView.storeView != null) {
            adView.storeView.setVisibility(View.INVISIBLE)
        } else if (adView.storeView != null) {
            adView.storeView.setVisibility(View.VISIBLE)
            (adView.storeView as TextView).text = try {
                nativeAd.a.i()
            } catch (e: RemoteException) {
                b.f.b.a.a.v.a.s3("", e)
                null
            }
        }

        // The rating is read straight from the ad and converted to the float the RatingBar takes.
        if (unifiedNativeAd.starRating == null && adView.starRatingView != null) {
            adView.starRatingView.setVisibility(View.INVISIBLE)
        } else if (adView.starRatingView != null) {
            (adView.starRatingView as RatingBar?)!!.rating = unifiedNativeAd.starRating.toFloat()
            adView.starRatingView.setVisibility(View.VISIBLE)
        }

        val advertiser = try {
            nativeAd.a.h()
        } catch (e: RemoteException) {
            b.f.b.a.a.v.a.s3("", e)
            null
        }
        if (advertiser == null && adView.advertiserView != null) {
            adView.advertiserView.setVisibility(View.INVISIBLE)
        } else if (adView.advertiserView != null) {
            (adView.advertiserView as TextView).text = try {
                nativeAd.a.h()
            } catch (e: RemoteException) {
                b.f.b.a.a.v.a.s3("", e)
                null
            }
            adView.advertiserView.setVisibility(View.VISIBLE)
        }

        // The headline was already set above; this pass adds the visibility handling for a null
        // headline.
        if (unifiedNativeAd.headline == null && adView.headlineView != null) {
            adView.headlineView.setVisibility(View.INVISIBLE)
        } else if (adView.headlineView != null) {
            (adView.headlineView as TextView).text = unifiedNativeAd.headline
            adView.headlineView.setVisibility(View.VISIBLE)
        }
        // Called after every asset view is registered and filled, so the ad binds to the finished
        // view.
        adView.setNativeAd(unifiedNativeAd)
    }
}
