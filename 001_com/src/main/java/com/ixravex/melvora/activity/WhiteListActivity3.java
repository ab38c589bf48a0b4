/*
 * Shows the white-list screen: a visible toolbar icon, a localized title, and a
 * DescriptionFragment in the container.
 */
package com.ixravex.melvora.activity;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.DescriptionFragment;

public class WhiteListActivity3 extends BaseActivity {
   void initView(){
      toolbarIcon.setVisibility(android.view.View.VISIBLE);
      setToolbarTitle(getString(R.string.white_list));
      // The tag lookup keeps a second copy from being added when the fragment already exists.
      if (getSupportFragmentManager().findFragmentByTag("WhiteListDescriptionFragment") == null) {
         getSupportFragmentManager().beginTransaction()
                 .add(R.id.container, DescriptionFragment.builder().build(),"WhiteListDescriptionFragment")
                 .commit();
      }
   }
}
