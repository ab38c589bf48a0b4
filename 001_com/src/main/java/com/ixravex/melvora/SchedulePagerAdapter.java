/*
 * Builds each month page on demand in instantiateItem. A cached JSONArray becomes a list of date
 * strings, and an uncached month starts request. The answer goes into activity.cache, and
 * notifyDataSetChanged then rebuilds the pages from the cache. scheduleType, language and cache
 * are read from ScheduleActivity2 each time a page is built.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ixravex.melvora.popup.ScheduleDetailPopup;
import com.ixravex.melvora.util.ApiClient;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import cz.msebera.android.httpclient.Header;

/**
 * ScheduleActivity2's months: page 50000 is this month, one page a month either way. A page lists
 * the month's days that have entries (a grid for schedule type 0, a list for 1); a tapped day opens
 * ScheduleDetailPopup. A month is asked for once ("getSchedule": idolId, month yyyyMM, language)
 * and kept in the screen's cache, keyed by the page, until the language changes. The pages are
 * plain views, so the fragment manager is not used.
 */
class SchedulePagerAdapter extends PagerAdapter {

    private final ScheduleActivity2 activity;

    SchedulePagerAdapter(ScheduleActivity2 activity, FragmentManager fragmentManager) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // With 50000 as the centre, this leaves 50000 months, about 4166 years, of swiping each
        // way.
        return 100000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is enough.
        return view == object;
    }

    /**
     * Every page is made again after notifyDataSetChanged (a new type, language or month answer).
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The type is read when the page is built, so a new type shows only once the pages are
        // rebuilt.
        AbsListView page = activity.scheduleType == 0 ? new GridView(activity) : new ListView(activity);
        if (page instanceof GridView) {
            ((GridView) page).setNumColumns(4);
        }
        // The cache is keyed by page position. For example, 50001 holds the month after the
        // current one.
        final JSONArray month = (JSONArray) activity.cache.get(position);
        ArrayList<String> days = new ArrayList<String>();
        if (month == null) {
            // Until the answer arrives, the page shows an empty adapter.
            request(position);
        } else {
            for (int i = 0; i < month.length(); i++) {
                days.add(month.optJSONObject(i).optString("date"));
            }
        }
        page.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, days));
        page.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Rows exist only when month was cached, so month is never null when this runs.
                openDay(month, month.optJSONObject(index));
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Opens ScheduleDetailPopup with the whole month, the day's "data" array and the day parsed as
     * a Date. A day without "data" or with a date that is not yyyyMMdd throws, and nothing opens.
     */
    private void openDay(JSONArray month, JSONObject day) {
        try {
            Intent intent = new Intent(activity, ScheduleDetailPopup.class);
            intent.putExtra("monthJarr", month.toString());
            intent.putExtra("todayJarr", day.getJSONArray("data").toString());
            intent.putExtra("date", new SimpleDateFormat("yyyyMMdd", Locale.US).parse(day.getString("date")));
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    private void request(final int position) {
        RequestParams params = new RequestParams();
        params.put("idolId", AppPreferences.getString(activity.getApplicationContext(), "idolId"));
        // The month is given as an offset from the centre page. For example, position 49998 passes
        // -2 with Calendar.MONTH.
        params.put("month", DateUtil.format("yyyyMM", position - 50000, Calendar.MONTH));
        params.put("language", activity.language);
        // The language is captured at request time, so an answer that arrives after the language
        // changed can be recognised.
        final String language = activity.language;
        ApiClient.request(activity.getApplicationContext(), "getSchedule", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A late answer is dropped if the screen is closing or is now in another language,
                // so it cannot fill the new language's cache.
                if (activity.isFinishing() || !language.equals(activity.language)) {
                    return;
                }
                try {
                    // A body that is not a valid JSON array is ignored, and the month stays
                    // uncached, so it is asked for again the next time the page is built.
                    activity.cache.put(position, new JSONArray(new String(responseBody, "UTF-8")));
                    notifyDataSetChanged();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
}
