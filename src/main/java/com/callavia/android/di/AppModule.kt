/*
 * Gives the app one started Volley RequestQueue and binds each repository interface to its
 * implementation in Hilt's singleton component. The queue caches responses on disk. It also passes
 * each request's url through the HurlStack hook, which can rewrite it before the connection opens.
 */
package com.callavia.android.di

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.articledetail.ArticleDetailRepository
import com.callavia.android.articledetail.ArticleDetailRepositoryImpl
import com.callavia.android.eedition.EEditionRepository
import com.callavia.android.eedition.EEditionRepositoryImpl
import com.callavia.android.electiondetail.ElectionDetailRepository
import com.callavia.android.electiondetail.ElectionDetailRepositoryImpl
import com.callavia.android.utilities.network.appHosts
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Singleton

/**
 * Provides the Volley queue that every repository uses. When AppConfig.serviceBaseUrl is set,
 * requests to the webservice hosts go to that address instead.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * Matches http or https followed by any listed host at the start of a url. Escaping keeps the
     * dots in host names literal.
     */
    private val serviceHosts = Regex("^https?://(" + appHosts.joinToString("|") { Regex.escape(it) } + ")")

    @Provides
    @Singleton
    fun provideRequestQueue(@ApplicationContext context: Context): RequestQueue =
        RequestQueue(DiskBasedCache(File(context.cacheDir, "volley")), BasicNetwork(HurlStack { url ->
            if (AppConfig.serviceBaseUrl.isEmpty()) url
            else url.replaceFirst(serviceHosts, AppConfig.serviceBaseUrl.trimEnd('/'))
        })).apply { start() }
}

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    @Binds
    abstract fun bindArticleDetailRepository(impl: ArticleDetailRepositoryImpl): ArticleDetailRepository

    @Binds
    abstract fun bindEEditionRepository(impl: EEditionRepositoryImpl): EEditionRepository

    @Binds
    abstract fun bindElectionDetailRepository(impl: ElectionDetailRepositoryImpl): ElectionDetailRepository
}
