// Stand-in for go.Seq, the runtime that the binding generator ships: it loads libgojni and counts,
// per refnum, the live proxies of each native-side object.
package go;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Counts live proxies per refnum with weak references; each incGoRef first drains collected
 * proxies, calling Sdk.destroyRef when a count reaches zero.
 */
public final class Seq {
    static { System.loadLibrary("gojni"); }

    private Seq() {}

    public static void touch() {}

    public interface Proxy {
        int incRefnum();
    }

    /** Gives its refnum's count back once the proxy is collected. */
    private static final class Ref extends WeakReference<Proxy> {
        final int refnum;

        Ref(int refnum, Proxy p) { super(p, queue); this.refnum = refnum; }
    }

    private static final ReferenceQueue<Proxy> queue = new ReferenceQueue<>();
    private static final Set<Ref> refs = new HashSet<>();
    private static final Map<Integer, Integer> counts = new HashMap<>();

    public static synchronized void incGoRef(int refnum, Proxy p) {
        for (Ref r; (r = (Ref) queue.poll()) != null; refs.remove(r))
            if (counts.merge(r.refnum, -1, Integer::sum) == 0) Sdk.destroyRef(r.refnum);
        refs.add(new Ref(refnum, p));
        counts.merge(refnum, 1, Integer::sum);
    }

    public static void trackGoRef(int refnum, Proxy p) { incGoRef(refnum, p); }
}
