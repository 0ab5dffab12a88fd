package com.callavia.android.eedition

import com.callavia.android.eedition.model.Edition
import com.callavia.android.eedition.model.PageDetail
import com.callavia.android.eedition.model.PageModel
import com.callavia.android.eedition.model.Publication

/**
 * E-edition calls: publications, their editions, an edition's PDF (name, url), pages and a page's detail.
 */
interface EEditionRepository {
    suspend fun getPublications(): List<Publication>

    /**
     * pubId is a Publication's id.
     */
    suspend fun getEditions(pubId: String): List<Edition>

    /**
     * The pair holds the PDF's name first, then its url.
     */
    suspend fun getPdfFile(id: String): Pair<String, String>

    suspend fun getPages(id: String): List<PageModel>

    /**
     * id is a PageModel.id, which is this detail's uuid.
     */
    suspend fun getPageDetail(id: String): PageDetail
}
