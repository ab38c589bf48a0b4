/*
 * Keeps a photo wall in sync with a server and lets the user add, save, share or delete pictures
 * on it. Listing goes loadPhotos to PhotowallListHandler and back to showPhotos. Uploading runs
 * pickPhoto, onActivityResult, handleUri, handleFile, then uploadPhoto. Saving or sharing runs a
 * tap, the popup's answer through downloadSelected, then PhotowallImageHandler and handleImage.
 * Both uploadPhoto and deletePhoto report through PhotowallActionHandler, and handleText shows
 * every outcome as a short toast. The tapped picture is kept in selectedPhoto between the tap and
 * the popup's answer.
 */
package com.ixravex.melvora;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixravex.melvora.adapter.PhotowallAdapter;
import com.ixravex.melvora.data.Photo;
import com.ixravex.melvora.popup.TalkImageDownloadPopup;
import com.ixravex.melvora.util.ApiClient;
import com.ixravex.melvora.util.DirectoryUtil;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.util.UrlHashUtil;
import com.loopj.android.http.RequestParams;
import com.software.shell.fab.ActionButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The older photo wall, built with AndroidAnnotations: PhotowallActivity_ binds the views, runs
 * uploadPhoto and deletePhoto in the background and the handle methods on the main thread.
 * The list comes from the older API ("getPhotoList"), grouped by day. The upload button picks a
 * picture and uploads it ("uploadPhoto"); a tap on a picture offers to save or share it
 * (TalkImageDownloadPopup, answered through PhotowallActivity_'s receiver); a long press deletes it
 * ("deletePhoto") after asking.
 */
public class BasePhotowallActivity extends BaseActivity {

    StickyListHeadersListView listView;
    SwipeRefreshLayout refreshLayout;
    ActionButton uploadButton;

    PhotowallAdapter adapter;
    /**
     * Set on each tap and read later by downloadSelected, because the popup's answer carries only
     * the chosen action. It stays null until the first tap.
     */
    private Photo selectedPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photowall_layout);
        setTitle(R.string.photowall_title);
        setHomeButtonEnabled(true);
    }

    void afterViews() {
        adapter = new PhotowallAdapter(getApplicationContext());
        listView.setAdapter(adapter);
        // The photo is stored before the popup starts, since the answer arrives later and does not
        // say which picture it belongs to.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selectedPhoto = (Photo) adapter.getItem(position);
            startActivity(new Intent(this, TalkImageDownloadPopup.class));
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            Photo photo = (Photo) adapter.getItem(position);
            new AlertDialog.Builder(this)
                    .setMessage(R.string.photowall_delete_confirm)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> deletePhoto(photo))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            // Returning true consumes the long press, so a tap is not also reported to the click
            // listener.
            return true;
        });
        refreshLayout.setOnRefreshListener(this::loadPhotos);
        loadPhotos();
    }

    void loadPhotos() {
        // The spinner goes on here and showPhotos turns it off once the list arrives.
        refreshLayout.setRefreshing(true);
        ApiClient.request(getApplicationContext(), "getPhotoList", new RequestParams(), new PhotowallListHandler(this));
    }

    void showPhotos(List<Photo> photos) {
        refreshLayout.setRefreshing(false);
        adapter.setPhotos(photos);
    }

    /** The upload button: picks a picture from the device. */
    void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 1 is the value that onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, is ignored, so handleUri never gets null.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            handleUri(data.getData());
        }
    }

    /** The answer of TalkImageDownloadPopup for the tapped picture: 0 save, 1 share. */
    void downloadSelected(int position) {
        // Nothing happens before the first tap or when the popup returns a negative position.
        if (selectedPhoto == null || position < 0) return;
        String url = selectedPhoto.getImageUrl();
        // The cache file is named by the hash of the URL, so the same picture maps to the same
        // file on every download.
        File file = new File(FileUtil.imageCacheDir(getApplicationContext()), UrlHashUtil.hash(url));
        ApiClient.download(url, new PhotowallImageHandler(this, position, selectedPhoto, file));
    }

    /** A picture of the wall is downloaded: saved among the device's pictures (0) or shared (1). */
    public void handleImage(int position, Photo photo, File image) {
        // Position 1 shares the picture. Any other non-negative value, 0 included, falls through
        // to saving it.
        if (position == 1) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", image));
            // The read grant lets the chosen app open the content URI made from the cached file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.talk_image_download_title)));
            return;
        }
        // The name depends only on the photo id, so saving the same photo twice overwrites the
        // earlier copy through REPLACE_EXISTING.
        File target = new File(DirectoryUtil.getPictureDirectory(), "photowall_" + photo.getId() + ".jpg");
        try {
            Files.copy(image.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            handleText(getString(R.string.talk_image_saved));
        } catch (IOException e) {
            handleText(getString(R.string.retry_message));
        }
    }

    /** A picked picture: copied to the cache, then uploaded. */
    public void handleUri(Uri uri) {
        // The current millisecond count gives each pick its own cache name, "photowall_" followed
        // by that number.
        File file = new File(FileUtil.imageCacheDir(getApplicationContext()), "photowall_" + System.currentTimeMillis());
        // The stream is closed by try-with-resources. The RuntimeException branch also covers
        // errors that are not IOExceptions, such as a SecurityException when the URI cannot be
        // read.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            handleFile(file);
        } catch (IOException | RuntimeException e) {
            handleText(getString(R.string.retry_message));
        }
    }

    public void handleFile(File image) {
        uploadPhoto(new Photo(image));
    }

    public void handleText(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void uploadPhoto(Photo photo) {
        RequestParams params = new RequestParams();
        try {
            // RequestParams.put throws FileNotFoundException when the file is gone. The upload
            // then stops with the retry toast and sends no request.
            params.put("photo", photo.getFile());
        } catch (FileNotFoundException e) {
            handleText(getString(R.string.retry_message));
            return;
        }
        // Uses the same handler class as deletePhoto, passed its own success message.
        ApiClient.request(getApplicationContext(), "uploadPhoto", params,
                new PhotowallActionHandler(this, R.string.photowall_uploaded));
    }

    public void deletePhoto(Photo photo) {
        // The id goes to the server as a string parameter.
        ApiClient.request(getApplicationContext(), "deletePhoto", new RequestParams("id", String.valueOf(photo.getId())),
                new PhotowallActionHandler(this, R.string.photowall_deleted));
    }
}
