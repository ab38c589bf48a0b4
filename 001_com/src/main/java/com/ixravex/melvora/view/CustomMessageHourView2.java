/*
 * Builds a vertical time picker with a row of three range toggles above a seven-by-three grid of
 * twenty-one hour toggles, all TextViews whose selected state holds the value. Labels come from
 * the hour_select string array: the first three go to the range row and the next twenty-one to the
 * grid, so that array needs at least twenty-four entries. onClick flips selection, and the range
 * buttons (ids 100 to 102) also set a block of grid buttons. getHour turns the selected grid
 * labels into a comma-joined string, and setHour reads such a string back into the grid by
 * substring matching.
 */
package com.ixravex.melvora.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class CustomMessageHourView2 extends LinearLayout implements View.OnClickListener {
    private Context context;
    /**
     * Range toggles in display order. Index 0 gets id 100, index 1 id 101 and index 2 id 102,
     * which onClick uses to pick all hours, grid indices 0 to 8, or grid indices 9 to 20.
     */
    private TextView[] rangeButtons = new TextView[3];
    private LinearLayout rangeRow;
    private LinearLayout hourGrid;
    /**
     * One horizontal row per three hour buttons, so 21 / 3 gives the seven rows.
     */
    private LinearLayout[] hourRows = new LinearLayout[7];
    /**
     * Grid toggles in label order, where index i carries id i + 1 and label hours[i + 3]. getHour,
     * setHour and the range blocks in onClick all depend on this index order.
     */
    private TextView[] hourButtons = new TextView[21];

    public CustomMessageHourView2(Context context) {
        this(context, null);
    }

    public CustomMessageHourView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        buildLayout();
    }

    /**
     * The parameters fill the setCornerRadii pairs in that method's order of top-left, top-right,
     * bottom-right, bottom-left. So topRadius rounds the top-left corner and leftRadius rounds the
     * bottom-left one. The tint shows only when the button is pressed or selected; in any other
     * state no entry matches, and the row background shows through.
     */
    private Drawable createSelectorDrawable(int topRadius, int rightRadius, int bottomRadius, int leftRadius) {
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(getResources().getColor(R.color.custom_message_bar));
        pressedDrawable.setCornerRadii(new float[] {
                topRadius, topRadius, rightRadius, rightRadius, bottomRadius, bottomRadius, leftRadius, leftRadius
        });

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
        drawable.addState(new int[] { android.R.attr.state_selected }, pressedDrawable);

        return drawable;
    }

    /**
     * setBackground exists only from API 16, which the SDK_INT > 15 checks guard; the annotation
     * keeps lint from flagging those calls.
     */
    @SuppressLint("NewApi")
    private void buildLayout() {
        setOrientation(VERTICAL);

        String[] hours = getResources().getStringArray(R.array.hour_select);
        // Vertical padding below uses paddingButton << 1, which is twice this 5dp.
        int paddingButton = DisplayUtil.dpToPx(getResources(), 5);
        int radiusButton = DisplayUtil.dpToPx(getResources(), 5);

        // 구간 버튼 레이아웃 생성
        LayoutParams rangeRowParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rangeRow = new LinearLayout(context);
        rangeRow.setLayoutParams(rangeRowParams);
        rangeRow.setBackgroundResource(R.drawable.custom_message_hour_bg);
        addView(rangeRow);

        for (int i = 0; i < rangeButtons.length; i++) {
            // 버튼 생성
            LayoutParams buttonParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            rangeButtons[i] = new TextView(context);
            rangeButtons[i].setLayoutParams(buttonParams);
            rangeButtons[i].setText(hours[i]);
            rangeButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            rangeButtons[i].setGravity(Gravity.CENTER);
            rangeButtons[i].setPadding(paddingButton, paddingButton << 1, paddingButton, paddingButton << 1);
            rangeButtons[i].setTextColor(getResources().getColor(R.color.config_text2));
            rangeButtons[i].setOnClickListener(this);
            rangeButtons[i].setId(100 + i);

            rangeRow.addView(rangeButtons[i]);

            // A divider goes only between buttons, so three buttons get two dividers.
            if (i < rangeButtons.length - 1) {
                rangeRow.addView(createVerticalDivider());
            }


            // 배경 셀렉터 설정
            // 첫번째 버튼은 좌측만 라운딩 처리
            if (i == 0) {
                if (Build.VERSION.SDK_INT > 15) {
                    // (radius, 0, 0, radius) rounds the top-left and bottom-left corners, which
                    // follow the left edge of the row.
                    rangeButtons[i].setBackground(createSelectorDrawable(radiusButton, 0, 0, radiusButton));
                } else {
                    rangeButtons[i].setBackgroundDrawable(createSelectorDrawable(radiusButton, 0, 0, radiusButton));
                }
                // 마지막 버튼은 우측만 라운딩 처리
            } else if (i == rangeButtons.length - 1) {
                if (Build.VERSION.SDK_INT > 15) {
                    // (0, radius, radius, 0) rounds the top-right and bottom-right corners on the
                    // row's right edge.
                    rangeButtons[i].setBackground(createSelectorDrawable(0, radiusButton, radiusButton, 0));
                } else {
                    rangeButtons[i].setBackgroundDrawable(createSelectorDrawable(0, radiusButton, radiusButton, 0));
                }
                // 가운데 버튼은 라운딩 처리 X
            } else {
                if (Build.VERSION.SDK_INT > 15) {
                    rangeButtons[i].setBackground(createSelectorDrawable(0, 0, 0, 0));
                } else {
                    rangeButtons[i].setBackgroundDrawable(createSelectorDrawable(0, 0, 0, 0));
                }
            }
        }

        LayoutParams hourGridParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 10dp top margin separates the grid from the range row.
        hourGridParams.topMargin = DisplayUtil.dpToPx(getResources(), 10);
        hourGrid = new LinearLayout(context);
        hourGrid.setLayoutParams(hourGridParams);
        hourGrid.setBackgroundResource(R.drawable.custom_message_hour_bg);
        hourGrid.setOrientation(VERTICAL);
        addView(hourGrid);

        for (int i = 0; i < hourButtons.length; i++) {
            // 버튼 생성
            LayoutParams buttonParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            hourButtons[i] = new TextView(context);
            hourButtons[i].setLayoutParams(buttonParams);
            // Grid labels start after the three range labels, so button 0 shows hours[3] and
            // button 20 shows hours[23].
            hourButtons[i].setText(hours[i + 3]);
            hourButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            hourButtons[i].setGravity(Gravity.CENTER);
            hourButtons[i].setPadding(paddingButton, paddingButton << 1, paddingButton, paddingButton << 1);
            hourButtons[i].setTextColor(getResources().getColor(R.color.config_text2));
            hourButtons[i].setOnClickListener(this);
            // Ids 1 to 21 stay clear of the range ids 100 to 102, so onClick sends grid taps to
            // its default case, which only flips the tapped button.
            hourButtons[i].setId(1 + i);

            // 줄 바꿈 처리
            int row = (int)Math.floor(i / 3);
            // i / 3 is already integer division. For i = 10 this gives row 3 and column 1.
            int column = i % 3;

            // 행 추가
            if (column == 0) {
                // A new row is created at each column 0, so hourRows[row] exists before any of its
                // buttons are added.
                hourRows[row] = new LinearLayout(context);
                hourGrid.addView(hourRows[row]);
                // 21 / 3 - 1 = 6, so rows 0 to 5 are each followed by a horizontal divider and the
                // last row is not.
                if (row < hourButtons.length / 3 - 1) {
                    hourGrid.addView(createHorizontalDivider());
                }
            }

            hourRows[row].addView(hourButtons[i]);

            // Columns 0 and 1 are followed by a vertical divider, and column 2 ends the row.
            if (column != 2) {
                hourRows[row].addView(createVerticalDivider());
            }

            // 배경 셀렉터 설정
            // 첫번째 버튼은 좌상단만 라운딩 처리
            if (i == 0) {
                if (Build.VERSION.SDK_INT > 15) {
                    // Index 0 is the grid's top-left cell, so only its top-left corner is rounded.
                    hourButtons[i].setBackground(createSelectorDrawable(radiusButton, 0, 0, 0));
                } else {
                    hourButtons[i].setBackgroundDrawable(createSelectorDrawable(radiusButton, 0, 0, 0));
                }
                // 첫 줄 마지막 버튼은 우상단만 라운딩 처리
            } else if (i == 2) {
                if (Build.VERSION.SDK_INT > 15) {
                    // Index 2 ends the first row and rounds only the top-right corner.
                    hourButtons[i].setBackground(createSelectorDrawable(0, radiusButton, 0, 0));
                } else {
                    hourButtons[i].setBackgroundDrawable(createSelectorDrawable(0, radiusButton, 0, 0));
                }
                // 마지막 줄 첫 번째 버튼은 좌하단만 라운딩 처리
            } else if (i == 18) {
                if (Build.VERSION.SDK_INT > 15) {
                    // Index 18 starts the last row (row 6) and rounds only the bottom-left corner.
                    hourButtons[i].setBackground(createSelectorDrawable(0, 0, 0, radiusButton));
                } else {
                    hourButtons[i].setBackgroundDrawable(createSelectorDrawable(0, 0, 0, radiusButton));
                }
                // 마지막 버튼은 우하단만 라운딩 처리
            } else if (i == 20) {
                if (Build.VERSION.SDK_INT > 15) {
                    // Index 20 is the last cell and rounds only the bottom-right corner.
                    hourButtons[i].setBackground(createSelectorDrawable(0, 0, radiusButton, 0));
                } else {
                    hourButtons[i].setBackgroundDrawable(createSelectorDrawable(0, 0, radiusButton, 0));
                }
                // 가운데 버튼은 라운딩 처리 X
            } else {
                if (Build.VERSION.SDK_INT > 15) {
                    hourButtons[i].setBackground(createSelectorDrawable(0, 0, 0, 0));
                } else {
                    hourButtons[i].setBackgroundDrawable(createSelectorDrawable(0, 0, 0, 0));
                }
            }
        }
    }

    private View createHorizontalDivider() {
        View view = new View(context);
        // The height of 1 is in pixels, not dp.
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(getResources().getColor(R.color.custom_message_bar));

        return view;
    }

    private View createVerticalDivider() {
        View view = new View(context);
        view.setLayoutParams(new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(getResources().getColor(R.color.custom_message_bar));

        return view;
    }

    /**
     * Resets both the range toggles and the grid toggles.
     */
    public void clearSelection() {
        for (int i = 0; i < rangeButtons.length; i++) {
            rangeButtons[i].setSelected(false);
        }

        for (int i = 0; i < hourButtons.length; i++) {
            hourButtons[i].setSelected(false);
        }
    }

    /**
     * Walks the grid in index order, so the output follows label order whatever order the taps
     * came in. For a label such as "23:00 ~ 24:00", the replacements give "23:00 ~ 0:00", then "23
     * ~ 0", then "23~0". Two selected labels join as "22~23,23~0", and no selection gives an empty
     * string.
     */
    public String getHour() {
        StringBuilder hour = new StringBuilder();

        for (int i = 0; i < hourButtons.length; i++) {
            // 안 선택한 시간은 무시
            if (!hourButtons[i].isSelected()) {
                continue;
            }

            // replaceAll takes regular expressions, but these patterns contain no special
            // characters, so they match literally. The order matters: "24:00" becomes "0:00" and
            // then "0", whereas stripping ":00" first would leave "24".
            String h = hourButtons[i].getText().toString()
                    .replaceAll("24:", "0:")
                    .replaceAll(":00", "")
                    .replaceAll(" ~ ", "~");
            if (hour.length() == 0) {
                hour.append(h);
            } else {
                hour.append(",").append(h);
            }
        }

        return hour.toString().trim();
    }

    @Override
    public void onClick(View v) {
        // A range tap sets its block to the opposite of the range button's current state. The flip
        // at the end then toggles the range button, so the range button and its block agree after
        // the tap.
        switch (v.getId()) {
            case 100:
                if (v.isSelected()) {
                    // 전체 선택 해제
                    for (int i = 0; i < hourButtons.length; i++) {
                        hourButtons[i].setSelected(false);
                    }
                } else {
                    // 전체 선택
                    for (int i = 0; i < hourButtons.length; i++) {
                        hourButtons[i].setSelected(true);
                    }
                }
                break;
            case 101:
                if (v.isSelected()) {
                    // 오전 선택 해제
                    for (int i = 0; i < 9; i++) {
                        hourButtons[i].setSelected(false);
                    }
                } else {
                    // 오전 선택
                    for (int i = 0; i < 9; i++) {
                        hourButtons[i].setSelected(true);
                    }
                }
                break;
            case 102:
                if (v.isSelected()) {
                    // 오후 선택 해제
                    for (int i = 9; i < hourButtons.length; i++) {
                        hourButtons[i].setSelected(false);
                    }
                } else {
                    // 오후 선택
                    for (int i = 9; i < hourButtons.length; i++) {
                        hourButtons[i].setSelected(true);
                    }
                }
                break;
            default:
                break;
        }

        // Runs for every tap, grid or range, after the block update, so the range branches above
        // read the state from before the tap.
        v.setSelected(!v.isSelected());
    }

    /**
     * Each grid button is selected when its token appears anywhere in hour, in the form getHour
     * produces. Tokens that also occur inside longer ones, such as "0~1" inside "10~11", are
     * matched with a leading comma. The comma prepended to hour lets the first token match as
     * well. Range buttons keep their state, and a null hour throws at hour.contains.
     */
    public void setHour(String hour) {
        hourButtons[0].setSelected(((","+ hour).contains(",0~1")));
        hourButtons[1].setSelected(((","+ hour).contains(",1~2")));
        hourButtons[2].setSelected((hour.contains("2~6")));
        hourButtons[3].setSelected(((","+ hour).contains(",6~7")));
        hourButtons[4].setSelected(((","+ hour).contains(",7~8")));
        hourButtons[5].setSelected(((","+ hour).contains(",8~9")));
        hourButtons[6].setSelected((hour.contains("9~10")));
        hourButtons[7].setSelected((hour.contains("10~11")));
        hourButtons[8].setSelected((hour.contains("11~12")));
        hourButtons[9].setSelected((hour.contains("12~13")));
        hourButtons[10].setSelected((hour.contains("13~14")));
        hourButtons[11].setSelected((hour.contains("14~15")));
        hourButtons[12].setSelected((hour.contains("15~16")));
        hourButtons[13].setSelected((hour.contains("16~17")));
        hourButtons[14].setSelected((hour.contains("17~18")));
        hourButtons[15].setSelected((hour.contains("18~19")));
        hourButtons[16].setSelected((hour.contains("19~20")));
        hourButtons[17].setSelected((hour.contains("20~21")));
        hourButtons[18].setSelected((hour.contains("21~22")));
        hourButtons[19].setSelected((hour.contains("22~23")));
        hourButtons[20].setSelected((hour.contains("23~0")));
    }
}
