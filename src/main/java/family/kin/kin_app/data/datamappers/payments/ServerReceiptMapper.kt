/*
 * Turns a purchase receipt's JSON text and its signature into a validation request wrapped in a
 * Resource. Gson parses the JSON into the receipt data model, which is paired with the signature
 * and tagged with the store name "google". Malformed JSON is logged as non-fatal and returned as
 * an error Resource instead of being thrown.
 */
package family.kin.kin_app.data.datamappers.payments

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import family.kin.kin_app.data.api.requestmodel.DataReceiptServerRequestModel
import family.kin.kin_app.data.api.requestmodel.ReceiptServerRequestModel
import family.kin.kin_app.data.api.requestmodel.ValidateV2ServerRequestModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

class ServerReceiptMapper(
    private val gson: Gson,
    private val nonFatalLogger: NonFatalLogger,
    private val errorModelFactory: ErrorModelFactory
) {
    fun map(json: String, signature: String): Resource<ValidateV2ServerRequestModel> {
        return try {
            val dataReceiptServerRequestModel =
                gson.fromJson(json, DataReceiptServerRequestModel::class.java)

            ValidateV2ServerRequestModel(
                ReceiptServerRequestModel(
                    dataReceiptServerRequestModel, signature
                ), "google"
            ).toResourceSuccess()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            nonFatalLogger.log(e)
            // Only JsonSyntaxException is caught here, and the error code marks the failure as a
            // receipt deserialization problem.
            errorModelFactory.createError(
                ErrorModelFactory.ErrorCode.IN_APP_PURCHASES_JSON_SYNTAX_EXCEPTION_DESERIALIZING_RECEIPT
            )
        }
    }
}
