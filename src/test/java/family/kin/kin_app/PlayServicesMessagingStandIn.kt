package family.kin.kin_app

import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for Google Play services' part of Firebase Cloud Messaging: on a device, the Play services
 * app answers an app's request for a push token. This host has no Play services, so Robolectric hands
 * the request that firebase-messaging sends them (through play-services-cloud-messaging's Rpc.send) to
 * this shadow, which answers as Play services do: a token for the app's installation id and sender id.
 * robolectric.properties registers it (shadows=), so the start and every test have it; the served
 * libraries are unchanged.
 */
@Implements(className = "com.google.android.gms.cloudmessaging.Rpc", isInAndroidSdk = false)
class PlayServicesMessagingStandIn {

    @Implementation
    fun send(request: Bundle): Task<Bundle> = Tasks.forResult(Bundle().apply {
        putString("registration_id", "${request.getString("appid")}:stand-in-${request.getString("sender")}")
    })
}
