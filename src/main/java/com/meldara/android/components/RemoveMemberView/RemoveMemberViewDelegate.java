/*
 * Callbacks to confirm removal of a given member or cancel it.
 */
package com.meldara.android.components.RemoveMemberView;

import com.meldara.android.models.member.MemberAuthenticator;

public interface RemoveMemberViewDelegate {
    void confirmRemove(MemberAuthenticator member);

    void cancelRemove();
}
