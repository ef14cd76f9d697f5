/*
 * Shows a development-mode notice whose title, subtitle and button texts are looked up by key in
 * LanguageGateway when the view loads. Tapping the button opens a fixed web page through a view
 * intent. The intent is started from the activity held by UIApplication, not from this controller.
 * The three outlets are bound by resource id through their IBOutlet annotations, and setLanguage
 * reads them only through the getters.
 */
package com.meldara.android.components.DevModeInfoView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meldara.android.R;
import com.meldara.android.gateways.LanguageGateway;
import com.meldara.android.utils.theme.ThemedViewController;
import com.meldara.cocoatouch.annotation.IBAction;
import com.meldara.cocoatouch.annotation.IBOutlet;
import com.meldara.cocoatouch.uikit.UIApplication;
import com.meldara.cocoatouch.uikit.UIButton;
import com.meldara.cocoatouch.uikit.UIControlState;
import com.meldara.cocoatouch.uikit.UILabel;

import kotlin.jvm.internal.Intrinsics;

public final class DevModeInfoViewController extends ThemedViewController {
   /**
    * Stays null until bound; the getter then throws UninitializedPropertyAccessException instead
    * of handing back null.
    */
   @IBOutlet(R.id.develop_know_more_button)
   public UIButton knowMoreButton;
   @IBOutlet(R.id.development_environment_subtitle)
   public UILabel subtitleLabel;
   @IBOutlet(R.id.development_environment_title)
   public UILabel titleLabel;

   /**
    * Bound to the same resource id as knowMoreButton, so a tap on that button runs this handler.
    */
   @IBAction(R.id.develop_know_more_button)
   public final void showMore(UIButton sender) {
      Intrinsics.checkNotNullParameter(sender, "sender");
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/sandbox"));
      // If UIApplication.activity is not set, checkNotNull throws before startActivity is reached,
      // so the tap fails rather than being ignored.
      Context context = UIApplication.activity;
      Intrinsics.checkNotNull(context);
      context.startActivity(intent);
   }

   private final void setLanguage() {
      this.getTitleLabel().setText(LanguageGateway.Companion.getText("devModeTitle"));
      this.getSubtitleLabel().setText(LanguageGateway.Companion.getText("devModeSubtitle"));
      // The title is set only for the Normal state.
      this.getKnowMoreButton().setTitle(LanguageGateway.Companion.getText("devModeButton"), UIControlState.Normal);
   }

   public final UIButton getKnowMoreButton() {
      // The field is read once into a local, so the value that passes the null check is the value
      // returned.
      UIButton knowMoreButton = this.knowMoreButton;
      if (knowMoreButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("knowMoreButton");
      }

      return knowMoreButton;
   }

   public final UILabel getSubtitleLabel() {
      UILabel subtitleLabel = this.subtitleLabel;
      if (subtitleLabel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("subtitleLabel");
      }

      return subtitleLabel;
   }

   public final UILabel getTitleLabel() {
      UILabel titleLabel = this.titleLabel;
      if (titleLabel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("titleLabel");
      }

      return titleLabel;
   }

   public final void setKnowMoreButton(UIButton knowMoreButton) {
      // Setters reject null, but the public field itself can still be assigned directly.
      Intrinsics.checkNotNullParameter(knowMoreButton, "<set-?>");
      this.knowMoreButton = knowMoreButton;
   }

   public final void setSubtitleLabel(UILabel subtitleLabel) {
      Intrinsics.checkNotNullParameter(subtitleLabel, "<set-?>");
      this.subtitleLabel = subtitleLabel;
   }

   public final void setTitleLabel(UILabel titleLabel) {
      Intrinsics.checkNotNullParameter(titleLabel, "<set-?>");
      this.titleLabel = titleLabel;
   }

   @Override
   public void viewDidLoad() {
      super.viewDidLoad();
      // setLanguage reads all three outlets, so it has to run only once they are bound; any
      // earlier call would throw from the getters.
      this.setLanguage();
   }
}
