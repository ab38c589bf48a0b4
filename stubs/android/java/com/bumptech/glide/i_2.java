// Stand-in for the older screens' obfuscated build of Glide 3 (com.bumptech.glide.Glide and its
// request builders, shrunk to one-letter names): each call is handed on to the served Glide 4.12.
// b(context) = with, i() = fromResource, l() = asBitmap, a(model) = load, a(g...) = transform,
// a(animRes) = animate, a(TransitionOptions) = animate, b(res) = placeholder, a(w, h) = override,
// a(ImageView) = into.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.g;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class i_2 {

    private final RequestManager manager;

    private i_2(RequestManager manager) {
        this.manager = manager;
    }

    public static i_2 b(Context context) {
        return new i_2(Glide.with(context));
    }

    public ResourceRequest i() {
        return new ResourceRequest(manager);
    }

    public Request a(String url) {
        return new Request(manager.load(url));
    }

    /** Glide 3's clear(target): cancels the target's load. */
    public void a(com.bumptech.glide.g.b.j<?> target) {
        manager.clear(target);
    }

    /** A request for a drawable resource; its model comes next. */
    public static class ResourceRequest {
        private final RequestManager manager;

        ResourceRequest(RequestManager manager) {
            this.manager = manager;
        }

        public ResourceRequest l() {
            return this;
        }

        public Request a(int resId) {
            return new Request(manager.load(resId)).from(manager, resId);
        }
    }

    /** A request with its model set. */
    public static class Request {
        private RequestBuilder<Drawable> builder;

        Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        public Request l() {
            return this;
        }

        public Request a(g... transformations) {
            builder = builder.transform(transformations);
            return this;
        }

        public Request a(int animationId) {
            builder = builder.transition(GenericTransitionOptions.with(animationId));
            return this;
        }

        public Request a(TransitionOptions<?, ? super Drawable> transition) {
            builder = builder.transition(transition);
            return this;
        }

        public Request b(int placeholderId) {
            builder = builder.placeholder(placeholderId);
            return this;
        }

        public Request a(int width, int height) {
            builder = builder.override(width, height);
            return this;
        }

        public void a(ImageView view) {
            builder.into(view);
        }

        private RequestManager manager;
        private Object model;

        Request from(RequestManager manager, Object model) {
            this.manager = manager;
            this.model = model;
            return this;
        }

        /** Glide 3's listener(...): its calls are handed on from the Glide 4 listener. */
        public <T> Request a(final com.bumptech.glide.g.f<T, com.bumptech.glide.load.resource.a.b> listener) {
            builder = builder.listener(new RequestListener<Drawable>() {
                @Override
                @SuppressWarnings("unchecked")
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                        boolean isFirstResource) {
                    return listener.a(e, (T) model, null, isFirstResource);
                }

                @Override
                @SuppressWarnings("unchecked")
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                        DataSource dataSource, boolean isFirstResource) {
                    return listener.a(new com.bumptech.glide.load.resource.a.b(resource), (T) model, null,
                            dataSource == DataSource.MEMORY_CACHE, isFirstResource);
                }
            });
            return this;
        }

        /** into(target) of a drawable resource loaded as a bitmap (i().l().a(resId)). */
        public void a(com.bumptech.glide.g.b.g<Bitmap> target) {
            manager.asBitmap().apply(builder).load(model).into(target);
        }
    }
}
