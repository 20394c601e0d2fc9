package loading;

/** Told when a custom ad cannot be had (no activity, no network, nothing served). */
public interface LoadCallback {
    void onUnavailable();
}
