/*
 * UIView wrapper whose delegate and models pass straight through to its backing
 * OnboardingPagerViewLayout widget.
 */
package com.meldara.android.utils.OnboardingPagerView

import com.meldara.cocoatouch.uikit.UIView

public class OnboardingPagerView : UIView() {

    /**
     * Casts on every access, so a widget of any other type throws ClassCastException.
     */
    private val onboardingPagerViewLayout: OnboardingPagerViewLayout
        get() = widget as OnboardingPagerViewLayout

    public var delegate: OnboardingPagerViewDelegate?
        get() = onboardingPagerViewLayout.delegate
        set(value) {
            onboardingPagerViewLayout.delegate = value
        }

    /**
     * Assigning replaces the list held by the layout.
     */
    public var models: ArrayList<OnboardingDetailModel>
        get() = onboardingPagerViewLayout.models
        set(value) {
            onboardingPagerViewLayout.models = value
        }
}
