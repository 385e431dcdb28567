/*
 * Turns a post-creation request into one JSON object for Gson. It writes content, family,
 * taggedUsers and media in that order, each through the JsonWriter extension helper chosen for
 * that field. Reading always throws, so the adapter serves outgoing requests only.
 */
package family.kin.kin_app.data.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import family.kin.kin_app.data.api.requestmodel.post.CreatePostServerRequestModel
import family.kin.kin_app.extensions.withValueListStringNotNullableNoArrayIfEmpty
import family.kin.kin_app.extensions.withValueStringDismissIfNull
import family.kin.kin_app.extensions.withValueStringNotNullable
import family.kin.kin_app.extensions.writeObject

class CreatePostServerRequestModelTypeAdapter: TypeAdapter<CreatePostServerRequestModel>() {

    override fun write(out: JsonWriter?, value: CreatePostServerRequestModel?) {
        // If out is null, nothing is written. If value is null, each helper receives null.
        out?.writeObject {
            out.withValueStringDismissIfNull("content", value?.content)
            // The key is family, although the source property is familyUuid.
            out.withValueStringNotNullable("family", value?.familyUuid)
            out.withValueListStringNotNullableNoArrayIfEmpty("taggedUsers", value?.taggedUsers)
            out.withValueListStringNotNullableNoArrayIfEmpty("media", value?.media)
        }
    }

    override fun read(`in`: JsonReader?): CreatePostServerRequestModel {
        throw IllegalStateException("CreatePostServerRequestModel cannot be used as response model")
    }
}
