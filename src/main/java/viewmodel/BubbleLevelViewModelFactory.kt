/*
 * Builds BubbleLevelViewModel around one repository when a ViewModelProvider asks for it. Any
 * other requested class is refused with an exception that names it.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.BubbleLevelViewModel
import repository.BubbleLevelRepository

/**
 * Creates BubbleLevelViewModel with the given repository. It creates no other view model.
 */
class BubbleLevelViewModelFactory(
    private val repository: BubbleLevelRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of BubbleLevelViewModel, such as
        // ViewModel itself.
        if (modelClass.isAssignableFrom(BubbleLevelViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BubbleLevelViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
