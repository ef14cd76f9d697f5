/*
 * Shows one saved sign-in row. setModel writes the member's email, picks the icon, tint and label
 * text for its environment, and may shift the row right for edit mode. Tapping the edit button
 * reports the model to the delegate through showDeleteContainer and slides the row left to uncover
 * the delete area. Tapping that area reports the model through personDeleteClickFor. The model and
 * delegate stored by setModel are the only state these handlers read, so neither handler reaches
 * the delegate until setModel has run.
 */
package com.meldara.android.components.HomeViewController.PersonTableViewCell;

import com.meldara.android.R;
import com.meldara.android.gateways.LanguageGateway;
import com.meldara.android.models.member.MemberAuthenticator;
import com.meldara.android.utils.Constants;
import com.meldara.android.utils.Environment;
import com.meldara.android.utils.ExtensionsKt;
import com.meldara.android.utils.UIImageButton;
import com.meldara.android.utils.theme.ThemedTitleLabel;
import com.meldara.cocoatouch.annotation.IBAction;
import com.meldara.cocoatouch.annotation.IBOutlet;
import com.meldara.cocoatouch.uikit.UIImage;
import com.meldara.cocoatouch.uikit.UIImageView;
import com.meldara.cocoatouch.uikit.UILabel;
import com.meldara.cocoatouch.uikit.UITableViewCell;
import com.meldara.cocoatouch.uikit.UIView;

import kotlin.jvm.internal.Intrinsics;

public final class PersonTableViewCell extends UITableViewCell {
  /**
   * Set by setModel and read by both tap handlers; it is null until the first setModel call, and
   * the handlers then skip the delegate.
   */
  private MemberAuthenticator model;
  /**
   * Receives the tap callbacks; when it is null the handlers make no call.
   */
  private PersonTableViewCellDelegate delegate;

  /**
   * Each outlet is bound by its IBOutlet view id. Each getter below throws
   * UninitializedPropertyAccessException naming the field while it is still null, so the views
   * must be bound before setModel or a handler runs.
   */
  @IBOutlet(R.id.person_table_view_cell_email)
  public ThemedTitleLabel emailLabel;

  @IBOutlet(R.id.person_table_view_cell_env)
  public UILabel environmentLabel;

  @IBOutlet(R.id.person_table_view_cell_env_icon)
  public UIImageView iconImage;

  @IBOutlet(R.id.person_edit_icon_button)
  public UIImageButton removeCellButton;

  @IBOutlet(R.id.person_edit_info_container)
  public UIView infoContainer;

  @IBOutlet(R.id.person_delete_container)
  public UIView deleteContainer;

  public final ThemedTitleLabel getEmailLabel() {
    ThemedTitleLabel emailLabel = this.emailLabel;
    if (emailLabel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("emailLabel");
      // Unreachable, as the intrinsic always throws; it only lets the method compile with a return
      // value.
      throw null;
    }
    return emailLabel;
  }

  public final void setEmailLabel(ThemedTitleLabel emailLabel) {
    this.emailLabel = emailLabel;
  }

  public final UILabel getEnvironmentLabel() {
    UILabel environmentLabel = this.environmentLabel;
    if (environmentLabel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("environmentLabel");
      throw null;
    }
    return environmentLabel;
  }

  public final void setEnvironmentLabel(UILabel environmentLabel) {
    this.environmentLabel = environmentLabel;
  }

  public final UIImageView getIconImage() {
    UIImageView iconImage = this.iconImage;
    if (iconImage == null) {
      Intrinsics.throwUninitializedPropertyAccessException("iconImage");
      throw null;
    }
    return iconImage;
  }

  public final void setIconImage(UIImageView iconImage) {
    this.iconImage = iconImage;
  }

  public final UIImageButton getRemoveCellButton() {
    UIImageButton removeCellButton = this.removeCellButton;
    if (removeCellButton == null) {
      Intrinsics.throwUninitializedPropertyAccessException("removeCellButton");
      throw null;
    }
    return removeCellButton;
  }

  public final void setRemoveCellButton(UIImageButton removeCellButton) {
    this.removeCellButton = removeCellButton;
  }

  public final UIView getInfoContainer() {
    UIView infoContainer = this.infoContainer;
    if (infoContainer == null) {
      Intrinsics.throwUninitializedPropertyAccessException("infoContainer");
      throw null;
    }
    return infoContainer;
  }

  public final void setInfoContainer(UIView infoContainer) {
    this.infoContainer = infoContainer;
  }

  public final UIView getDeleteContainer() {
    UIView deleteContainer = this.deleteContainer;
    if (deleteContainer == null) {
      Intrinsics.throwUninitializedPropertyAccessException("deleteContainer");
      throw null;
    }
    return deleteContainer;
  }

  public final void setDeleteContainer(UIView deleteContainer) {
    this.deleteContainer = deleteContainer;
  }

  /**
   * The model must be non-null, since its email and environment are read at once. valueOf turns
   * the environment string into an Environment constant, so a string that names no constant throws
   * IllegalArgumentException after the email is set but before the icon or label changes.
   */
  public final void setModel(MemberAuthenticator model, boolean editing, PersonTableViewCellDelegate delegate) {
    this.delegate = delegate;
    this.model = model;
    this.getEmailLabel().setText(model.getEmail());

    switch (Environment.valueOf(model.getEnvironment())) {
      case Production:
        // Production has its own icon, while Sandbox and Development share the test icon and
        // differ only in tint colour and label text.
        this.getIconImage().setImage(new UIImage(R.drawable.ic_env_prod, 2));
        this.getIconImage().setTintColor(Constants.Companion.getProdTextColor());
        this.getEnvironmentLabel().setText(LanguageGateway.Companion.getText("prodEnvLabel"));
        this.getEnvironmentLabel().setTextColor(Constants.Companion.getProdTextColor());
        break;
      case Sandbox:
        this.getIconImage().setImage(new UIImage(R.drawable.ic_env_test, 2));
        this.getIconImage().setTintColor(Constants.Companion.getSbxTextColor());
        this.getEnvironmentLabel().setText(LanguageGateway.Companion.getText("sbxEnvLabel"));
        this.getEnvironmentLabel().setTextColor(Constants.Companion.getSbxTextColor());
        break;
      case Development:
        this.getIconImage().setImage(new UIImage(R.drawable.ic_env_test, 2));
        this.getIconImage().setTintColor(Constants.Companion.getDevTextColor());
        this.getEnvironmentLabel().setText(LanguageGateway.Companion.getText("devEnvLabel"));
        this.getEnvironmentLabel().setTextColor(Constants.Companion.getDevTextColor());
        break;
    }
    // translationXBy is relative, so each call with editing true moves the button and info
    // container another 48 units right from wherever they sit. With editing false their current
    // offsets are left as they are.
    if (editing) {
      float destination = ExtensionsKt.getDpToPx(48.0F);
      this.getRemoveCellButton().getWidget$app_prodRelease().animate().translationXBy(destination);
      this.getInfoContainer().getWidget$app_prodRelease().animate().translationXBy(destination);
    }
  }

  @IBAction(R.id.person_edit_icon_button)
  public final void handleEdit(Object sender) {
    // The delegate hears about the tap only when both model and delegate are set; the slide below
    // runs either way.
    if (this.model != null) {
      MemberAuthenticator model = this.model;
      if (this.delegate != null) {
        this.delegate.showDeleteContainer(model);
      }
    }
    // Slide the row contents left to reveal the delete container.
    float destination = ExtensionsKt.getDpToPx(-78.0F);
    // All three views move by the same relative amount, so they keep their spacing. Starting from
    // the edit offset of +48, the button and info container end at -30 (48 - 78).
    this.getInfoContainer().getWidget$app_prodRelease().animate().translationXBy(destination);
    this.getDeleteContainer().getWidget$app_prodRelease().animate().translationXBy(destination);
    this.getRemoveCellButton().getWidget$app_prodRelease().animate().translationXBy(destination);
  }

  @IBAction(R.id.person_delete_container)
  public final void handleDelete(Object sender) {
    // Reports the model for deletion only when both model and delegate are set; unlike handleEdit,
    // it moves no views.
    if (this.model != null) {
      MemberAuthenticator model = this.model;
      if (this.delegate != null) {
        this.delegate.personDeleteClickFor(model);
      }
    }
  }
}
