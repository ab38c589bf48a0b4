/*
 * Builds a half-transparent full-screen overlay that holds a centered, framed panel. The panel has
 * a header with a title, a grid of ads in the middle, and a footer row with a helpdesk button and
 * a text label, all sized from the width and height passed to inflate. init lays out the views
 * once, using the sizes from getDimension. When the show animation ends, loadList fetches the ad
 * list through the TnkCore service task, pads it to fill the last grid row and hands it to the
 * adapter given to setAdapter. Tapping a real ad asks the service for a URL, closes the view and
 * opens that URL with ACTION_VIEW, while a fling or the end of the hide animation pauses the
 * adapter's icon loader.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tnkfactory.framework.vo.ValueObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself in init as the grid's scroll and item-click listener, so the callbacks below
 * act on the one GridView with id ID_LIST_VIEW.
 */
public class OfferwallView extends AbstractAdView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	/**
	 * View ids serve both for findViewById lookups and as anchors in RelativeLayout rules, so each
	 * must stay distinct within this view's tree.
	 */
	private static final int ID_HEADER_LAYOUT 			= 100;
	private static final int ID_BOTTOM_LAYOUT 			= 101;
	private static final int ID_LIST_LAYOUT				= 102;
	private static final int ID_TITLE_TEXT	 			= 1;
	private static final int ID_LIST_VIEW 	 			= 9;
	private static final int ID_BUTTON_LEFT				= 2;
	private static final int ID_BUTTON_RIGHT 			= 3;
	private static final int ID_HEADER_LEFT_LAYOUT		= 200;
	private static final int ID_HEADER_RIGHT_LAYOUT		= 201;
	private static final int ID_BOTTOM_LEFT_LAYOUT		= 202;
	private static final int ID_BOTTOM_RIGHT_LAYOUT		= 203;
	private static final int ID_MIDDLE_LEFT_LAYOUT		= 204;
	private static final int ID_MIDDLE_RIGHT_LAYOUT		= 205;
	
	public final static int HELP_TEXT_COLOR		= 0xFF868686;
	/**
	 * Null until setAdapter runs; loadList's callback uses it without a null check, so setAdapter
	 * has to run before the list arrives.
	 */
	OfferwallAdapter adapter = null;
	/**
	 * Grid column count, 1 until init copies it from getDimension (2 in portrait, 1 otherwise);
	 * loadList takes a modulo by it, and it is never 0.
	 */
	int numColumns = 1;
	OfferwallView(Context context, int width, int height) {
		super(context);
		init(context, width, height);
	}
	/**
	 * Requests the click URL for appId asynchronously; the callback reports close code 1 to the
	 * listener, closes the view at once, then opens the returned URL with the Context the callback
	 * receives.
	 */
	private void doClickProcess(long appId) {
		TnkCore tnkCore = TnkCore.getInstance(context);
		ServiceCallback callback = new ServiceCallback() {
			@Override
			public void onReturn(Context activity, Object result) {
				if (listener != null) {
					listener.onClose(1);
				}
				closeImmediate();
				// The cast assumes the service returns the URL as a String.
				String url = (String)result;
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(i);
			}
		};
		tnkCore.serviceTask().getCpcUrl(context, appId, callback);
	}
	/**
	 * Order matters: StateListDrawable uses the first matching entry, so the pressed bitmap must
	 * come before the empty state set, which matches every state.
	 */
	private Drawable getButtonDrawable(byte[] normal, byte[] pressed) {
		StateListDrawable sld = new StateListDrawable();
		sld.addState(new int[] { android.R.attr.state_pressed }, AdListResources.getBitmapDrawable(pressed));
		sld.addState(new int[] {}, AdListResources.getBitmapDrawable(normal));
		return sld;
	}
	/**
	 * Derives every size from one unit, hunit, a fixed fraction of the height (0.825 when height
	 * exceeds width, else 0.889), each rounded to the nearest int with +0.5. Example 720x1280:
	 * hunit = 1056, result[1] = 704, header = 88, two columns. Example 1280x720: hunit = 640,
	 * result[1] = 960, one column. A square screen takes the second branch.
	 */
	private int[] getDimension(float width, float height) {
		float wunit;
		float hunit;
		float ratioY;
		float titleHeight;
		float listHeight;
		float headerHeight;
		float topSideWidth;
		float buttonWidth;
		float buttonHeight;
		float titleWidth;
		float listWidth;
		float footerHeight;
		float sepWidth;
		float sepHeight;
		float helpWidth;
		// Local only; init copies result[13] into the field of the same name.
		int numColumns = 1;
		
		if (height > width) {				// 세로길이가 가로길이보다 더 길때
			ratioY = 0.825f;
			hunit = ratioY * height;
			numColumns = 2;
			
			wunit = hunit * 0.667f;
			topSideWidth= hunit * 0.020f;
			headerHeight= hunit * 0.083f;
			titleWidth	= hunit * 0.894f;
			titleHeight	= hunit * 0.070f;
			footerHeight= hunit * 0.066f;
			sepWidth	= hunit * 0.944f;
			sepHeight	= hunit * 0.046f;
			listWidth	= hunit * 0.981f;
			buttonWidth	= hunit * 0.764f;
			buttonHeight= hunit * 0.044f;
			helpWidth	= hunit * 0.180f;
		} else {							// 가로길이가 세로길이보다 더 길때
			ratioY = 0.889f;
			hunit = ratioY * height;
			
			wunit = hunit * 1.5f;
			topSideWidth= hunit * 0.04f;
			headerHeight= hunit * 0.134f;
			titleWidth	= hunit * 0.894f;
			titleHeight	= hunit * 0.114f;
			footerHeight= hunit * 0.110f;
			sepWidth	= hunit * 0.894f;
			sepHeight	= hunit * 0.078f;
			listWidth	= hunit * 0.960f;
			buttonWidth	= hunit * 0.682f;
			buttonHeight= hunit * 0.076f;
			helpWidth	= hunit * 0.220f;
		}
		// Only indices 0 to 13 are written, and init reads them back by the same positions, so the
		// two methods must change together.
		int[] result = new int[20];
		result[0] = (int)(hunit + 0.5f);
		result[1] = (int)(wunit + 0.5f);
		result[2] = (int)(headerHeight + 0.5f);
		result[3] = (int)(footerHeight + 0.5f);
		result[4] = (int)(titleWidth + 0.5f);
		result[5] = (int)(titleHeight + 0.5f);
		result[6] = (int)(sepWidth + 0.5f);
		result[7] = (int)(sepHeight + 0.5f);
		result[8] = (int)(listWidth + 0.5f);
		result[9] = (int)(buttonWidth + 0.5f);
		result[10] = (int)(buttonHeight + 0.5f);
		result[11] = (int)(topSideWidth + 0.5f);
		result[12] = (int)(helpWidth + 0.5f);
		result[13] = numColumns;
		return result;
	}
	final GridView getGridView() {
		return (GridView) findViewById(ID_LIST_VIEW);
	}
	/**
	 * An empty StateListDrawable draws nothing, so pressed or selected grid cells get no
	 * highlight.
	 */
	private Drawable getGridViewSelector() {
		StateListDrawable sld = new StateListDrawable();
		return sld;
	}
	
	private Button getLeftButton() {
		return (Button) findViewById(ID_BUTTON_LEFT);
	}
	
	// the right "button" is a TextView
	private TextView getRightButton() {
		return (TextView) findViewById(ID_BUTTON_RIGHT);
	}
	
	private TextView getTitleView() {
		return (TextView) findViewById(ID_TITLE_TEXT);
	}
	
	/**
	 * Factory for the package-private constructor; the view fills its parent so the dimmed
	 * background covers all of it.
	 */
	public static OfferwallView inflate(Context context, int width, int height) {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		OfferwallView mainView = new OfferwallView(context, width, height);
		mainView.setLayoutParams(params);
		// swallows clicks on the dimmed background
		mainView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		mainView.setId(99);
		return mainView;
	}
	
	/**
	 * Stacks three sections inside a root panel centered in this view: header at the top, footer
	 * at the bottom, and the list section stretched between them through BELOW and ABOVE rules.
	 * Each section repeats one frame: fixed-width left and right strips with bitmap backgrounds,
	 * plus a middle strip stretched between them by RIGHT_OF and LEFT_OF, which is why the side
	 * strips need ids and the middle one does not.
	 */
	private void init(Context context, int width, int height) {
		// Alpha 0x80 makes the gray half-transparent, dimming whatever lies behind the panel.
		setBackgroundColor(0x80505050);
		Log.d("tnkad", "$$$$$$$$ " + width + "," + height + ", " + TnkCore.getInstance(context).getSessionInfo().screenScale);
		int[] dimension = getDimension(width, height);
		int wunit = dimension[0];
		int hunit = dimension[1];
		int headerHeight= dimension[2];
		int footerHeight= dimension[3];
		int titleWidth	= dimension[4];
		int titleHeight	= dimension[5];
		int sepWidth	= dimension[6];
		int sepHeight	= dimension[7];
		int listWidth	= dimension[8];
		int buttonWidth	= dimension[9];
		int buttonHeight= dimension[10];
		int topSideWidth= dimension[11];
		int helpWidth	= dimension[12];
		// Must be set here, before loadList runs, because the filler count there depends on it.
		numColumns 		= dimension[13];
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wunit, hunit);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		RelativeLayout rootLayout = new RelativeLayout(context);
		rootLayout.setLayoutParams(params);
		
		// 헤더 영역
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		RelativeLayout headerLayout = new RelativeLayout(context);
		headerLayout.setLayoutParams(params);
		headerLayout.setId(ID_HEADER_LAYOUT);
			// 좌측
				params = new RelativeLayout.LayoutParams(topSideWidth, ViewGroup.LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				RelativeLayout leftLayout = new RelativeLayout(context);
				leftLayout.setLayoutParams(params);
				leftLayout.setId(ID_HEADER_LEFT_LAYOUT);
				leftLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.TopLeft.data));
			// 우측
				params = new RelativeLayout.LayoutParams(topSideWidth, ViewGroup.LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				RelativeLayout rightLayout = new RelativeLayout(context);
				rightLayout.setLayoutParams(params);
				rightLayout.setId(ID_HEADER_RIGHT_LAYOUT);
				rightLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.TopRight.data));
			// 가운데
				params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.RIGHT_OF, ID_HEADER_LEFT_LAYOUT);
				params.addRule(RelativeLayout.LEFT_OF, ID_HEADER_RIGHT_LAYOUT);
				RelativeLayout middleLayout = new RelativeLayout(context);
				middleLayout.setLayoutParams(params);
				middleLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.TopMiddle.data));
			
			headerLayout.addView(leftLayout);
			headerLayout.addView(rightLayout);
			headerLayout.addView(middleLayout);
			
			// Added after the three strips, so the title draws on top of them, at the header's
			// bottom center.
			params = new RelativeLayout.LayoutParams(titleWidth, titleHeight);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			TextView title = new TextView(context);
			title.setLayoutParams(params);
			title.setLines(1);
			title.setId(ID_TITLE_TEXT);
			title.setGravity(Gravity.CENTER);
			title.setTextColor(0xFF010101);
			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			headerLayout.addView(title);
			
		// 하단 영역
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		RelativeLayout bottomLayout = new RelativeLayout(context);
		bottomLayout.setLayoutParams(params);
		bottomLayout.setId(ID_BOTTOM_LAYOUT);
			// 좌측
				params = new RelativeLayout.LayoutParams(topSideWidth, ViewGroup.LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				leftLayout = new RelativeLayout(context);
				leftLayout.setLayoutParams(params);
				leftLayout.setId(ID_BOTTOM_LEFT_LAYOUT);
				leftLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.BottomLeft2.data));
			// 우측
				params = new RelativeLayout.LayoutParams(topSideWidth, ViewGroup.LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rightLayout = new RelativeLayout(context);
				rightLayout.setLayoutParams(params);
				rightLayout.setId(ID_BOTTOM_RIGHT_LAYOUT);
				rightLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.BottomRight2.data));
			// 가운데
				params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.RIGHT_OF, ID_BOTTOM_LEFT_LAYOUT);
				params.addRule(RelativeLayout.LEFT_OF, ID_BOTTOM_RIGHT_LAYOUT);
				middleLayout = new RelativeLayout(context);
				middleLayout.setLayoutParams(params);
				middleLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.BottomMiddle2.data));
				
			bottomLayout.addView(leftLayout);
			bottomLayout.addView(rightLayout);
			bottomLayout.addView(middleLayout);
			// 하단 상단의 헬프 라인
			params = new RelativeLayout.LayoutParams(sepWidth, sepHeight);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			RelativeLayout line = new RelativeLayout(context);
			line.setLayoutParams(params);
			
				RelativeLayout.LayoutParams labelParams2 = null;
				labelParams2 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
				labelParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				labelParams2.addRule(RelativeLayout.CENTER_VERTICAL);
				Button button = new Button(context);
				button.setLayoutParams(labelParams2);
				button.setPadding(0, 0, 0, 0);
				button.setId(ID_BUTTON_LEFT);
				button.setGravity(Gravity.CENTER);
				button.setTextColor(Color.BLACK);
				button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
				button.setBackgroundColor(0x80FF5050);
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Utils.openHelpdesk(v.getContext());
					}
				});
				line.addView(button);

				labelParams2 = new RelativeLayout.LayoutParams(helpWidth, buttonHeight);
				labelParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				labelParams2.addRule(RelativeLayout.CENTER_VERTICAL);
				TextView rightButton = new TextView(context);
				rightButton.setLayoutParams(labelParams2);
				rightButton.setPadding(0, 0, 0, 0);
				rightButton.setId(ID_BUTTON_RIGHT);
				rightButton.setGravity(Gravity.CENTER);
				rightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
				line.addView(rightButton);
				
			bottomLayout.addView(line);
			
		// 중간 list
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// These rules refer to the ids of the header and footer, so the list fills exactly the
		// space left between them.
		params.addRule(RelativeLayout.BELOW, ID_HEADER_LAYOUT);
		params.addRule(RelativeLayout.ABOVE, ID_BOTTOM_LAYOUT);
		RelativeLayout adListLayout = new RelativeLayout(context);
		adListLayout.setLayoutParams(params);
		adListLayout.setId(ID_LIST_LAYOUT);
			// 좌측 사이드
				params = new RelativeLayout.LayoutParams(topSideWidth, ViewGroup.LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				leftLayout = new RelativeLayout(context);
				leftLayout.setLayoutParams(params);
				leftLayout.setId(ID_MIDDLE_LEFT_LAYOUT);
				leftLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.MiddleLeft.data));
			// 우측 사이드
				params = new RelativeLayout.LayoutParams(topSideWidth, ViewGroup.LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rightLayout = new RelativeLayout(context);
				rightLayout.setLayoutParams(params);
				rightLayout.setId(ID_MIDDLE_RIGHT_LAYOUT);
				rightLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.MiddleRight.data));
			// 가운데
				params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.RIGHT_OF, ID_MIDDLE_LEFT_LAYOUT);
				params.addRule(RelativeLayout.LEFT_OF, ID_MIDDLE_RIGHT_LAYOUT);
				middleLayout = new RelativeLayout(context);
				middleLayout.setLayoutParams(params);
				middleLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.MiddleMiddle.data));
				
			adListLayout.addView(leftLayout);
			adListLayout.addView(rightLayout);
			adListLayout.addView(middleLayout);

			// The grid is listWidth wide and centered over the frame strips, with its column count
			// taken from numColumns.
			params = new RelativeLayout.LayoutParams(listWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			GridView listView = new GridView(context);
			listView.setLayoutParams(params);
			listView.setPadding(0, 0, 0, 0);
			listView.setId(ID_LIST_VIEW);
			listView.setNumColumns(numColumns);
			listView.setBackgroundColor(0xFFFFFFFF);
			listView.setSelector(getGridViewSelector());
			// One-pixel gaps between cells let the grid background show as divider lines; loadList
			// turns that background light gray once data arrives.
			listView.setVerticalSpacing(1);
			listView.setHorizontalSpacing(1);
			// Matches the white background so the scrolling cache draws the same color.
			listView.setCacheColorHint(0xFFFFFFFF);
			listView.setOnScrollListener(this);
			listView.setOnItemClickListener(this);
			adListLayout.addView(listView);
		rootLayout.addView(headerLayout);
		rootLayout.addView(bottomLayout);
		rootLayout.addView(adListLayout);
		addView(rootLayout);
	}
	
	private void loadList() {
		TnkCore tnkCore = TnkCore.getInstance(context);
		ServiceCallback callback = new ServiceCallback() {
			@Override
			public void onReturn(Context activity, Object result) {
				ValueObject list = (ValueObject)result;
				// pad the list with filler cells so the last grid row is complete
				int mod = list.size() % numColumns; 
				int addItemCount = (numColumns-mod)%numColumns;
				for (int i=0; i<addItemCount; i++) {
					Map<String,Object> vo = new HashMap<String, Object>();
					vo.put("view_type", 1);
					list.add(vo);
				}
				// result is the same object as list, so the adapter receives the padded list.
				adapter.setAdList((ValueObject)result);
				getGridView().setBackgroundColor(0xFFD0D0D0);
			}
		};
		tnkCore.serviceTask().getCpcAdList(context, callback);
	}
	
	@Override
	protected void onHideAnimationEnd() {
		// Stops icon loading once the view is hidden; the check covers the case where no adapter
		// was set.
		if (adapter != null) {
			adapter.pauseIconLoader();
		}
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		ValueObject vo = (ValueObject)adapter.getItem(position);
		// Items without view_type count as 0, meaning real ads, so only they trigger a click; the
		// padding cells from loadList have 1.
		if (vo.getInt("view_type", 0) == 0) {
			long appId = vo.getLong("app_id");
			Log.d("tnkad", "onItemClick " + vo.toString());
			doClickProcess(appId);
		}
	}
	@Override
	protected void requestServerOnClick() {
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A fling pauses icon loading, and idle or touch scrolling resumes it, so icons load once
		// the grid slows down.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			if (adapter != null) {
				adapter.pauseIconLoader();
			}
			break;
		default:
			if (adapter != null) {
				adapter.resumeIconLoader();
			}
		}
	}
	@Override
	protected void onShowAnimationEnd() {
		// The list is fetched only after the show animation ends, not when the view is built.
		loadList();
	}

	public void setAdapter(OfferwallAdapter adapter) {
		this.adapter = adapter;
		// Attaches the adapter to the grid created in init; the stored reference is what the load
		// callback and the scroll handler use.
		getGridView().setAdapter(adapter);
	}
	public void setLeftButtonText(String title) {
		Button button = getLeftButton();
		if (button != null) {
			button.setText(title);
		}
	}
	
	public void setRightButtonText(String title) {
		TextView button = getRightButton();
		if (button != null) {
			button.setText(title);
		}
	}
	
	/**
	 * The title view always exists because init creates it, so no null check is made here, unlike
	 * the button setters.
	 */
	public void setTitle(String title) {
		TextView tv = getTitleView();
		tv.setText(title);
	}
}
