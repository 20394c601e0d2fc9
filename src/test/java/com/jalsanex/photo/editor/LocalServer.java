/*
 * Starts a ContentServer on a folder and writes its addresses into the app's default preferences
 * and static domain fields, so screens under test reach it; copyOfContent gives a test its own
 * copy of the stubs/content tree.
 */
package com.jalsanex.photo.editor;

import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import app.editor.AppConstants2;
import app.editor.Constants;
import server.ContentServer;

/** Starts the stand-in content server and points the app's settings at it, as the served config would. */
final class LocalServer {
    /**
     * A relative path, so it is resolved against the working directory the tests run in.
     */
    static final File CONTENT = new File("stubs/content");

    private LocalServer() {
    }

    static ContentServer start(File root) throws IOException {
        ContentServer server = new ContentServer(root);
        String base = server.start();
        // commit writes synchronously, so the values are stored before a test launches a screen;
        // the domain store key gets a trailing slash that domain_url lacks.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("config_url", server.configUrl())
                .putString("domain_url", base)
                .putString(AppConstants2.domainStoreKey, base + "/")
                .commit();
        AppConstants2.domainUrl = base;
        Constants.domainUrl = base;
        return server;
    }

    /** A copy of stubs/content that a test may change. */
    static File copyOfContent(File to) throws IOException {
        Path from = CONTENT.toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                // The root itself comes first with an empty relative path, so its target is the
                // destination folder. Files.walk lists each directory before its contents, so the
                // folder exists before files are copied into it.
                Path target = to.toPath().resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    // With no copy options this throws if the target already exists.
                    Files.copy(path, target);
                }
            }
        }
        return to;
    }
}
