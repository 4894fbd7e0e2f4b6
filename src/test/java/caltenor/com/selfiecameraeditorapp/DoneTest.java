/*
 * Checks the done screen that SubActivity shows after a collage is saved, and the help screen
 * opened from the cut editor. saveCollage saves an empty collage and replays the started intent
 * into a SubActivity. tapOnDone taps a view there and returns the activity it started, or null if
 * none. The tests cover sharing through a chooser or to one named app, the home and back buttons,
 * delete from the menu, and the help video finishing its activity.
 */
package caltenor.com.selfiecameraeditorapp;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.Menu;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import caltenor.com.selfiecameraeditorapp.fragment.HelpFrag;
import caltenor.com.selfiecameraeditorapp.ui.MainActivity;
import caltenor.com.selfiecameraeditorapp.ui.SubActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The done screen after a save, and the help video of the cut screen.
 */
public class DoneTest extends AppTest {
    /**
     * Both are set by saveCollage, which each test that uses them calls first.
     */
    private SubActivity done;
    private File file;

    private void saveCollage() {
        click(R.id.ivCollage);
        menu(activity, R.id.menuDone);
        // Nothing is added before Done, and the first .jpg in the folder is taken as the saved
        // file.
        file = saveFolder().listFiles((dir, name) -> name.endsWith(".jpg"))[0];
        done = subActivity();
    }

    private Intent tapOnDone(int id) {
        done.findViewById(id).performClick();
        idle();
        return shadowOf(done).getNextStartedActivity();
    }

    @Test
    public void sharesThroughTheChooserOrTheNamedApp() {
        saveCollage();
        assertEquals(file.getPath(), ((TextView) done.findViewById(R.id.tvPath)).getText().toString());

        Intent chooser = tapOnDone(R.id.share);
        // A plain share goes through a chooser, and the wrapped intent carries an image type and a
        // stream ending in the saved file's name.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith(file.getName()));

        // An app that is not installed gets a message on the bottom bar
        assertNull(tapOnDone(R.id.sharewhatsapp));
        // The message is read from the design library's snackbar text view.
        TextView message = done.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(done.getString(R.string.appNotInstalled), message.getText().toString());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering a package under that name makes the app count as installed, so the next tap
        // sends to it directly.
        shadowOf(done.getPackageManager()).installPackage(whatsApp);
        Intent direct = tapOnDone(R.id.sharewhatsapp);
        assertEquals(Intent.ACTION_SEND, direct.getAction());
        assertEquals("com.whatsapp", direct.getPackage());
    }

    @Test
    public void backAndHomeLeaveAndDeleteRemovesTheFile() {
        saveCollage();
        Intent home = tapOnDone(R.id.fabHome);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP brings back the existing MainActivity and clears what is above it, instead of
        // stacking a new one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        tapOnDone(R.id.fabBack);
        assertTrue(done.isFinishing());

        // The first done activity is finishing, so a new one is built from the same intent to test
        // its menu.
        SubActivity again = Robolectric.buildActivity(SubActivity.class, done.getIntent()).setup().get();
        Menu menu = new RoboMenu(again);
        again.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menuDelete).isVisible() && menu.findItem(R.id.menuHome).isVisible());
        menu(again, R.id.menuDelete);
        assertFalse(file.exists());
        // Delete removes the saved file and closes the done screen.
        assertTrue(again.isFinishing());
    }

    @Test
    public void helpPlaysTheVideoAndFinishesAtItsEnd() throws Exception {
        click(R.id.ivCut);
        pick(photo("cut.jpg"));
        // Help is offered on the crop screen that the picked photo opens.
        menu(activity, R.id.menuHelp);
        SubActivity help = subActivity();
        assertTrue(help.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HelpFrag);
        ShadowVideoView video = shadowOf((VideoView) help.findViewById(R.id.videoView));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The URI ends in the raw resource's id, so it points at the bundled video.
        assertTrue(video.getVideoURIString().endsWith("/" + R.raw._1557506877836));
        // Calling the completion listener directly acts as the video reaching its end.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(help.isFinishing());
    }
}
