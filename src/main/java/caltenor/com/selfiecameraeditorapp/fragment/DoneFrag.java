/*
 * Shows a finished image from the url argument with its path. It also offers buttons for back,
 * home, a generic share and sharing to specific apps. Each button first plays a pulse animation
 * and acts only when it completes; taps during any running animation are dropped. The home and
 * delete menu items are shown while the view exists and hidden in onDestroyView. delete and
 * goToHome are public entry points that act on the same url.
 */
package caltenor.com.selfiecameraeditorapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.ui.BaseActivity;
import caltenor.com.selfiecameraeditorapp.ui.MainActivity;
import caltenor.com.selfiecameraeditorapp.utility.AnimUtils;
import caltenor.com.selfiecameraeditorapp.utility.AppUtilityMethods;
import caltenor.com.selfiecameraeditorapp.utility.ICallBack;
import caltenor.com.selfiecameraeditorapp.utility.ImageUtility;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class DoneFrag extends Fragment implements View.OnClickListener {

    ImageView imageView, fabBack, fabHome, share, shareFacebook, shareInsta, shareTwitter,
            sharewhatsapp;
    TextView tvPath;
    /**
     * A string resource id, passed straight to the action bar's setTitle.
     */
    @StringRes
    private int title;
    HorizontalScrollView bottomlayout;
    private String url;
    private AppUtilityMethods appUtilityMethods;
    private AnimUtils animUtils;

    /**
     * The image path is stored under the "frameLayout" key, which is the same key onCreate reads
     * back into url.
     */
    public static Bundle getBundle(String url, @StringRes int title) {
        Bundle bundle = new Bundle();
        bundle.putString("frameLayout", url);
        bundle.putInt("title", title);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("frameLayout");
        title = getArguments().getInt("title");

        appUtilityMethods = AppUtilityMethods.getInstance();
        animUtils = AnimUtils.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(title);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).showMenuHome(true);
        ((BaseActivity) getActivity()).showMenuDelete(true);

        View v = inflater.inflate(R.layout.frag_done, container, false);
        bottomlayout = v.findViewById(R.id.bottomlayout);
        imageView = v.findViewById(R.id.imageView);
        tvPath = v.findViewById(R.id.tvPath);
        fabBack = v.findViewById(R.id.fabBack);
        fabBack.setOnClickListener(this);
        fabHome = v.findViewById(R.id.fabHome);
        fabHome.setOnClickListener(this);
        share = v.findViewById(R.id.share);
        share.setOnClickListener(this);
        shareFacebook = v.findViewById(R.id.shareFacebook);
        shareFacebook.setOnClickListener(this);
        shareInsta = v.findViewById(R.id.shareInsta);
        shareInsta.setOnClickListener(this);
        shareTwitter = v.findViewById(R.id.shareTwitter);
        shareTwitter.setOnClickListener(this);
        sharewhatsapp = v.findViewById(R.id.sharewhatsapp);
        sharewhatsapp.setOnClickListener(this);

        return v;
    }

    @Override
    public void onDestroyView() {
        ((BaseActivity) getActivity()).showMenuHome(false);
        ((BaseActivity) getActivity()).showMenuDelete(false);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Decoded with a 1000x1000 cap on each view creation, which is smaller than the 2000 cap
        // used by the editing screens.
        imageView.setImageBitmap(ImageUtility.getInstance().checkExifAndManageRotation(url, 1000, 1000));
        OverScrollDecoratorHelper.setUpOverScroll(bottomlayout);
        tvPath.setText(url);
    }

    @Override
    public void onClick(final View view) {
        // The shared animationRunning flag drops taps while an animation is playing, so a quick
        // double tap cannot run an action twice.
        if(!animUtils.animationRunning) {
            handleClick(view);
        }
    }

    private void handleClick(final View view) {

        // The action runs in the animation's completion callback, which is why the view is
        // captured as final and switched on by id.
        animUtils.pulseAnimation(view, new ICallBack() {
            @Override
            public void onComplete(Object object) {
                switch (view.getId()) {
                    case R.id.fabBack:
                        // Goes back: the sub activity finishes, running the shared element return
                        // transition if one was set, and MainActivity returns to the list.
                        getActivity().onBackPressed();
                        break;

                    case R.id.fabHome:
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // CLEAR_TOP finishes the activities above an existing MainActivity in the
                        // task instead of stacking a new copy on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getActivity().startActivity(intent);
                        break;

                    case R.id.share:
                        appUtilityMethods.shareImage(getActivity(), url, null);
                        break;

                    case R.id.shareFacebook:
                        appUtilityMethods.shareImageOnFacebook(getActivity(), url, bottomlayout);
                        break;

                    case R.id.shareInsta:
                        appUtilityMethods.shareImageOnInstagram(getActivity(), url, bottomlayout);
                        break;

                    case R.id.shareTwitter:
                        appUtilityMethods.shareImageOnTwitter(getActivity(), url, bottomlayout);
                        break;

                    case R.id.sharewhatsapp:
                        appUtilityMethods.shareImageOnWhatsApp(getActivity(), url, bottomlayout);
                        break;
                }
            }
        });

    }

    public void delete() {
        // The file is removed before navigating back, so the previous screen no longer finds it.
        ImageUtility.getInstance().deleteFile(url);
        getActivity().onBackPressed();
    }

    /**
     * Does the same thing as the fabHome button, but without the pulse animation.
     */
    public void goToHome() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }
}
