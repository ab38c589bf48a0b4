// Stand-in for the older screens' obfuscated build of Glide 3 (com.bumptech.glide.Glide and its
// request builders, shrunk to one-letter names): each call is handed on to the served Glide 4.12.
// b(context) = with, i() = fromResource, l() = asBitmap, a(model) = load, a(g...) = transform,
// a(animRes) = animate, a(TransitionOptions) = animate, b(res) = placeholder, a(w, h) = override,
// a(ImageView) = into.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.g;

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
            return new Request(manager.load(resId));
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
    }
}
