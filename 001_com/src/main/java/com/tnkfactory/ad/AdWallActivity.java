/*
 * Hosts the ad wall, a list backed by AdWallAdapter, and an AdIconLoader whose running state
 * follows the activity lifecycle and the list's scrolling. onCreate restores the shared
 * TnkStyle.AdWall style, builds the wall view, wires the list listeners and adds a support-page
 * button. onResume chooses between a full reload and a lighter update of the list. Tapping an ad
 * shows a market info alert, asks the service to pay for an install, or opens the offer dialog; a
 * ServiceCallback handles the pay result by alerting the user, recording paid apps and
 * broadcasting earned points. Long presses hide one ad or clear all hidden ads.
 */
package com.tnkfactory.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tnkfactory.framework.vo.ValueObject;

import java.text.MessageFormat;

/**
 * Activity that displays the advertisements that can be earned by user.
 *
 * @see android.app.Activity
 */
public class AdWallActivity extends Activity implements View.OnLongClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Bundle key under which TnkStyle.AdWall is saved and restored when the activity is recreated.
     */
    private static final String STYLE_SAVED_STATE = "style_saved_state";

    private TextView    titleView   = null ;

    /**
     * The list listeners below share this adapter and refresh it after hides and payments.
     */
    AdWallAdapter adapter = null ;
    private AdIconLoader iconLoader = null ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation, the style saved in onSaveInstanceState is put back into the static
        // TnkStyle.AdWall before any view is built.
        if (savedInstanceState != null) {
            TnkStyle.AdWall = savedInstanceState.getParcelable(STYLE_SAVED_STATE);
        }

        // This call must come before setContentView, because Android rejects window feature
        // requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        AdWallView wv = AdWallView.inflate(this);
        setContentView(wv);

        // Created before the adapter, which receives it; onResume and scroll changes resume or
        // pause it, and onDestroy stops it.
        iconLoader = new AdIconLoader(this);

        // Intent
        Intent intent = this.getIntent();

        this.titleView = (TextView) this.findViewById(R.id.title);
        // The title comes from the launching intent's extra_adwall_title; if the extra is missing,
        // the text is null.
        this.titleView.setText(intent.getStringExtra("extra_adwall_title"));

        findViewById(R.id.question).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the support page with applicationId, udid and deviceLanguage from the
				// session info added as query parameters.
				SessionInfo si=TnkCore.getInstance(AdWallActivity.this).getSessionInfo();
				Utils.goWebPage(AdWallActivity.this, "http://www.adsupport.example/support/customers.mqna.main"+"?appid="+si.applicationId+"&uid="+si.udid+"&lang="+si.deviceLanguage,false);
			}
		});
        
        ListView listView = (ListView) this.findViewById(R.id.listView);

        // Adapter
        this.adapter = new AdWallAdapter(this, iconLoader) ;
        // List clicks skip position 0 and shift every other position down by one to match the
        // adapter's data.
        this.adapter.setHeaderView(wv.getHeaderView());
        listView.setAdapter(adapter) ;

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnScrollListener(this);

        // Long-pressing the title opens onLongClick's offer to clear every hidden ad.
        this.findViewById(R.id.title).setOnLongClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops icon loading once the activity is finished.
        iconLoader.stop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Row 0 is not an ad; for other rows the adapter index is one less, e.g. tapping row 3
        // reads item 2.
        if (position == 0)	return ;

        ValueObject data = (ValueObject) adapter.getItem(position - 1 );

        // A missing or empty record is ignored.
        if (null == data || data.size() == 0)   return ;

        long appId = data.getLong("app_id");
        String Ads_mkt_install_desc = data.getString("etc_mkt_info");
        String defaultPackage = data.getString("app_pkg");

        ServiceTask task = TnkCore.getInstance(this).serviceTask();

        // A non-null etc_mkt_info selects the install-reward path: if the package is not installed
        // yet, the user sees the market info alert; otherwise the service is asked to pay for the
        // install. Without that field, the offer dialog opens.
        if (Ads_mkt_install_desc != null) {
            if (!adapter.isInstalledPackage(defaultPackage)) {
                Utils.showMarketInfoAlert(this, Ads_mkt_install_desc, appId);
            }
            else {
                // init copies the app id and package into the callback and returns it, so creation
                // and setup fit in one expression; onReturn reads these copies.
                ServiceCallback cb = new ServiceCallback() {

                    private long   appId      = 0 ;
                    private String appPackage = null ;
                    /*
                     * Initialization
                     */
                    public ServiceCallback init(long appId, String appPackage) {
                        this.appId = appId ;
                        this.appPackage = appPackage ;
                        return this ;
                    }

                    @Override
                    public void onReturn(Context ctx, Object data) {
                        ValueObject rt = (ValueObject) data ;

                        // A missing or empty response ends silently, with no alert.
                        if ((rt == null) || (rt.size() == 0)) {
                            return ;
                        }

                        int retCd = rt.getInt("ret_cd");

                        // ret_cd 0 and 4 both record the app as paid and refresh the list, each
                        // with its own alert; 1, 2 and 9 show the no-ad error, 3 and 5 show the
                        // inconsistency error, and any other code is ignored.
                        switch (retCd) {
                            case 0 :
                                Utils.showAlert(AdWallActivity.this, Resources.getResources().ret_pay_ok);

                                // Record the paid install
                                Settings.addPayedApp(AdWallActivity.this, String.valueOf(appId), 0, "__tnk_install_", appPackage) ;

                                // Notify the application of the earned points
                                int point = rt.getInt("pay_pnt", 0) ;
                                
                                // The broadcast and the onInstallPayed hook run only when a
                                // positive point amount comes back; a zero-point success still
                                // records the app and refreshes the list.
                                if (point > 0) {
                                	int actnId = rt.getInt("actn_id");
                                	long trId = rt.getLong("tr_id");
                                	String appID = rt.getString("app_id");
                                	
                                	Intent it = new Intent("com.tnkfactory.ad.PPI_ACTION_COMPLETED") ;
                                	// setPackage limits delivery to receivers in the host app's
                                	// own package.
                                	it.setPackage(AdWallActivity.this.getPackageName());
                                	it.putExtra("pay_pnt", point)	;
                                	it.putExtra("actn_id", actnId)	;
                                	it.putExtra("tr_id", trId)	;
                                	it.putExtra("app_id", appID)	;
                                	
                                	AdWallActivity.this.sendBroadcast(it);
                                	onInstallPayed();
                                }
                                adapter.updateList();
                                break ;

                            case 1 :
                            case 2 :
                            case 9 :
                                Utils.showAlert(AdWallActivity.this, Resources.getResources().error_no_adv);
                                break ;

                            case 3 :
                            case 5 :
                                Utils.showAlert(AdWallActivity.this, Resources.getResources().error_inconsistent);
                                break ;

                            case 4 :
                                Utils.showAlert(AdWallActivity.this, Resources.getResources().already_paid);
                                Settings.addPayedApp(AdWallActivity.this, String.valueOf(appId), 0, "__tnk_install_", appPackage) ;
                                adapter.updateList();
                                break ;

                            default:
                                break ;
                        }
                    }
                }.init(appId, defaultPackage) ;

                task.payForInstall(this, appId, cb);
            }

        }
        else {
            Utils.showAdOfferDialog(this, appId) ;
        }
    }
    
    // Called after an install reward with points has been paid
    protected void onInstallPayed() {
    }
    
    
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Uses the same header offset as onItemClick; returning false for row 0 or an empty record
        // leaves the press unconsumed.
        if (position == 0)	return false ;

        ValueObject app = (ValueObject) adapter.getItem(position - 1) ;

        if (null == app || app.size() == 0) {
            return false ;
        }
        final long   appId = app.getLong("app_id") ;
        // hide_app_message is a MessageFormat pattern filled in with the app's app_nm value.
        String message = MessageFormat.format(Resources.getResources().hide_app_message, app.getString("app_nm")) ;

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext()) ;
        builder.setMessage(message);
        // The dialog offers three choices: hide this ad by storing its id and updating the list,
        // clear every hidden ad and reload, or do nothing.
        builder.setPositiveButton(Resources.getResources().hide_app_confirm, new DialogInterface.OnClickListener() {
                                      private Context context = null ;
                                      private long   appId = 0 ;

                                      public DialogInterface.OnClickListener init(Context ctx, long advId) {
                                          this.context = ctx ;
                                          this.appId = advId ;
                                          return this ;
                                      }

                                      @Override
                                      public void onClick(DialogInterface dialog, int which) {

                                          Settings.addHiddenApp(this.context, appId) ;
                                          adapter.updateList();
                                      }

                                  }.init(view.getContext(), appId));

        builder.setNeutralButton(Resources.getResources().hide_app_cancel, new DialogInterface.OnClickListener() {
                                     private Context context = null ;

                                     public DialogInterface.OnClickListener init(Context ctx) {
                                         this.context = ctx ;
                                         return this ;
                                     }

                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {

                                         // Clearing hidden ads calls reloadList, while hiding a
                                         // single ad only calls updateList.
                                         Settings.clearHiddenApp(this.context) ;
                                         adapter.reloadList();
                                     }

                                 }.init(view.getContext()));

        builder.setNegativeButton(Resources.getResources().cancel, new DialogInterface.OnClickListener() {

                                      @Override
                                      public void onClick(DialogInterface dialog, int which) {

                                      }

                                  });

        builder.show() ;

        // Returning true consumes the long press, so no item click follows it.
        return true ;
    }

    @Override
    public boolean onLongClick(View v) {

        // Offers to clear every hidden ad; confirming does the same as the neutral button in the
        // item dialog.
        String message = Resources.getResources().hide_cancel_message ;
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext()) ;
        builder.setMessage(message);

        builder.setPositiveButton(Resources.getResources().confirm, new DialogInterface.OnClickListener() {
                                      private Context context = null ;

                                      public DialogInterface.OnClickListener init(Context ctx) {
                                          this.context = ctx ;
                                          return this ;
                                      }

                                      @Override
                                      public void onClick(DialogInterface dialog, int which) {
                                          Settings.clearHiddenApp(this.context) ;
                                          adapter.reloadList();
                                      }

                                  }.init(v.getContext()));

        builder.setNegativeButton(Resources.getResources().cancel, new DialogInterface.OnClickListener() {

                                      @Override
                                      public void onClick(DialogInterface dialog, int which) {
                                      }

                                  });

        builder.show() ;

        return true ;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Icon loading resumes before the list is refreshed.
        iconLoader.resume();

        // Reload the list when requested or when it is older than the update interval
        long UPDATE_INTERVAL = 600000 ;
        long CURRENT_TIME = System.currentTimeMillis();

        if (Settings.getAdWallReload(this)){
        	adapter.reloadList() ;
        }
        else {
       		long AD_LOADING_LASTTIME = Settings.getAdWallReloadTime(this);
       		// 600000 ms is 10 minutes: with the last load 11 minutes ago the difference 660000
       		// exceeds it and the list reloads, while at 9 minutes only updateList runs.
       		if ((CURRENT_TIME - AD_LOADING_LASTTIME) > UPDATE_INTERVAL) {
       			adapter.reloadList();
            }
            else  adapter.updateList() ;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shared style so onCreate can restore it after recreation; it is stored as a
        // Parcelable in the bundle.
        outState.putParcelable(STYLE_SAVED_STATE, TnkStyle.AdWall);
    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// 2 is AbsListView.SCROLL_STATE_FLING: icon loading pauses during a fling and resumes when
		// the list comes to rest or is dragged by touch.
		if(scrollState == 2)
		{
			iconLoader.pause();
		}
		else 
		{
			iconLoader.resume();
		}
		
	}
	
	protected void setTitleText(String title) {
	    // A null title leaves the current text unchanged.
	    if (title != null) this.titleView.setText(title);
    }
    
}
