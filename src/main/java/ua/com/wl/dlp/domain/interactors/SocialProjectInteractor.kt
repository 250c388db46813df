/*
 * Social project access. Projects are paged by region and optional status with limit and skip, or
 * loaded through a suspend call. A single project can be loaded, and a donation can be sent with a
 * DonateRequest.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.requests.social_project.DonateRequest

interface SocialProjectInteractor {
    fun pageSocialProjects(
        region: Long?,
        status: SocialProjectStatus?,
        limit: Int,
        skip: Int,
        config: PagingConfig
    ): Flow<SocialProjectsReadStatus?>

    /**
     * status has no default, while region defaults to null and both skip and limit to 1.
     */
    suspend fun loadSocialProjects(
        region: Long? = null,
        status: SocialProjectStatus?,
        skip: Int = 1,
        limit: Int = 1
    ): ExecuteResult

    suspend fun loadSocialProject(projectId: Long): ExecuteResult
    suspend fun donate(projectId: Long, socialDonateRequest: DonateRequest): ExecuteResult
}
