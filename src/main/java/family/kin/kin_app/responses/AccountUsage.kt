/*
 * Account quota counters stored in Realm; the open class and defaulted vars give Realm the no-arg
 * constructor it requires.
 */
package family.kin.kin_app.responses

import io.realm.RealmObject
import java.io.Serializable

open class AccountUsage(var futureMessagesLeft: Int = 0,
					  var invitesLeft: Int = 0,
					  var storageSizeLeft: Long = 0) : RealmObject(), Serializable
