/*
 * Checks that the gateway's member list replaces an entry when an added authenticator has the same
 * email, ignoring case, and the same environment. The replacement goes to the end, while an entry
 * with the same email in another environment stays. Removal drops only the given member and keeps
 * the order of the rest.
 */
package com.meldara.android.gateways;

import static org.junit.Assert.assertEquals;

import com.meldara.android.models.member.MemberAuthenticator;
import com.meldara.cocoatouch.uikit.UIApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SessionGatewayTest {

    @Before
    public void setUp() {
        // The gateway needs the application context before it is first used.
        UIApplication.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void sameEmailAndEnvironmentIsReplacedAndRemovalDropsTheMember() {
        MemberAuthenticator ana = new MemberAuthenticator("ana@acme.test", "11", "Sandbox", "1");
        MemberAuthenticator bob = new MemberAuthenticator("bob@acme.test", "22", "Sandbox", "2");
        MemberAuthenticator anaProduction = new MemberAuthenticator("ana@acme.test", "33", "Production", "3");
        MemberAuthenticator anaAgain = new MemberAuthenticator("Ana@Acme.test", "44", "Sandbox", "4");

        SessionGateway.Companion.addNewMemberAuthenticator(ana);
        SessionGateway.Companion.addNewMemberAuthenticator(bob);
        SessionGateway.Companion.addNewMemberAuthenticator(anaProduction);
        SessionGateway.Companion.addNewMemberAuthenticator(anaAgain);
        // The fourth authenticator differs from the first only in email case, so the first is gone
        // and the fourth is appended last.
        assertEquals(Arrays.asList(bob, anaProduction, anaAgain), SessionGateway.Companion.getMembers());

        SessionGateway.Companion.removeMember(bob);
        assertEquals(Arrays.asList(anaProduction, anaAgain), SessionGateway.Companion.getMembers());
    }
}
