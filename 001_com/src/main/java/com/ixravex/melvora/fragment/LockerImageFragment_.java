/*
 * Adds the wiring to the picture page. Creation reads the picture argument and fills the shared
 * fields. View creation inflates the page layout if the base supplies none. Once the view exists,
 * the notifier binds the image view and runs the base init. The builder wraps the picture with
 * Parcels into the argument bundle that onCreate later unwraps. A bean map keyed by class backs
 * the bean holder interface.
 */
package com.ixravex.melvora.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.locker.LockerImage;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class LockerImageFragment_
        extends LockerImageFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{
    public final static String LOCKER_IMAGE_ARG = "lockerImage";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so the registration inside init_ lands
        // on this fragment's own notifier; the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, such as before onCreateView or after onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base may supply its own view, and the page layout is inflated here only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.locker_image_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references keeps internalFindViewById and the image field from
        // pointing into a destroyed layout.
        contentView_ = null;
        image = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Fills fields that the base class declares: the keyboard service and the app instance.
        inputMethodManager = ((InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        app = BaseApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here runs onViewChanged, which binds the image view and then calls init, so
        // init runs only after the view tree exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LockerImageFragment_.FragmentBuilder_ builder() {
        return new LockerImageFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // This is an unchecked cast, and a class that was never put yields null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.image = hasViews.internalFindViewById(R.id.image);
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // When the key is absent, lockerImage stays null, which init treats as nothing to
            // show.
            if (args_.containsKey(LOCKER_IMAGE_ARG)) {
                this.lockerImage = Parcels.unwrap(args_.getParcelable(LOCKER_IMAGE_ARG));
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<LockerImageFragment_.FragmentBuilder_, LockerImageFragment>
    {

        @Override
        public LockerImageFragment build() {
            LockerImageFragment_ fragment_ = new LockerImageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public LockerImageFragment_.FragmentBuilder_ lockerImage(LockerImage lockerImage) {
            // Parcels.wrap turns the model into a Parcelable; injectFragmentArguments_ unwraps it
            // under the same key.
            args.putParcelable(LOCKER_IMAGE_ARG, Parcels.wrap(lockerImage));
            return this;
        }
    }
}
