// Stand-in for Firebase's RemoteConfigComponent (shrunk as T5.h): a() gives the default
// FirebaseRemoteConfig.
package T5;

public final class h_2 {
    private final a_2 defaultConfig = new a_2();

    public a_2 a() {
        return defaultConfig;
    }
}
