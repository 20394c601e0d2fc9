// Stand-in for com.google.android.gms.tasks.OnFailureListener.
package Z3;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
