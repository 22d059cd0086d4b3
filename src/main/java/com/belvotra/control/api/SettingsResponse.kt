/*
 * Carries one required CognitoSettings value as the entire settings payload.
 */
package com.belvotra.control.api

data class SettingsResponse(
    val cognito: CognitoSettings
)
