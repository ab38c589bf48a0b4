/*
 * Builds a modal ad list: a half-transparent overlay that fills its parent and centers a framed
 * body. The body has a header with the title, a footer with the buttons and a middle grid of ads.
 * init sizes every part from getDimension and uses one grid column for landscape or square input
 * and two for portrait. Each time the show animation ends the list is fetched, padded to whole
 * rows and handed to the adapter from setAdapter, so setAdapter must run first. Tapping an ad
 * fetches a click URL, reports close code 1 and opens it; the two buttons report 2 and 0.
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

public class MoreAppsView extends AbstractAdView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	/**
	 * Each id is distinct within this view's tree. The findViewById getters and the RIGHT_OF,
	 * LEFT_OF, BELOW and ABOVE rules in init depend on that.
	 */
	private static final int ID_TITLE_TEXT = 1;
	private static final int ID_BUTTON_LEFT = 2;
	private static final int ID_BUTTON_RIGHT = 3;
	private static final int ID_LIST_VIEW = 9;

	private static final int ID_HEADER_LAYOUT = 100;
	private static final int ID_BOTTOM_LAYOUT = 101;
	private static final int ID_LIST_LAYOUT = 102;

	private static final int ID_HEADER_LEFT_LAYOUT = 200;
	private static final int ID_HEADER_RIGHT_LAYOUT = 201;
	private static final int ID_BOTTOM_LEFT_LAYOUT = 202;
	private static final int ID_BOTTOM_RIGHT_LAYOUT = 203;
	private static final int ID_MIDDLE_LEFT_LAYOUT = 204;
	private static final int ID_MIDDLE_RIGHT_LAYOUT = 205;

	/**
	 * Set from getDimension in init, so it is always 1 or 2. loadList divides by it when padding
	 * the list, so it must never be 0.
	 */
	int numColumns = 1;
	/**
	 * Set only through setAdapter. loadList and onItemClick dereference it without a null check,
	 * while the scroll and hide handlers tolerate null.
	 */
	MoreAppsAdapter adapter = null;

	/**
	 * inflate wraps this constructor and then adds the fill-parent layout params, the no-op click
	 * listener and the id.
	 */
	MoreAppsView(Context context, int displayWidth, int displayHeight, boolean shouldShowExitButton) {
		super(context);
		init(context, displayWidth, displayHeight, shouldShowExitButton);
	}

	/**
	 * Asks the service task for the click URL of the app. On return it reports close code 1 to the
	 * listener, then closes, then opens the URL with ACTION_VIEW. retObj is cast straight to
	 * String, so the callback must deliver a URL string.
	 */
	private void doClickProcess(long appId) {
		TnkCore.getInstance(context).serviceTask().getCpcUrl(context, appId, new ServiceCallback() {
			@Override
			public void onReturn(Context context, Object retObj) {
				if (listener != null)
					listener.onClose(1);
				closeImmediate();
				String mUri = (String) retObj;
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUri)));
			}
		});
	}

	/**
	 * Builds a two-state background from two bitmaps: the pressed image from data2 and the default
	 * image from data. The pressed entry must be added first. A StateListDrawable uses the first
	 * entry that matches, and the empty state set matches everything, so the reverse order would
	 * never show the pressed image.
	 */
	private Drawable getButtonDrawable(byte[] data, byte[] data2) {
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[] { android.R.attr.state_pressed }, AdListResources.getBitmapDrawable(data2));
		d.addState(new int[] {}, AdListResources.getBitmapDrawable(data));
		return d;
	}

	/**
	 * Derives every pixel size from one body width and returns them in the slot order that init
	 * reads back. Slot 0 is body width, 1 body height, 2 header height and 3 footer height. Slots
	 * 4 and 5 are title size, 6 and 7 button area size, 8 grid width, 9 and 10 button size, 11
	 * side strip width and 12 the column count. Only slots 0 to 12 are filled.
	 */
	private int[] getDimension(float screenWidth, float screenHeight) {
		int dest[] = new int[20];
		float width, height, headerHeight, titleWidth, titleHeight, buttonAreaWidth, buttonAreaHeight, listWidth, buttonWidth, buttonHeight, bottomHeight, sideWidth;
		int nc;
		// Portrait input gives two columns and a body wider than tall. For width 720 and height
		// 1280: width = 1056, height = 1056 * 0.667 = 704.35, header 87.65, footer 120.38, side
		// strip 21.12.
		if (screenHeight > screenWidth) {
			nc = 2;

			width = screenHeight * 0.825f;
			height = width * 0.667f;
			sideWidth = width * 0.02f;
			headerHeight = width * 0.083f;
			titleWidth = width * 0.894f;
			titleHeight = width * 0.07f;
			bottomHeight = width * 0.114f;
			buttonAreaWidth = width * 0.692f;
			buttonAreaHeight = width * 0.094f;
			listWidth = width * 0.981f;
			buttonWidth = width * 0.217f;
			buttonHeight = width * 0.067f;
		} else {
			nc = 1;

			width = screenHeight * 0.889f;
			height = width * 1.5f;
			sideWidth = width * 0.04f;
			headerHeight = width * 0.134f;
			titleWidth = width * 0.894f;
			titleHeight = width * 0.114f;
			bottomHeight = width * 0.188f;
			buttonAreaWidth = width * 0.794f;
			buttonAreaHeight = width * 0.156f;
			listWidth = width * 0.96f;
			buttonWidth = width * 0.343f;
			buttonHeight = width * 0.106f;
		}

		// Adding 0.5 before the int cast rounds each positive size to the nearest pixel. In the
		// portrait example 704.35 becomes 704, 87.65 becomes 88 and 120.38 becomes 120.
		dest[0] = (int) (width + 0.5f);
		dest[1] = (int) (height + 0.5f);
		dest[2] = (int) (headerHeight + 0.5f);
		dest[3] = (int) (bottomHeight + 0.5f);
		dest[4] = (int) (titleWidth + 0.5f);
		dest[5] = (int) (titleHeight + 0.5f);
		dest[6] = (int) (buttonAreaWidth + 0.5f);
		dest[7] = (int) (buttonAreaHeight + 0.5f);
		dest[8] = (int) (listWidth + 0.5f);
		dest[9] = (int) (buttonWidth + 0.5f);
		dest[10] = (int) (buttonHeight + 0.5f);
		dest[11] = (int) (sideWidth + 0.5f);
		dest[12] = nc;
		return dest;
	}

	final GridView getGridView() {
		return (GridView) findViewById(ID_LIST_VIEW);
	}

	private Drawable getGridViewSelector() {
		StateListDrawable d = new StateListDrawable();
		return d;
	}

	private Button getLeftButton() {
		return (Button) findViewById(ID_BUTTON_LEFT);
	}

	private Button getRightButton() {
		return (Button) findViewById(ID_BUTTON_RIGHT);
	}

	private TextView getTitleView() {
		return (TextView) findViewById(ID_TITLE_TEXT);
	}

	/**
	 * Construction entry point. It sets fill-parent layout params so the translucent background
	 * covers the whole parent, not just the body.
	 */
	public static MoreAppsView inflate(Context context, int width, int height, boolean shouldShowExitButton) {
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		MoreAppsView moreAppsView = new MoreAppsView(context, width, height, shouldShowExitButton);
		moreAppsView.setLayoutParams(layoutParams);
		// Attaching a listener makes the overlay clickable, so taps on the dimmed area around the
		// body are consumed here and do nothing.
		moreAppsView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// do nothing
			}
		});
		moreAppsView.setId(99);
		return moreAppsView;
	}

	private void init(Context context, int displayWidth, int displayHeight, boolean shouldShowExitButton) {
		// The 0x80 alpha makes this gray half transparent, dimming whatever lies behind the
		// overlay.
		setBackgroundColor(0x80505050);
		Log.d("tnkad", "$$$$$$$$ " + displayWidth + "," + displayHeight + ", " + TnkCore.getInstance(context).getSessionInfo().screenScale);
		// numColumns is kept in the field rather than a local because loadList needs it later to
		// pad the list.
		int dim[] = getDimension(displayWidth, displayHeight);
		int WIDTH = dim[0];
		int HEIGHT = dim[1];
		int TOP_HEIGHT = dim[2];
		int BOTTOM_HEIGHT = dim[3];
		int TITLE_WIDTH = dim[4];
		int TITLE_HEIGHT = dim[5];
		int BUTTON_AREA_WIDTH = dim[6];
		int BUTTON_AREA_HEIGHT = dim[7];
		int GRID_WIDTH = dim[8];
		int BUTTON_WIDTH = dim[9];
		int BUTTON_HEIGHT = dim[10];
		int SIDE_WIDTH = dim[11];
		numColumns = dim[12];

		// Body layout
		RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(WIDTH, HEIGHT);
		// The body gets the fixed computed size and is centered, leaving the translucent overlay
		// visible around it.
		bodyParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		RelativeLayout bodyLayout = new RelativeLayout(context);
		bodyLayout.setLayoutParams(bodyParams);

		// Header
		int headerWidth = LayoutParams.MATCH_PARENT;
		int headerHeight = TOP_HEIGHT;
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(headerWidth, headerHeight);
		headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		RelativeLayout headerLayout = new RelativeLayout(context);
		headerLayout.setLayoutParams(headerParams);
		headerLayout.setId(ID_HEADER_LAYOUT);

		// Header Left Background
		int headerLeftWidth = SIDE_WIDTH;
		int headerLeftHeight = LayoutParams.MATCH_PARENT;
		RelativeLayout.LayoutParams headerLeftParams = new RelativeLayout.LayoutParams(headerLeftWidth, headerLeftHeight);
		headerLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		RelativeLayout headerLeftLayout = new RelativeLayout(context);
		headerLeftLayout.setLayoutParams(headerLeftParams);
		headerLeftLayout.setId(ID_HEADER_LEFT_LAYOUT);
		headerLeftLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.TopLeft.data));

		// Header Right Background
		int headerRightWidth = SIDE_WIDTH;
		int headerRightHeight = LayoutParams.MATCH_PARENT;
		RelativeLayout.LayoutParams headerRightParams = new RelativeLayout.LayoutParams(headerRightWidth, headerRightHeight);
		headerRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		RelativeLayout headerRightLayout = new RelativeLayout(context);
		headerRightLayout.setLayoutParams(headerRightParams);
		headerRightLayout.setId(ID_HEADER_RIGHT_LAYOUT);
		headerRightLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.TopRight.data));

		// Header Main Background
		int headerMainWidth = LayoutParams.MATCH_PARENT;
		int headerMainHeight = LayoutParams.MATCH_PARENT;
		RelativeLayout.LayoutParams headerMainParams = new RelativeLayout.LayoutParams(headerMainWidth, headerMainHeight);
		// The header is three strips: fixed-width left and right images of SIDE_WIDTH and a middle
		// image stretched between them. The middle image finds the side strips by id through the
		// RIGHT_OF and LEFT_OF rules. The footer and middle sections repeat this pattern with
		// their own ids.
		headerMainParams.addRule(RelativeLayout.RIGHT_OF, ID_HEADER_LEFT_LAYOUT);
		headerMainParams.addRule(RelativeLayout.LEFT_OF, ID_HEADER_RIGHT_LAYOUT);

		RelativeLayout headerMainLayout = new RelativeLayout(context);
		headerMainLayout.setLayoutParams(headerMainParams);
		headerMainLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.TopMiddle.data));

		headerLayout.addView(headerLeftLayout);
		headerLayout.addView(headerRightLayout);
		headerLayout.addView(headerMainLayout);

		// Bottom
		int bottomWidth = LayoutParams.MATCH_PARENT;
		int bottomHeight = BOTTOM_HEIGHT;
		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(bottomWidth, bottomHeight);
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		RelativeLayout bottomLayout = new RelativeLayout(context);
		bottomLayout.setLayoutParams(bottomParams);
		bottomLayout.setId(ID_BOTTOM_LAYOUT);

		// Bottom Left Background
		int bottomLeftWidth = SIDE_WIDTH;
		int bottomLeftHeight = LayoutParams.MATCH_PARENT;
		RelativeLayout.LayoutParams bottomLeftParams = new RelativeLayout.LayoutParams(bottomLeftWidth, bottomLeftHeight);
		bottomLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		RelativeLayout bottomLeftLayout = new RelativeLayout(context);
		bottomLeftLayout.setLayoutParams(bottomLeftParams);
		bottomLeftLayout.setId(ID_BOTTOM_LEFT_LAYOUT);
		bottomLeftLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.BottomLeft.data));

		// Bottom Right Background
		int bottomRightWidth = SIDE_WIDTH;
		int bottomRightHeight = LayoutParams.MATCH_PARENT;
		RelativeLayout.LayoutParams bottomRightParams = new RelativeLayout.LayoutParams(bottomRightWidth, bottomRightHeight);
		bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		RelativeLayout bottomRightLayout = new RelativeLayout(context);
		bottomRightLayout.setLayoutParams(bottomRightParams);
		bottomRightLayout.setId(ID_BOTTOM_RIGHT_LAYOUT);
		bottomRightLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.BottomRight.data));

		// Bottom Main Background
		int bottomMainWidth = LayoutParams.MATCH_PARENT;
		int bottomMainHeight = LayoutParams.MATCH_PARENT;
		RelativeLayout.LayoutParams bottomMainParams = new RelativeLayout.LayoutParams(bottomMainWidth, bottomMainHeight);
		bottomMainParams.addRule(RelativeLayout.RIGHT_OF, ID_BOTTOM_LEFT_LAYOUT);
		bottomMainParams.addRule(RelativeLayout.LEFT_OF, ID_BOTTOM_RIGHT_LAYOUT);

		RelativeLayout bottomMainLayout = new RelativeLayout(context);
		bottomMainLayout.setLayoutParams(bottomMainParams);
		bottomMainLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.BottomMiddle.data));

		bottomLayout.addView(bottomLeftLayout);
		bottomLayout.addView(bottomRightLayout);
		bottomLayout.addView(bottomMainLayout);

		// The title is pinned to the bottom of the header, centered horizontally and limited to
		// one line.
		RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(TITLE_WIDTH, TITLE_HEIGHT);
		titleTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		titleTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		TextView titleTextView = new TextView(context);
		titleTextView.setLayoutParams(titleTextParams);
		titleTextView.setLines(1);
		titleTextView.setId(ID_TITLE_TEXT);
		titleTextView.setGravity(Gravity.CENTER);
		titleTextView.setTextColor(0xff010101);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		headerLayout.addView(titleTextView);

		RelativeLayout.LayoutParams buttonAreaParams = new RelativeLayout.LayoutParams(BUTTON_AREA_WIDTH, BUTTON_AREA_HEIGHT);
		buttonAreaParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		buttonAreaParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		RelativeLayout buttonArea = new RelativeLayout(context);
		buttonArea.setLayoutParams(buttonAreaParams);
		bottomLayout.addView(buttonArea);

		// The exit button exists only when requested. Without it getLeftButton returns null, which
		// is why setLeftButtonText checks for null.
		if (shouldShowExitButton) {
			RelativeLayout.LayoutParams leftButtonParams = new RelativeLayout.LayoutParams(BUTTON_WIDTH, BUTTON_HEIGHT);
			leftButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			leftButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
			Button leftButton = new Button(context);
			leftButton.setLayoutParams(leftButtonParams);
			leftButton.setPadding(0, 0, 0, 0);
			leftButton.setId(ID_BUTTON_LEFT);
			leftButton.setGravity(Gravity.CENTER);
			leftButton.setTextColor(0xfffcfcfc);
			leftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			leftButton.setBackgroundDrawable(getButtonDrawable(AdListButtonResources.ExitButton.normal, AdListButtonResources.ExitButton.pressed));
			leftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each button removes the view before notifying: close code 2 here for exit, 0
					// on the right button.
					removeFromParent(true);
					if (listener != null)
						listener.onClose(2);
				}
			});
			buttonArea.addView(leftButton);
		}

		RelativeLayout.LayoutParams rightButtonParams = new RelativeLayout.LayoutParams(BUTTON_WIDTH, BUTTON_HEIGHT);
		rightButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		Button rightButton = new Button(context);
		rightButton.setLayoutParams(rightButtonParams);
		rightButton.setPadding(0, 0, 0, 0);
		rightButton.setId(ID_BUTTON_RIGHT);
		rightButton.setGravity(Gravity.CENTER);
		rightButton.setTextColor(0xff030303);
		rightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		rightButton.setBackgroundDrawable(getButtonDrawable(AdListButtonResources.CloseButton.normal, AdListButtonResources.CloseButton.pressed));
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeFromParent(true);
				if (listener != null)
					listener.onClose(0);
			}
		});
		buttonArea.addView(rightButton);

		// ListLayout
		int listLayoutWidth = LayoutParams.MATCH_PARENT;
		int listLayoutHeight = LayoutParams.MATCH_PARENT;
		RelativeLayout.LayoutParams listLayoutParams = new RelativeLayout.LayoutParams(listLayoutWidth, listLayoutHeight);
		// The list section takes whatever height the header and footer leave. In the portrait
		// example that is 704 - 88 - 120 = 496 pixels.
		listLayoutParams.addRule(RelativeLayout.BELOW, ID_HEADER_LAYOUT);
		listLayoutParams.addRule(RelativeLayout.ABOVE, ID_BOTTOM_LAYOUT);

		RelativeLayout listLayout = new RelativeLayout(context);
		listLayout.setLayoutParams(listLayoutParams);
		listLayout.setId(ID_LIST_LAYOUT);

		// List Left Background
		int listLeftWidth = SIDE_WIDTH;
		int listLeftHeight = LayoutParams.MATCH_PARENT;
		RelativeLayout.LayoutParams listLeftParams = new RelativeLayout.LayoutParams(listLeftWidth, listLeftHeight);
		listLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		RelativeLayout listLeftLayout = new RelativeLayout(context);
		listLeftLayout.setLayoutParams(listLeftParams);
		listLeftLayout.setId(ID_MIDDLE_LEFT_LAYOUT);
		listLeftLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.MiddleLeft.data));

		// List Right Background
		int listRightWidth = SIDE_WIDTH;
		int listRightHeight = LayoutParams.MATCH_PARENT;
		RelativeLayout.LayoutParams listRightParams = new RelativeLayout.LayoutParams(listRightWidth, listRightHeight);
		listRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		RelativeLayout listRightLayout = new RelativeLayout(context);
		listRightLayout.setLayoutParams(listRightParams);
		listRightLayout.setId(ID_MIDDLE_RIGHT_LAYOUT);
		listRightLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.MiddleRight.data));

		// List Main Background
		int listMainWidth = LayoutParams.MATCH_PARENT;
		int listMainHeight = LayoutParams.MATCH_PARENT;
		RelativeLayout.LayoutParams listMainParams = new RelativeLayout.LayoutParams(listMainWidth, listMainHeight);
		listMainParams.addRule(RelativeLayout.RIGHT_OF, ID_MIDDLE_LEFT_LAYOUT);
		listMainParams.addRule(RelativeLayout.LEFT_OF, ID_MIDDLE_RIGHT_LAYOUT);

		RelativeLayout listMainLayout = new RelativeLayout(context);
		listMainLayout.setLayoutParams(listMainParams);
		listMainLayout.setBackgroundDrawable(AdListResources.getBitmapDrawable(AdListBackgroundResources.MiddleMiddle.data));

		listLayout.addView(listLeftLayout);
		listLayout.addView(listRightLayout);
		listLayout.addView(listMainLayout);

		// The grid is GRID_WIDTH wide and centered over the middle section's background strips.
		RelativeLayout.LayoutParams listParms = new RelativeLayout.LayoutParams(GRID_WIDTH, LayoutParams.MATCH_PARENT);
		listParms.addRule(RelativeLayout.CENTER_HORIZONTAL);
		final GridView listView = new GridView(context);
		listView.setLayoutParams(listParms);
		listView.setPadding(0, 0, 0, 0);
		listView.setId(ID_LIST_VIEW);
		listView.setNumColumns(numColumns);
		listView.setBackgroundColor(Color.WHITE);
		// The empty StateListDrawable has no states, so pressed or selected cells get no
		// highlight.
		listView.setSelector(getGridViewSelector());
		listView.setVerticalSpacing(1);
		listView.setHorizontalSpacing(1);
		listView.setCacheColorHint(0xffffffff);
		// This view handles scroll state, to pause icon loading during flings, and item clicks, to
		// open ads.
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		listLayout.addView(listView);

		bodyLayout.addView(headerLayout);
		bodyLayout.addView(bottomLayout);
		bodyLayout.addView(listLayout);

		addView(bodyLayout);
	}

	/**
	 * Requests the ad list. The callback pads the result to a multiple of numColumns, gives it to
	 * the adapter and turns the grid background light gray.
	 */
	private void loadList() {
		TnkCore.getInstance(context).serviceTask().getCpcAdList(context, new ServiceCallback() {
			@Override
			public void onReturn(Context context, Object retObj) {
				ValueObject result = (ValueObject)retObj;
				
				// pad the last row with placeholder items
				int space_cnt = result.size()%numColumns;
				if (space_cnt>0) space_cnt = numColumns-space_cnt;
				for(int i=0;i<space_cnt;i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					// view_type 1 marks a placeholder. onItemClick ignores any entry whose
					// view_type is not View.VISIBLE, which is 0.
					map.put("view_type", 1);
					result.add(map);
				}
				
				// retObj is the same object as result, so the adapter receives the padded list.
				adapter.setAdList((ValueObject)retObj);
				getGridView().setBackgroundColor(Color.rgb(0xd0, 0xd0, 0xd0));
			}
		});
	}

	@Override
	protected void onHideAnimationEnd() {
		// Stops icon loading once the view has been hidden. The adapter may be null if none was
		// ever attached.
		if (adapter != null)
			adapter.pauseIconLoader();
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		ValueObject vo = (ValueObject)adapter.getItem(position);
		// Entries without a view_type key default to View.VISIBLE and count as real ads. Only
		// those start the click URL request.
		if(vo.getInt("view_type", View.VISIBLE) == View.VISIBLE) {
			long appId = vo.getLong("app_id");
			Log.d("tnkad", "onItemClick " + vo.toString());
			doClickProcess(appId);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Icon loading pauses only during a fling. It resumes on any other state, idle or touch
		// scrolling.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			if (adapter != null)
				adapter.pauseIconLoader();
		} else {
			if (adapter != null)
				adapter.resumeIconLoader();
		}
	}

	@Override
	protected void onShowAnimationEnd() {
		// The list is requested after the show animation finishes, and again every time it
		// finishes.
		loadList();
	}

	@Override
	protected void requestServerOnClick() {
		// do nothing
	}

	/**
	 * Keeps the adapter for loadList and onItemClick and attaches it to the grid found by id.
	 */
	public void setAdapter(MoreAppsAdapter adapter) {
		this.adapter = adapter;
		getGridView().setAdapter(adapter);
	}

	public void setLeftButtonText(String text) {
		Button button = getLeftButton();
		if (button != null)
			button.setText(text);
	}

	public void setRightButtonText(String text) {
		Button button = getRightButton();
		if (button != null)
			button.setText(text);
	}

	/**
	 * No null check is needed here because init always creates the title view.
	 */
	public void setTitle(String title) {
		getTitleView().setText(title);
	}
}
