/*
 * Shows one media image with Glide and, through download, copies the image file into the gallery
 * directory and asks for a media scan. onCreateView picks the media from its arguments, preferring
 * the source over the plain media, and keeps it for download.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.ImageShowActivity;
import com.ixravex.melvora.model.Media;
import com.ixravex.melvora.util.FileUtil;

import org.parceler.Parcels;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * One page of ImageShowActivity: shows the media's image, or its source when given, and copies the
 * shown file to the app gallery on download.
 */
public class ImageFragment extends Fragment implements ImageShowActivity.Downloadable {

    /**
     * Argument keys written by ImageFragmentBuilder; both hold Parceler-wrapped Media.
     */
    static final String MEDIA_ARG = "media";
    static final String SOURCE_ARG = "source";

    private Media media;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView image = (ImageView) inflater.inflate(R.layout.image_fragment, container, false);
        // getArguments must be non-null here, so the fragment has to be built with arguments, as
        // ImageFragmentBuilder does.
        Media source = Parcels.unwrap(getArguments().getParcelable(SOURCE_ARG));
        media = source != null ? source : (Media) Parcels.unwrap(getArguments().getParcelable(MEDIA_ARG));
        if (media != null) {
            Glide.with(this).load(media.getPath()).into(image);
        }
        return image;
    }

    @Override
    public void download() {
        // Nothing is saved before the view was created, or when neither argument held a media with
        // a path.
        if (media == null || media.getPath() == null) {
            return;
        }
        File from = new File(media.getPath());
        // The copy keeps the file name: a path ending in photo.jpg becomes photo.jpg in the
        // gallery directory, overwriting any file already there under that name.
        File to = new File(FileUtil.getGalleryPath(), from.getName());
        try {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            FileUtil.scanFile(getContext(), to);
            Toast.makeText(getContext(), R.string.v3c_image_saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // Only an IOException is caught; this toast is the only sign that the copy did not
            // happen.
            Toast.makeText(getContext(), R.string.v3c_image_not_saved, Toast.LENGTH_SHORT).show();
        }
    }
}
