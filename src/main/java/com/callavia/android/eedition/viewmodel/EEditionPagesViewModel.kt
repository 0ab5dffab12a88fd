/*
 * Holds the state of an e-edition page viewer and exposes it through LiveData. It loads the page
 * list and per-page details from the repository in viewModelScope coroutines, along with loading
 * and error flags. pagePosition picks the current page out of the loaded list. getPageDetails
 * checks an in-memory cache first, and it publishes a fetched detail only if that page is still
 * current, so pagePosition should be set before the call. A failed load posts its message to
 * errorMessage, which stays there until consumeError clears it.
 */
package com.callavia.android.eedition.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callavia.android.eedition.EEditionRepository
import com.callavia.android.eedition.model.PageDetail
import com.callavia.android.eedition.model.PageModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class EEditionPagesViewModel @Inject constructor(
    private val repository: EEditionRepository
) : ViewModel() {
    /**
     * Index into pages.value, set by callers; only getCurrentPage checks it against the list size.
     */
    var pagePosition = 0

    private val _isLoading = MutableLiveData(false)
    private val _errorMessage = MutableLiveData<String>()
    private val _pageDetails = MutableLiveData<PageDetail>()
    // Page details already fetched, looked up by uuid before hitting the repository
    private val pageDetailsList = mutableListOf<PageDetail>()

    private val _pages = MutableLiveData<List<PageModel>>()
    val pageSelected = MutableLiveData(-1)
    val pageDoubleClicked = MutableLiveData<Boolean>()

    val isLoading
        get() = _isLoading
    val errorMessage: LiveData<String>
        get() = _errorMessage

    fun consumeError() {
        // Posting null clears the message, so an observer does not show the same error twice.
        _errorMessage.postValue(null)
    }

    val pageDetails: LiveData<PageDetail>
        get() = _pageDetails

    val pages: LiveData<List<PageModel>>
        get() = _pages

    val currentPageModel: PageModel?
        get() = pages.value?.get(pagePosition)

    fun getPageDetails(id: String) {
        // Cleared at once so observers stop showing the previous page while the cached value is
        // posted or the fetch runs.
        _pageDetails.value = null
        val cachedPage = pageDetailsList.firstOrNull { it.uuid == id }
        if (cachedPage != null) {
            // A cache hit leaves isLoading untouched.
            _pageDetails.postValue(cachedPage)
        } else {
            viewModelScope.launch {
                _isLoading.postValue(true)
                try {
                    val pageDetail = repository.getPageDetail(id)
                    // Kept even if the user has moved on, so coming back to this page is served
                    // from the list.
                    pageDetailsList.add(pageDetail)
                    // A late answer for a page the user has left is only cached.
                    if (getCurrentPage()?.id == id) _pageDetails.postValue(pageDetail)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                    _errorMessage.postValue(e.message ?: "Error")
                }
                // Reached after success or a caught exception, so the loading flag is cleared
                // either way.
                isLoading.postValue(false)
            }
        }
    }

    fun refreshPage() {
        // Assigning the same value again notifies observers, which redraws the current detail.
        _pageDetails.value = pageDetails.value
    }

    fun getPages(id: String) {
        viewModelScope.launch {
            _isLoading.postValue(true)
            try {
                val pages = repository.getPages(id)
                _pages.postValue(pages)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                _errorMessage.postValue(e.message ?: "Error")
            }
            isLoading.postValue(false)
        }
    }

    fun getCurrentPage(): PageModel? {
        val pages = pages.value ?: return null
        // Null when pagePosition is past the end: position 5 with 5 pages gives null.
        return if (pages.size > pagePosition) pages[pagePosition] else null
    }

    /**
     * Any section containing "puzzles" matches; a null page or section counts as not a puzzle.
     */
    private fun isPagePuzzle(page: PageModel?) = page?.section?.contains("puzzles") ?: false
    fun isCurrentPagePuzzle() = isPagePuzzle(getCurrentPage())

    val firstPuzzlePage: Int get() {
        val pages = pages.value ?: return -1
        // For sections [news, puzzles] this gives 1; it gives -1 if nothing is loaded or no page
        // matches.
        return pages.indexOfFirst { isPagePuzzle(it) }
    }
}
