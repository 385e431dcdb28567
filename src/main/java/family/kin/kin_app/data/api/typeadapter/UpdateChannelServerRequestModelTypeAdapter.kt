/*
 * Turns a channel update request into JSON for Gson, and works in one direction only. write emits
 * one object whose fields go out in the order members, name, imageUrl. Each field goes through its
 * own writer extension, and the three helpers differ from one another. read always throws, so the
 * adapter serves outgoing requests only.
 */
package family.kin.kin_app.data.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import family.kin.kin_app.data.api.requestmodel.chat.UpdateChannelServerRequestModel
import family.kin.kin_app.extensions.withValueListStringNotNullableNoArrayIfEmpty
import family.kin.kin_app.extensions.withValueStringDismissIfNull
import family.kin.kin_app.extensions.withValueStringNullable
import family.kin.kin_app.extensions.writeObject

class UpdateChannelServerRequestModelTypeAdapter : TypeAdapter<UpdateChannelServerRequestModel>() {

    override fun write(out: JsonWriter?, value: UpdateChannelServerRequestModel?) {
        // A null writer skips serialization entirely.
        if (out != null) {
            out.writeObject {
                // The list helper here differs from the one the edit-post adapter uses for its
                // lists, so their handling of empty lists may differ.
                out.withValueListStringNotNullableNoArrayIfEmpty(
                    "members",
                    value?.members
                )
                out.withValueStringDismissIfNull(
                    "name",
                    value?.name
                )
                // imageUrl uses a different helper from name, so changing the helper changes how a
                // null image URL is sent.
                out.withValueStringNullable(
                    "imageUrl",
                    value?.imageUrl
                )
            }
        }
    }

    override fun read(reader: JsonReader?): UpdateChannelServerRequestModel {
        // Deserializing this type fails at once with IllegalStateException.
        throw IllegalStateException("UpdateChannelServerRequestModelTypeAdapter cannot be used as response model")
    }

}
