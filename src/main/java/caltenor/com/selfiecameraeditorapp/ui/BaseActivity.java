package caltenor.com.selfiecameraeditorapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.fragment.BorderFrag;
import caltenor.com.selfiecameraeditorapp.fragment.CollageFrag;
import caltenor.com.selfiecameraeditorapp.fragment.CutFrag;
import caltenor.com.selfiecameraeditorapp.fragment.DoneFrag;
import caltenor.com.selfiecameraeditorapp.fragment.FilterFrag;
import caltenor.com.selfiecameraeditorapp.fragment.GalleryFrag;
import caltenor.com.selfiecameraeditorapp.fragment.HelpFrag;
import caltenor.com.selfiecameraeditorapp.fragment.PasteFrag;

/**
 * Holds one fragment at a time in its container, and the options menu that the fragments show
 * and hide items of. A menu item calls the fragment on screen.
 */
public class BaseActivity extends AppCompatActivity {
    static final String FRAGMENT = "fragment";
    static final String ARGS = "args";

    private final SparseBooleanArray menuShown = new SparseBooleanArray();

    /**
     * The fragment is tagged with its class name, and the change goes on the back stack under
     * backStackName.
     */
    public void replaceFragment(String fragmentClassName, String backStackName, Bundle args) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, Fragment.instantiate(this, fragmentClassName, args), fragmentClassName)
                .addToBackStack(backStackName)
                .commit();
    }

    protected Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Shows an interstitial ad, then the fragment alone in a SubActivity.
     */
    public void launchSubActivityWithInterAd(final String fragmentClassName, final Bundle args) {
        final InterstitialAd interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                launchSubActivity(fragmentClassName, args);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                launchSubActivity(fragmentClassName, args);
            }
        });
        interstitialAd.loadAd();
    }

    private void launchSubActivity(String fragmentClassName, Bundle args) {
        startActivity(new Intent(this, SubActivity.class)
                .putExtra(FRAGMENT, fragmentClassName)
                .putExtra(ARGS, args));
    }

    public void showMenuDone(boolean show) {
        showMenu(R.id.menuDone, show);
    }

    public void showMenuDelete(boolean show) {
        showMenu(R.id.menuDelete, show);
    }

    public void showMenuShare(boolean show) {
        showMenu(R.id.menuShare, show);
    }

    public void showMenuHelp(boolean show) {
        showMenu(R.id.menuHelp, show);
    }

    public void showMenuHome(boolean show) {
        showMenu(R.id.menuHome, show);
    }

    private void showMenu(int itemId, boolean show) {
        menuShown.put(itemId, show);
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        for (int i = 0; i < menu.size(); i++)
            menu.getItem(i).setVisible(menuShown.get(menu.getItem(i).getItemId()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment = getCurrentFragment();
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menuDone:
                if (fragment instanceof BorderFrag)
                    ((BorderFrag) fragment).onDoneClick();
                else if (fragment instanceof FilterFrag)
                    ((FilterFrag) fragment).onDoneClick();
                else if (fragment instanceof PasteFrag)
                    ((PasteFrag) fragment).save();
                else if (fragment instanceof CollageFrag)
                    ((CollageFrag) fragment).save();
                return true;
            case R.id.menuDelete:
                if (fragment instanceof GalleryFrag)
                    ((GalleryFrag) fragment).deleteSelectedImages();
                else if (fragment instanceof CutFrag)
                    ((CutFrag) fragment).deleteImage();
                else if (fragment instanceof DoneFrag)
                    ((DoneFrag) fragment).delete();
                return true;
            case R.id.menuShare:
                if (fragment instanceof CutFrag)
                    ((CutFrag) fragment).shareImage();
                return true;
            case R.id.menuHelp:
                launchSubActivity(HelpFrag.class.getName(), null);
                return true;
            case R.id.menuHome:
                if (fragment instanceof DoneFrag)
                    ((DoneFrag) fragment).goToHome();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
