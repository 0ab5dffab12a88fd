package com.callavia.android.electiondetail

/**
 * One election's results as the webservice returns them (Gson-parsed).
 */
data class ElectionStats(
    val uuid: String = "",
    val title: String = "",
    val precinctsReporting: Int = 0,
    val precinctsTotal: Int = 0,
    val candidates: List<Candidate> = listOf(),
) {
    /**
     * Every parameter has a default, so Kotlin adds a no-arg constructor and absent JSON fields
     * keep their defaults.
     */
    data class Candidate(val name: String = "", val party: String = "", val votes: Int = 0)
}
