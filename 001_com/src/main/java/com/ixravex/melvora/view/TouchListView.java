/*
 * Lets a list row be dragged to another position. The long-click listener installed by
 * setDropListener records the starting row and dims it; onTouchEvent then swallows move events
 * and, when the finger lifts, reports the from and to positions to the DropListener.
 * setDropListener must be called for any drag to start. setActivityRef lets drops be skipped once
 * the holding activity is finishing.
 */
package com.ixravex.melvora.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import java.lang.ref.WeakReference;

/**
 * A list whose rows can be moved: a long press picks a row up, and lifting the finger over another
 * row reports the move to the drop listener.
 */
public class TouchListView extends ListView {
    private DropListener dropListener;
    /**
     * INVALID_POSITION means no drag is in progress.
     */
    private int dragFrom = INVALID_POSITION;
    private WeakReference<Activity> activityRef;

    public TouchListView(Context context) {
        super(context);
    }

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The screen that holds the list: once it is finishing, drops are no longer reported. */
    public void setActivityRef(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    private boolean screenFinishing() {
        Activity activity = activityRef == null ? null : activityRef.get();
        // No reference, or an activity already collected, counts as not finishing, so drops are
        // still reported.
        return activity != null && activity.isFinishing();
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                dragFrom = position;
                view.setAlpha(0.5f);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragFrom != INVALID_POSITION) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                int dragTo = pointToPosition((int) ev.getX(), (int) ev.getY());
                int from = dragFrom;
                dragFrom = INVALID_POSITION;
                // Every visible row gets full alpha back, whichever one was dimmed.
                for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(1f);
                // Only a real lift over a different row is reported. A long press on row 2
                // followed by a lift over row 5 gives onDrop(2, 5). A lift over row 2, a lift
                // outside any row, or a cancel reports nothing.
                if (action == MotionEvent.ACTION_UP && dragTo != INVALID_POSITION && dragTo != from && dropListener != null
                        && !screenFinishing()) {
                    dropListener.onDrop(from, dragTo);
                }
                return true;
            }
            // Move events are consumed and never reach ListView's own handling, so the list does
            // not scroll while a row is held.
            if (action == MotionEvent.ACTION_MOVE) return true;
        }
        return super.onTouchEvent(ev);
    }
}
