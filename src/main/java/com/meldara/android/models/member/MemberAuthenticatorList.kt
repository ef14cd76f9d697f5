package com.meldara.android.models.member

import java.util.ArrayList

// Model representing a list of member authenticators
data class MemberAuthenticatorList(
    val members: ArrayList<MemberAuthenticator> = arrayListOf() // List of member authenticators
)
