// Stand-in for the native messaging SDK behind libgojni: the users, groups and messages of this process,
// in memory. Each method here implements the native of Alveria or LoginMgr (which comes first) of the same name.
package go;

import alveria.Alveria;
import alveria.LoginMgr;
import alveria_callback.*;
import java.io.File;
import java.lang.invoke.MethodType;
import java.lang.reflect.Modifier;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class Sdk {
    static final int NOT_LOGGED_IN = 1001, BAD_ID = 1002, NOT_ALLOWED = 1003;
    static final int MEMBER = 1, ADMIN = 2, OWNER = 3, SINGLE = 1, GROUP = 2;

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static Fail bad(String msg) { return new Fail(BAD_ID, msg); }

    static Fail denied(String msg) { return new Fail(NOT_ALLOWED, msg); }

    /** The native object behind a LoginMgr; its listeners are kept by kind ("conv", "friend", ...). */
    static final class Session {
        final int ref = ++refs;
        String uid = "", token = "";
        long status = Alveria.LogoutStatus;
        boolean background;
        JSONObject config = cur == null ? new JSONObject() : cur.config;
        final Map<String, Object> l = new HashMap<>();
    }

    static final class U {
        final String id;
        final JSONObject info;
        final Map<String, String> friends = new LinkedHashMap<>(); // ID to remark
        final Set<String> black = new LinkedHashSet<>(), subs = new LinkedHashSet<>();
        final Map<String, JSONObject> convs = new HashMap<>();
        final Map<String, List<JSONObject>> msgs = new HashMap<>();
        int total; // unread count last told

        U(String id) { this.id = id; info = obj("userID", id, "nickname", id, "faceURL", ""); }
    }

    static int refs, seq;
    static long heartbeat, time;
    static Session cur;
    static final Map<Integer, Session> sessions = new TreeMap<>();
    static final Map<String, U> users = new HashMap<>();
    static final List<JSONObject> friendApps = new ArrayList<>(), groupApps = new ArrayList<>();
    static final Map<String, JSONObject> groups = new HashMap<>();
    static final Map<String, Map<String, JSONObject>> members = new HashMap<>();
    static final Map<String, Set<String>> readers = new HashMap<>();

    /** Runs a call of the logged-in user: its result goes to onSuccess as JSON text ("" for null), a Fail to onError. */
    static void run(Base b, Supplier<Object> call) {
        Object r;
        try {
            me();
            r = call.get();
        } catch (Fail f) {
            b.onError(f.code, f.getMessage());
            return;
        }
        b.onSuccess(r == null ? "" : r.toString());
    }

    static void done(Base b, Runnable call) { run(b, () -> { call.run(); return null; }); }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject merge(JSONObject to, JSONObject from) {
        from.keySet().forEach(k -> to.put(k, from.get(k)));
        return to;
    }

    static long now() { return time = Math.max(time + 1, System.currentTimeMillis()); }

    static List<String> ids(String list) { return new JSONArray(list).toList().stream().map(String::valueOf).collect(Collectors.toList()); }

    static JSONArray each(Collection<String> ids, Function<String, Object> f) { return new JSONArray(ids.stream().map(f).collect(Collectors.toList())); }

    static JSONArray pick(Collection<JSONObject> c, Predicate<JSONObject> p) { return new JSONArray(c.stream().filter(p).collect(Collectors.toList())); }

    static JSONArray page(JSONArray a, long offset, long count) {
        JSONArray r = new JSONArray();
        for (long i = offset; i < Math.min(a.length(), offset + count); i++) r.put(a.get((int) i));
        return r;
    }

    static JSONArray search(JSONArray a, String searchParam, String... keys) {
        String word = new JSONObject(searchParam).getString("keyword");
        JSONArray r = new JSONArray();
        for (Object o : a) if (Arrays.stream(keys).anyMatch(k -> ((JSONObject) o).optString(k).contains(word))) r.put(o);
        return r;
    }

    static U me() {
        if (cur.status != Alveria.Logged) throw new Fail(NOT_LOGGED_IN, "not logged in");
        return users.get(cur.uid);
    }

    static U me(String uid) {
        if (!me().id.equals(uid)) throw denied(uid + " is not logged in");
        return me();
    }

    static U user(String id) {
        if (!users.containsKey(id)) throw bad("unknown user " + id);
        return users.get(id);
    }

    static Session s(LoginMgr m) { return sessions.get(m.incRefnum()); }

    /** Hands json to the listener of that kind of each logged-in session of uid ("svc..." ones only in the background). */
    @SuppressWarnings("unchecked")
    static <L> void tell(String uid, String kind, BiConsumer<L, String> f, Object json) {
        for (Session s : new ArrayList<>(sessions.values()))
            if (s.status == Alveria.Logged && s.uid.equals(uid) && s.l.get(kind) != null && (s.background || !kind.startsWith("svc")))
                f.accept((L) s.l.get(kind), json.toString());
    }

    /** "class name descriptor isStatic" of each native, for stubs/gojni.c. */
    static String[] natives() {
        return Stream.of(Alveria.class, LoginMgr.class).flatMap(c -> Stream.of(c.getDeclaredMethods())).filter(m -> Modifier.isNative(m.getModifiers()))
            .map(m -> m.getDeclaringClass().getName().replace('.', '/') + " " + m.getName() + " "
                + MethodType.methodType(m.getReturnType(), m.getParameterTypes()).toMethodDescriptorString() + " " + Modifier.isStatic(m.getModifiers()))
            .toArray(String[]::new);
    }

    /** Drops the session of a refnum that no proxy holds any more, unless it is the current one. */
    static void destroyRef(int refnum) {
        if (cur == null || cur.ref != refnum) sessions.remove(refnum);
    }

    // SDK lifecycle, login, sessions and listeners.

    static boolean initSDK(OnConnListener listener, String operationID, String config) {
        JSONObject c;
        try {
            c = new JSONObject(config);
        } catch (JSONException e) {
            return false;
        }
        cur = sessions.get(__NewLoginMgr());
        cur.config = c;
        cur.l.put("conn", listener);
        return true;
    }

    static int __NewLoginMgr() {
        Session s = new Session();
        sessions.put(s.ref, s);
        return s.ref;
    }

    static LoginMgr newLoginMgr() { return new LoginMgr(__NewLoginMgr()); }

    static LoginMgr getUserForSDK() { return cur == null ? null : new LoginMgr(cur.ref); }

    static void setUserForSDK(LoginMgr user) { cur = s(user); }

    static void unInitSDK(String operationID) { unInitSDK(cur); }

    static void unInitSDK(LoginMgr m) { unInitSDK(s(m)); }

    static void unInitSDK(Session s) { exit(s); s.l.clear(); }

    static void exit(LoginMgr m) { exit(s(m)); }

    static void exit(Session s) {
        String uid = s.uid;
        s.status = Alveria.LogoutStatus;
        s.uid = s.token = "";
        statusChanged(uid);
    }

    /**
     * This stub only stores the value and sends no heartbeat, while the native SDK keeps a
     * connection alive.
     */
    static void setHeartbeatInterval(long second) { heartbeat = second; }

    static void setAppBackgroundStatus(Base base, String operationID, boolean isBackground) { done(base, () -> cur.background = isBackground); }

    static void networkStatusChanged(Base base, String operationID) {
        done(base, () -> {
            OnConnListener c = (OnConnListener) cur.l.get("conn");
            if (c != null) { c.onConnecting(); c.onConnectSuccess(); }
        });
    }

    /**
     * Returns a fixed string in this stub, where the native library reports its own version.
     */
    static String getSdkVersion() { return "stand-in 1.0"; }

    /**
     * Succeeds at once without sending anything in this stub, unlike the native SDK, which uploads
     * logs.
     */
    static void uploadLogs(Base base, String operationID, String logInfo) { done(base, () -> {}); }

    static void updateFcmToken(Base base, String operationID, String fcmToken, long expireTime) {
        done(base, () -> me().info.put("fcmToken", fcmToken).put("fcmTokenExpireTime", expireTime));
    }

    static void setAppBadge(Base callback, String operationID, int appUnreadCount) { done(callback, () -> me().info.put("appBadge", appUnreadCount)); }

    static void checkResourceLoad(LoginMgr u, String operationID) throws Exception {
        if (s(u).status != Alveria.Logged) throw new Exception("not logged in");
    }

    static void login(Base base, String uid, String token, String operationID) {
        OnConnListener c = (OnConnListener) cur.l.get("conn");
        if (uid.isEmpty() || token.isEmpty()) {
            if (c != null) c.onConnectFailed(BAD_ID, "empty uid or token");
            base.onError(BAD_ID, "empty uid or token");
            return;
        }
        cur.status = Alveria.Logging;
        if (c != null) c.onConnecting();
        cur.uid = uid;
        cur.token = token;
        cur.status = Alveria.Logged;
        users.computeIfAbsent(uid, U::new);
        if (c != null) c.onConnectSuccess();
        statusChanged(uid);
        base.onSuccess("");
    }

    static void logout(Base base, String operationID) { done(base, () -> exit(cur)); }

    static long getLoginStatus(String operationID) { return cur.status; }

    static String getLoginUserID() { return cur.uid; }

    static String getLoginUserID(LoginMgr m) { return s(m).uid; }

    static String getToken(LoginMgr m) { return s(m).token; }

    static void setListenerForService(OnListenerForService l) { cur.l.put("svc", l); }

    static void setListenerForService(LoginMgr m, OnListenerForService l) { s(m).l.put("svc", l); }

    static void setConversationListener(OnConversationListener l) { cur.l.put("conv", l); }

    static void setConversationListener(LoginMgr m, OnConversationListener l) { s(m).l.put("conv", l); }

    static void setAdvancedMsgListener(OnAdvancedMsgListener l) { cur.l.put("msg", l); }

    static void setAdvancedMsgListener(LoginMgr m, OnAdvancedMsgListener l) { s(m).l.put("msg", l); }

    static void setBatchMsgListener(OnBatchMsgListener l) { cur.l.put("batch", l); }

    static void setBatchMsgListener(LoginMgr m, OnBatchMsgListener l) { s(m).l.put("batch", l); }

    static void setUserListener(OnUserListener l) { cur.l.put("user", l); }

    static void setUserListener(LoginMgr m, OnUserListener l) { s(m).l.put("user", l); }

    static void setGroupListener(OnGroupListener l) { cur.l.put("group", l); }

    static void setGroupListener(LoginMgr m, OnGroupListener l) { s(m).l.put("group", l); }

    static void setFriendListener(OnFriendshipListener l) { cur.l.put("friend", l); }

    static void setFriendListener(LoginMgr m, OnFriendshipListener l) { s(m).l.put("friend", l); }

    static void setSignalingListener(OnSignalingListener l) { cur.l.put("sig", l); }

    static void setSignalingListener(LoginMgr m, OnSignalingListener l) { s(m).l.put("sig", l); }

    static void setSignalingListenerForService(OnSignalingListener l) { cur.l.put("svcSig", l); }

    static void setSignalingListenerForService(LoginMgr m, OnSignalingListener l) { s(m).l.put("svcSig", l); }

    static void setMessageKvInfoListener(OnMessageKvInfoListener l) { cur.l.put("kv", l); }

    static void setMessageKvInfoListener(LoginMgr m, OnMessageKvInfoListener l) { s(m).l.put("kv", l); }

    static void setCustomBusinessListener(OnCustomBusinessListener l) { cur.l.put("business", l); }

    static void setBusinessListener(LoginMgr m, OnCustomBusinessListener l) { s(m).l.put("business", l); }

    // Users, user status, friends and the blacklist.

    static void getSelfUserInfo(Base base, String operationID) { run(base, () -> me().info); }

    static void setSelfInfo(Base base, String userInfo, String operationID) {
        done(base, () -> tell(me().id, "user", OnUserListener::onSelfInfoUpdated, merge(me().info, new JSONObject(userInfo))));
    }

    static JSONArray infos(Collection<String> userIDs) { return each(userIDs, id -> user(id).info); }

    static void getUsersInfo(Base base, String operationID, String userIDList) { run(base, () -> infos(ids(userIDList))); }

    static void getUsersInfoFromSrv(Base base, String operationID, String userIDList) { run(base, () -> infos(ids(userIDList))); }

    static void getUsersInfoWithCache(Base base, String groupID, String userIDList, String operationID) { run(base, () -> infos(ids(userIDList))); }

    static void updateMsgSenderInfo(Base base, String operationID, String nickname, String faceURL) {
        done(base, () -> {
            me().info.put("nickname", nickname).put("faceURL", faceURL);
            copies((u, m) -> { if (m.get("sendID").equals(me().id)) m.put("senderNickname", nickname).put("senderFaceUrl", faceURL); });
        });
    }

    static JSONArray statuses(Collection<String> userIDs) {
        return each(userIDs, id -> obj("userID", user(id).id, "status", sessions.values().stream().anyMatch(s -> s.status == Alveria.Logged && s.uid.equals(id)) ? 1 : 0));
    }

    static void statusChanged(String uid) {
        for (U u : users.values()) if (u.subs.contains(uid)) tell(u.id, "user", OnUserListener::onUserStatusChanged, statuses(Arrays.asList(uid)).get(0));
    }

    static void subscribeUsersStatus(Base base, String operationID, String userIDList) {
        run(base, () -> { JSONArray a = statuses(ids(userIDList)); me().subs.addAll(ids(userIDList)); return a; });
    }

    static void unsubscribeUsersStatus(Base base, String operationID, String userIDList) { done(base, () -> me().subs.removeAll(ids(userIDList))); }

    static void getSubscribeUsersStatus(Base base, String operationID) { run(base, () -> statuses(me().subs)); }

    static void getUserStatus(Base base, String operationID, String userIDList) { run(base, () -> statuses(ids(userIDList))); }

    static void addFriend(Base base, String uid, String toUserID) {
        done(base, () -> {
            JSONObject a = obj("fromUserID", me(uid).id, "toUserID", user(toUserID).id, "handleResult", 0);
            friendApps.add(a);
            tell(toUserID, "friend", OnFriendshipListener::onFriendApplicationAdded, a);
            tell(toUserID, "svc", OnListenerForService::onFriendApplicationAdded, a);
        });
    }

    static void getFriendApplicationListAsApplicant(Base base, String operationID) { run(base, () -> pick(friendApps, a -> a.get("fromUserID").equals(me().id))); }

    static void getFriendApplicationListAsRecipient(Base base, String operationID) { run(base, () -> pick(friendApps, a -> a.get("toUserID").equals(me().id))); }

    static JSONObject handle(List<JSONObject> apps, String key, String id, String key2, String id2, int result) {
        for (JSONObject a : apps) if (a.getInt("handleResult") == 0 && a.get(key).equals(id) && a.get(key2).equals(id2)) return a.put("handleResult", result);
        throw bad("no application from " + id);
    }

    static void acceptFriendApplication(Base base, String uid, String reqUserID) {
        done(base, () -> {
            tell(reqUserID, "friend", OnFriendshipListener::onFriendApplicationAccepted, handle(friendApps, "fromUserID", reqUserID, "toUserID", me(uid).id, 1));
            me().friends.put(reqUserID, "");
            user(reqUserID).friends.put(uid, "");
            tell(uid, "friend", OnFriendshipListener::onFriendAdded, friend(me(), reqUserID));
            tell(reqUserID, "friend", OnFriendshipListener::onFriendAdded, friend(user(reqUserID), uid));
        });
    }

    static void refuseFriendApplication(Base base, String uid, String friendUserID) {
        done(base, () -> tell(friendUserID, "friend", OnFriendshipListener::onFriendApplicationRejected,
            handle(friendApps, "fromUserID", friendUserID, "toUserID", me(uid).id, -1)));
    }

    static JSONObject friend(U u, String id) {
        if (!u.friends.containsKey(user(id).id)) throw bad(id + " is not a friend");
        return new JSONObject(users.get(id).info.toString()).put("remark", u.friends.get(id));
    }

    static JSONArray friends() { return each(me().friends.keySet(), id -> friend(me(), id)); }

    static void getFriendList(Base base, String operationID) { run(base, Sdk::friends); }

    static void getFriendListPage(Base base, String operationID, int offset, int count) { run(base, () -> page(friends(), offset, count)); }

    static void getSpecifiedFriendsInfo(Base base, String operationID, String userIDList) { run(base, () -> each(ids(userIDList), id -> friend(me(), id))); }

    static void checkFriend(Base base, String uid, String friendUserIDList) {
        run(base, () -> each(ids(friendUserIDList), id -> obj("userID", user(id).id, "result", me(uid).friends.containsKey(id) ? 1 : 0)));
    }

    static void deleteFriend(Base base, String uid, String friendUserID) {
        done(base, () -> {
            tell(uid, "friend", OnFriendshipListener::onFriendDeleted, friend(me(uid), friendUserID));
            me().friends.remove(friendUserID);
            users.get(friendUserID).friends.remove(uid);
        });
    }

    static void setFriendRemark(Base base, String uid, String remark) {
        done(base, () -> {
            friend(me(), uid);
            me().friends.put(uid, remark);
            tell(me().id, "friend", OnFriendshipListener::onFriendInfoChanged, friend(me(), uid));
        });
    }

    static void searchFriends(Base base, String searchParam, String operationID) { run(base, () -> search(friends(), searchParam, "userID", "nickname", "remark")); }

    static void addBlack(Base base, String operationID, String uid) {
        done(base, () -> { me().black.add(user(uid).id); tell(me().id, "friend", OnFriendshipListener::onBlackAdded, users.get(uid).info); });
    }

    static void removeBlack(Base base, String uid, String toUserID) {
        done(base, () -> {
            if (!me(uid).black.remove(toUserID)) throw bad(toUserID + " is not blacklisted");
            tell(uid, "friend", OnFriendshipListener::onBlackDeleted, users.get(toUserID).info);
        });
    }

    static void getBlackList(Base base, String operationID) { run(base, () -> infos(me().black)); }

    // Groups, their members and their applications.

    static JSONObject group(String groupID) {
        if (!groups.containsKey(groupID)) throw bad("unknown group " + groupID);
        return groups.get(groupID);
    }

    static JSONObject member(String groupID, String userID) {
        JSONObject m = members.get(group(groupID).getString("groupID")).get(userID);
        if (m == null) throw bad(userID + " is not in " + groupID);
        return m;
    }

    static int role(String groupID, String userID) { return members.getOrDefault(groupID, Collections.emptyMap()).getOrDefault(userID, obj("roleLevel", 0)).getInt("roleLevel"); }

    static String allowed(String groupID, int role) {
        if (role(group(groupID).getString("groupID"), me().id) < role) throw denied("not allowed in " + groupID);
        return me().id;
    }

    static void toMembers(String groupID, BiConsumer<OnGroupListener, String> f, JSONObject json) {
        new ArrayList<>(members.get(groupID).keySet()).forEach(id -> tell(id, "group", f, json));
    }

    static JSONArray members(String groupID, Predicate<JSONObject> p) { return pick(members.get(group(groupID).getString("groupID")).values(), p); }

    static void join(String groupID, String userID, int role) {
        JSONObject m = obj("groupID", groupID, "userID", userID, "nickname", user(userID).info.get("nickname"), "roleLevel", role, "joinTime", now(), "muteEndTime", 0);
        members.get(groupID).put(userID, m);
        tell(userID, "group", OnGroupListener::onJoinedGroupAdded, groups.get(groupID));
        toMembers(groupID, OnGroupListener::onGroupMemberAdded, m);
    }

    static void leave(String groupID, String userID) {
        JSONObject m = members.get(groupID).remove(userID);
        tell(userID, "group", OnGroupListener::onJoinedGroupDeleted, groups.get(groupID));
        toMembers(groupID, OnGroupListener::onGroupMemberDeleted, m);
    }

    static void groupSet(String groupID, JSONObject fields) { toMembers(groupID, OnGroupListener::onGroupInfoChanged, merge(group(groupID), fields)); }

    static void memberSet(String groupID, String userID, JSONObject fields) {
        toMembers(groupID, OnGroupListener::onGroupMemberInfoChanged, merge(member(groupID, userID), fields));
    }

    static void createGroup(Base base, String groupInfo, String memberUserIDList) {
        run(base, () -> {
            List<String> ids = ids(memberUserIDList);
            ids.forEach(Sdk::user);
            ids.remove(me().id);
            String id = "group" + ++seq;
            groups.put(id, new JSONObject(groupInfo).put("groupID", id).put("ownerUserID", me().id));
            members.put(id, new LinkedHashMap<>());
            join(id, me().id, OWNER);
            ids.forEach(m -> join(id, m, MEMBER));
            return groups.get(id);
        });
    }

    static void joinGroup(Base base, String groupID, String reqMessage, String operationID, int joinSource) {
        done(base, () -> {
            if (group(groupID).optInt("verification") == 0) {
                join(groupID, me().id, MEMBER);
                return;
            }
            JSONObject a = obj("groupID", groupID, "userID", me().id, "reqMessage", reqMessage, "joinSource", joinSource, "handleResult", 0);
            groupApps.add(a);
            for (String id : members.get(groupID).keySet()) {
                if (role(groupID, id) < ADMIN) continue;
                tell(id, "group", OnGroupListener::onGroupApplicationAdded, a);
                tell(id, "svc", OnListenerForService::onGroupApplicationAdded, a);
            }
        });
    }

    static void quitGroup(Base base, String groupID, String operationID) {
        done(base, () -> {
            if (member(groupID, me().id).getInt("roleLevel") == OWNER) throw denied("the owner cannot quit");
            leave(groupID, me().id);
        });
    }

    static void dismissGroup(Base base, String groupID, String operationID) {
        done(base, () -> { allowed(groupID, OWNER); toMembers(groupID, OnGroupListener::onGroupDismissed, groups.remove(groupID)); members.remove(groupID); });
    }

    static JSONArray joined() { return pick(groups.values(), g -> role(g.getString("groupID"), me().id) > 0); }

    static void getJoinedGroupList(Base base, String operationID) { run(base, Sdk::joined); }

    static void getSpecifiedGroupsInfo(Base base, String operationID, String groupIDList) { run(base, () -> each(ids(groupIDList), Sdk::group)); }

    static void setGroupInfo(Base base, String groupInfo, String operationID) {
        done(base, () -> groupSet(new JSONObject(groupInfo).getString("groupID"), new JSONObject(groupInfo)));
    }

    static void searchGroups(Base base, String operationID, String searchParam) { run(base, () -> search(joined(), searchParam, "groupID", "groupName")); }

    static void isJoinGroup(Base base, String groupID, String operationID) { run(base, () -> role(group(groupID).getString("groupID"), me().id) > 0); }

    static void setGroupVerification(Base base, String groupID, String userID, int verification) {
        done(base, () -> groupSet(groupID, obj("verification", verification)));
    }

    static void setGroupLookMemberInfo(Base base, String groupID, String userID, int rule) { done(base, () -> groupSet(groupID, obj("lookMemberInfo", rule))); }

    static void setGroupApplyMemberFriend(Base base, String groupID, String operationID, int rule) {
        done(base, () -> groupSet(groupID, obj("applyMemberFriend", rule)));
    }

    static void changeGroupMute(Base base, String groupID, String operationID, boolean isMute) { done(base, () -> groupSet(groupID, obj("isMute", isMute))); }

    static void transferGroupOwner(Base base, String groupID, String operationID, String newOwnerUserID) {
        done(base, () -> {
            member(groupID, newOwnerUserID);
            memberSet(groupID, allowed(groupID, OWNER), obj("roleLevel", MEMBER));
            memberSet(groupID, newOwnerUserID, obj("roleLevel", OWNER));
            groupSet(groupID, obj("ownerUserID", newOwnerUserID));
        });
    }

    static void getGroupMemberList(Base base, String groupID, String filter, int offset, int count, int role) {
        run(base, () -> page(members(groupID, m -> role == 0 || m.getInt("roleLevel") == role), offset, count));
    }

    static void getGroupMemberListByJoinTimeFilter(Base base, String groupID, String operationID, int offset, int count, long joinTimeBegin, long joinTimeEnd, String filterUserIDList) {
        run(base, () -> page(members(groupID, m -> !ids(filterUserIDList).contains(m.getString("userID"))
            && m.getLong("joinTime") >= joinTimeBegin && m.getLong("joinTime") <= joinTimeEnd), offset, count));
    }

    static void getSpecifiedGroupMembersInfo(Base base, String groupID, String operationID, String userIDList) {
        run(base, () -> each(ids(userIDList), id -> member(groupID, id)));
    }

    static void getGroupMemberOwnerAndAdmin(Base base, String groupID, String operationID) { run(base, () -> members(groupID, m -> m.getInt("roleLevel") >= ADMIN)); }

    static void searchGroupMembers(Base base, String searchParam, String operationID) {
        run(base, () -> search(members(new JSONObject(searchParam).getString("groupID"), m -> true), searchParam, "userID", "nickname", "groupNickname"));
    }

    static void kickGroupMember(Base base, String groupID, String userIDList, String reason, String operationID) {
        done(base, () -> { allowed(groupID, ADMIN); ids(userIDList).forEach(id -> leave(groupID, member(groupID, id).getString("userID"))); });
    }

    static void inviteUserToGroup(Base base, String groupID, String uid, String reason, String operationID) {
        done(base, () -> { group(groupID); ids(uid).forEach(Sdk::user); ids(uid).forEach(id -> join(groupID, id, MEMBER)); });
    }

    static void changeGroupMemberMute(Base base, String groupID, String userID, String operationID, long mutedSeconds) {
        done(base, () -> memberSet(groupID, userID, obj("muteEndTime", now() + mutedSeconds * 1000)));
    }

    static void setGroupMemberInfo(Base base, String groupMemberInfo, String operationID) {
        JSONObject in = new JSONObject(groupMemberInfo);
        done(base, () -> memberSet(in.getString("groupID"), in.getString("userID"), in));
    }

    static void setGroupMemberNickname(Base base, String operationID, String groupID, String userID, String groupNickname) {
        done(base, () -> memberSet(groupID, userID, obj("groupNickname", groupNickname)));
    }

    static void setGroupMemberRoleLevel(Base base, String operationID, String groupID, String userID, long roleLevel) {
        done(base, () -> { allowed(groupID, ADMIN); memberSet(groupID, userID, obj("roleLevel", roleLevel)); });
    }

    static void getGroupApplicationListAsApplicant(Base base, String operationID) { run(base, () -> pick(groupApps, a -> a.get("userID").equals(me().id))); }

    static void getGroupApplicationListAsRecipient(Base base, String operationID) { run(base, () -> pick(groupApps, a -> role(a.getString("groupID"), me().id) >= ADMIN)); }

    static void acceptGroupApplication(Base base, String groupID, String applicantUserID, String handleMsg, String operationID) {
        done(base, () -> {
            tell(applicantUserID, "group", OnGroupListener::onGroupApplicationAccepted, handle(groupApps, "userID", applicantUserID, "groupID", groupID, 1).put("handleMsg", handleMsg));
            join(groupID, applicantUserID, MEMBER);
        });
    }

    static void refuseGroupApplication(Base base, String groupID, String applicantUserID, String handleMsg, String operationID) {
        done(base, () -> tell(applicantUserID, "group", OnGroupListener::onGroupApplicationRejected,
            handle(groupApps, "userID", applicantUserID, "groupID", groupID, -1).put("handleMsg", handleMsg)));
    }

    // Messages.

    static String msg(String kind, Object... kv) {
        JSONObject m = obj("clientMsgID", "msg" + ++seq, "contentType", kind, "createTime", now());
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m.toString();
    }

    static Object json(String text) { return text.isEmpty() ? text : new JSONTokener(text).nextValue(); }

    static String file(String path, boolean full, String kind, Object... kv) {
        File f = full ? new File(path) : Paths.get(cur.config.optString("dataDir"), path).toFile();
        return new JSONObject(msg(kind, kv)).put("filePath", f.getPath()).put("fileSize", f.length()).toString();
    }

    static String createTextMessage(String operationID, String text) { return msg("text", "text", text); }

    static String createTextAtMessage(String operationID, String text, String atUidList, String atUserInfoList, String message) {
        return msg("textAt", "text", text, "atUidList", json(atUidList), "atUserInfoList", json(atUserInfoList), "message", json(message));
    }

    static String createLocationMessage(String operationID, String description, double longitude, double latitude) {
        return msg("location", "description", description, "longitude", longitude, "latitude", latitude);
    }

    static String createCustomMessage(String data, String extension, String description, String operationID) {
        return msg("custom", "data", data, "extension", extension, "description", description);
    }

    static String createCardMessage(String cardInfo, String operationID) { return msg("card", "cardInfo", json(cardInfo)); }

    static String createForwardMessage(String message, String operationID) { return msg("forward", "message", json(message)); }

    static String createFaceMessage(String index, long dataSize, String data) { return msg("face", "index", index, "dataSize", dataSize, "data", data); }

    static String createAdvancedTextMessage(String text, String messageEntityList, String operationID) {
        return msg("advancedText", "text", text, "messageEntityList", json(messageEntityList));
    }

    static String createQuoteMessage(String text, String quoteMsg, String operationID) { return msg("quote", "text", text, "quoteMsg", json(quoteMsg)); }

    static String createAdvancedQuoteMessage(String text, String message, String quoteMessage, String operationID) {
        return msg("advancedQuote", "text", text, "message", json(message), "quoteMessage", json(quoteMessage));
    }

    static String createMergerMessage(String messageList, String title, String summaryList, String operationID) {
        return msg("merger", "messageList", json(messageList), "title", title, "summaryList", json(summaryList));
    }

    static String createImageMessage(String imagePath, String operationID) { return file(imagePath, false, "image", "imagePath", imagePath); }

    static String createImageMessageFromFullPath(String imageFullPath, String operationID) { return file(imageFullPath, true, "image", "imageFullPath", imageFullPath); }

    static String createImageMessageByURL(String operationID, String sourcePath, String sourcePicture, String bigPicture, String snapshotPicture) {
        return msg("image", "sourcePath", sourcePath, "sourcePicture", json(sourcePicture), "bigPicture", json(bigPicture), "snapshotPicture", json(snapshotPicture));
    }

    static String createVideoMessage(String operationID, String videoPath, String videoType, long duration, String snapshotPath) {
        return file(videoPath, false, "video", "videoPath", videoPath, "videoType", videoType, "duration", duration, "snapshotPath", snapshotPath);
    }

    static String createVideoMessageFromFullPath(String operationID, String videoFullPath, String videoType, long duration, String snapshotFullPath) {
        return file(videoFullPath, true, "video", "videoFullPath", videoFullPath, "videoType", videoType, "duration", duration, "snapshotFullPath", snapshotFullPath);
    }

    static String createVideoMessageByURL(String videoInfo, String snapshotInfo) { return msg("video", "videoInfo", json(videoInfo), "snapshotInfo", json(snapshotInfo)); }

    static String createSoundMessage(String operationID, String soundPath, long duration) { return file(soundPath, false, "sound", "soundPath", soundPath, "duration", duration); }

    static String createSoundMessageFromFullPath(String operationID, String soundFullPath, long duration) {
        return file(soundFullPath, true, "sound", "soundFullPath", soundFullPath, "duration", duration);
    }

    static String createSoundMessageByURL(String soundBaseInfo, String sourceURL) { return msg("sound", "soundBaseInfo", json(soundBaseInfo), "sourceURL", sourceURL); }

    static String createFileMessage(String filePath, String fileName, String operationID) { return file(filePath, false, "file", "fileName", fileName); }

    static String createFileMessageFromFullPath(String fileFullPath, String fileName, String operationID) {
        return file(fileFullPath, true, "file", "fileFullPath", fileFullPath, "fileName", fileName);
    }

    static String createFileMessageByURL(String sourceURL, String fileName) { return msg("file", "sourceURL", sourceURL, "fileName", fileName); }

    static String getAtAllTag(String operationID) { return "AtAllTag"; }

    static List<JSONObject> msgs(U u, String conversationID) { return u.msgs.computeIfAbsent(conversationID, k -> new ArrayList<>()); }

    static void copies(BiConsumer<U, JSONObject> f) { users.values().forEach(u -> u.msgs.values().forEach(l -> l.forEach(m -> f.accept(u, m)))); }

    static JSONObject find(U u, String clientMsgID) {
        for (List<JSONObject> l : u.msgs.values()) for (JSONObject m : l) if (m.get("clientMsgID").equals(clientMsgID)) return m;
        throw bad("unknown message " + clientMsgID);
    }

    /** Stores a copy of m in u's conversation with source, shown, and marks an @ of u or of all. */
    static JSONObject store(U u, int sessionType, String source, JSONObject m, boolean read) {
        String id = getConversationIDBySessionType(source, "", sessionType);
        boolean isNew = !u.convs.containsKey(id);
        JSONObject c = conv(u, sessionType, source).put("hidden", false), copy = new JSONObject(m.toString());
        msgs(u, id).add(copy.put("isRead", read).put("conversationID", id));
        List<Object> at = m.optJSONArray("atUidList", new JSONArray()).toList();
        if (!read && sessionType == GROUP && (at.contains(u.id) || at.contains(getAtAllTag("")))) c.put("groupAtType", at.contains(u.id) ? 1 : 2);
        changed(u, c, isNew);
        return copy;
    }

    static void send(SendMsgCallBack callback, String message, String recvID, String groupID, boolean readFile) {
        run(callback, () -> {
            U u = me();
            JSONObject m = new JSONObject(message), sent = null;
            boolean group = !groupID.isEmpty();
            if (!group && recvID.isEmpty()) throw bad("no recvID or groupID");
            if (group ? group(groupID).optBoolean("isMute") || member(groupID, u.id).getLong("muteEndTime") > now() : user(recvID).black.contains(u.id))
                throw denied("muted or blacklisted");
            if (readFile && m.has("filePath")) {
                if (!new File(m.getString("filePath")).isFile()) throw bad("missing file " + m.get("filePath"));
                callback.onProgress(100);
            }
            m.put("sendID", u.id).put("recvID", recvID).put("groupID", groupID).put("sendTime", now()).put("sessionType", group ? GROUP : SINGLE)
                .put("senderNickname", u.info.get("nickname")).put("senderFaceUrl", u.info.get("faceURL"));
            for (String id : group ? new ArrayList<>(members.get(groupID).keySet()) : new LinkedHashSet<>(Arrays.asList(u.id, recvID))) {
                U r = users.get(id);
                JSONObject copy = group ? store(r, GROUP, groupID, m, r == u) : store(r, SINGLE, r == u ? recvID : u.id, m, r == u);
                if (r == u) {
                    sent = copy;
                } else if (!quiet(r, r.convs.get(copy.getString("conversationID")))) {
                    tell(id, "msg", OnAdvancedMsgListener::onRecvNewMessage, copy);
                    tell(id, "batch", OnBatchMsgListener::onRecvNewMessages, new JSONArray().put(copy));
                    tell(id, "svc", OnListenerForService::onRecvNewMessage, copy);
                }
            }
            return sent;
        });
    }

    static void sendMessage(SendMsgCallBack callback, String message, String recvID, String groupID, String offlinePushInfo, String operationID) {
        send(callback, message, recvID, groupID, true);
    }

    static void sendMessageNotOss(SendMsgCallBack callback, String message, String recvID, String groupID, String offlinePushInfo, String operationID) {
        send(callback, message, recvID, groupID, false);
    }

    /**
     * This stub only checks that the file exists and reports its whole length as done in one
     * progress call, while the native SDK uploads the file.
     */
    static void uploadFile(Base base, String operationID, String filePath, UploadFileCallback callback) {
        done(base, () -> {
            File f = new File(filePath);
            if (!f.isFile()) throw bad("missing file " + filePath);
            callback.onProgress(f.length(), f.length());
        });
    }

    static void typingStatusUpdate(Base base, String operationID, String recvID, String msgTip) { done(base, () -> user(recvID)); }

    static void revokeMessage(Base base, String userID, String message, String operationID) {
        done(base, () -> {
            String id = new JSONObject(message).getString("clientMsgID");
            if (!find(me(), id).get("sendID").equals(me().id)) throw denied("not the sender of " + id);
            copies((u, m) -> {
                if (!m.get("clientMsgID").equals(id)) return;
                m.put("isRevoked", true);
                if (u != me()) tell(u.id, "msg", OnAdvancedMsgListener::onNewRecvMessageRevoked, obj("clientMsgID", id, "revokerID", me().id));
            });
        });
    }

    static JSONArray history(String getMessageOptions, boolean newer) {
        JSONObject o = new JSONObject(getMessageOptions);
        List<JSONObject> l = msgs(me(), conv(me(), o.getString("conversationID")).getString("conversationID"));
        String start = o.optString("startClientMsgID");
        int at = newer ? -1 : l.size(), n = o.getInt("count");
        if (!start.isEmpty() && (at = l.indexOf(find(me(), start))) < 0) throw bad(start + " is in another conversation");
        return new JSONArray(newer ? l.subList(at + 1, Math.min(l.size(), at + 1 + n)) : l.subList(Math.max(0, at - n), at));
    }

    static void getAdvancedHistoryMessageList(Base base, String getMessageOptions, String operationID) { run(base, () -> history(getMessageOptions, false)); }

    static void getAdvancedHistoryMessageListReverse(Base base, String getMessageOptions, String operationID) { run(base, () -> history(getMessageOptions, true)); }

    static void searchLocalMessages(Base base, String searchParam, String operationID) {
        run(base, () -> search(new JSONArray(me().msgs.values().stream().flatMap(List::stream).collect(Collectors.toList())), searchParam, "text"));
    }

    static void findMessageList(Base base, String message, String operationID) { run(base, () -> each(ids(message), id -> find(me(), id))); }

    static void getGroupMessageReaderList(Base base, String groupID, String clientMsgID, String operationID, int filter, int offset, int count) {
        Set<String> r = readers.getOrDefault(clientMsgID, Collections.emptySet());
        run(base, () -> page(members(groupID, m -> r.contains(m.getString("userID")) == (filter == 0)), offset, count));
    }

    static void insertSingleMessageToLocalStorage(Base base, String newServerMsg, String recvID, String sendID, String operationID) {
        run(base, () -> {
            JSONObject m = new JSONObject(newServerMsg).put("recvID", recvID).put("sendID", sendID).put("sessionType", SINGLE);
            return store(me(), SINGLE, user(sendID) == me() ? user(recvID).id : sendID, m.put("sendTime", m.optLong("sendTime", now())), true);
        });
    }

    static void insertGroupMessageToLocalStorage(Base base, String newServerMsg, String groupID, String sendID, String operationID) {
        run(base, () -> {
            JSONObject m = new JSONObject(newServerMsg).put("groupID", group(groupID).get("groupID")).put("sendID", sendID).put("sessionType", GROUP);
            return store(me(), GROUP, groupID, m.put("sendTime", m.optLong("sendTime", now())), true);
        });
    }

    static void delete(Base base, String conversationID, String message) {
        done(base, () -> {
            String id = new JSONObject(message).getString("clientMsgID");
            if (!msgs(me(), conv(me(), conversationID).getString("conversationID")).removeIf(m -> m.get("clientMsgID").equals(id))) throw bad("unknown message " + id);
            changed(me(), conv(me(), conversationID), false);
        });
    }

    static void deleteMessage(Base base, String conversationID, String message, String operationID) { delete(base, conversationID, message); }

    static void deleteMessageFromLocalStorage(Base base, String conversationID, String message, String operationID) { delete(base, conversationID, message); }

    static void deleteAll(Base base) { done(base, () -> { me().msgs.clear(); me().convs.values().forEach(c -> changed(me(), c, false)); }); }

    static void deleteAllMsgFromLocal(Base base, String operationID) { deleteAll(base); }

    /**
     * Clears only this process's store, the same as deleteAllMsgFromLocal, because this stub has
     * no server side to delete from.
     */
    static void deleteAllMsgFromLocalAndSvr(Base base, String operationID) { deleteAll(base); }

    static void setMessageLocalEx(Base base, String operationID, String clientMsgID, String localEx, String message) {
        done(base, () -> find(me(), clientMsgID).put("localEx", localEx));
    }

    // Read state and conversations.

    static JSONObject conv(U u, int sessionType, String source) {
        return u.convs.computeIfAbsent(getConversationIDBySessionType(source, "", sessionType), id -> obj("conversationID", id,
            "conversationType", sessionType, sessionType == GROUP ? "groupID" : "userID", source, "latestMsgSendTime", 0, "isPinned", false));
    }

    static JSONObject conv(U u, String conversationID) {
        if (!u.convs.containsKey(conversationID)) throw bad("unknown conversation " + conversationID);
        return u.convs.get(conversationID);
    }

    static boolean quiet(U u, JSONObject c) { return c.optLong("recvMsgOpt") != 0 || u.info.optLong("globalRecvMsgOpt") != 0; }

    static int total(U u) { return u.convs.values().stream().mapToInt(c -> c.optInt("unreadCount")).sum(); }

    static void changed(U u, JSONObject c, boolean isNew) {
        List<JSONObject> l = msgs(u, c.getString("conversationID"));
        c.put("unreadCount", l.stream().filter(m -> !m.getBoolean("isRead")).count()).put("latestMsg", l.isEmpty() ? "" : l.get(l.size() - 1));
        if (!l.isEmpty()) c.put("latestMsgSendTime", l.get(l.size() - 1).get("sendTime"));
        if (quiet(u, c)) return;
        tell(u.id, "conv", isNew ? OnConversationListener::onNewConversation : OnConversationListener::onConversationChanged, new JSONArray().put(c));
        totalChanged(u);
    }

    static void totalChanged(U u) {
        int total = total(u);
        if (total == u.total) return;
        u.total = total;
        tell(u.id, "conv", (OnConversationListener l, String t) -> l.onTotalUnreadMessageCountChanged(total), total);
    }

    static void read(String conversationID, String clientMsgIDList) {
        for (JSONObject m : msgs(me(), conv(me(), conversationID).getString("conversationID")))
            if (clientMsgIDList == null || ids(clientMsgIDList).contains(m.getString("clientMsgID"))) m.put("isRead", true);
        changed(me(), conv(me(), conversationID), false);
    }

    static void markConversationMessageAsRead(Base base, String conversationID, String operationID) { done(base, () -> read(conversationID, null)); }

    static void markMessagesAsReadByMsgID(Base base, String conversationID, String clientMsgIDList, String operationID) {
        done(base, () -> {
            read(conversationID, clientMsgIDList);
            for (String id : ids(clientMsgIDList))
                tell(find(me(), id).getString("sendID"), "msg", OnAdvancedMsgListener::onRecvC2CReadReceipt, new JSONArray().put(obj("userID", me().id, "clientMsgID", id)));
        });
    }

    static void sendGroupMessageReadReceipt(Base base, String groupID, String clientMsgIDList, String operationID) {
        done(base, () -> {
            read(getConversationIDBySessionType(member(groupID, me().id).getString("groupID"), "", GROUP), clientMsgIDList);
            ids(clientMsgIDList).forEach(id -> readers.computeIfAbsent(id, k -> new HashSet<>()).add(me().id));
        });
    }

    static void getTotalUnreadMsgCount(Base base, String operationID) { run(base, () -> total(me())); }

    static JSONArray convs() {
        return new JSONArray(me().convs.values().stream().filter(c -> !c.optBoolean("hidden")).sorted(Comparator.comparing(
            (JSONObject c) -> !c.getBoolean("isPinned")).thenComparing(c -> -c.getLong("latestMsgSendTime"))).collect(Collectors.toList()));
    }

    static void getAllConversationList(Base base, String operationID) { run(base, Sdk::convs); }

    static void getConversationListSplit(Base base, String operationID, long offset, long count) { run(base, () -> page(convs(), offset, count)); }

    static void getOneConversation(Base base, String sourceID, int sessionType, String operationID) {
        run(base, () -> conv(me(), sessionType, sessionType == GROUP ? group(sourceID).getString("groupID") : user(sourceID).id));
    }

    static void getMultipleConversation(Base base, String operationID, String conversationIDList) { run(base, () -> each(ids(conversationIDList), id -> conv(me(), id))); }

    static String getConversationIDBySessionType(String sourceID, String operationID, long sessionType) { return "c" + sessionType + "_" + sourceID; }

    static void set(Base base, String conversationID, String key, Object value) { done(base, () -> changed(me(), conv(me(), conversationID).put(key, value), false)); }

    static void hideConversation(Base callback, String conversationID, String operationID) { set(callback, conversationID, "hidden", true); }

    static void hideAllConversations(Base base, String operationID) { done(base, () -> me().convs.values().forEach(c -> changed(me(), c.put("hidden", true), false))); }

    static void pinConversation(Base callback, String conversationID, String operationID, boolean isPinned) { set(callback, conversationID, "isPinned", isPinned); }

    static void setConversationDraft(Base callback, String conversationID, String draftText, String operationID) { set(callback, conversationID, "draftText", draftText); }

    static void setConversationRecvMessageOpt(Base callback, String conversationID, String includeUserID, long opt) { set(callback, conversationID, "recvMsgOpt", opt); }

    static void getConversationRecvMessageOpt(Base base, String conversationIDList, String operationID) {
        run(base, () -> each(ids(conversationIDList), id -> obj("conversationID", id, "recvMsgOpt", conv(me(), id).optLong("recvMsgOpt"))));
    }

    static void setGlobalRecvMessageOpt(Base base, String operationID, long opt) { done(base, () -> me().info.put("globalRecvMsgOpt", opt)); }

    static void setConversationPrivateChat(Base callback, String conversationID, String operationID, boolean isPrivate) {
        set(callback, conversationID, "isPrivate", isPrivate);
    }

    static void setConversationBurnDuration(Base callback, String conversationID, String operationID, int burnDuration) {
        set(callback, conversationID, "burnDuration", burnDuration);
    }

    static void setConversationMsgDestructTime(Base callback, String conversationID, String operationID, long msgDestructTime) {
        set(callback, conversationID, "msgDestructTime", msgDestructTime);
    }

    static void setConversationIsMsgDestruct(Base callback, String conversationID, String operationID, boolean isMsgDestruct) {
        set(callback, conversationID, "isMsgDestruct", isMsgDestruct);
    }

    static void resetConversationGroupAtType(Base callback, String conversationID, String operationID) { set(callback, conversationID, "groupAtType", 0); }

    static void clearConversationAndDeleteAllMsg(Base callback, String conversationID, String operationID) {
        done(callback, () -> { me().msgs.remove(conv(me(), conversationID).getString("conversationID")); changed(me(), conv(me(), conversationID), false); });
    }

    static void deleteConversationAndDeleteAllMsg(Base callback, String conversationID, String operationID) {
        done(callback, () -> { me().msgs.remove(me().convs.remove(conv(me(), conversationID).getString("conversationID")).getString("conversationID")); totalChanged(me()); });
    }
}
