// Stand-in for the MoPub SDK (com.mopub, closed, not served): a list adapter that would place ads among the
// app's rows. With no ad served it shows exactly the app's adapter.
package com.mopub.nativeads;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes every call to the wrapped adapter and forwards its change notifications; the positioning
 * and the registered renderers are ignored, so, unlike the SDK, no ad rows are ever inserted.
 */
public class MoPubAdAdapter extends BaseAdapter {
    private final Adapter adapter;
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();

    public MoPubAdAdapter(Activity activity, Adapter adapter, MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        this.adapter = adapter;
        observe();
    }

    public MoPubAdAdapter(Activity activity, Adapter adapter, MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        this.adapter = adapter;
        observe();
    }

    private void observe() {
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }
}
