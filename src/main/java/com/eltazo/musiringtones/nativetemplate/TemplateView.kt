/*
 * Lays out a native ad inside a FrameLayout whose child layout is chosen by an XML attribute. The
 * attribute constructors inflate that layout, onFinishInflate then caches the ad view and its
 * child views by id, and setNativeAd fills those children from a UnifiedNativeAd. Each filled
 * child is registered on the UnifiedNativeAdView before adView.setNativeAd is called last. Every
 * access is a safe call, so missing ids leave the matching part blank rather than failing.
 */
package com.eltazo.musiringtones.nativetemplate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.eltazo.musiringtones.R

class TemplateView : FrameLayout {

    /**
     * Stays 0 until inflateLayout runs; falls back to medium_template_view when the attribute is
     * absent.
     */
    private var layoutResId = 0
    /**
     * Replacing it changes the view that setNativeAd registers assets into, but the cached child
     * views stay those of the inflated layout.
     */
    var nativeAdView: UnifiedNativeAdView?
        get() = adView
        set(nativeAdView) {
            adView = nativeAdView
        }
    private var adView: UnifiedNativeAdView? = null
    private var iconView: ImageView? = null
    private var headlineView: TextView? = null
    private var bodyView: TextView? = null
    private var tertiaryView: TextView? = null
    private var ratingBar: RatingBar? = null
    private var mediaView: MediaView? = null
    private var ctaView: TextView? = null
    private var backgroundView: ConstraintLayout? = null

    /**
     * Inflates nothing, so every cached view stays null and setNativeAd leaves the view empty.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflateLayout(context, attrs)
    }

    fun setNativeAd(nativeAd: UnifiedNativeAd) {
        val headline = nativeAd.headline
        val store       = nativeAd.store
        val advertiser  = nativeAd.advertiser
        val body        = nativeAd.body
        val cta         = nativeAd.callToAction
        val starRating  = nativeAd.starRating
        val icon        = nativeAd.icon
        ctaView?.text   = cta
        adView?.setCallToActionView(ctaView)
        headlineView?.text = headline
        adView?.headlineView = headlineView
        adView?.mediaView = mediaView

        // The tertiary line shows the store or the advertiser, whichever is present.
        val secondaryText: String
        // Example: store "S" with advertiser null shows "S" as the store; when both are present
        // the advertiser wins; when neither is, the tertiary line is hidden.
        if (!isBlank(store) && isBlank(advertiser)) {
            adView?.storeView = tertiaryView
            tertiaryView?.visibility = VISIBLE
            secondaryText = store
        } else if (!isBlank(advertiser)&& isBlank(store)) {
            adView?.advertiserView = tertiaryView
            tertiaryView?.visibility = VISIBLE
            secondaryText = advertiser
        } else if(!isBlank(advertiser)&& !isBlank(store)){
            adView?.advertiserView = tertiaryView
            tertiaryView?.visibility = VISIBLE
            secondaryText = advertiser
        }
        else{
            bodyView?.setLines(3)
            tertiaryView?.visibility = GONE
            secondaryText = ""
        }
        headlineView?.text   = headline
        tertiaryView?.text  = secondaryText
        ctaView?.text       = cta

        // starRating is a Double; for 4.5 the body is hidden and a 5-star bar shows 4.5, while
        // null or 0 shows the body in two lines instead, so body and rating are never both
        // visible.
        if (starRating != null && starRating > 0) {
            bodyView?.visibility = GONE
            ratingBar?.visibility = VISIBLE
            ratingBar?.max = 5
            ratingBar?.rating = starRating.toFloat()
            adView?.starRatingView = ratingBar
        } else {
            bodyView?.setLines(2)
            bodyView?.text = body
            bodyView?.visibility = VISIBLE
            ratingBar?.visibility = GONE
            adView?.bodyView = bodyView
        }
        // Without an icon the icon view is hidden instead of keeping an old drawable.
        if (icon != null) {
            iconView?.visibility = VISIBLE
            iconView?.setImageDrawable(icon.drawable)
        } else {
            iconView?.visibility = GONE
        }
        adView?.setNativeAd(nativeAd)

    }
    /**
     * Only null and "" count as blank; a whitespace-only string counts as present.
     */
    private fun isBlank(s: String?) = s== null || s.isEmpty()

    private fun inflateLayout(context: Context, attrs: AttributeSet?) {
        // recycle runs in finally so the TypedArray is returned even if reading the attribute
        // throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SmallTemplateView, 0, 0)
        try {
            layoutResId = typedArray.getResourceId(
                R.styleable.SmallTemplateView_gnt_template_type,
                R.layout.medium_template_view)
        } finally {
            typedArray.recycle()
        }
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root attaches the inflated layout as a child of this frame, so
        // findViewById in onFinishInflate can reach it.
        inflater.inflate(layoutResId, this)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        adView = findViewById(R.id.native_ad)
        iconView = findViewById(R.id.icon)
        headlineView = findViewById(R.id.primary)
        bodyView = findViewById(R.id.secondary)
        tertiaryView = findViewById(R.id.tertiary)
        ratingBar = findViewById<RatingBar>(R.id.rating_bar)
        ratingBar?.let{
            // Disabled so the bar only shows the rating and cannot be changed by touch.
            it.isEnabled = false
        }
        mediaView = findViewById(R.id.media_view)
        ctaView = findViewById<TextView>(R.id.cta)
        backgroundView = findViewById<ConstraintLayout>(R.id.background)
    }

}
