package domain

/**
 * Marks one status update. Stamps are compared by identity, so a snapshot copied with a new stamp
 * never equals the one before it and the state flow publishes it (and the notification refreshes)
 * even when nothing else changed.
 */
class StatusStamp
