package com.belvotra.control.api

/** The sign-in pools that the backend names in api/settings. */
data class CognitoSettings(
    val userPoolId: String,
    val identityPoolId: String,
    val clientId: String,
    val region: String,
)
