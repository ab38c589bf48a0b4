// Stand-in for the obfuscated AndroidAnnotations api (a.a.a = org.androidannotations.api, AA 3.x) as the older
// generated classes name it: b.c is OnViewChangedNotifier. It hands on to the real
// org.androidannotations.api.view.OnViewChangedNotifier: a(b) registers, static a(c) replaces the current notifier
// and returns the previous one, instance a(a_2) notifies.
package a.a.a.b;

import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class c {

    private static c current;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static c a(c notifier) {
        c previous = current;
        current = notifier;
        OnViewChangedNotifier.replaceNotifier(notifier == null ? null : notifier.notifier);
        return previous;
    }

    public static void a(final b listener) {
        OnViewChangedNotifier.registerOnViewChangedListener(new OnViewChangedListener() {
            @Override
            public void onViewChanged(final HasViews hasViews) {
                listener.a(new a_2() {
                    @Override
                    public <T extends View> T findViewById(int id) {
                        return hasViews.internalFindViewById(id);
                    }
                });
            }
        });
    }

    public void a(final a_2 hasViews) {
        notifier.notifyViewChanged(new HasViews() {
            @Override
            public <T extends View> T internalFindViewById(int id) {
                return hasViews.findViewById(id);
            }
        });
    }
}
