package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.R;

/**
 * A dialog that shows one image from its address (a URL or a file path). A tap on the image
 * closes it.
 */
public class ImageViewerFragment extends DialogFragment {

    static final String URL_ARG = "url";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView image = (ImageView) inflater.inflate(R.layout.image_fragment, container, false);
        Glide.with(this).load(getArguments().getString(URL_ARG)).into(image);
        image.setOnClickListener(v -> dismiss());
        return image;
    }
}
