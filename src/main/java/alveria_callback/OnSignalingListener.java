/*
 * Signaling events, each with one string: invitations received, accepted, rejected or cancelled,
 * hang-ups, stream changes and custom signals.
 */
package alveria_callback;

public interface OnSignalingListener {
    void onReceiveNewInvitation(String receiveNewInvitation);
    void onInviteeAccepted(String inviteeAccepted);
    void onInviteeRejected(String inviteeRejected);
    void onInvitationCancelled(String invitationCancelled);
    void onHangUp(String hangUp);
    void onStreamChange(String streamChange);
    void onReceiveCustomSignal(String customSignal);
}
