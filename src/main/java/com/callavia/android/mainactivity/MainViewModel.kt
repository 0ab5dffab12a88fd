package com.callavia.android.mainactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the main screen's fragments: asks the activity to open another screen by name.
 */
class MainViewModel : ViewModel() {
    private val _fragmentName = MutableLiveData<String>()
    val fragmentName: LiveData<String> = _fragmentName

    fun openFragment(name: String) {
        // Must run on the main thread; an equal name still notifies observers.
        _fragmentName.value = name
    }
}
