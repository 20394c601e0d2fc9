// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (shrunk as T5.a): g is its
// real-time update handler, a() is fetchAndActivate(). There is no remote config server here: the
// fetch completes successfully with no values (nothing activated).
package T5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class a_2 {
    public final L3.e_2 g = new L3.e_2();

    public Task<Boolean> a() {
        return Tasks.forResult(Boolean.FALSE);
    }
}
