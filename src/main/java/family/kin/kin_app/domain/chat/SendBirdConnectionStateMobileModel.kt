/*
 * App-owned enum of four connection states, mirroring SendBird.ConnectionState.
 */
package family.kin.kin_app.domain.chat

enum class SendBirdConnectionStateMobileModel {
    CONNECTING,
    OPEN,
    CLOSING,
    CLOSED,
}
