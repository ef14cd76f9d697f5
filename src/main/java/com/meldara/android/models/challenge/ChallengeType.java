/*
 * Names the three challenge kinds; name() returns them lowercase as written.
 */
package com.meldara.android.models.challenge;

public enum ChallengeType {
    email,
    phone,
    authenticator
}
