// Stand-in for Firebase remote config's ConfigRealtimeHandler (shrunk as L3.e): u holds the
// config-update listeners, k() starts the real-time stream. No server sends updates here, so the
// listeners are kept and never called.
package L3;

import java.util.LinkedHashSet;

public final class e_2 {
    public final LinkedHashSet<Object> u = new LinkedHashSet<>();

    public synchronized void k() {
    }
}
