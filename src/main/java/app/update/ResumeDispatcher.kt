/*
 * Wraps UpdateManager's update check and install as suspend lambdas run later.
 */
package app.update

fun UpdateManager.checkTask(): suspend () -> Unit = {
    checkForUpdates()
}

fun UpdateManager.installTask(): suspend () -> Unit = {
    installUpdate()
}
