/*
 * Turns a future-post creation request into one JSON object for Gson. It writes content, family,
 * scheduledTime, taggedUsers and media in that order, each through the JsonWriter extension helper
 * chosen for that field. Reading is unsupported and always throws.
 */
package family.kin.kin_app.data.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import family.kin.kin_app.data.api.requestmodel.futurepost.CreateFuturePostServerRequestModel
import family.kin.kin_app.extensions.withValueListStringNotNullableNoArrayIfEmpty
import family.kin.kin_app.extensions.withValueStringDismissIfNull
import family.kin.kin_app.extensions.withValueStringNotNullable
import family.kin.kin_app.extensions.writeObject

class CreateFuturePostServerRequestModelTypeAdapter: TypeAdapter<CreateFuturePostServerRequestModel>() {

    override fun write(out: JsonWriter?, value: CreateFuturePostServerRequestModel?) {
        out?.writeObject {
            out.withValueStringDismissIfNull("content", value?.content)
            // The JSON key is family, although the value comes from the familyUuid property.
            out.withValueStringNotNullable("family", value?.familyUuid)
            // scheduledTime is passed to the writer as the model holds it; no date formatting
            // happens in this adapter.
            out.withValueStringNotNullable("scheduledTime", value?.scheduledTime)
            out.withValueListStringNotNullableNoArrayIfEmpty("taggedUsers", value?.taggedUsers)
            out.withValueListStringNotNullableNoArrayIfEmpty("media", value?.media)
        }
    }

    /**
     * Parsing a response into this model fails with IllegalStateException.
     */
    override fun read(`in`: JsonReader?): CreateFuturePostServerRequestModel {
        throw IllegalStateException("CreateFuturePostServerRequestModelTypeAdapter cannot be used as response model")
    }

}
