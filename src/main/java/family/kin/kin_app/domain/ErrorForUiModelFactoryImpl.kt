/*
 * Turns a failed Resource into an ErrorDomainModel by testing failure traits in a fixed priority
 * and handing off to the matching ErrorDomainModel factory, with the shared StringManager
 * supplying the text. A network failure is checked first, a missing error body falls back to the
 * default error, and only after that are the status code and error kind inspected. The login path
 * and the general path differ only in whether a 401 gets its own mapping.
 */
package family.kin.kin_app.domain

import family.kin.kin_app.domain.user.AdminDataModel
import family.kin.kin_app.extensions.isIn500s
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.StringManager
import java.net.HttpURLConnection

class ErrorForUiModelFactoryImpl(private val stringManager: StringManager) : ErrorForUiModelFactory {

    /**
     * Unlike create, this does not single out 401, so on the login path a 401 falls through to the
     * mobile-error or server checks like any other non-5xx code.
     */
    override fun createLogin(resource: Resource.Failure): ErrorDomainModel {
        val errorBody = resource.errorBody

        return when {
            resource.isNetworkError -> ErrorDomainModel.getNetworkError(stringManager, resource)
            // The body check comes before every branch that reads the body, so later branches can
            // use errorBody without handling null.
            errorBody == null -> getDefaultError(resource)
            resource.errorCode.isIn500s() -> ErrorDomainModel.from500s(stringManager, resource)
            resource.isMobileError() -> ErrorDomainModel.fromMobileErrorCode(errorBody.code, stringManager, resource)
            resource.isServerError() -> ErrorDomainModel.fromServer(resource, stringManager)
            else -> getDefaultError(resource)
        }
    }

    /**
     * A 401 that has a body maps through from401 before the 5xx test. For example, errorCode 401
     * with isMobileError true still ends in from401, because when takes the first branch that
     * matches.
     */
    override fun create(resource: Resource.Failure): ErrorDomainModel {
        val errorBody = resource.errorBody

        return when {
            resource.isNetworkError -> ErrorDomainModel.getNetworkError(stringManager, resource)
            errorBody == null -> getDefaultError(resource)
            resource.errorCode == HttpURLConnection.HTTP_UNAUTHORIZED -> ErrorDomainModel.from401(errorBody)
            resource.errorCode.isIn500s() -> ErrorDomainModel.from500s(stringManager, resource)
            resource.isMobileError() -> ErrorDomainModel.fromMobileErrorCode(errorBody.code, stringManager, resource)
            resource.isServerError() -> ErrorDomainModel.fromServer(resource, stringManager)
            else -> getDefaultError(resource)
        }
    }

    /**
     * Skips all the failure-type checks and always maps through fromServer with the admin data.
     */
    override fun create(resource: Resource.Failure, model: AdminDataModel) = ErrorDomainModel.fromServer(resource, model, stringManager)

    /**
     * The no-argument, throwable and resource defaults each pass straight to the ErrorDomainModel
     * default with this factory's StringManager.
     */
    override fun getDefaultError() = ErrorDomainModel.getDefaultError(stringManager = stringManager)

    override fun getDefaultError(throwable: Throwable) = ErrorDomainModel.getDefaultError(stringManager, throwable)

    override fun getDefaultError(resource: Resource.Failure) = ErrorDomainModel.getDefaultError(stringManager, resource)
}
