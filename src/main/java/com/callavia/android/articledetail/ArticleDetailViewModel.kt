package com.callavia.android.articledetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callavia.android.articledetail.model.Article
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Loads one article and turns it into the rows of the article screen; a collection's children
 * are loaded a page at a time.
 */
@HiltViewModel
class ArticleDetailViewModel @Inject constructor(
    private val repository: ArticleDetailRepository
) : ViewModel() {
    private val _isLoading = MutableLiveData(false)
    private val _errorMessage = MutableLiveData<String?>()
    private val _mainArticleLoaded = MutableLiveData<Article>()
    private val _articleContents = MutableLiveData<List<Article>>()
    private val _children = MutableLiveData<List<Article>>()

    val isLoading: LiveData<Boolean> get() = _isLoading
    val errorMessage: LiveData<String?> get() = _errorMessage
    val mainArticleLoaded: LiveData<Article> get() = _mainArticleLoaded
    val articleContents: LiveData<List<Article>> get() = _articleContents

    /** The children of the loaded collection fetched so far. */
    val children: LiveData<List<Article>> get() = _children

    /** The loaded collection (image or dynamic); its children is the full child list. */
    var moreArticle: Article? = null
        private set

    companion object {
        const val PAGE_SIZE = 5
        const val HEADER = "article_header"
        const val TEXT = "article_text"
        const val IMAGE = "article_image"
        const val VIDEO = "article_video"
        const val RELATED = "article_related"
        const val COLLECTION_IMAGE = "collection_image"
        const val DYNAMIC_HEADER = "article_dynamic_header"
    }

    /**
     * LiveData hands its last value to each new observer, so clearing it keeps a shown error from
     * showing again; this must run on the main thread.
     */
    fun consumeError() {
        _errorMessage.value = null
    }

    fun loadArticle(id: String) {
        viewModelScope.launch {
            _isLoading.postValue(true)
            try {
                val article = repository.getArticle(id)
                // Cleared first; buildContents sets it again only for a collection, so paging
                // never uses an earlier collection.
                moreArticle = null
                _mainArticleLoaded.postValue(article)
                _articleContents.postValue(buildContents(article))
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                _errorMessage.postValue(e.message ?: "Error")
            }
            // Runs after both success and failure, since the catch does not return.
            _isLoading.postValue(false)
        }
    }

    private suspend fun buildContents(article: Article): List<Article> {
        // A collection shows a first page of PAGE_SIZE children instead of the article body.
        if (article.isImageCollection || article.collectionMode == "dynamic") {
            moreArticle = article
            val rows = repository.getRelatedContent("", article.id, PAGE_SIZE).rows
            // This list's size is the base that loadCollectionData adds a page to.
            _children.postValue(rows)
            return collectionRows(article, rows)
        }
        // Row order: header, text, images, video, then related items.
        val rows = mutableListOf(article.copy(assetType = HEADER))
        if (article.content.isNotEmpty()) rows.add(article.copy(assetType = TEXT))
        rows.addAll(article.images.map { it.copy(assetType = IMAGE) })
        if (article.type == "video" && article.resourceUrl.isNotEmpty()) rows.add(article.copy(assetType = VIDEO))
        val related = repository.getRelatedContent(article.keywords.joinToString(","), null, 0).rows
        // The article itself is dropped from its own related rows.
        rows.addAll(related.filter { it.id != article.id }.map { it.copy(assetType = RELATED) })
        return rows
    }

    private fun collectionRows(collection: Article, rows: List<Article>): List<Article> =
        if (collection.isImageCollection) rows.map { it.copy(assetType = COLLECTION_IMAGE) }
        else listOf(collection.copy(assetType = DYNAMIC_HEADER)) + rows

    /**
     * Fetches the loaded children plus one more page of the collection and posts the longer list;
     * a dynamic collection also gets its rows again.
     */
    fun loadCollectionData() {
        // Does nothing until a collection has been loaded.
        val collection = moreArticle ?: return
        viewModelScope.launch {
            try {
                // With 5 children loaded this asks for 10: the whole longer list is fetched again,
                // not only the next 5.
                val length = (children.value?.size ?: 0) + PAGE_SIZE
                val rows = repository.getRelatedContent("", collection.id, length).rows
                _children.postValue(rows)
                // An image collection gets only the longer children list; its rows keep their
                // first page.
                if (!collection.isImageCollection) _articleContents.postValue(collectionRows(collection, rows))
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                _errorMessage.postValue(e.message ?: "Error")
            }
        }
    }

    /**
     * The rows read their size from Prefs (value is its new Prefs.fontValue); posting the rows
     * again makes the screen bind them at that size.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateTextSize(value: Int) {
        // Setting the same list still notifies observers, since LiveData dispatches every set;
        // this must run on the main thread.
        _articleContents.value?.let { _articleContents.value = it }
    }
}
