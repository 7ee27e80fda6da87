/*
 * Starts the SDK with a connection listener that prints when a connection succeeds, then takes
 * alice's session and makes a second one for bob. The code calls setUserForSDK before each user's
 * login, status read and send, so that each acts for that user; bob's message listener is set on
 * his LoginMgr directly. One callback object serves every call and prints only failures.
 */
import alveria.Alveria;
import alveria.LoginMgr;
import alveria_callback.*;

/** Two users log in, each in a session of its own, and the first writes to the second. */
public class Example {
    public static void main(String[] args) {
        SendMsgCallBack result = new SendMsgCallBack() {
            public void onError(int errCode, String errMsg) { System.out.println("failed: " + errMsg); }
            public void onSuccess(String data) {}
            public void onProgress(long progress) {}
        };
        Alveria.initSDK(new OnConnListener() {
            public void onConnecting() {}
            public void onConnectSuccess() { System.out.println("connected"); }
            public void onConnectFailed(int errCode, String errMsg) {}
        }, "op", "{}");
        // getUserForSDK is read before any setUserForSDK, so alice is the session initSDK left
        // current; bob's comes from newLoginMgr.
        LoginMgr alice = Alveria.getUserForSDK(), bob = Alveria.newLoginMgr();
        Alveria.login(result, "alice", "token-a", "op");
        Alveria.setUserForSDK(bob);
        Alveria.login(result, "bob", "token-b", "op");
        for (LoginMgr user : new LoginMgr[] {alice, bob}) {
            Alveria.setUserForSDK(user);
            System.out.println(user.getLoginUserID() + ": login status " + Alveria.getLoginStatus("op"));
        }
        bob.setAdvancedMsgListener(new OnAdvancedMsgListener() {
            public void onRecvNewMessage(String message) { System.out.println("bob received " + message); }
            public void onNewRecvMessageRevoked(String messageRevoked) {}
            public void onRecvC2CReadReceipt(String msgReceiptList) {}
        });
        Alveria.setUserForSDK(alice);
        // alice must be made current again, because the loop left bob chosen last.
        Alveria.sendMessage(result, Alveria.createTextMessage("op", "Hello, Bob"), "bob", "", "", "op");
    }
}
