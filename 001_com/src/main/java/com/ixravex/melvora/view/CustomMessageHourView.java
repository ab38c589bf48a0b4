/*
 * Builds an 8-row, 3-column grid of 24 tappable labels and keeps a parallel boolean array of which
 * are selected, painting selected labels in the main colour. The first three cells are group
 * toggles: cell 0 acts on slots 3 to 23, cell 1 on 3 to 11 and cell 2 on 12 to 23, while slots 3
 * to 23 are single hour spans. getHour serialises the selected spans into a comma-separated
 * string, and setHour reads such a string back after clearSelection. Each view id is its slot
 * index plus one, which onClick uses to find the slot.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class CustomMessageHourView extends LinearLayout implements View.OnClickListener {
	private Context context;
	
	/**
	 * Index i goes to row i / 3, column i % 3.
	 */
	private LinearLayout[] rows = new LinearLayout[8];
	private TextView[] hourViews = new TextView[24];
	private boolean[] selected = new boolean[24];
	
	public CustomMessageHourView(Context context) {
		this(context, null);
	}
	
	public CustomMessageHourView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		setupViews();
	}
	
	private void setupViews() {
		setBackgroundResource(R.drawable.config_mainview_bg);
		setOrientation(VERTICAL);
        
		final int padding = DisplayUtil.dpToPx(getResources(), 5);
		
		
		// 시간 별 문자열 resource 배열
		String[] hourText = getResources().getStringArray(R.array.hour_select);
		
		// Zero width with weight 1 splits each row evenly among its three labels; one params
		// object is shared by all labels.
		final LinearLayout.LayoutParams hourParam = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		
		// 시간별 TextView 생성
		for(int i = 0; i < 24; i++) {
			hourViews[i] = new TextView(context);
			hourViews[i].setLayoutParams(hourParam);
			// hourText needs at least 24 entries, or this throws ArrayIndexOutOfBoundsException.
			hourViews[i].setText(hourText[i]);
			hourViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			hourViews[i].setGravity(Gravity.CENTER);
			hourViews[i].setPadding(padding, padding << 1, padding, padding << 1);
			hourViews[i].setTextColor(getResources().getColor(R.color.config_text));
			hourViews[i].setOnClickListener(this);
			hourViews[i].setId(i+1);
			
			// For example, i = 7 gives row 2, column 1; a row is created when its column-0 cell
			// arrives, so rows fill in order.
			int row = (int) Math.floor(i / 3);
			int idx = i % 3;
			
			if(idx == 0) {
				rows[row] = new LinearLayout(context);
				addView(rows[row]);
				
				// 마지막 라인에는 가로 방향의 divider를 삽입하지 않습니다.
				if(row != 7) {
					// Every row but row 7 is followed by a horizontal divider, so dividers sit
					// only between rows.
					addView(createHorizontalDivider());
				}
			}
			rows[row].addView(hourViews[i]);
			
			// 각 라인의 마지막 시간 뒤에는 세로 방향의 divider를 삽입하지 않습니다.
			if(idx != 2) {
				// Columns 0 and 1 get a vertical divider after them, two per row.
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
		for(int i = 0; i < 24; i++) {
			if(selected[i]) {
				hourViews[i].setTextColor(getResources().getColor(R.color.main_color));
			} else {
				hourViews[i].setTextColor(getResources().getColor(R.color.config_text));
			}
		}
	}
	
	public void clearSelection() {
		for(int i = 0; i < 24; i++) {
			selected[i] = false;
			hourViews[i].setTextColor(getResources().getColor(R.color.config_text));
		}
	}
	
	public String getHour() {
		StringBuilder hourBuilder = new StringBuilder();
		
		// Starting at 3 keeps the three group-toggle cells out of the result.
		for(int i = 3; i < 24; i++) {
			if(selected[i]) {
				// Turns a label into its key: a label like "9:00 ~ 10:00" loses ":00" and the
				// spaces around the tilde, giving "9~10"; any "24:" becomes "0:" first.
				String hour = hourViews[i].getText().toString()
									.replaceAll("24:", "0:")
									.replaceAll(":00", "")
									.replaceAll(" ~ ", "~");
				// Keys are joined with commas and no trailing separator, e.g. "9~10,10~11"; an
				// empty selection gives "".
				if(hourBuilder.length() == 0) {
					hourBuilder.append(hour);
				} else {
					hourBuilder.append(",").append(hour);
				}
			}
		}
		
		return hourBuilder.toString().trim();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		// A group cell reads its own flag before it is flipped below: if cell 0 is on, slots 3 to
		// 23 are cleared, otherwise they are set. Cells 1 and 2 do the same for 3 to 11 and 12 to
		// 23.
		if(id == 1){
			if(selected[0]){
            	for(int i = 3; i < 24; i++){
            		selected[i] = false;
            	}
            }else{
            	for(int i = 3; i < 24; i++){
            		selected[i] = true;
            	}
            }
		} else if(id == 2) {
			if(!selected[1]) {
				for(int i = 3; i < 12; i++) {
					selected[i] = true;
				}
			} else {
				for(int i = 3; i < 12; i++) {
					selected[i] = false;
				}
			}
		} else if(id == 3) {
			if(!selected[2]) {
				for(int i = 12; i < 24; i++) {
					selected[i] = true;
				}
			} else {
				for(int i = 12; i < 24; i++) {
					selected[i] = false;
				}
			}
		}	

        // For an hour cell this toggle is the whole effect; for a group cell it records the new
        // group state. Ids start at 1, so id - 1 is a valid index.
        selected[id-1] = !selected[id-1];
		updateColors();
	}

	/**
	 * Only sets flags and never clears them; call clearSelection first to replace the whole
	 * selection. Keys are whole spans in the getHour format. For example, slot 5 is the
	 * "2~6" span.
	 */
	public void setHour(String h) {
		if(hasSpan(h, "0~1"))
			selected[3] = true;
		if(hasSpan(h, "1~2"))
			selected[4] = true;
		if(h.contains("2~6"))
			selected[5] = true;
		if(hasSpan(h, "6~7"))
			selected[6] = true;
		if(hasSpan(h, "7~8"))
			selected[7] = true;
		if(hasSpan(h, "8~9"))
			selected[8] = true;
		if(h.contains("9~10"))
			selected[9] = true;
		if(h.contains("10~11"))
			selected[10] = true;
		if(h.contains("11~12"))
			selected[11] = true;
		if(h.contains("12~13"))
			selected[12] = true;
		if(h.contains("13~14"))
			selected[13] = true;
		if(h.contains("14~15"))
			selected[14] = true;
		if(h.contains("15~16"))
			selected[15] = true;
		if(h.contains("16~17"))
			selected[16] = true;
		if(h.contains("17~18"))
			selected[17] = true;
		if(h.contains("18~19"))
			selected[18] = true;
		if(h.contains("19~20"))
			selected[19] = true;
		if(h.contains("20~21"))
			selected[20] = true;
		if(h.contains("21~22"))
			selected[21] = true;
		if(h.contains("22~23"))
			selected[22] = true;
		if(h.contains("23~0"))
			selected[23] = true;

		// Only recolours; group cells 0 to 2 are left as they were.
		updateColors();
	}

	/**
	 * Matches span only when no digit touches either side. For example, "1~2" is not found inside
	 * "21~22", and "0~1" is not found inside "10~11", though plain contains would match both.
	 */
	private static boolean hasSpan(String h, String span) {
		return Pattern.compile("(?<!\\d)" + Pattern.quote(span) + "(?!\\d)").matcher(h).find();
	}
}
