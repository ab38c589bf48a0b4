// Stand-in for the obfuscated AndroidAnnotations api (a.a.a = org.androidannotations.api, AA 3.x) as the older
// generated classes name it: b.b is OnViewChangedListener, with onViewChanged named a.
package a.a.a.b;

public interface b {

    void a(a_2 hasViews);
}
