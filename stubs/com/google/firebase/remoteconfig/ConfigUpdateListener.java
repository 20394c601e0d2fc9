// Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListener, the real-time config update
// listener. Its onUpdate and onError are left out: no server sends updates here, so nothing calls
// them.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
}
