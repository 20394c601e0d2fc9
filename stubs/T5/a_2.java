// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (shrunk as T5.a): g is its
// real-time update handler, a() is fetchAndActivate(). There is no remote config server here: the
// fetch completes successfully with no values (nothing activated).
package T5;

public final class a_2 {
    public final L3.e_2 g = new L3.e_2();

    public Z3.q_2 a() {
        return new Z3.q_2(Boolean.FALSE);
    }
}
