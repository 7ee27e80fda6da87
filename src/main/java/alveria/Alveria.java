/*
 * Declares static native entry points into a library loaded through go.Seq, covering SDK setup,
 * login, conversations, creating and sending messages, friends, groups, user status and signaling.
 * The class cannot be instantiated, and its static initializer runs before any native method here
 * is used: it loads the library, registers the callback proxies and then calls _init. Most calls
 * take a Base object and an operationID String and return void. Every create...Message method
 * instead returns a String, the same type that sendMessage takes as its message argument. A
 * LoginMgr handle comes from newLoginMgr and is passed to or read back through setUserForSDK and
 * getUserForSDK.
 */
package alveria;

import go.Seq;

import alveria_callback.Base;
import alveria_callback.OnAdvancedMsgListener;
import alveria_callback.OnBatchMsgListener;
import alveria_callback.OnConnListener;
import alveria_callback.OnConversationListener;
import alveria_callback.OnCustomBusinessListener;
import alveria_callback.OnFriendshipListener;
import alveria_callback.OnGroupListener;
import alveria_callback.OnListenerForService;
import alveria_callback.OnMessageKvInfoListener;
import alveria_callback.OnSignalingListener;
import alveria_callback.OnUserListener;
import alveria_callback.Alveria_callback;
import alveria_callback.SendMsgCallBack;
import alveria_callback.UploadFileCallback;

public abstract class Alveria {
    
    private Alveria() {} // uninstantiable
    
    /**
     * Returns a LoginMgr proxy that wraps a native object; setUserForSDK is the separate call that
     * accepts such a handle.
     */
    public static native LoginMgr newLoginMgr();
    
    public static native LoginMgr getUserForSDK();
    
    /**
     * This is the only method here that declares a checked exception, so callers must catch or
     * propagate Exception. Unlike most calls, it takes a LoginMgr argument.
     */
    public static native void checkResourceLoad(LoginMgr u, String operationID) throws Exception;
    
    /**
     * Counterpart of getUserForSDK; the handle crosses to native code by its refnum, for which
     * LoginMgr.incRefnum records an extra Seq reference.
     */
    public static native void setUserForSDK(LoginMgr user);
    
    /**
     * Returns a boolean directly instead of taking a Base. The OnConnListener is the only listener
     * taken by a call that also takes an operationID, and config is passed as a single String.
     */
    public static native boolean initSDK(OnConnListener listener, String operationID, String config);
    
    /**
     * Takes neither an operationID nor a callback, so nothing reports back to the caller.
     */
    public static native void setHeartbeatInterval(long second);
    
    public static native void setAppBackgroundStatus(Base base, String operationID, boolean isBackground);
    
    public static native void networkStatusChanged(Base base, String operationID);
    
    /**
     * Returns void, so the login outcome is not a return value. getLoginStatus returns a long of
     * the same type as the LogoutStatus, Logging and Logged constants below.
     */
    public static native void login(Base base, String uid, String token, String operationID);
    
    public static native long getLoginStatus(String operationID);
    
    /**
     * Static variant that takes no handle; LoginMgr declares an instance method with the same name
     * and return type.
     */
    public static native String getLoginUserID();
    
    public static native void logout(Base base, String operationID);
    
    public static native void getAllConversationList(Base base, String operationID);
    
    public static native void getFriendApplicationListAsApplicant(Base base, String operationID);
    
    /**
     * Has exactly the same parameter list as acceptGroupApplication, so calling the wrong one of
     * the two still compiles.
     */
    public static native void refuseGroupApplication(Base base, String groupID, String applicantUserID, String handleMsg, String operationID);
    
    /**
     * operationID comes before groupIDList here, while many methods put operationID last. Since
     * both are Strings, a swapped order still compiles.
     */
    public static native void getSpecifiedGroupsInfo(Base base, String operationID, String groupIDList);
    
    public static native void getFriendApplicationListAsRecipient(Base base, String operationID);
    
    /**
     * userIDList is a single String, not a Java array or collection, so the caller must fold any
     * list into one String value.
     */
    public static native void getSpecifiedFriendsInfo(Base base, String operationID, String userIDList);
    
    public static native void getFriendList(Base base, String operationID);
    
    /**
     * Takes no operationID. The uid-then-other-String shape recurs in deleteFriend, addFriend,
     * checkFriend, setFriendRemark, removeBlack and refuseFriendApplication, while addBlack puts
     * operationID before uid.
     */
    public static native void acceptFriendApplication(Base base, String uid, String reqUserID);
    
    public static native void getSelfUserInfo(Base base, String operationID);
    
    /**
     * sessionType is an int here but a long in getConversationIDBySessionType, so an int value can
     * feed both, while a long needs a cast for this call.
     */
    public static native void getOneConversation(Base base, String sourceID, int sessionType, String operationID);
    
    public static native void hideConversation(Base callback, String conversationID, String operationID);
    
    public static native void hideAllConversations(Base base, String operationID);
    
    /**
     * The ID list travels as one String, the same way as the other ...IDList parameters in this
     * class.
     */
    public static native void getMultipleConversation(Base base, String operationID, String conversationIDList);
    
    public static native void checkFriend(Base base, String uid, String friendUserIDList);
    
    /**
     * Returns the ID directly and takes no callback object, unlike most conversation calls.
     */
    public static native String getConversationIDBySessionType(String sourceID, String operationID, long sessionType);
    
    public static native void getAdvancedHistoryMessageList(Base base, String getMessageOptions, String operationID);
    
    /**
     * Has the same parameters as getAdvancedHistoryMessageList, so only the method name tells the
     * two apart; the options travel as one String.
     */
    public static native void getAdvancedHistoryMessageListReverse(Base base, String getMessageOptions, String operationID);
    
    public static native void pinConversation(Base callback, String conversationID, String operationID, boolean isPinned);
    
    public static native void clearConversationAndDeleteAllMsg(Base callback, String conversationID, String operationID);
    
    public static native void deleteConversationAndDeleteAllMsg(Base callback, String conversationID, String operationID);
    
    public static native void setConversationDraft(Base callback, String conversationID, String draftText, String operationID);
    
    public static native void deleteFriend(Base base, String uid, String friendUserID);
    
    public static native void addFriend(Base base, String uid, String toUserID);
    
    /**
     * The creators disagree on where operationID goes: it is first here, last in
     * createImageMessage, and absent from createFaceMessage and the file, sound and video ByURL
     * creators.
     */
    public static native String createTextMessage(String operationID, String text);
    
    /**
     * Five String parameters follow one another, so nothing but the caller checks their order.
     */
    public static native String createTextAtMessage(String operationID, String text, String atUidList, String atUserInfoList, String message);
    
    /**
     * Longitude comes before latitude. Both are doubles, so swapping them compiles.
     */
    public static native String createLocationMessage(String operationID, String description, double longitude, double latitude);
    
    public static native void markConversationMessageAsRead(Base base, String conversationID, String operationID);
    
    /**
     * clientMsgIDList is one String placed between conversationID and operationID.
     */
    public static native void markMessagesAsReadByMsgID(Base base, String conversationID, String clientMsgIDList, String operationID);
    
    public static native void searchLocalMessages(Base base, String searchParam, String operationID);
    
    public static native String createImageMessage(String imagePath, String operationID);
    
    public static native void getBlackList(Base base, String operationID);
    
    public static native void setFriendRemark(Base base, String uid, String remark);
    
    public static native void removeBlack(Base base, String uid, String toUserID);
    
    /**
     * The argument order here is operationID then uid, the reverse of removeBlack, whose uid comes
     * right after base.
     */
    public static native void addBlack(Base base, String operationID, String uid);
    
    public static native void getTotalUnreadMsgCount(Base base, String operationID);
    
    /**
     * appUnreadCount is an int, while most other numeric settings in this class are longs.
     */
    public static native void setAppBadge(Base callback, String operationID, int appUnreadCount);
    
    public static native String createCustomMessage(String data, String extension, String description, String operationID);
    
    /**
     * The third String is named includeUserID, where the sibling conversation setters take
     * operationID. opt is a long, the same type that setGlobalRecvMessageOpt takes.
     */
    public static native void setConversationRecvMessageOpt(Base callback, String conversationID, String includeUserID, long opt);
    
    public static native void inviteUserToGroup(Base base, String groupID, String uid, String reason, String operationID);
    
    public static native void isJoinGroup(Base base, String groupID, String operationID);
    
    public static native void searchFriends(Base base, String searchParam, String operationID);
    
    public static native void kickGroupMember(Base base, String groupID, String userIDList, String reason, String operationID);
    
    public static native void getGroupMemberOwnerAndAdmin(Base base, String groupID, String operationID);
    
    public static native void getGroupApplicationListAsApplicant(Base base, String operationID);
    
    /**
     * Has no operationID, unlike most group calls. filter is a String, while offset, count and
     * role are ints.
     */
    public static native void getGroupMemberList(Base base, String groupID, String filter, int offset, int count, int role);
    
    public static native void changeGroupMute(Base base, String groupID, String operationID, boolean isMute);
    
    /**
     * A userID String sits where most group calls take operationID; setGroupLookMemberInfo has the
     * same shape with an int rule.
     */
    public static native void setGroupVerification(Base base, String groupID, String userID, int verification);
    
    public static native void acceptGroupApplication(Base base, String groupID, String applicantUserID, String handleMsg, String operationID);
    
    public static native void searchGroupMembers(Base base, String searchParam, String operationID);
    
    /**
     * mutedSeconds is a long that comes after operationID, whereas changeGroupMute takes a boolean
     * in that position.
     */
    public static native void changeGroupMemberMute(Base base, String groupID, String userID, String operationID, long mutedSeconds);
    
    public static native void getJoinedGroupList(Base base, String operationID);
    
    public static native void quitGroup(Base base, String groupID, String operationID);
    
    public static native void dismissGroup(Base base, String groupID, String operationID);
    
    public static native void setConversationPrivateChat(Base callback, String conversationID, String operationID, boolean isPrivate);
    
    public static native void setConversationBurnDuration(Base callback, String conversationID, String operationID, int burnDuration);
    
    /**
     * Parameter order matches createVideoMessageFromFullPath exactly: operationID, the video path,
     * videoType, a long duration, then the snapshot path.
     */
    public static native String createVideoMessage(String operationID, String videoPath, String videoType, long duration, String snapshotPath);
    
    public static native void setGroupInfo(Base base, String groupInfo, String operationID);
    
    public static native String createCardMessage(String cardInfo, String operationID);
    
    public static native String createForwardMessage(String message, String operationID);
    
    /**
     * Takes no operationID. index is a String and dataSize is a long that precedes data.
     */
    public static native String createFaceMessage(String index, long dataSize, String data);
    
    public static native void getUsersInfo(Base base, String operationID, String userIDList);
    
    public static native String createFileMessage(String filePath, String fileName, String operationID);
    
    public static native void refuseFriendApplication(Base base, String uid, String friendUserID);
    
    public static native String createSoundMessage(String operationID, String soundPath, long duration);
    
    public static native void joinGroup(Base base, String groupID, String reqMessage, String operationID, int joinSource);
    
    public static native void revokeMessage(Base base, String userID, String message, String operationID);
    
    public static native void typingStatusUpdate(Base base, String operationID, String recvID, String msgTip);
    
    /**
     * The only call here that takes two callback objects, a Base and an UploadFileCallback, so the
     * caller must supply both.
     */
    public static native void uploadFile(Base base, String operationID, String filePath, UploadFileCallback callback);
    
    public static native void getSpecifiedGroupMembersInfo(Base base, String groupID, String operationID, String userIDList);
    
    public static native void sendGroupMessageReadReceipt(Base base, String groupID, String clientMsgIDList, String operationID);
    
    public static native void uploadLogs(Base base, String operationID, String logInfo);
    
    public static native String createAdvancedTextMessage(String text, String messageEntityList, String operationID);
    
    public static native void insertSingleMessageToLocalStorage(Base base, String newServerMsg, String recvID, String sendID, String operationID);
    
    public static native String createQuoteMessage(String text, String quoteMsg, String operationID);
    
    public static native void setGroupLookMemberInfo(Base base, String groupID, String userID, int rule);
    
    /**
     * Takes no operationID; the group info and the member IDs each go as one String.
     */
    public static native void createGroup(Base base, String groupInfo, String memberUserIDList);
    
    public static native void subscribeUsersStatus(Base base, String operationID, String userIDList);
    
    public static native String createAdvancedQuoteMessage(String text, String message, String quoteMessage, String operationID);

    public static native void getGroupApplicationListAsRecipient(Base base, String operationID);
    
    public static native void setConversationMsgDestructTime(Base callback, String conversationID, String operationID, long msgDestructTime);
    
    public static native void setConversationIsMsgDestruct(Base callback, String conversationID, String operationID, boolean isMsgDestruct);

    public static native void transferGroupOwner(Base base, String groupID, String operationID, String newOwnerUserID);
    
    public static native void deleteAllMsgFromLocal(Base base, String operationID);
    
    public static native void insertGroupMessageToLocalStorage(Base base, String newServerMsg, String groupID, String sendID, String operationID);
    
    public static native void setGlobalRecvMessageOpt(Base base, String operationID, long opt);

    public static native void getSignalingInvitationInfoStartApp(Base base, String operationID);
    
    /**
     * Takes a SendMsgCallBack instead of a Base, and takes both recvID and groupID.
     * sendMessageNotOss has exactly the same signature, so only the method name distinguishes
     * them.
     */
    public static native void sendMessage(SendMsgCallBack callback, String message, String recvID, String groupID, String offlinePushInfo, String operationID);
    
    public static native void setSelfInfo(Base base, String userInfo, String operationID);
    
    public static native void deleteAllMsgFromLocalAndSvr(Base base, String operationID);
    
    /**
     * Has the same parameter types as createImageMessage, so only the method name selects between
     * the two.
     */
    public static native String createImageMessageFromFullPath(String imageFullPath, String operationID);
    
    public static native void deleteMessage(Base base, String conversationID, String message, String operationID);
    
    public static native String createFileMessageByURL(String sourceURL, String fileName);
    
    public static native void getConversationRecvMessageOpt(Base base, String conversationIDList, String operationID);
    
    /**
     * offset and count are longs here but ints in getFriendListPage and getGroupMemberList, so
     * values shared between these calls need a cast in one direction.
     */
    public static native void getConversationListSplit(Base base, String operationID, long offset, long count);
    
    public static native String createSoundMessageByURL(String soundBaseInfo, String sourceURL);
    
    public static native void getUsersInfoFromSrv(Base base, String operationID, String userIDList);
    
    /**
     * Eight parameters that mix ints for offset and count with longs for the join-time bounds;
     * filterUserIDList comes last as one String.
     */
    public static native void getGroupMemberListByJoinTimeFilter(Base base, String groupID, String operationID, int offset, int count, long joinTimeBegin, long joinTimeEnd, String filterUserIDList);
    
    /**
     * The static listener setters here have instance counterparts on LoginMgr. The business one is
     * named setCustomBusinessListener here but setBusinessListener there.
     */
    public static native void setListenerForService(OnListenerForService listener);
    
    /**
     * Takes only an operationID; LoginMgr.unInitSDK takes no arguments.
     */
    public static native void unInitSDK(String operationID);
    
    /**
     * Shares its parameter type with setSignalingListener, so passing a listener to the wrong one
     * still compiles.
     */
    public static native void setSignalingListenerForService(OnSignalingListener listener);
    
    public static native void searchGroups(Base base, String operationID, String searchParam);
    
    public static native void setCustomBusinessListener(OnCustomBusinessListener callback);
    
    public static native void setGroupApplyMemberFriend(Base base, String groupID, String operationID, int rule);
    
    public static native void setConversationListener(OnConversationListener callback);
    
    public static native void getUserStatus(Base base, String operationID, String userIDList);
    
    public static native void setMessageKvInfoListener(OnMessageKvInfoListener callback);
    
    public static native void setGroupListener(OnGroupListener callback);
    
    public static native void setAdvancedMsgListener(OnAdvancedMsgListener callback);
    
    public static native String createFileMessageFromFullPath(String fileFullPath, String fileName, String operationID);
    
    /**
     * Same parameters in the same order as sendMessage.
     */
    public static native void sendMessageNotOss(SendMsgCallBack callback, String message, String recvID, String groupID, String offlinePushInfo, String operationID);
    
    public static native void deleteMessageFromLocalStorage(Base base, String conversationID, String message, String operationID);
    
    public static native void findMessageList(Base base, String message, String operationID);
    
    public static native void setGroupMemberInfo(Base base, String groupMemberInfo, String operationID);
    
    public static native void setMessageLocalEx(Base base, String operationID, String clientMsgID, String localEx, String message);
    
    public static native void getUsersInfoWithCache(Base base, String groupID, String userIDList, String operationID);
    
    /**
     * The three int controls, filter, offset and count, all follow operationID.
     */
    public static native void getGroupMessageReaderList(Base base, String groupID, String clientMsgID, String operationID, int filter, int offset, int count);
    
    public static native String createMergerMessage(String messageList, String title, String summaryList, String operationID);
    
    public static native void getSubscribeUsersStatus(Base base, String operationID);
    
    /**
     * The token String follows operationID, and expireTime is a long at the end.
     */
    public static native void updateFcmToken(Base base, String operationID, String fcmToken, long expireTime);
    
    public static native String createVideoMessageFromFullPath(String operationID, String videoFullPath, String videoType, long duration, String snapshotFullPath);
    
    public static native String createVideoMessageByURL(String videoInfo, String snapshotInfo);
    
    public static native void setUserListener(OnUserListener callback);
    
    public static native String createImageMessageByURL(String operationID, String sourcePath, String sourcePicture, String bigPicture, String snapshotPicture);
    
    public static native String createSoundMessageFromFullPath(String operationID, String soundFullPath, long duration);
    
    /**
     * Returns its String directly, with no callback.
     */
    public static native String getAtAllTag(String operationID);
    
    /**
     * Takes no arguments and returns a String directly.
     */
    public static native String getSdkVersion();
    
    public static native void getFriendListPage(Base base, String operationID, int offset, int count);
    
    public static native void resetConversationGroupAtType(Base callback, String conversationID, String operationID);
    
    public static native void setBatchMsgListener(OnBatchMsgListener callback);
    
    public static native void setFriendListener(OnFriendshipListener callback);
    
    public static native void setGroupMemberNickname(Base base, String operationID, String groupID, String userID, String groupNickname);
    
    /**
     * roleLevel is a long, whereas the group rule setters take ints.
     */
    public static native void setGroupMemberRoleLevel(Base base, String operationID, String groupID, String userID, long roleLevel);
    
    public static native void setSignalingListener(OnSignalingListener listener);
    
    public static native void signalingAccept(Base base, String operationID, String signalAcceptReq);
    
    public static native void signalingCancel(Base base, String operationID, String signalCancelReq);
    
    public static native void signalingCloseRoom(Base base, String operationID, String roomID);
    
    public static native void signalingCreateMeeting(Base base, String operationID, String createMeetingReq);
    
    public static native void signalingGetMeetings(Base base, String operationID);
    
    public static native void signalingGetRoomByGroupID(Base base, String operationID, String groupID);
    
    public static native void signalingGetTokenByRoomID(Base base, String operationID, String roomID);
    
    public static native void signalingHungUp(Base base, String operationID, String signalHungUpReq);
    
    public static native void signalingInvite(Base base, String operationID, String signalInviteReq);
    
    public static native void signalingInviteInGroup(Base base, String operationID, String signalInviteInGroupReq);
    
    public static native void signalingJoinMeeting(Base base, String operationID, String joinMeetingReq);
    
    /**
     * The two booleans mute and muteAll are adjacent, so swapping them compiles unnoticed.
     */
    public static native void signalingOperateStream(Base base, String operationID, String streamType, String roomID, String userID, boolean mute, boolean muteAll);
    
    public static native void signalingReject(Base base, String operationID, String signalRejectReq);
    
    public static native void signalingSendCustomSignal(Base base, String operationID, String customInfo, String roomID);
    
    public static native void signalingUpdateMeetingInfo(Base base, String operationID, String updateMeetingInfoReq);
    
    /**
     * Has no body. Calling it forces class initialization, which runs the static block below once,
     * and LoginMgr's static block relies on this.
     */
    public static void touch() {}
    
    public static native void unsubscribeUsersStatus(Base base, String operationID, String userIDList);
    
    public static native void updateMsgSenderInfo(Base base, String operationID, String nickname, String faceURL);
    
    /**
     * One of three long login-state codes, 1, 2 and 3, all distinct and of the type getLoginStatus
     * returns.
     */
    public static final long LogoutStatus = 1L;
    
    public static final long Logging = 2L;
    
    public static final long Logged = 3L;
    
    /**
     * Private, so only the static block calls it.
     */
    private static native void _init();
    
    static {
        Seq.touch(); // for loading the native library
        Alveria_callback.touch(); // for the Java to Go class proxies
        // Must come after the two touch calls, since this native method can link only after
        // Seq.touch has loaded the library.
        _init();
    }
}
