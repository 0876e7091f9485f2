/*
 * Describes an update error: category, stage, retry flag and message.
 */
package com.velnovel.sornvpn.updates

data class UpdateErrorDto(val category: String, val stage: String, val retryable: Boolean, val message: String)
