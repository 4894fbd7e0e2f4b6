/*
 * Base for the app's Robolectric tests. Before each test it clears FileProvider's static root
 * cache, grants storage permission and starts MainActivity. The helpers then click views, pick
 * menu items, answer gallery picks and build sample JPEGs. Main-thread work only runs when idle()
 * advances the paused looper, so each helper that sets off UI work ends with idle(). Background
 * results are polled with waitUntil. The current screen is the fragment in R.id.container, and
 * saved output is read from the folder that SharedPrefUtils reports.
 */
package caltenor.com.selfiecameraeditorapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import caltenor.com.selfiecameraeditorapp.ui.MainActivity;
import caltenor.com.selfiecameraeditorapp.ui.SubActivity;
import caltenor.com.selfiecameraeditorapp.utility.SharedPrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does, with the storage permission granted, and drives it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // FileProvider keeps its roots across tests, while each test has its own storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a static map, so get(null) reads it without an instance; clearing it makes
        // the next FileProvider lookup build its roots from this test's storage paths.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Granted before the activity is built, so a permission check made while it is created
        // already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() runs create, start, resume and visible, so the home screen is laid out before
        // the first click.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Runs what is due on the main thread, layout and animations included. */
    protected static void idle() {
        // Advances the main looper's clock by one second and runs every task due in that window,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits for a background thread's work to reach the main thread. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Polls at most 200 times, sleeping 10 ms and idling between checks: about two seconds of
        // wall time and 200 seconds of looper time. The final assertTrue fails the test if the
        // condition never held.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Idling after the click lets posted work, such as a fragment change, finish before the caller
     * asserts.
     */
    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void menu(Activity activity, int id) {
        // Calls the activity's handler directly with a fake item that carries only the id, so the
        // item's visibility in the real menu is not checked here.
        activity.onOptionsItemSelected(new RoboMenuItem(id));
        idle();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T screen() {
        // The cast is unchecked: the caller's variable type picks T, and a wrong type only fails
        // with ClassCastException at that assignment.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Answers the gallery pick that the app asked for with the file. */
    protected void pick(File file) {
        // Takes the next recorded startActivityForResult intent, which consumes it, so a later
        // pick needs a new request from the app.
        pick(shadowOf(activity).getNextStartedActivityForResult().intent, file);
    }

    protected void pick(Intent request, File file) {
        // Fails at once if the app's last request was not a gallery pick, then returns a file Uri
        // with RESULT_OK as the gallery would.
        assertTrue(request.getAction().equals(Intent.ACTION_PICK));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** The activity that the app started last, brought up. */
    protected SubActivity subActivity() {
        // Robolectric records started activities without launching them, so the recorded intent is
        // replayed into a new SubActivity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(SubActivity.class, intent).setup().get();
    }

    /** Done on the editor: one JPEG is saved, and the done screen shows it. */
    protected Bitmap saveToDone() {
        menu(activity, R.id.menuDone);
        // Only .jpg names are counted, so subfolders of the save folder do not change the expected
        // count of one.
        File[] saved = saveFolder().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        TextView path = subActivity().findViewById(R.id.tvPath);
        assertEquals(saved[0].getPath(), path.getText().toString());
        return BitmapFactory.decodeFile(saved[0].getPath());
    }

    protected File saveFolder() {
        return new File(SharedPrefUtils.getInstance().getSaveDirectoryPath(activity));
    }

    /** A JPEG of one colour, or of two halves, left and right, when two are given. */
    protected File photo(String name, int width, int height, int left, int right) throws Exception {
        // Fills with left, then repaints columns from width / 2 onward with right. With width 200,
        // columns 0 to 99 stay left and 100 to 199 become right.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        for (int x = width / 2; x < width; x++)
            for (int y = 0; y < height; y++)
                bitmap.setPixel(x, y, right);
        File file = new File(activity.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // Quality 100 keeps JPEG colour error small, but decoded pixels can still drift, which is
        // why checks use near().
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }

    protected File photo(String name) throws Exception {
        return photo(name, 200, 200, Color.RED, Color.RED);
    }

    /** Taps the list's row at the position. */
    protected static void tap(RecyclerView list, int position) {
        // Scrolling first gives the row a bound view holder; for a row that is not laid out,
        // findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    protected static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the event goes straight to the view rather
        // than through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Red, green and blue must each be within 15, and alpha is ignored. For example, 0xFF0F0000 is
     * near black but 0xFF100000 is not.
     */
    protected static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16;
    }
}
