/*
 * Turns an edit-post request into JSON for Gson, and works in one direction only. write opens a
 * single JSON object and passes content, taggedUsers and media to extension helpers on the writer,
 * in that order. read always throws, so this adapter can serialize outgoing requests but never
 * parse responses.
 */
package family.kin.kin_app.data.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import family.kin.kin_app.data.api.requestmodel.post.EditPostServerRequestModel
import family.kin.kin_app.extensions.withValueListStringNotNullableEmptyArrayIfEmptyList
import family.kin.kin_app.extensions.withValueStringDismissIfNull
import family.kin.kin_app.extensions.writeObject

class EditPostServerRequestModelTypeAdapter : TypeAdapter<EditPostServerRequestModel>() {

    override fun write(out: JsonWriter?, value: EditPostServerRequestModel?) {
        // A null writer produces no output at all and no error.
        if (out != null) {
            out.writeObject {
                // A null value is not rejected: each field then reaches its helper as null through
                // the safe calls.
                out.withValueStringDismissIfNull(
                    "content",
                    value?.content
                )
                out.withValueListStringNotNullableEmptyArrayIfEmptyList(
                    "taggedUsers",
                    value?.taggedUsers
                )
                out.withValueListStringNotNullableEmptyArrayIfEmptyList(
                    "media",
                    value?.media
                )
            }
        }
    }

    override fun read(reader: JsonReader?): EditPostServerRequestModel {
        // Any attempt to deserialize this type fails here with IllegalStateException.
        throw IllegalStateException("EditPostServerRequestModel cannot be used as response model")
    }

}
