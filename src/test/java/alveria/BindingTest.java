/*
 * JUnit 4 tests that drive the binding through its static calls. JUnit makes a new instance for
 * each test, so every test gets fresh users a and b. Each of them is a Client, already logged in
 * within a session of its own. Every call goes through Client.call or ok, which first makes that
 * user's session current. The tests expect code 1001 when the user is not logged in, 1002 for an
 * unknown or unusable ID or argument, and 1003 for an action the user may not take.
 */
package alveria;

import static org.junit.Assert.*;

import alveria_callback.OnConnListener;
import java.io.File;
import org.json.JSONObject;
import org.junit.Test;

/** Tests of the binding, through Alveria and LoginMgr. */
public class BindingTest {
    /**
     * Client's static counter keeps IDs distinct across tests, e.g. a1 and b2 for the first
     * instance created.
     */
    final Client a = new Client("a"), b = new Client("b");
    /**
     * bList is b's ID as a one-element JSON array; ba names the one-to-one conversation (session
     * type 1) with a, as b's calls use it.
     */
    final String bList = "[\"" + b.id + "\"]", ba = Alveria.getConversationIDBySessionType(a.id, "op", 1);
    String events = "";

    /**
     * Lets JSON be written with single quotes: {'nickname':'Ann'} becomes {"nickname":"Ann"}.
     */
    static String j(String s) { return s.replace('\'', '"'); }

    static String get(String json, String key) { return new JSONObject(json).getString(key); }

    /** The session that initSDK makes, with a connection listener that adds to events. */
    Client init() {
        // onConnecting also records the login status at that moment, which lifecycle checks.
        assertTrue(Alveria.initSDK(new OnConnListener() {
            public void onConnecting() { events += "connecting " + Alveria.getLoginStatus("op") + ", "; }
            public void onConnectSuccess() { events += "success, "; }
            public void onConnectFailed(int errCode, String errMsg) { events += "failed, "; }
        }, "op", "{}"));
        return new Client(Alveria.getUserForSDK());
    }

    /**
     * a sends text to b; the test fails on onError, and the result is what onSuccess got.
     */
    String send(String text) { return a.ok(c -> Alveria.sendMessage(c, Alveria.createTextMessage("op", text), b.id, "", "", "op")); }

    @Test public void load() {
        assertEquals("", new LoginMgr().getLoginUserID());
    }

    @Test public void lifecycle() {
        Client s = init();
        s.ok(c -> Alveria.login(c, "x", "token", "op"));
        s.ok(c -> Alveria.networkStatusChanged(c, "op"));
        // Status was 2 while logging in and 3 once logged in; the network change gives a second
        // connecting and success pair.
        assertEquals("connecting 2, success, connecting 3, success, ", events);
        Alveria.unInitSDK("op");
        assertEquals(Alveria.LogoutStatus, Alveria.getLoginStatus("op"));
        // createAndSend shows that a null listener is accepted, so the false here comes from the
        // config being a JSON array, not an object.
        assertFalse(Alveria.initSDK(null, "op", "[]"));
    }

    @Test public void login() throws Exception {
        Client s = init();
        // With an empty token the login fails with 1002, and the listener hears only the failure,
        // with no connecting event first.
        assertEquals(1002, s.call(c -> Alveria.login(c, "x", "", "op")));
        assertEquals("failed, ", events);
        assertThrows(Exception.class, () -> Alveria.checkResourceLoad(s.m, "op"));
        s.ok(c -> Alveria.login(c, "x", "token", "op"));
        s.ok(c -> Alveria.logout(c, "op"));
        // After logout, a call that needs a logged-in user fails with 1001.
        assertEquals(1001, s.call(c -> Alveria.getSelfUserInfo(c, "op")));
    }

    @Test public void sessionsAndListeners() {
        assertEquals(a.id, a.m.getLoginUserID());
        a.ok(c -> Alveria.setSelfInfo(c, j("{'nickname':'Ann'}"), "op"));
        assertTrue(a.heard("onSelfInfoUpdated", "Ann"));
        b.m.exit();
        assertEquals("", b.m.getLoginUserID());
    }

    @Test public void users() {
        a.ok(c -> Alveria.updateMsgSenderInfo(c, "op", "Ann", ""));
        assertTrue(b.ok(c -> Alveria.getUsersInfo(c, "op", "[\"" + a.id + "\"]")).contains("Ann"));
    }

    @Test public void userStatus() {
        a.ok(c -> Alveria.subscribeUsersStatus(c, "op", bList));
        b.ok(c -> Alveria.logout(c, "op"));
        assertTrue(a.heard("onUserStatusChanged", "\"status\":0"));
    }

    @Test public void friends() {
        // The arguments are applicant, then recipient; a cannot apply in b's name.
        assertEquals(1003, a.call(c -> Alveria.addFriend(c, b.id, a.id)));
        a.ok(c -> Alveria.addFriend(c, a.id, b.id));
        b.ok(c -> Alveria.acceptFriendApplication(c, b.id, a.id));
        // The first accept handled the application, so the second finds none pending.
        assertEquals(1002, b.call(c -> Alveria.acceptFriendApplication(c, b.id, a.id)));
        assertTrue(a.ok(c -> Alveria.getFriendList(c, "op")).contains(b.id));
    }

    @Test public void blacklist() {
        b.ok(c -> Alveria.addBlack(c, "op", a.id));
        assertEquals(1003, a.call(c -> Alveria.sendMessage(c, Alveria.createTextMessage("op", "hi"), b.id, "", "", "op")));
    }

    @Test public void groupsMembersAndApplications() {
        Client x = new Client("x");
        String g = get(a.ok(c -> Alveria.createGroup(c, "{}", bList)), "groupID");
        // b is only a member and cannot dismiss; the owner a cannot quit.
        assertEquals(1003, b.call(c -> Alveria.dismissGroup(c, g, "op")));
        assertEquals(1003, a.call(c -> Alveria.quitGroup(c, g, "op")));
        assertEquals(1002, a.call(c -> Alveria.isJoinGroup(c, "nope", "op")));
        a.ok(c -> Alveria.changeGroupMemberMute(c, g, b.id, "op", 60));
        assertEquals(1003, b.call(c -> Alveria.sendMessage(c, Alveria.createTextMessage("op", "hi"), "", g, "", "op")));
        // With verification 1, x's join becomes an application, which a accepts.
        a.ok(c -> Alveria.setGroupVerification(c, g, "op", 1));
        x.ok(c -> Alveria.joinGroup(c, g, "let me in", "op", 1));
        a.ok(c -> Alveria.acceptGroupApplication(c, g, x.id, "ok", "op"));
        assertTrue(x.heard("onJoinedGroupAdded", g));
    }

    @Test public void createAndSend() throws Exception {
        File f = File.createTempFile("pic", ".png");
        assertTrue(Alveria.initSDK(null, "op", j("{'dataDir':'" + f.getParent() + "'}")));
        // The relative name resolves against dataDir; the temp file is empty, so fileSize is 0.
        assertTrue(Alveria.createImageMessage(f.getName(), "op").contains("\"fileSize\":0"));
        String lost = Alveria.createFileMessageFromFullPath("/missing", "missing", "op");
        // sendMessage checks that the file exists; sendMessageNotOss does not, but it still needs
        // a receiver or a group.
        assertEquals(1002, a.call(c -> Alveria.sendMessage(c, lost, b.id, "", "", "op")));
        assertEquals(1002, a.call(c -> Alveria.sendMessageNotOss(c, lost, "", "", "", "op")));
        a.ok(c -> Alveria.sendMessageNotOss(c, lost, b.id, "", "", "op"));
        assertTrue(b.heard("onRecvNewMessage", "missing"));
    }

    @Test public void historyAndLocalStore() {
        send("one");
        send("two");
        assertTrue(b.ok(c -> Alveria.getAdvancedHistoryMessageList(c, j("{'conversationID':'" + ba + "','count':1}"), "op")).contains("two"));
        String m = Alveria.createTextMessage("op", "kept");
        // Stored on b's side as a message from a to b, then deleted, so the search no longer finds
        // it.
        b.ok(c -> Alveria.insertSingleMessageToLocalStorage(c, m, b.id, a.id, "op"));
        b.ok(c -> Alveria.deleteMessage(c, ba, m, "op"));
        assertFalse(b.ok(c -> Alveria.searchLocalMessages(c, j("{'keyword':'e'}"), "op")).contains("kept"));
    }

    @Test public void readStateAndConversations() {
        // first keeps only the client message ID; second keeps the whole message JSON, which
        // revokeMessage takes.
        String first = get(send("one"), "clientMsgID"), second = send("two");
        assertEquals(1003, b.call(c -> Alveria.revokeMessage(c, b.id, second, "op")));
        b.ok(c -> Alveria.markMessagesAsReadByMsgID(c, ba, "[\"" + first + "\"]", "op"));
        assertTrue(a.heard("onRecvC2CReadReceipt", first));
        // Only one was marked read, so two still counts as unread.
        assertEquals("1", b.ok(c -> Alveria.getTotalUnreadMsgCount(c, "op")));
        b.ok(c -> Alveria.hideConversation(c, ba, "op"));
        // A new message makes the hidden conversation show in the list again.
        send("three");
        assertTrue(b.ok(c -> Alveria.getAllConversationList(c, "op")).contains("three"));
        assertEquals(1002, b.call(c -> Alveria.pinConversation(c, "nope", "op", true)));
    }
}
