/*
 * Immutable data for one onboarding page: title, subtitle and image.
 */
package com.meldara.android.utils.OnboardingPagerView

import com.meldara.cocoatouch.uikit.UIImage

public data class OnboardingDetailModel(
    public val title: String,
    public val subtitle: String,
    public val image: UIImage
)
