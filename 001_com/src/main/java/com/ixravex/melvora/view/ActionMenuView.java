package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.ImageCropper;
import com.ixravex.melvora.util.LocaleUtil;

/**
 * Vertical menu of text items built from a string-array resource, with 1px gray lines between
 * items and a rounded bitmap drawn as the background.
 */
public class ActionMenuView extends LinearLayout {
	private Context context;
	private TextView[] menuItems;
	
	OnMenuListener menuListener = null;
	
	public ActionMenuView(Context context) {
		this(context, null);
	}
	
	public ActionMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
	}
	
	/**
	 * Each call appends new items and lines to the existing children and replaces menuItems, so
	 * the menu is meant to be built once.
	 */
	public void buildMenu(int stringArrayResId) {
		// menu 아이템 문구 집합
		String[] menuTexts = getResources().getStringArray(stringArrayResId);
		// Item width comes from the character count of the longest string, not from measured text
		// width.
		int textMaxLength = 0;
		for(String s : menuTexts) {
			if(textMaxLength < s.length()) {
				textMaxLength = s.length();
			}
		}
		
		// padding 크기 10dp
		final int padding = DisplayUtil.dpToPx(getResources(), 10);
		
		// menu 아이템 가로크기 10dp * 메뉴 글자 수
		// 큰 폰트의 경우 1.8배 사이즈로 변경
		int menuItemWidth = textMaxLength * padding;
		// Multiplying before dividing keeps integer precision. For example, if padding is 20px, 8
		// characters give 160px, which becomes 288px here.
		if(LocaleUtil.isLargeFontLocale(context)) {
			menuItemWidth = menuItemWidth * 9 / 5;
		}
		
		// menu 아이템 세로크기 40dp 입니다.
		int menuItemHeight = padding * 4;
		
		// menu 아이템 개수
		int menuCount = menuTexts.length;
		
		// 메뉴 아이템 배열 생성
		menuItems = new TextView[menuCount];
		
		// 메뉴 아이템 customize 부분입니다.
		for(int i = 0; i < menuCount; i++) {
			// 메뉴 아이템 텍스트뷰 생성
			menuItems[i] = new TextView(context);
			
			// 레이아웃 속성 설정
			LayoutParams layoutParam = new LayoutParams(menuItemWidth, menuItemHeight);
			menuItems[i].setLayoutParams(layoutParam);
			menuItems[i].setPadding(padding, padding, padding, padding);
			
			// 텍스트, 폰트크기, 컬러, 정렬 등 글자 속성 설정
			menuItems[i].setText(menuTexts[i]);
			menuItems[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			menuItems[i].setTextColor(Color.BLACK);
			menuItems[i].setGravity(Gravity.CENTER_VERTICAL);
			
			// 아이템 텍스트를 한줄에 모두 표시할 수 없을 경우 marquee 형태로 변환
			menuItems[i].setSingleLine();
			// A marquee scrolls only while the TextView is selected; otherwise the text stays cut
			// off.
			menuItems[i].setEllipsize(TextUtils.TruncateAt.MARQUEE);
			
			// 아이템뷰의 ID 및 터치 event listener 설정
			menuItems[i].setId(i+1);
			// Each item gets its own listener instance bound to this menu.
			menuItems[i].setOnClickListener(new MenuItemClickListener(this));
			menuItems[i].setOnLongClickListener(new MenuItemLongClickListener(this));
			
			// 배경 drawable 설정
			menuItems[i].setBackgroundResource(R.drawable.config_content_bg);
			
			// 메뉴아이템 추가
			this.addView(menuItems[i]);
			
			// 마지막 아이템 뒤에 divider 표시하지 않습니다.
			if(i != menuCount - 1) {
				// Lines go only between items, so n items give n-1 lines and item i is child 2*i.
				FrameLayout line = new FrameLayout(context);
				line.setLayoutParams(new LayoutParams(menuItemWidth, 1));
				line.setPadding(padding, 0, padding, 0);
				line.setBackgroundColor(Color.GRAY);
				this.addView(line);
			}
		}
		
		// 메뉴뷰의 속성 값 설정 부분입니다.
		this.setPadding(padding, padding, padding, padding);
		// The bitmap size counts menuCount item heights only.
		this.setBackgroundDrawable(new BitmapDrawable(ImageCropper.createRoundedBitmap(menuItemWidth, menuItemHeight*menuCount, padding)));
	}
	
	public void setOnMenuListener(OnMenuListener l) {
		this.menuListener = l;
	}
}
