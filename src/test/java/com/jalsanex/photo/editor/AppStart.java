/*
 * Runs the app from the manifest's launcher intent against the content server that LocalServer
 * starts. It then walks the chain of activities: each screen is launched, its visible texts are
 * printed, and its decor view is drawn into a PNG under target/screens. The next intent that
 * screen starts, waited for up to 8000 ms, becomes the next screen. The walk ends when no intent
 * follows or after ten screens.
 */
package com.jalsanex.photo.editor;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.ContentServer;

/**
 * The start command (README): starts the stand-in content server and points the settings at it, runs the app in
 * Robolectric from the manifest's launcher, follows every screen the
 * app opens by itself, prints each one's class and visible texts and saves its picture to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ContentServer server = LocalServer.start(LocalServer.CONTENT);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        assertNotNull("no launcher activity in the manifest", intent);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Screens are numbered in launch order, so the second screen is saved as 2-<simple class
        // name>.png.
        for (int n = 1; intent != null && n <= 10; n++) {
            Activity activity = ScreenFlow.launch(intent);
            show(activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
            intent = ScreenFlow.nextStarted(activity, 8000);
        }
        server.stop();
    }

    private static void show(Activity activity, File picture) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("SCREEN " + activity.getClass().getName() + " " + texts);
        // Math.max(1, ...) keeps the bitmap at least 1x1, because createBitmap rejects a zero
        // width or height, as it would get for a view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so the hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so the printed list holds only text a user would see.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
