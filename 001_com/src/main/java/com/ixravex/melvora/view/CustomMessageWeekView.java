/*
 * Builds a 2-row, 4-column grid of eight tappable labels and keeps a parallel boolean array of
 * which are selected, painting selected labels in the main colour. Cell 0 toggles all seven days,
 * and cells 1 to 7 are single days. getWeek serialises the selected days as lowercase names joined
 * by commas. setWeek sets flags from such a string and needs clearSelection first to replace a
 * selection. View ids are slot index plus one, which onClick uses to find the slot.
 */
package com.ixravex.melvora.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class CustomMessageWeekView extends LinearLayout implements View.OnClickListener {
	private Context context;
	
	private LinearLayout[] rows = new LinearLayout[2];
	/**
	 * Cell 0 is the all-days toggle, and cells 1 to 7 are days.
	 */
	private TextView[] dayViews = new TextView[8];
	private boolean[] selected = new boolean[8];
	
	public CustomMessageWeekView(Context context) {
		this(context, null);
	}
	
	public CustomMessageWeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		setupViews();
	}
	
	private void setupViews() {
		setBackgroundResource(R.drawable.config_mainview_bg);
		setOrientation(VERTICAL);
		
		final int padding = DisplayUtil.dpToPx(getResources(), 10);
		
		
		// 요일 별 문자열 resource 배열
		String[] hourText = getResources().getStringArray(R.array.week_select);
		
		// Zero width with weight 1 shares each row evenly among its four labels.
		final LinearLayout.LayoutParams hourParam = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		
		// 요일별 TextView 생성
		for(int i = 0; i < 8; i++) {
			dayViews[i] = new TextView(context);
			dayViews[i].setLayoutParams(hourParam);
			dayViews[i].setText(hourText[i]);
			dayViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			dayViews[i].setGravity(Gravity.CENTER);
			dayViews[i].setPadding(padding, padding, padding, padding);
			dayViews[i].setTextColor(getResources().getColor(R.color.config_text));
			dayViews[i].setOnClickListener(this);
			dayViews[i].setId(i+1);
			
			// i >> 2 equals i / 4 here, so i = 5 goes to row 1, column 1.
			int row = (int) Math.floor(i >> 2);
			int idx = i % 4;
			
			if(idx == 0) {
				rows[row] = new LinearLayout(context);
				addView(rows[row]);
				
				// 마지막 라인에는 가로 방향의 divider를 삽입하지 않습니다.
				if(row != 1) {
					// Only row 0 is followed by a horizontal divider.
					addView(createHorizontalDivider());
				}
			}
			rows[row].addView(dayViews[i]);
			
			// 각 라인의 마지막 요일 뒤에는 세로 방향의 divider를 삽입하지 않습니다.
			if(idx != 3) {
				// Columns 0 to 2 get a vertical divider after them.
				rows[row].addView(createVerticalDivider());
			}
			
			selected[i] = false;
		}
	}
	
	/** 2px 두께의 가로방향 divider를 생성하여 반환합니다. */
	private View createHorizontalDivider() {
		View divider = new View(context);
		divider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
		divider.setBackgroundColor(getResources().getColor(R.color.config_mainview_bg_bar));
		
		return divider;
	}
	
	/** 2px 두께의 세로방향 divider를 생성하여 반환합니다. */
	private View createVerticalDivider() {
		View divider = new View(context);
		divider.setLayoutParams(new LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT));
		divider.setBackgroundColor(getResources().getColor(R.color.config_mainview_bg_bar));
		
		return divider;
	}
	
	public void updateColors() {
		for(int i = 0; i < 8; i++) {
			if(selected[i]) {
				dayViews[i].setTextColor(getResources().getColor(R.color.main_color));
			} else {
				dayViews[i].setTextColor(getResources().getColor(R.color.config_text));
			}
		}
	}
	
	public void clearSelection() {
		for(int i = 0; i < 8; i++) {
			selected[i] = false;
			dayViews[i].setTextColor(getResources().getColor(R.color.config_text));
		}
	}
	
	@SuppressLint("DefaultLocale")
	public String getWeek() {
		// Slot i maps to weeks[i - 1], so this array needs at least seven entries, with slot 1
		// reading the first.
		String[] weeks = getResources().getStringArray(R.array.week);
		StringBuilder weekBuilder = new StringBuilder();
		
		for(int i = 1; i < 8; i++) {
			if(selected[i]){
				if(weekBuilder.length() == 0) {
					// Names are lowercased; setWeek matches lowercase three-letter keys, so the
					// two agree only when the lowercased names contain those keys.
					weekBuilder.append(weeks[i-1].toLowerCase());
				} else {
					weekBuilder.append(",").append(weeks[i-1].toLowerCase());
				}
			}
		}
		
		// Empty when no day is selected.
		return weekBuilder.toString();
	}
	
	@Override
	public void onClick(View v) {
		int i = 0;
		int id = v.getId();
		
		// Cell 0 reads its current flag: when it is on, days 1 to 7 are cleared, and when it is
		// off, they are set; cell 0 itself flips below.
		if(id == 1){
			if(selected[0]){
            	for(i = 1; i < 8; i++){
            		selected[i] = false;
            	}
            }else{
            	for(i = 1; i < 8; i++){
            		selected[i] = true;
            	}
            }
		}

        // For a day cell this toggle is the only change; ids start at 1, so id - 1 stays in range.
        selected[id-1] = !selected[id-1];
		updateColors();
	}

	public void setWeek(String d) {
		// Plain substring checks find each key anywhere in d, and flags are only set, never
		// cleared. A null d throws NullPointerException.
		if(d.contains("sun")){
            selected[1] = true;
        }
        if(d.contains("mon")){
            selected[2] = true;
        }
        if(d.contains("tue")){
            selected[3] = true;
        }
        if(d.contains("wed")){
            selected[4] = true;
        }
        if(d.contains("thu")){
            selected[5] = true;
        }
        if(d.contains("fri")){
            selected[6] = true;
        }
        if(d.contains("sat")){
            selected[7] = true;
        }
		updateColors();
	}
}
