/*
 * Shows one image and saves it to the gallery. onInit shows the full image at once if Fresco
 * already holds it in its memory or disk cache. Otherwise it shows the thumbnail first, and
 * onThumbnailSet then requests the full image. On save, the encoded bytes of the full image, or of
 * the thumbnail when the full image has no path, are fetched through Fresco. They are written into
 * the gallery folder, FileUtil.scanFile is called on the file, and the result is reported with a
 * toast. setExtra must run before onInit.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Closeables;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.presenter.ImageShowPresenter;
import com.ixravex.melvora.fragment.view.ImageShowView;
import com.ixravex.melvora.model.Media;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.util.HashUtil;
import com.ixravex.melvora.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class ImageShowPresenterImpl extends BasePresenterImpl<ImageShowView> implements ImageShowPresenter {
    private Media thumbnail;
    /**
     * Package-private, unlike thumbnail.
     */
    Media real;

    /**
     * Without a thumbnail path, the view is given an empty string.
     */
    @Override
    public void onInit() {
        // Show the full image directly if it is already cached, otherwise start with the thumbnail
        Optional.ofNullable(real)
                .map(Media::getPath)
                .map(Uri::parse)
                .filter(uri -> Fresco.getImagePipeline().isInBitmapMemoryCache(uri) || Fresco.getImagePipeline().isInDiskCacheSync(uri))
                .ifPresentOrElse(
                        view::setReal,
                        () -> view.setThumbnail(
                                Optional.ofNullable(thumbnail)
                                        .map(Media::getPath)
                                        .orElse(""))
                );
    }

    @Override
    public void setExtra(Media thumbnail, Media real) {
        this.thumbnail = thumbnail;
        this.real = real;
    }

    @Override
    public void onSaveClick() {
        save();
    }

    @Override
    public void onThumbnailSet() {
        // If real or its path is missing, nothing further is loaded.
        Optional.ofNullable(real)
                .map(Media::getPath)
                .map(Uri::parse)
                .ifPresent(view::setReal);
    }

    private void save() {
        // The list order makes real win over thumbnail. Null media and empty paths are skipped,
        // and if neither path is usable, nothing is saved and no toast appears.
        Stream.ofNullable(Arrays.asList(real, thumbnail))
                .withoutNulls()
                .map(Media::getPath)
                .filterNot(TextUtils::isEmpty)
                .findFirst()
                .ifPresent(url -> {
                    // fetchEncodedImage yields the undecoded bytes, so the file keeps the source
                    // encoding. Callbacks run on the UI thread, so the file copy below also runs
                    // there.
                    Fresco.getImagePipeline()
                            .fetchEncodedImage(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build(), null)
                            .subscribe(
                                    new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
                                        @Override
                                        protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                                            // A missing result or reference ends the save without
                                            // a toast.
                                            CloseableReference<PooledByteBuffer> ref = dataSource == null ? null : dataSource.getResult();
                                            Optional.ofNullable(ref)
                                                    .map(CloseableReference::get)
                                                    .ifPresent(result -> {
                                                        InputStream in = new PooledByteBufferInputStream(result);

                                                        OutputStream out = null;
                                                        try {
                                                            // The name is the MD5 of the URL, so saving the same
                                                            // image again targets the same file. The extension
                                                            // is taken from url, the path being saved.
                                                            File file = new File(FileUtil.getGalleryPath(), HashUtil.MD5(url) + "." + FileUtil.formatFromUrl(url));
                                                            out = new BufferedOutputStream(new FileOutputStream(file));
                                                            // Copies the pooled bytes in 8192-byte chunks until
                                                            // read returns -1.
                                                            byte[] buffer = new byte[8192];
                                                            int length;

                                                            while ((length = in.read(buffer)) != -1) {
                                                                out.write(buffer, 0, length);
                                                            }
                                                            out.close();

                                                            FileUtil.scanFile(app, file);

                                                            view.toast(R.string.image_fragment_save_complete);
                                                        } catch (Throwable t) {
                                                            LogUtil.print(t);
                                                            view.toast(R.string.retry_later);
                                                        } finally {
                                                            // The input stream is closed whether the copy
                                                            // succeeded or threw.
                                                            Closeables.closeQuietly(in);
                                                        }
                                                    });
                                            // Releases the pooled buffer reference after the copy,
                                            // on success and on failure alike.
                                            CloseableReference.closeSafely(ref);
                                        }

                                        @Override
                                        protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                                            // A failed fetch only shows a retry message. No file
                                            // is created.
                                            view.toast(R.string.retry_later);
                                        }
                                    }, UiThreadImmediateExecutorService.getInstance()
                            );
                });
    }
}
