/*
 * A MutableLiveData around one ArrayList that is changed in place; observers receive the same list
 * instance each time, and because setValue is used, callers must be on the main thread.
 */
package com.ixravex.melvora.activity.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

// 리스트를 변경할 때마다 setValue를 다시 호출해 관찰자에게 변경을 알리는 LiveData.
public class ListLiveData<T> extends MutableLiveData<ArrayList<T>> {

    public ListLiveData() {
        // Starting with an empty list keeps getValue() non-null unless a caller replaces it
        // through setValue.
        setValue(new ArrayList<>());
    }

    public void add(T item) {
        ArrayList<T> items = getValue();
        items.add(item);
        setValue(items);
    }

    public void add(int index, T item) {
        ArrayList<T> items = getValue();
        items.add(index, item);
        setValue(items);
    }

    public void addAll(List<T> item) {
        ArrayList<T> items = getValue();
        items.addAll(item);
        setValue(items);
    }

    public void addAll(int index, List<T> item) {
        ArrayList<T> items = getValue();
        items.addAll(index, item);
        setValue(items);
    }

    /**
     * With isNotify false the list is emptied silently, so a following addAll sends a single
     * update.
     */
    public void clear(boolean isNotify) {
        ArrayList<T> items = getValue();
        items.clear();
        if (isNotify) {
            setValue(items);
        }
    }

    public void remove(T item) {
        ArrayList<T> items = getValue();
        items.remove(item);
        setValue(items);
    }

    /**
     * Re-publishes the list for callers that edit getValue() directly.
     */
    public void notifyChange() {
        setValue(getValue());
    }
}
