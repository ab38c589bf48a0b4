// Stand-in for the obfuscated AndroidAnnotations api (a.a.a = org.androidannotations.api, AA 3.x) as the older
// generated classes name it: b.a_2 is HasViews. An activity fills it with its own findViewById.
package a.a.a.b;

import android.view.View;

public interface a_2 {

    <T extends View> T findViewById(int id);
}
