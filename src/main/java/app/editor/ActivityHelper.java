/*
 * Provides one lazily created shared helper whose Handler carries queued Action2 tasks to the
 * thread that built it, plus bitmap, touch-feedback and store-link utilities. runAsync,
 * showProgress and dismissProgress do no work themselves. Each wraps its work in an Action2, post
 * sends that as message what 0 with the task in obj, and MessageCallback runs it when the looper
 * delivers it. All tasks share one queue, so they run one at a time in post order, and
 * DismissProgressTask reads and clears progressDialog only there.
 */
package app.editor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalsanex.photo.editor.R;

public final class ActivityHelper {
    public static ActivityHelper instance;
    public final Handler handler;
    public ProgressDialog progressDialog;
    public ProgressDialog loadingDialog;

    /**
     * The Handler constructor without a Looper binds to the calling thread's Looper and throws if
     * that thread has none. So the first getInstance call must come from a looper thread, and
     * every posted task runs on that thread.
     */
    public ActivityHelper() {
        handler = new Handler(new MessageCallback());
    }

    /**
     * Uses the system display density and truncates toward zero, so 10 dp at density 2.75 gives 27
     * px. The context argument plays no part in the result.
     */
    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static ActivityHelper getInstance() {
        if (ActivityHelper.instance == null) {
            ActivityHelper.instance = new ActivityHelper();
        }
        return ActivityHelper.instance;
    }

    public final void runAsync(DownloadCallback callback, ResultCallback resultCallback) {
        post(new AsyncLoadTask(callback, resultCallback));
    }

    /**
     * MessageCallback casts obj back to Action2, so only Action2 tasks may be sent through this
     * handler.
     */
    public final void post(Action2 action2) {
        handler.sendMessage(handler.obtainMessage(0, action2));
    }

    /**
     * Returns without posting for a null or finishing activity. The loading text is read on the
     * caller's thread, before the task is queued.
     */
    public final void showProgress(Activity activity) {
        if (null == activity || activity.isFinishing())
            return;

        post(new ShowProgressTask(this, activity, activity.getString(R.string.loading)));
    }

    /**
     * Posting rather than dismissing directly makes this run after any task queued earlier on the
     * same handler, including a pending ShowProgressTask.
     */
    public final void dismissProgress() {
        post(new DismissProgressTask());
    }

    /**
     * Stretches each axis on its own to exactly newWidth by newHeight, so the aspect ratio is not
     * kept; note that height comes before width in the arguments. For example, 200x100 to height
     * 50 and width 50 scales x by 0.25 and y by 0.5. A null bitmap comes back as null.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        if (bitmap == null) {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Cover-and-crop, as the frame editor lays its layers: scaled to fit the width, widened to reach
     * the height if short, then the centred width x height window. Example with a 1080x1080 target
     * and a 2000x1000 bitmap: 540 is below 1080, so the bitmap is scaled to 2160x1080 and cropped
     * from offset (540, 0).
     */
    public final Bitmap coverCrop(Bitmap bitmap, int width, int height) {
        float scaledWidth = width;
        // Keeps the aspect ratio at the target width; the float arithmetic avoids integer division
        // truncating before the comparison.
        float scaledHeight = bitmap.getHeight() * scaledWidth / bitmap.getWidth();
        float targetHeight = height;
        if (scaledHeight < targetHeight) {
            scaledWidth = bitmap.getWidth() * targetHeight / bitmap.getHeight();
            scaledHeight = targetHeight;
        }
        Bitmap scaledBitmap = scaleBitmap(bitmap, (int) scaledHeight, (int) scaledWidth);
        float offsetX = (scaledBitmap.getWidth() - width) / 2.0F;
        float offsetY = (scaledBitmap.getHeight() - height) / 2.0F;
        // Bitmap.createBitmap throws if width or height is zero or the window exceeds the scaled
        // bitmap.
        return Bitmap.createBitmap(scaledBitmap, (int) offsetX, (int) offsetY, width, height);
    }

    /**
     * createBitmap with a rotation matrix sizes the result to the rotated bounds, so turning
     * 200x100 by 90 degrees yields 100x200. Null returns null.
     */
    public final Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Replaces any touch listener already on the view; DelegatingTouchListener decides when the
     * scale listener's pressed, released, cancelled and reset are called.
     */
    public final void setPressListener(View target, ClickAction action) {
        target.setOnTouchListener(new DelegatingTouchListener(new ScaleOnPressListener(target, action)));
    }

    public final void setReleaseListener(View target, ClickAction action) {
        target.setOnTouchListener(new DelegatingTouchListener(new ScaleOnReleaseListener(target, action)));
    }

    /**
     * Starts the press animation on every touch event delivered, moves included. Returning false
     * passes each event on to the view's own handling, so clicks still work.
     */
    public static void setPressAnimation(final Context context, View target) {
        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                final Animation animation = AnimationUtils.loadAnimation(context, R.anim.press);
                view.startAnimation(animation);

                return false;
            }
        });
    }

    /**
     * The store app's market scheme is tried first. If no activity handles it, startActivity
     * throws, and the catch opens the web page instead; a failure there reaches the caller.
     */
    public final void openStore(Context context, String packageName) {
        try {
            context.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)
                    )
            );
        } catch (Exception ignore) {
            context.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                    )
            );
        }
    }

    /**
     * Returning true marks each message as handled, so the Handler's own handleMessage is never
     * reached.
     */
    public final class MessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            ((Action2) message.obj).run();
            return true;
        }
    }

    /**
     * Does nothing unless a dialog is showing. The finally block drops the reference even when
     * dismiss throws.
     */
    public final class DismissProgressTask implements Action2 {
        @Override
        public void run() {
            if (null != progressDialog && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ignore) {
                } finally {
                    progressDialog = null;
                }
            }
        }
    }
}
