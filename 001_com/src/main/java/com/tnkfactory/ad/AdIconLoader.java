package com.tnkfactory.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads ad icons off the main thread and binds them to ImageViews. loadPhoto queues a view, the
 * loader thread fetches the queued ids, and processLoadedImages then sets the cached bitmaps on
 * the views that are still waiting.
 */
public class AdIconLoader implements Handler.Callback {
	private static final int MESSAGE_REQUEST_LOADING = 1;
    	private static final int MESSAGE_PHOTOS_LOADED = 2;
	
    	/** A soft cache for photos kept in memory. */
    	private final ConcurrentHashMap mBitmapCache = new ConcurrentHashMap();

    	/** A map from ImageView to the corresponding photo ID. */
    	private final ConcurrentHashMap mPendingRequests = new ConcurrentHashMap();

    	/** Handles loading photos in a background thread. */
    	private LoaderThread mLoaderThread;
	
    	/** Whether the load is paused. */
    	private boolean mPaused;

    	/** Whether the load has been requested. */
    	private boolean mLoadingRequested;
	
	private static final String LOADER_THREAD_NAME = "TnkAdIconLoader";

	// view token update time
	final Map updateMillisMap = new ConcurrentHashMap();
	
	/**
	 * Built with the no-looper constructor, so it runs on the looper of the thread that constructs
	 * this loader; handleMessage and processLoadedImages run there.
	 */
	final Handler mMainThreadHandler = new Handler(this);

	Context context = null;
	public AdIconLoader(Context context) {
		this.context = context;
	}
	
	/**
     	* Stores a photo loaded by the {@code LoaderThread} in the cache.
     	*/
    	final void cacheBitmap(long photoId, Bitmap bitmap) {
    		if (mPaused) {
    			// Ignore loaded photos while the loader is paused.
    			return;
    		}

       	BitmapHolder holder = new BitmapHolder();
       	holder.state = BitmapHolder.LOADED;

        	try {
    			holder.bitmapRef = bitmap == null ? null : new SoftReference(bitmap);
        	} catch (OutOfMemoryError e) {
            		// Do nothing - the photo will appear to be missing
        	}

        	// Replaces any NEEDED or LOADING holder for this id, so the next processLoadedImages
        	// pass finds it LOADED.
        	mBitmapCache.put(new Long(photoId), holder);
	}

    	/**
     	* Checks if the photo is present in cache.  If so, sets the photo on the view.
     	*
     	* @return false if the photo needs to be (re)loaded from the provider.
     	*/
    	private boolean loadCachedPhoto(ImageView view, long photoId) {
        	BitmapHolder holder = (BitmapHolder)mBitmapCache.get(new Long(photoId));
        	if (holder == null) {
            		holder = new BitmapHolder();
            		mBitmapCache.put(new Long(photoId), holder);
        	} else if (holder.state == BitmapHolder.LOADED) {
            		// LOADED with no reference means the load gave no bitmap. It counts as done,
            		// so the id is not retried.
            		if (holder.bitmapRef == null) {
               	view.setImageDrawable(null);
                		return true;
            		}

            		Bitmap bitmap = (Bitmap) holder.bitmapRef.get();
            		if (bitmap != null) {
				view.setImageBitmap(bitmap);
               			return true;
           		 } else {
                			holder.bitmapRef = null;
           		}
        	}

        	// The bitmap has not been loaded - should display the placeholder image.
        	view.setImageDrawable(null);
        	holder.state = BitmapHolder.NEEDED;
	
        	return false;
    	}

    	/**
     	* Populates an array of photo IDs that need to be loaded.
     	*/
    	final void obtainPhotoIdsToLoad(ArrayList photoIds) {
       	photoIds.clear();

        	/*
         	* Since the call is made from the loader thread, the map could be
         	* changing during the iteration. That's not really a problem:
         	* ConcurrentHashMap will allow those changes to happen without throwing
         	* exceptions. Since we may miss some requests in the iteration here,
         	* we simply need to make sure that this method is called again whenever
         	* mPendingRequests changes.
         	*/
        	Iterator itr = mPendingRequests.values().iterator();
        	while (itr.hasNext()) {
            		Long photoId = (Long)itr.next();
            		BitmapHolder holder = (BitmapHolder)mBitmapCache.get(photoId);
         	if (holder != null && holder.state == BitmapHolder.NEEDED) {

                			// Assuming atomic behavior
                			holder.state = BitmapHolder.LOADING;
                			photoIds.add(photoId);
            		}
        	}
    	}

    	/**
     	* Processes requests on the main thread.
     	*/
    	private void processLoadedImages() {
        	Iterator itr = mPendingRequests.keySet().iterator();
        	while (itr.hasNext()) {
            		ImageView view = (ImageView)itr.next();
            		// Views are the keys, so a reused view keeps only its latest requested id.
            		if (loadCachedPhoto(view, ((Long)mPendingRequests.get(view)).longValue())) {
                			itr.remove();
            		}
        	}

        	if (!mPendingRequests.isEmpty()) {
            		requestLoading();
        	}
    	}
	
    	/**
     	* Sends a message to this thread to load requested photos.
     	*/
    	private void requestLoading() {
        	if (!mLoadingRequested) {
            		mLoadingRequested = true;
            		mMainThreadHandler.sendEmptyMessage(MESSAGE_REQUEST_LOADING);
        	}
    	}
	

    	/**
    	 * Leaves the loader thread running; stop also ends it.
    	 */
    	public void clear() {
        	mPendingRequests.clear();
        	mBitmapCache.clear();
    	}

    	@Override
    	public boolean handleMessage(Message msg) {
        	// REQUEST_LOADING starts the loader thread on first use. PHOTOS_LOADED comes back from
        	// the loader thread after every batch.
        	switch (msg.what) {
            	case MESSAGE_REQUEST_LOADING: {
                			mLoadingRequested = false;
			if (!mPaused) {
                   	if (mLoaderThread == null) {
                    				mLoaderThread = new LoaderThread(this);
                    				mLoaderThread.start();
                			}
                		mLoaderThread.requestLoading();
                			}
                			return true;
            	}

            	case MESSAGE_PHOTOS_LOADED: {
                			if (!mPaused) {
                    				processLoadedImages();
                			}
                			return true;
            	}
        	}
        	return false;
    	}

    	/**
    	 * A photoId of 0 means no icon: the view is cleared and any pending request for it is
    	 * dropped.
    	 */
    	public void loadPhoto(ImageView view, long photoId, long tokenUpdateMillis) {
		if (photoId == 0) {
		   // No photo is needed
		   view.setImageDrawable(null);
		   mPendingRequests.remove(view);
		} else {
		   // store latest token update time
		   updateMillisMap.put(new Long(photoId), new Long(tokenUpdateMillis));

		   if (loadCachedPhoto(view, photoId)) {
		   	mPendingRequests.remove(view);
		   } else {
		   	mPendingRequests.put(view, new Long(photoId));
 			// While paused the request stays in mPendingRequests, and resume sends it.
 			if (!mPaused) {
	                // Send a request to start loading photos
	                requestLoading();
                   }
		   }
        }
    }

	
	   /**
	     * Temporarily stops loading photos.
	     */
	   public void pause() {
		   mPaused = true;
	   }

	   /**
	     * Resumes loading photos.
	     */
	   public void resume() {
		   mPaused = false;
		   	if (!mPendingRequests.isEmpty()) {
		       	requestLoading();
		   }
	   }

	  /**
	    * Release the resources held by this class
	    */
	  public void stop() {
		pause();
		if (mLoaderThread != null) {			
			mLoaderThread.quit();
			mLoaderThread = null;
		}
		mPendingRequests.clear();
		mBitmapCache.clear();
	  }

	/**
	 * Per-id state moves from NEEDED to LOADING to LOADED. bitmapRef is soft so memory pressure
	 * can drop bitmaps, which are then fetched again.
	 */
	static class BitmapHolder {

	    private static final int NEEDED = 0;
	    private static final int LOADING = 1;
	    private static final int LOADED = 2;

	    int state;
	    SoftReference bitmapRef;
	}

	static class LoaderThread extends HandlerThread implements Handler.Callback {
	    
	    private Handler mLoaderThreadHandler;
	    
	    final AdIconLoader loader;
	    
	    /**
	     * Reused for every batch and touched only on this thread.
	     */
	    private final ArrayList mPhotoIds = new ArrayList();    
	    
	    public LoaderThread(AdIconLoader loader) {
	        super(LOADER_THREAD_NAME);
	        this.loader = loader;
	        
	    }
	    
	    
	    /**
	     * Loads photos from server .
	     */
	    private void loadPhotosFromServer() {
			loader.obtainPhotoIdsToLoad(mPhotoIds);
				
			int count = mPhotoIds.size();
			if (count != 0) {

				if (mPhotoIds.size() != 0) {
					Long[] photoIds = (Long[])mPhotoIds.toArray(new Long[mPhotoIds.size()]);

					for (int i = 0; i < photoIds.length; i++) {					
						Long photoId = photoIds[i];
						Bitmap photo = AdIconCache.getInstance().getImage(loader.context, photoId.longValue(), ((Long)loader.updateMillisMap.get(photoId)).longValue());

						// first query adicon cache
						if (photo == null)
						{
							// actually query from server
							try {
								ServiceTask task = TnkCore.getInstance(loader.context).serviceTask();
								byte[] data = task.getLogoImage(photoId);
								if (data != null) {
									photo = BitmapFactory.decodeByteArray(data, 0, data.length, null);
									AdIconCache.getInstance().setImage(loader.context, photoId.longValue(), photo);
								}
							} catch (Exception e) {
								Log.e("tnkad", e.toString());
							}
						}
						
						loader.cacheBitmap(photoId, photo);
						mPhotoIds.remove(photoId);					
					}
					
					// Mark the remaining photos as missing
					photoIds = (Long[])mPhotoIds.toArray(
							new Long[mPhotoIds.size()]);
					for (int i = 0, n = photoIds.length; i < n; i++) {
						loader.cacheBitmap((Long)mPhotoIds.get(i), null);
					}
					
				}
			}
		}
	    
	    public boolean handleMessage(Message msg) {
	        loadPhotosFromServer();
	        // Sent even for an empty batch, so the main thread rechecks the pending views.
	        loader.mMainThreadHandler.sendEmptyMessage(AdIconLoader.MESSAGE_PHOTOS_LOADED);
	        return true;
	    }

	    /**
	     * Sends a message to this thread to load the photo.
	     */
	    public void requestLoading() {
	        // The thread must already be started. getLooper waits until the looper exists.
	        if (mLoaderThreadHandler == null) {
	        	mLoaderThreadHandler = new Handler(getLooper(), this);
	        }
	        mLoaderThreadHandler.sendEmptyMessage(0);
	    }
	}

}
