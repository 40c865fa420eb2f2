/*
 * Plays a remote video, with playback controls, in a screen that has a back button; the URL
 * reaches onCreateView only through the fragment arguments that newInstance sets.
 */
package com.app.femi9.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.app.femi9.R;

/**
 * Plays the video at the URL it is given (the order detail's how-to-return video).
 */
public class ShowVideoFragment extends CoreFragment {
    private static final String VIDEO_URL = "video_url";

    /**
     * Keeps the URL in the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static ShowVideoFragment newInstance(String videoURL) {
        ShowVideoFragment fragment = new ShowVideoFragment();
        Bundle args = new Bundle();
        args.putString(VIDEO_URL, videoURL);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_video, container, false);
        setBack(true);
        VideoView videoView = view.findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(getContext()));
        videoView.setVideoURI(Uri.parse(getArguments().getString(VIDEO_URL)));
        // VideoView defers the start until the stream is prepared, so this can run right after
        // setVideoURI.
        videoView.start();
        return view;
    }
}
