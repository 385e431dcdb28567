/*
 * Captures the generic List of Sendbird data models so Gson can deserialize it.
 */
package family.kin.kin_app.ui.home

import com.google.gson.reflect.TypeToken
import family.kin.kin_app.responses.NotificationDataServerModel

class SendbirdDataTypeToken :
    TypeToken<List<NotificationDataServerModel.SendbirdDataModel>>()
