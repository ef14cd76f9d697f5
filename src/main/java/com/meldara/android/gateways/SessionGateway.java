/*
 * Keeps session state: a list of member authenticators stored in Keychain under one key, and
 * onboarding, biometric and device-id values in UserDefaults preferences. Reading the list never
 * returns null, giving a new empty list when nothing is stored. Each change reads the list,
 * rebuilds it and writes the whole list back under the same key. Lookups match a member by
 * environment and email, both ignoring case.
 */
package com.meldara.android.gateways;

import android.content.SharedPreferences;

import com.meldara.android.models.member.MemberAuthenticator;
import com.meldara.android.models.member.MemberAuthenticatorList;
import com.meldara.android.utils.Keychain;
import com.meldara.cocoatouch.foundation.UserDefaults;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

public final class SessionGateway {

    /**
     * Each key names both its preferences file and the entry inside it.
     */
    private static final String onboardingKey = "onboarding";
	private static final String faceIdKey = "faceIdEnable";
	private static final String membersKey = "members";

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

		public final ArrayList<MemberAuthenticator> getMembers() {
			MemberAuthenticatorList list = Keychain.Companion.getStandard().get(membersKey, MemberAuthenticatorList.class);
			// A missing stored list or a null members field both become a new empty list, which
			// callers may modify.
			final ArrayList<MemberAuthenticator> members = list != null ? list.getMembers() : null;
			if (members == null) {
				return new ArrayList<>();
			}
			return members;
		}

		public final MemberAuthenticator getMemberBy(String email, String env) {
			// Linear scan returning the first member whose environment and email match, or null
			// when none does.
			Iterator<MemberAuthenticator> iterator = getMembers().iterator();
			MemberAuthenticator member;
			while (true) {
				if (!iterator.hasNext()) {
					member = null;
					break;
				}
				member = iterator.next();
				// Locale.ROOT keeps lower-casing independent of the device locale, so "PROD" and
				// "prod" match on any device.
				final String memberEnvironment = member.getEnvironment().toLowerCase(Locale.ROOT);
				final String wantedEnvironment = env.toLowerCase(Locale.ROOT);
				if(Intrinsics.areEqual(memberEnvironment, wantedEnvironment)) {
					final String memberEmail = member.getEmail().toLowerCase(Locale.ROOT);
					final String wantedEmail = email.toLowerCase(Locale.ROOT);
					// Breaking keeps the match in member; running out of elements sets it to null.
					if (Intrinsics.areEqual(memberEmail, wantedEmail)) break;
				}
			}
			return member;
		}

		/**
		 * Replaces any entry with the same email and environment, then appends the new member at
		 * the end. E-mails are compared ignoring case, as in getMemberBy.
		 */
		public final void addNewMemberAuthenticator(MemberAuthenticator member) {
			final Iterator<MemberAuthenticator> iterator = getMembers().iterator();
			ArrayList<MemberAuthenticator> filtered = new ArrayList<>();
			while (iterator.hasNext()) {
				final MemberAuthenticator authenticator = iterator.next();
				// Environments are compared exactly here, so entries for "prod" and "PROD" with
				// the same email both stay.
				if (!(authenticator.getEmail().equalsIgnoreCase(member.getEmail()) && Intrinsics.areEqual(authenticator.getEnvironment(), member.getEnvironment()))) {
					filtered.add(authenticator);
				}
			}
			// The new or replacing entry always goes last; e.g. [a, b, c] with a new b' equal in
			// email and environment to b stores [a, c, b'].
			filtered.add(member);

			Keychain.Companion.getStandard().set(new MemberAuthenticatorList(filtered), membersKey);
		}

		public final void removeMember(MemberAuthenticator member) {
			final ArrayList<MemberAuthenticator> members = getMembers();
			// Removes the first element equal to member; if none is equal, the list is stored back
			// unchanged.
			members.remove(member);
			Keychain.Companion.getStandard().set(new MemberAuthenticatorList(members), membersKey);
		}

		public final void removeAllMembers() {
			// Writes an empty list rather than deleting the entry, so getMembers then returns an
			// empty list.
			Keychain.Companion.getStandard().set(new MemberAuthenticatorList(new ArrayList<>()), membersKey);
		}

        public final boolean isOnboardingSeen() {
            // The result of getShared is not used; reading goes through the static getPreferences.
            UserDefaults.Companion.getShared();
            return UserDefaults.getPreferences(onboardingKey).getBoolean(onboardingKey, false);
        }

        public final void seenOnboarding(boolean seen) {
            UserDefaults.Companion.getShared();
            SharedPreferences.Editor editor = UserDefaults.getPreferences(onboardingKey).edit();
            editor.putBoolean(onboardingKey, seen);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        }

        public final void saveFaceIdEnable(boolean enable) {
            UserDefaults.Companion.getShared();
            SharedPreferences.Editor editor = UserDefaults.getPreferences(faceIdKey).edit();
            editor.putBoolean(faceIdKey, enable);
            editor.apply();
        }

        public final boolean isFaceIdEnable() {
            UserDefaults.Companion.getShared();
            // False until saveFaceIdEnable has stored a value.
            return UserDefaults.getPreferences(faceIdKey).getBoolean(faceIdKey, false);
        }

		public final String getDeviceId() {
			final String key = "deviceId";
			UserDefaults.Companion.getShared();
			final SharedPreferences preferences = UserDefaults.getPreferences(key);
			// The first call creates and stores a random UUID; later calls return that stored
			// string, so the id stays fixed while the preferences survive.
			final String string = preferences.getString(key, null);
			if (string != null) return string;
			final String uuid = UUID.randomUUID().toString();
			UserDefaults.Companion.getShared();
			final SharedPreferences.Editor editor = UserDefaults.getPreferences(key).edit();
			editor.putString(key, uuid);
			editor.apply();
			return uuid;
		}

    }

    // Static forwarders, so that Kotlin can call SessionGateway.x(...) as on a Kotlin companion
    public static ArrayList<MemberAuthenticator> getMembers() {
        return Companion.getMembers();
    }

    public static MemberAuthenticator getMemberBy(String email, String env) {
        return Companion.getMemberBy(email, env);
    }

    public static void addNewMemberAuthenticator(MemberAuthenticator member) {
        Companion.addNewMemberAuthenticator(member);
    }

    public static void removeMember(MemberAuthenticator member) {
        Companion.removeMember(member);
    }

    public static String getDeviceId() {
        return Companion.getDeviceId();
    }

}
