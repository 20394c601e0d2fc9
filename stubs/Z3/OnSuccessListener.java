// Stand-in for com.google.android.gms.tasks.OnSuccessListener.
package Z3;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
