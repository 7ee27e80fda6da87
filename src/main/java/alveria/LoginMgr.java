/*
 * Wraps one native object, named by an int refnum, as a Java proxy whose native instance methods
 * act on that object. Either constructor registers the proxy with Seq.trackGoRef. The public one
 * wraps a refnum it is given, and the no-argument one gets a new refnum from __NewLoginMgr.
 * incRefnum records an extra reference and returns the number.
 */
package alveria;

import go.Seq;

import java.util.Arrays;

import alveria_callback.OnAdvancedMsgListener;
import alveria_callback.OnBatchMsgListener;
import alveria_callback.OnConversationListener;
import alveria_callback.OnCustomBusinessListener;
import alveria_callback.OnFriendshipListener;
import alveria_callback.OnGroupListener;
import alveria_callback.OnListenerForService;
import alveria_callback.OnMessageKvInfoListener;
import alveria_callback.OnSignalingListener;
import alveria_callback.OnUserListener;

/**
 * Proxy for an object on the Go side named by refnum. Loading this class first initializes
 * Alveria, whose static block loads the native library, so the native methods here can link.
 */
public final class LoginMgr implements Seq.Proxy {
    static { Alveria.touch(); }
    
    /**
     * Final, so it is fixed for the proxy's lifetime; each native instance method here depends on
     * the object this number names.
     */
    private final int refnum;
    
    /**
     * Part of Seq.Proxy: registers one more reference to refnum tied to this proxy, then returns
     * the same number unchanged.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public LoginMgr(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * The native call must run before tracking, because trackGoRef needs the number it returns;
     * the final field is assigned exactly once.
     */
    public LoginMgr() { this.refnum = __NewLoginMgr(); Seq.trackGoRef(refnum, this); }
    
    private static native int __NewLoginMgr();
    
    /**
     * Each setter passes a listener object to the native object behind refnum.
     */
    public native void setListenerForService(OnListenerForService listener);
    public native void exit();
    public native void setConversationListener(OnConversationListener callback);
    public native void setAdvancedMsgListener(OnAdvancedMsgListener callback);
    public native void setBatchMsgListener(OnBatchMsgListener callback);
    public native void setUserListener(OnUserListener callback);
    public native void setGroupListener(OnGroupListener callback);
    public native void setFriendListener(OnFriendshipListener callback);
    public native void setSignalingListener(OnSignalingListener callback);
    public native void setSignalingListenerForService(OnSignalingListener callback);
    public native void setMessageKvInfoListener(OnMessageKvInfoListener callback);
    public native void setBusinessListener(OnCustomBusinessListener callback);
    public native String getLoginUserID();
    public native String getToken();
    /**
     * Takes no operationID, unlike the static Alveria.unInitSDK.
     */
    public native void unInitSDK();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof LoginMgr)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LoginMgr").append("{");
        return b.append("}").toString();
    }
}
