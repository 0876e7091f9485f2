package app.update

/**
 * What the update screen shows: one state of the check, download and install flow kept by
 * UpdateManager. The states with data (AvailableState, DownloadingState, ReadyToInstallState, ...)
 * stand in their own files; the ones without data are the objects below.
 */
interface UpdateState

/** No check has run since the app started. */
data object NotCheckedState : UpdateState

/** The signed update metadata is being fetched and verified. */
data object CheckingState : UpdateState

/** The downloaded APK's hash and length are being checked against the signed target. */
data object VerifyingState : UpdateState

/** The APK was handed to Android's installer, which asks the user to confirm or cancel. */
data object HandedOffState : UpdateState

/** Android reported the update as installed. */
data object InstalledState : UpdateState

/** The user cancelled the installation; the installed app is unchanged. */
data object CancelledState : UpdateState
