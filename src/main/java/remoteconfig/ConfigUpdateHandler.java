package remoteconfig;

/** Real-time config update listener: when the server announces new values, fetch and activate them. */
public final class ConfigUpdateHandler {
    public final T5.a_2 remoteConfig;
    public final int action;

    public ConfigUpdateHandler(T5.a_2 remoteConfig, int action) {
        this.remoteConfig = remoteConfig;
        this.action = action;
    }
}
