package caltenor.com.selfiecameraeditorapp;

import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import caltenor.com.selfiecameraeditorapp.ui.MainActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void homeShowsAd() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        LinearLayout ad = activity.findViewById(R.id.native_ad_container);
        assertEquals(1, ad.getChildCount());
    }
}
