package com.ixravex.melvora;

/**
 * Base of the older settings screens built with AndroidAnnotations; the generated subclass calls
 * afterViews once the views are bound.
 */
public class ConfigBaseActivity extends BaseActionBarActivity {

    void afterViews() {
    }
}
