/*
 * Plays a video bundled as a raw resource full screen, with the action bar hidden. When playback
 * completes, the host activity is finished. onDestroyView clears the full-screen flag that
 * onCreateView set.
 */
package caltenor.com.selfiecameraeditorapp.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.VideoView;

import caltenor.com.selfiecameraeditorapp.R;
import caltenor.com.selfiecameraeditorapp.ui.BaseActivity;

public class HelpFrag extends Fragment {

    VideoView videoView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((BaseActivity) getActivity()).getSupportActionBar().hide();
        View view = inflater.inflate(R.layout.frag_help, container, false);
        videoView = view.findViewById(R.id.videoView);
        return view;
    }

    @Override
    public void onDestroyView() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The android.resource URI is built from the package name and the raw resource id, so the
        // video is read from the app's own resources.
        videoView.setVideoURI(Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw._1557506877836));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The whole host activity finishes, not just this fragment, using its exit
                // transition if one is set.
                getActivity().supportFinishAfterTransition();
            }
        });
        videoView.start();
    }
}
