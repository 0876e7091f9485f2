/*
 * Wraps UpdateManager's automatic check as a suspend lambda, passing force through.
 */
package app.update

fun UpdateManager.autoCheckTask(force: Boolean): suspend () -> Unit = {
    runAutoCheck(force)
}
