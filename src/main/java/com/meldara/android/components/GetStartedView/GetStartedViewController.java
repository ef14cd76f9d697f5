/*
 * Drives a three-page onboarding pager with one button that reads "skip" on the early pages and
 * becomes a filled "continue" button on the last page. setView is called from viewDidLoad. It
 * loads the page models from LanguageGateway texts and images, registers this controller as the
 * pager's delegate, and gives the button its clear skip style. From then on the pager reports page
 * changes to onPageChange, which restyles the button by comparing the position with the size of
 * the model list. Both button labels lead through skipAction to Router.main.
 */
package com.meldara.android.components.GetStartedView;

import com.meldara.android.R;
import com.meldara.android.gateways.LanguageGateway;
import com.meldara.android.gateways.ThemeGateway;
import com.meldara.android.utils.OnboardingPagerView.OnboardingDetailModel;
import com.meldara.android.utils.OnboardingPagerView.OnboardingPagerView;
import com.meldara.android.utils.OnboardingPagerView.OnboardingPagerViewDelegate;
import com.meldara.android.utils.Router;
import com.meldara.android.utils.UIColor_ExtensionsKt;
import com.meldara.android.utils.theme.ThemedViewController;
import com.meldara.cocoatouch.annotation.IBAction;
import com.meldara.cocoatouch.annotation.IBOutlet;
import com.meldara.cocoatouch.uikit.UIButton;
import com.meldara.cocoatouch.uikit.UIColor;
import com.meldara.cocoatouch.uikit.UIControlState;
import com.meldara.cocoatouch.uikit.UIImage;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GetStartedViewController extends ThemedViewController implements OnboardingPagerViewDelegate {
   @IBOutlet(R.id.onboarding_pager_view)
   public OnboardingPagerView pagerView;
   @IBOutlet(R.id.onboarding_skip_button)
   public UIButton skipButton;

   private final void setView() {
      // Models are listed in page order, and onPageChange treats the last index of this list as
      // the final page. Adding or removing a page therefore moves where the continue style
      // appears.
      this.getPagerView().setModels(CollectionsKt.arrayListOf(new OnboardingDetailModel[]{new OnboardingDetailModel(LanguageGateway.Companion.getText("getStartedFirstPageTitle"), LanguageGateway.Companion.getText("getStartedFirstPageDescription"), new UIImage(R.drawable.ic_get_started_1, 2)), new OnboardingDetailModel(LanguageGateway.Companion.getText("getStartedSecondPageTitle"), LanguageGateway.Companion.getText("getStartedSecondPageDescription"), new UIImage(R.drawable.ic_get_started_2, 2)), new OnboardingDetailModel(LanguageGateway.Companion.getText("getStartedThirdPageTitle"), LanguageGateway.Companion.getText("getStartedThirdPageDescription"), new UIImage(R.drawable.ic_get_started_3, 2))}));
      // Without this delegate the button would keep its initial skip style on every page.
      this.getPagerView().setDelegate(this);
      // The initial style is the same as the non-last branch of onPageChange, so the button looks
      // the same before and after a page-change call for any page other than the last.
      this.getSkipButton().setBackgroundColor(UIColor_ExtensionsKt.getCLEAR(UIColor.companion));
      this.getSkipButton().setTitleColor(ThemeGateway.Companion.getActionOrSelectionColor(), UIControlState.Normal);
      this.getSkipButton().setTitle(LanguageGateway.Companion.getText("skipButton"), UIControlState.Normal);
      this.getSkipButton().setCornerRadius(8);
   }

   public final OnboardingPagerView getPagerView() {
      // setView and onPageChange both read the outlet through this getter, so neither can run
      // before binding without an UninitializedPropertyAccessException.
      OnboardingPagerView pagerView = this.pagerView;
      if (pagerView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("pagerView");
      }

      return pagerView;
   }

   public final UIButton getSkipButton() {
      UIButton skipButton = this.skipButton;
      if (skipButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("skipButton");
      }

      return skipButton;
   }

   @Override
   public void onPageChange(int position) {
      // With three models the last index is 2, so position 2 gets the continue style and positions
      // 0 and 1 get the skip style. With an empty list, size() - 1 is -1, and no position matches.
      if (position == this.getPagerView().getModels().size() - 1) {
         // The colors swap on the last page: the action color fills the background and the view
         // background color becomes the text color.
         this.getSkipButton().setBackgroundColor(ThemeGateway.Companion.getActionOrSelectionColor());
         this.getSkipButton().setTitleColor(ThemeGateway.Companion.getViewBackgroundColor(), UIControlState.Normal);
         this.getSkipButton().setTitle(LanguageGateway.Companion.getText("continueButton"), UIControlState.Normal);
      } else {
         // This branch restores the skip style when the user swipes back from the last page;
         // without it the continue style would stay.
         this.getSkipButton().setBackgroundColor(UIColor_ExtensionsKt.getCLEAR(UIColor.companion));
         this.getSkipButton().setTitleColor(ThemeGateway.Companion.getActionOrSelectionColor(), UIControlState.Normal);
         this.getSkipButton().setTitle(LanguageGateway.Companion.getText("skipButton"), UIControlState.Normal);
      }

   }

   public final void setPagerView(OnboardingPagerView pagerView) {
      Intrinsics.checkNotNullParameter(pagerView, "<set-?>");
      this.pagerView = pagerView;
   }

   public final void setSkipButton(UIButton skipButton) {
      Intrinsics.checkNotNullParameter(skipButton, "<set-?>");
      this.skipButton = skipButton;
   }

   @IBAction(R.id.onboarding_skip_button)
   public final void skipAction(UIButton sender) {
      Intrinsics.checkNotNullParameter(sender, "sender");
      // The skip and continue labels share this handler, so leaving onboarding early and finishing
      // it both go to the same route.
      Router.Companion.main();
   }

   @Override
   public void viewDidLoad() {
      super.viewDidLoad();
      this.setView();
   }
}
