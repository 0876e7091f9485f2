/*
 * Describes a verified download target by path, byte length and keyed hash strings.
 */
package com.velnovel.sornvpn.updates

data class VerifiedTargetDto(
    val path: String,
    val length: Long,
    val hashes: Map<String, String>,
)
