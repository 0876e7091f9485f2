/*
 * Creates VpnViewModel instances for ViewModelProvider, each over the repository graph given to
 * the factory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.sync.RepositoryGraph
import app.ui.vpn.VpnViewModel

/** Builds MainActivity's VpnViewModel over the application's repository graph. */
class MainViewModelFactory(private val repository: RepositoryGraph) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only VpnViewModel or a supertype passes, so the unchecked cast holds; other classes
        // throw IllegalArgumentException.
        require(modelClass.isAssignableFrom(VpnViewModel::class.java)) { "Unknown view model: ${modelClass.name}" }
        return VpnViewModel(repository) as T
    }
}
