package app.vpn

import app.dns.filter.AppSettings

/**
 * The settings the rotation controller works with: the chosen rotation locations without the
 * multi-hop entry, which cannot serve as an exit at the same time.
 */
fun rotationRequest(settings: AppSettings): AppSettings =
    settings.copy(rotationLocations = settings.rotationSelection(if (settings.multiHopEnabled) settings.multiHopEntryId else null))
