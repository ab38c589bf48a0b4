/*
 * Keeps all picture addresses in one list that backs the pager adapter. onCreate fills the list
 * from the intent's "images" extra, and showImage appends later pictures and jumps to them.
 * updateView must run after the subclass has bound the views, because it uses imagePager,
 * progressBar and counterView. download and share both go through saveCurrent. saveCurrent copies
 * the current page's picture to a new file in the picture folder, opening web addresses as URL
 * streams and everything else through the content resolver.
 */
package com.ixravex.melvora.popup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DirectoryUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Base of the talk picture viewer: the pictures of the "images" extra (uris, files or web
 * addresses) in a pager with a "n / total" counter, a download button that saves the shown
 * picture into the picture folder and a share button that hands it to another app.
 */
public class TalkImageBase extends Activity {

    protected TextView counterView;
    protected ImageView downloadButton;
    protected ImageView shareButton;
    protected ViewPager imagePager;
    protected ProgressBar progressBar;

    /**
     * Shared by the adapter, the counter and saveCurrent. A pager position is an index into this
     * list.
     */
    private final ArrayList<String> images = new ArrayList<String>();
    /**
     * Each page is a fresh ImageView that Glide loads. The view itself is the page key, which is
     * why isViewFromObject compares the two objects by identity.
     */
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            Glide.with(TalkImageBase.this).load(Uri.parse(images.get(position))).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, the list stays empty: the pager has no pages and the counter is
        // blank.
        ArrayList<String> extra = getIntent().getStringArrayListExtra("images");
        if (extra != null) {
            images.addAll(extra);
        }
    }

    /**
     * Called once the views are bound: fills the pager and the counter.
     */
    protected void updateView() {
        imagePager.setAdapter(adapter);
        // Keeps the counter in step with swipes and with setCurrentItem calls that change the
        // page.
        imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCounter();
            }
        });
        // ViewPager clamps a "position" that is out of range to the valid pages.
        imagePager.setCurrentItem(getIntent().getIntExtra("position", 0));
        progressBar.setVisibility(View.GONE);
        // Also called directly, because opening on the page already shown (position 0) may fire no
        // page-selected event.
        updateCounter();
    }

    private void updateCounter() {
        // With three pictures and the second one shown, this gives "2 / 3". With no pictures it
        // gives an empty string.
        counterView.setText(images.isEmpty() ? "" : (imagePager.getCurrentItem() + 1) + " / " + images.size());
    }

    /**
     * Appends the picture and moves to the new last page. For example, adding a fourth picture
     * makes the counter read "4 / 4".
     */
    private void showImage(String image) {
        images.add(image);
        adapter.notifyDataSetChanged();
        imagePager.setCurrentItem(images.size() - 1);
        updateCounter();
    }

    public void showImageUri(Uri uri) {
        showImage(uri.toString());
    }

    public void showImageFile(File file) {
        showImage(Uri.fromFile(file).toString());
    }

    public void showImageUrl(String url) {
        showImage(url);
    }

    public void showNext() {
        // At the last or first page, ViewPager clamps the index, so these calls change nothing.
        imagePager.setCurrentItem(imagePager.getCurrentItem() + 1);
    }

    public void showPrevious() {
        imagePager.setCurrentItem(imagePager.getCurrentItem() - 1);
    }

    /**
     * Saves the shown picture into the picture folder (runs off the main thread in the subclass).
     */
    public void download() {
        // The file and network work runs on the calling thread. Only the toast is posted to the
        // main thread, so this method can be called from a worker thread.
        final File saved = saveCurrent();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), saved != null ? R.string.talk_image_saved : R.string.retry_message,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Saves the shown picture and offers it to other apps.
     */
    public void share() {
        File saved = saveCurrent();
        // If saving failed, nothing is offered and no message is shown.
        if (saved != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // Exposes the saved file through the FileProvider with authority
            // "<package>.fileprovider". getUriForFile throws if that provider's paths don't
            // include the picture folder. The read-grant flag lets the chosen app open the file.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", saved));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.talk_image_download_title)));
        }
    }

    private File saveCurrent() {
        // An empty list has no current picture to index, so there is nothing to save.
        if (images.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(images.get(imagePager.getCurrentItem()));
        // The millisecond timestamp in the name means saving the same picture twice creates two
        // separate files.
        File target = new File(DirectoryUtil.getPictureDirectory(), "talk_" + System.currentTimeMillis() + ".jpg");
        // Schemes that start with "http" (both http and https) are fetched directly. File and
        // content uris go through the content resolver. Try-with-resources closes both streams.
        try (InputStream in = uri.getScheme() != null && uri.getScheme().startsWith("http")
                ? new URL(uri.toString()).openStream() : getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return target;
        } catch (Exception e) {
            return null;
        }
    }
}
