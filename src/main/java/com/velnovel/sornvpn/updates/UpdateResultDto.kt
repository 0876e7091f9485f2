/*
 * Holds an update-check result parsed by Gson. The @SerializedName annotations map snake_case JSON
 * keys onto camelCase properties, and other properties use their own names as keys.
 */
package com.velnovel.sornvpn.updates

import com.google.gson.annotations.SerializedName

/**
 * Only latestVersion, target, minimumSupportedVersion, downloadPath and verifiedTarget are
 * nullable, and verifiedTarget nests a VerifiedTargetDto.
 */
data class UpdateResultDto(
    val environment: String,
    val product: String,
    @SerializedName("update_available") val updateAvailable: Boolean,
    @SerializedName("current_version") val currentVersion: String,
    @SerializedName("latest_version") val latestVersion: String?,
    val channel: String,
    val platform: String,
    val architecture: String,
    val target: String?,
    val mandatory: Boolean,
    @SerializedName("minimum_supported_version") val minimumSupportedVersion: String?,
    @SerializedName("below_minimum_supported_version") val belowMinimumSupportedVersion: Boolean,
    @SerializedName("release_notes") val releaseNotes: Map<String, List<String>>,
    @SerializedName("download_path") val downloadPath: String?,
    @SerializedName("verified_target") val verifiedTarget: VerifiedTargetDto?,
)
