// Stand-in for com.google.android.gms.tasks.TaskExecutors (shrunk as Z3.l): a is MAIN_THREAD.
package Z3;

public final class l_2 {
    public static final B3.l_2 a = new B3.l_2();
}
