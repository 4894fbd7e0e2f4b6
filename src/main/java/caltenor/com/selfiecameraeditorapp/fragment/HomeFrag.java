/*
 * The app's home screen: it hides the action bar, wires six tiles to one click handler and loads a
 * native ad into the layout. Most tiles pass an action string to MainActivity.checkPermission, and
 * the more-tools tile swaps straight to MoreFrag through BaseActivity.replaceFragment. goToPaste
 * is the public entry that opens PasteFrag for a chosen image path. onCreateView creates the
 * nativeAd field through showNativeAd, and onDestroyView destroys it, so the ad's life follows the
 * view's.
 */
package caltenor.com.selfiecameraeditorapp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.ui.BaseActivity;
import caltenor.com.selfiecameraeditorapp.ui.MainActivity;

public class HomeFrag extends Fragment implements View.OnClickListener{
    /**
     * The tile views are kept as fields, but onClick branches on the clicked view's id, not on
     * these references.
     */
    TextView ivCollage;
    TextView ivMoreTools;
    TextView ivCreations;
    TextView ivCut;
    TextView ivPaste;
    TextView ivCutList;


    /**
     * Hides the action bar and clears up-navigation so the root screen shows no back arrow;
     * MoreFrag and PasteFrag show the bar again in their own onCreateView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity)getActivity()).getSupportActionBar().hide();
        ((BaseActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((BaseActivity)getActivity()).getSupportActionBar().setTitle(R.string.app_name);

        View v = inflater.inflate(R.layout.frag_home, container, false);

        ivCollage = v.findViewById(R.id.ivCollage);
        ivCollage.setOnClickListener(this);
        ivMoreTools = v.findViewById(R.id.ivMoreTools);
        ivMoreTools.setOnClickListener(this);
        ivCreations = v.findViewById(R.id.ivCreations);
        ivCreations.setOnClickListener(this);
        ivCut = v.findViewById(R.id.ivCut);
        ivCut.setOnClickListener(this);
        ivCutList = v.findViewById(R.id.ivCutList);
        ivCutList.setOnClickListener(this);
        ivPaste = v.findViewById(R.id.ivPaste);
        ivPaste.setOnClickListener(this);

        // Runs after inflation because the ad listener looks up native_ad_container inside v. It
        // also assigns nativeAd, which onDestroyView dereferences.
        showNativeAd(v);

        return v;
    }

    @Override
    public void onClick(View v) {
        // Each id maps to one action; an id not listed falls through and does nothing.
        switch (v.getId()){
            case R.id.ivCollage:
                ((MainActivity)getActivity()).checkPermission("ACTION_GO_TO_COLLAGE");
                break;
            // This tile needs no permission request, so it replaces this fragment with MoreFrag
            // directly, passing this fragment's tag and no arguments.
            case R.id.ivMoreTools:
                ((BaseActivity) getActivity()).replaceFragment(MoreFrag.class.getName(), this.getTag(),
                        null);
                break;
            case R.id.ivCreations:
                ((MainActivity)getActivity()).checkPermission("ACTION_MY_WORK");
                break;
            case R.id.ivCut:
                ((MainActivity)getActivity()).checkPermission("GALLERY");
                break;
            case R.id.ivPaste:
                ((MainActivity)getActivity()).checkPermission("ACTION_PASTE");
                break;
            case R.id.ivCutList:
                ((MainActivity)getActivity()).checkPermission("CUT_LIST");
                break;
        }
    }

    /**
     * Opens PasteFrag with path as the background and a null cut picture, so PasteFrag skips
     * placing an image on ivMain and starts with only the background and the cut list.
     */
    public void goToPaste(String path){
        ((BaseActivity) getActivity()).replaceFragment(PasteFrag.class.getName(), this.getTag(),
                PasteFrag.getBundle(path, null));
    }

    /**
     * Written in showNativeAd, read by the load callback and released in onDestroyView.
     */
    private NativeAd nativeAd;

    @Override
    public void onDestroyView() {
        // The ad goes with the view it fills, so a late load never reaches a newer view.
        nativeAd.destroy();
        super.onDestroyView();
    }

    /**
     * Builds the ad from the placement id string resource, registers the listener and starts an
     * asynchronous load. Rendering happens only in onAdLoaded, and errors, clicks, impressions and
     * media downloads are ignored, so a failed load leaves the container empty.
     */
    private void showNativeAd(final View mainView) {
        nativeAd = new NativeAd(getActivity(), getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clears any earlier view binding of this ad before it is bound again to the
                // freshly inflated unit below.
                nativeAd.unregisterView();

                LinearLayout adContainer = mainView.findViewById(R.id.native_ad_container);

                // Create native UI using the ad metadata.
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // Inflates with attachToRoot false so the layout params resolve against
                // adContainer, then adds the unit explicitly on the next line.
                LinearLayout adUnit = (LinearLayout) inflater
                        .inflate(R.layout.custom_native_ad_layout, adContainer, false);
                adContainer.addView(adUnit);

                // Add the AdChoices icon.
                LinearLayout adChoicesContainer = adUnit
                        .findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                // Index 0 places the AdChoices icon first within its container.
                adChoicesContainer.addView(adChoicesView, 0);

                // Set the Text.
                AdIconView nativeAdIcon = adUnit.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adUnit.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adUnit.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adUnit.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adUnit.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adUnit.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adUnit.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when an ad has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Binds the media and icon views to the ad. Only the title and the call-to-action
                // button are in the clickable list, so taps elsewhere on adUnit are not handled as
                // ad clicks.
                nativeAd.registerViewForInteraction(adUnit, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }
}
