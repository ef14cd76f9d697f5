/*
 * Callback for the index of the newly selected onboarding page.
 */
package com.meldara.android.utils.OnboardingPagerView;

public interface OnboardingPagerViewDelegate {
    void onPageChange(int position);
}
