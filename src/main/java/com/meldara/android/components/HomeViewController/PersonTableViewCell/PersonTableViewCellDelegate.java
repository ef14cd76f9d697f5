/*
 * Callbacks a person row uses to hand its model back when its edit or delete control is tapped.
 */
package com.meldara.android.components.HomeViewController.PersonTableViewCell;

import com.meldara.android.models.member.MemberAuthenticator;

public interface PersonTableViewCellDelegate {
  void showDeleteContainer(MemberAuthenticator model);
  void personDeleteClickFor(MemberAuthenticator model);
}
