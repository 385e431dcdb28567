/*
 * Turns a channel-creation request into one JSON object for Gson. It writes familyId, members,
 * name and imageUrl in that order, each through the JsonWriter extension helper chosen for that
 * field. The adapter only writes: reading always throws, so the model cannot be parsed from a
 * response.
 */
package family.kin.kin_app.data.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import family.kin.kin_app.data.api.requestmodel.chat.CreateChannelServerRequestModel
import family.kin.kin_app.extensions.withValueListStringNotNullableNoArrayIfEmpty
import family.kin.kin_app.extensions.withValueStringDismissIfNull
import family.kin.kin_app.extensions.withValueStringNotNullable
import family.kin.kin_app.extensions.writeObject

class CreateChannelServerRequestModelTypeAdapter: TypeAdapter<CreateChannelServerRequestModel>() {

    /**
     * A null writer makes this a no-op. A null value is not rejected here; each helper then
     * receives null for its field.
     */
    override fun write(out: JsonWriter?, value: CreateChannelServerRequestModel?) {
        out?.writeObject {
            out.withValueStringNotNullable("familyId", value?.familyId)
            out.withValueListStringNotNullableNoArrayIfEmpty("members", value?.members)
            out.withValueStringDismissIfNull("name", value?.name)
            out.withValueStringDismissIfNull("imageUrl", value?.imageUrl)
        }
    }

    /**
     * Any attempt to deserialize through this adapter fails with IllegalStateException.
     */
    override fun read(`in`: JsonReader?): CreateChannelServerRequestModel {
        throw IllegalStateException("CreateChannelServerRequestModelTypeAdapter cannot be used as response model")
    }

}
