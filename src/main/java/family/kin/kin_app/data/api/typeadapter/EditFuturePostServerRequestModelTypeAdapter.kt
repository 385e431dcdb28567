/*
 * Turns a future-post edit request into one JSON object for Gson. It writes content,
 * scheduledTime, taggedUsers and media in that order. There is no family key, and reading always
 * throws.
 */
package family.kin.kin_app.data.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import family.kin.kin_app.data.api.requestmodel.futurepost.EditFuturePostServerRequestModel
import family.kin.kin_app.extensions.withValueListStringNotNullableEmptyArrayIfEmptyList
import family.kin.kin_app.extensions.withValueStringDismissIfNull
import family.kin.kin_app.extensions.writeObject

/**
 * Empty list properties are written as empty arrays
 */
class EditFuturePostServerRequestModelTypeAdapter: TypeAdapter<EditFuturePostServerRequestModel>() {

    override fun write(out: JsonWriter?, value: EditFuturePostServerRequestModel?) {
        out?.writeObject {
            out.withValueStringDismissIfNull("content", value?.content)
            // Unlike the create adapter, scheduledTime here goes through the same helper as
            // content.
            out.withValueStringDismissIfNull("scheduledTime", value?.scheduledTime)
            // The list fields use a different helper from the create adapters, which writes empty
            // lists as empty arrays.
            out.withValueListStringNotNullableEmptyArrayIfEmptyList("taggedUsers", value?.taggedUsers)
            out.withValueListStringNotNullableEmptyArrayIfEmptyList("media", value?.media)
        }
    }

    override fun read(`in`: JsonReader?): EditFuturePostServerRequestModel {
        throw IllegalStateException("CreateFuturePostServerRequestModelTypeAdapter cannot be used as response model")
    }

}
