/*
 * Shows one MainEvent's content in a TextView. The Builder stores a Parceler-wrapped event in the
 * arguments under EVENT_PARCEL_ARG, and onCreateView unwraps it from there. If no event is found,
 * the layout's own text stays.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.MainEvent;

import org.parceler.Parcels;

/**
 * One page of the event popup: the content text of one event, passed in as a wrapped MainEvent.
 */
public class EventFragment extends Fragment {

    private static final String EVENT_PARCEL_ARG = "eventParcel";

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.event_fragment, container, false);
        // When there are no arguments, null is passed to unwrap, which yields a null event and
        // skips the text.
        MainEvent event = Parcels.unwrap(getArguments() == null ? null : getArguments().getParcelable(EVENT_PARCEL_ARG));
        if (event != null) {
            ((TextView) view.findViewById(R.id.content)).setText(event.getContent());
        }
        return view;
    }

    public static class Builder {

        private final Bundle args = new Bundle();

        /**
         * Expects a parcel from Parcels.wrap of a MainEvent, because onCreateView unwraps it as
         * one.
         */
        public Builder setEventParcel(Parcelable eventParcel) {
            args.putParcelable(EVENT_PARCEL_ARG, eventParcel);
            return this;
        }

        public EventFragment build() {
            EventFragment fragment = new EventFragment();
            // The event travels in the arguments rather than in a field, so it is still there when
            // the system recreates the fragment.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
