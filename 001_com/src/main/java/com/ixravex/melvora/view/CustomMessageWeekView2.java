/*
 * Lays out eight toggle TextViews in two rows of four, labelled from week_select. Button 0 selects
 * or clears buttons 1 to 7 together. getWeek builds a comma-joined lowercase list from the week
 * string array for the selected buttons 1 to 7. setWeek selects buttons 1 to 7 from three-letter
 * substrings in its argument.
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

public class CustomMessageWeekView2 extends LinearLayout implements View.OnClickListener {
    private Context context;
    private LinearLayout[] rows = new LinearLayout[2];
    /**
     * Index 0 is the select-all toggle. Indices 1 to 7 are the days that getWeek and setWeek read,
     * in the order sun to sat used by setWeek.
     */
    private TextView[] dayButtons = new TextView[8];

    public CustomMessageWeekView2(Context context) {
        this(context, null);
    }

    public CustomMessageWeekView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        buildLayout();
    }

    private void buildLayout() {
        setOrientation(VERTICAL);

        int buttonBoxSize = DisplayUtil.dpToPx(getResources(), 50);
        // Spreads the leftover width over the three gaps between four fixed boxes. For a 1080px
        // screen at density 3, each box is 150px, so (1080 - 240 - 600) / 3 = 80px.
        int buttonMargin = (DisplayUtil.getScreenWidth(context)
                - DisplayUtil.dpToPx(getResources(), 80)
                - (buttonBoxSize * 4)) / 3;
        String[] week = getResources().getStringArray(R.array.week_select);

        for (int i = 0; i < 8; i++) {
            // i >> 2 is i / 4, so buttons 0 to 3 form row 0 and buttons 4 to 7 form row 1.
            int r = i >> 2;
            int c = i % 4;

            // 버튼 추가
            LayoutParams buttonParams = new LayoutParams(buttonBoxSize, buttonBoxSize);
            // Only columns 1 to 3 take the left gap, and only row 1 takes the 10dp top gap.
            if (c > 0) {
                buttonParams.leftMargin = buttonMargin;
            }
            if (r > 0) {
                buttonParams.topMargin = DisplayUtil.dpToPx(getResources(), 10);
            }
            dayButtons[i] = new TextView(context);
            dayButtons[i].setLayoutParams(buttonParams);
            dayButtons[i].setText(week[i]);
            dayButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            dayButtons[i].setGravity(Gravity.CENTER);
            dayButtons[i].setTextColor(getResources().getColor(R.color.config_text2));
            dayButtons[i].setBackgroundResource(R.drawable.custom_message_week_bg);
            dayButtons[i].setOnClickListener(this);
            // Id 1 marks button 0 as the select-all toggle in onClick.
            dayButtons[i].setId(i + 1);
            // Each row is created at column 0, before its first button is added.
            if (c == 0) {
                rows[r] = new LinearLayout(this.context);
                addView(rows[r]);
            }
            rows[r].addView(dayButtons[i]);
        }
    }

    public void clearSelection() {
        for (int i = 0; i < 8; i++) {
            dayButtons[i].setSelected(false);
        }
    }

    /**
     * toLowerCase below runs without an explicit locale, and this annotation keeps lint from
     * flagging that.
     */
    @SuppressLint("DefaultLocale")
    public String getWeek() {
        String[] s = getResources().getStringArray(R.array.week);
        StringBuilder week = new StringBuilder();

        // Starts at 1 so the select-all toggle never enters the result. Button i maps to s[i - 1].
        for (int i = 1; i < 8; i++) {
            if (!dayButtons[i].isSelected()) {
                continue;
            }
            if (week.length() == 0) {
                week.append(s[i - 1].toLowerCase());
            } else {
                week.append(",").append(s[i - 1].toLowerCase());
            }
        }

        return week.toString();
    }

    @Override
    public void onClick(View v) {
        // Select-all sets the days to the opposite of its own current state before it flips
        // itself, so both agree after the tap. Day taps only flip the tapped button.
        switch (v.getId()) {
            case 1:
                if (v.isSelected()) {
                    // 전체 선택 해제
                    for (int i = 1; i < 8; i++) {
                        dayButtons[i].setSelected(false);
                    }
                } else {
                    // 전체 선택
                    for (int i = 1; i < 8; i++) {
                        dayButtons[i].setSelected(true);
                    }
                }
                break;
            default:
                break;
        }
        v.setSelected(!v.isSelected());
    }

    /**
     * Uses substring matching, so "sun,mon" and "monday" both select the Monday button. Button 0
     * keeps its state.
     */
    public void setWeek(String week) {
        dayButtons[1].setSelected((week.contains("sun")));
        dayButtons[2].setSelected((week.contains("mon")));
        dayButtons[3].setSelected((week.contains("tue")));
        dayButtons[4].setSelected((week.contains("wed")));
        dayButtons[5].setSelected((week.contains("thu")));
        dayButtons[6].setSelected((week.contains("fri")));
        dayButtons[7].setSelected((week.contains("sat")));
    }
}
