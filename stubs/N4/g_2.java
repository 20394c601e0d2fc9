// Stand-in for com.google.firebase.FirebaseApp as the shrunk code names it (N4.g): c() is
// getInstance() and b(Class) is get(Class), which hands out the remote-config component.
package N4;

public final class g_2 {
    private static final g_2 INSTANCE = new g_2();
    private final T5.h_2 remoteConfigComponent = new T5.h_2();

    public static g_2 c() {
        return INSTANCE;
    }

    public Object b(Class<?> component) {
        return component == T5.h_2.class ? remoteConfigComponent : null;
    }
}
