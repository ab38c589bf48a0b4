/*
 * Tears down a view hierarchy depth first. recursiveRecycle visits every child before emptying the
 * parent, calls destroy on views and adapters that implement Destroyable, clears ImageView
 * drawables and destroys WebViews. It finishes each view by stripping its listeners through
 * removeListener.
 */
package com.ixravex.melvora.util;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class RecycleUtil {
    private RecycleUtil(){}

    /**
     * Each setter sits in its own try, so a view that throws on one setter still has the rest
     * cleared.
     */
    private static void removeListener(View container) {
        try {
            container.setOnTouchListener(null);
        } catch(Exception e){}
        try {
            container.setOnTouchListener(null);
        } catch(Exception e){}
        try {
            container.setOnClickListener(null);
        } catch(Exception e){}
        try {
            container.setOnLongClickListener(null);
        } catch(Exception e){}
        if(container instanceof AdapterView) {
            try {
                ((AdapterView) container).setOnItemClickListener(null);
            } catch(Exception e){}
            try {
                ((AdapterView) container).setOnItemLongClickListener(null);
            } catch(Exception e){}
            try {
                ((AdapterView) container).setOnItemSelectedListener(null);
            } catch(Exception e){}
        }

        if(container instanceof ViewPager) {
            try {
                ((ViewPager) container).clearOnPageChangeListeners();
            } catch(Exception e) {
            }
        }

        if(container instanceof RecyclerView) {
            try {
                ((RecyclerView) container).clearOnScrollListeners();
            } catch(Exception e) {
            }
        }

    }

    public static void recursiveRecycle(View root) {
        if(root == null) {
            return;
        }
        // destroy runs before the children are visited, while they are still attached.
        if(root instanceof Destroyable){
            ((Destroyable) root).destroy();
        }
        if(root instanceof ViewGroup) {
            // The child count is read once, and children are removed only after the loop, so
            // getChildAt stays valid for every index.
            int childCount = ((ViewGroup)root).getChildCount();
            for(int i =0; i < childCount; i++){
                View child = ((ViewGroup)root).getChildAt(i);
                recursiveRecycle(child);
            }
            // AdapterView throws UnsupportedOperationException from removeAllViews, so its
            // children stay attached and only its adapter is destroyed, when that adapter
            // implements Destroyable.
            if (root instanceof AdapterView) {
                Adapter adapter = ((AdapterView) root).getAdapter();
                if(adapter != null && adapter instanceof Destroyable){
                    ((Destroyable) adapter).destroy();
                }
            } else {
                try{
                    ((ViewGroup)root).removeAllViews();
                } catch(Exception e){}
            }
        }
        if(root instanceof ImageView) {
            ((ImageView)root).setImageDrawable(null);
        }

        if(root instanceof WebView) {
            ((WebView)root).destroy();
        }
        removeListener(root);
    }

    /**
     * Implemented by views or adapters that need their own teardown; recursiveRecycle calls
     * destroy on each one it reaches.
     */
    public interface Destroyable {
        void destroy();
    }
}
