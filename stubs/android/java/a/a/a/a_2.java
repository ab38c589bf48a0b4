// Stand-in for the obfuscated AndroidAnnotations api (a.a.a = org.androidannotations.api, AA 3.x) as the older
// generated classes name it: a_2 is SdkVersionHelper (another build), with getSdkInt named a (AndroidAnnotations 4 dropped it;
// this reads Build.VERSION.SDK_INT as it did).
package a.a.a;

import android.os.Build;

public class a_2 {

    public static int a() {
        return Build.VERSION.SDK_INT;
    }
}
