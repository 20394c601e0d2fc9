// Stand-in for a completed Google Play services Task (com.google.android.gms.tasks, shrunk as
// Z3.q): d() is addOnSuccessListener, c() is addOnFailureListener. The task has already succeeded
// with its result, so success listeners run on the given executor and failure listeners never run.
package Z3;

import java.util.concurrent.Executor;

public final class q_2 {
    private final Object result;

    public q_2(Object result) {
        this.result = result;
    }

    public q_2 d(Executor executor, OnSuccessListener listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }

    public q_2 c(Executor executor, OnFailureListener listener) {
        return this;
    }
}
