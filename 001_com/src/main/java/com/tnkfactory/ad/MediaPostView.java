/*
 * Builds, entirely in code, a vertical panel with a light gray background split into two
 * equal-weight halves. The upper half holds a header with a logo image, a title and a description.
 * The lower half holds an instruction text and a row of two equal buttons. Every child that needs
 * content gets one of the public ID_ constants, so it can be found with findViewById and filled
 * in. Only the logo size is multiplied by the session's screen scale; paddings and margins are raw
 * pixel values.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MediaPostView extends LinearLayout {

    /**
     * Opaque ARGB colors for the panel background and the instruction text.
     */
    private static final int DEFAULT_BG_COLOR = 0xFFEAEAEA;
    private static final int INSTRUCTION_TEXT_COLOR = 0xFF303030;

    private static final int PADDING_UPPER_TOP = 50;
    private static final int PADDING_UPPER_LEFT = 30;
    private static final int PADDING_UPPER_RIGHT = 30;
    private static final int PADDING_UPPER_BOTTOM = 50;

    private static final int LOGO_IMAGE_WIDTH = 72;
    private static final int LOGO_IMAGE_HEIGHT = 72;

    private static final int PADDING_ITEM_TOP = 10;
    private static final int PADDING_ITEM_LEFT = 10;
    private static final int PADDING_ITEM_RIGHT = 5;
    private static final int PADDING_ITEM_BOTTOM = 10;

    private static final int PADDING_TITLE_TEXT_TOP = 15;
    private static final int PADDING_TEXT_LEFT = 15;
    private static final int PADDING_DESC_TEXT_BOTTOM = 15;

    private static final int PADDING_LOWER_LEFT = 30;
    private static final int PADDING_LOWER_RIGHT = 30;

    private static final int PADDING_BUTTON_GROUP = 10;

    /**
     * These ids are unique within this view; the RIGHT_OF, ALIGN_BOTTOM and BELOW rules below
     * refer to siblings by these values.
     */
    public static final int ID_TITLE_TEXT = 1;
    public static final int ID_DESC_TEXT = 2;
    public static final int ID_LOGO_IMAGE = 3;
    public static final int ID_HEADER_VIEW = 4;
    public static final int ID_DETAIL_TEXT = 5;
    public static final int ID_INST_TEXT = 6;
    public static final int ID_BUTTON_1 = 7;
    public static final int ID_BUTTON_2 = 8;

    /**
     * Sets the vertical orientation under which the two weighted halves stack top to bottom, and
     * makes the panel fill its parent.
     */
    public static MediaPostView inflate(Context context) {
        ViewGroup.LayoutParams coreLp = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        MediaPostView rootView = new MediaPostView(context);
        rootView.setOrientation(VERTICAL);
        rootView.setLayoutParams(coreLp);
        rootView.setBackgroundColor(DEFAULT_BG_COLOR);
        return rootView;
    }

    public MediaPostView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The scale comes from the shared core session; for example, a scale of 2.0 makes the
        // 72-pixel logo 144 by 144 pixels.
        SessionInfo sessionInfo = TnkCore.getInstance(context).getSessionInfo();
        float scale = sessionInfo.screenScale;
        // Ad title and descriptions
        LayoutParams lp;
        // Upper(Top) container
        {
            // Both halves have the same base height of 100 and a weight of 1, so leftover height
            // is shared equally and the halves end up the same size.
            lp = new LayoutParams(LayoutParams.FILL_PARENT, 100);
            lp.weight = 1;
            RelativeLayout vc = new RelativeLayout(context);
            vc.setLayoutParams(lp);
            vc.setPadding(PADDING_UPPER_LEFT, PADDING_UPPER_TOP, PADDING_UPPER_RIGHT, PADDING_UPPER_BOTTOM);
            {
                // Image plus Text group
                RelativeLayout.LayoutParams iTlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                iTlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                RelativeLayout iTp = new RelativeLayout(context);
                iTp.setLayoutParams(iTlp);
                // Together with the container padding of 30, this puts the header content 30 + 10
                // = 40 pixels from the panel's left edge.
                iTp.setPadding(PADDING_ITEM_LEFT, PADDING_ITEM_TOP, PADDING_ITEM_RIGHT, PADDING_ITEM_BOTTOM);
                iTp.setId(ID_HEADER_VIEW);
                TnkStyle.AdWall.Dialog.Header.setStyle(iTp);
                {
                    // Logo Image
                    RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams((int) (LOGO_IMAGE_WIDTH * scale),
                            (int) (LOGO_IMAGE_HEIGHT * scale));
                    vlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // The logo sits at the left and is centred vertically in the header.
                    vlp.addRule(RelativeLayout.CENTER_VERTICAL);
                    ImageView v = new ImageView(context);
                    v.setLayoutParams(vlp);
                    v.setId(ID_LOGO_IMAGE);
                    iTp.addView(v);

                    // Title
                    RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    // The title is pinned to the header top and the description to the logo's
                    // bottom edge, both to the right of the logo, so the two text lines frame the
                    // logo vertically.
                    tlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    tlp.addRule(RelativeLayout.RIGHT_OF, ID_LOGO_IMAGE);
                    TextView tv = new TextView(context);
                    tv.setLayoutParams(tlp);
                    tv.setId(ID_TITLE_TEXT);
                    tv.setPadding(PADDING_TEXT_LEFT, PADDING_TITLE_TEXT_TOP, 0, 0); // indent 15
                    TnkStyle.AdWall.Dialog.Header.Title.setStyle(tv);
                    iTp.addView(tv);

                    // Description
                    RelativeLayout.LayoutParams dlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    dlp.addRule(RelativeLayout.ALIGN_BOTTOM, ID_LOGO_IMAGE);
                    dlp.addRule(RelativeLayout.RIGHT_OF, ID_LOGO_IMAGE);
                    TextView dv = new TextView(context);
                    dv.setLayoutParams(dlp);
                    dv.setId(ID_DESC_TEXT);
                    dv.setPadding(PADDING_TEXT_LEFT, 0, 0, PADDING_DESC_TEXT_BOTTOM); // indent 15
                    TnkStyle.AdWall.Dialog.Header.Subtitle.setStyle(dv);
                    iTp.addView(dv);
                }
                vc.addView(iTp, iTlp);
            }
            addView(vc);
        }

        // Lower(Bottom) contain instruction & buttons
        {
            lp = new LayoutParams(LayoutParams.FILL_PARENT, 100);
            lp.weight = 1;
            RelativeLayout vc = new RelativeLayout(context);
            vc.setLayoutParams(lp);
            {
                // Instruction
                RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT);
                tlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                TextView tv;
                tv = new TextView(context);
                tv.setLayoutParams(tlp);
                tv.setId(ID_INST_TEXT);
                // A left padding of 30 + 10 = 40 pixels lines the instruction text up with the
                // header content above.
                tv.setPadding(PADDING_LOWER_LEFT + PADDING_ITEM_LEFT, 0, PADDING_LOWER_RIGHT, 0);
                tv.setTextColor(INSTRUCTION_TEXT_COLOR);
                vc.addView(tv);

                // Button layout
                RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT);
                // The button row fills the space below the instruction text; its padding reuses
                // the left value of 30 for top and bottom.
                vlp.addRule(RelativeLayout.BELOW, ID_INST_TEXT);
                LinearLayout ll = new LinearLayout(context);
                ll.setOrientation(HORIZONTAL);
                ll.setGravity(Gravity.CENTER_VERTICAL);
                ll.setPadding(PADDING_LOWER_LEFT, PADDING_LOWER_LEFT, PADDING_LOWER_RIGHT, PADDING_LOWER_LEFT);
                ll.setLayoutParams(vlp);
                {
                    // Both buttons have a base width of 100 and a weight of 1, so they split the
                    // row equally; the 10-pixel margins on each side leave 20 pixels between them.
                    LinearLayout.LayoutParams b1lp = new LinearLayout.LayoutParams(100, LayoutParams.WRAP_CONTENT);
                    b1lp.weight = 1;
                    b1lp.leftMargin = PADDING_BUTTON_GROUP;
                    b1lp.rightMargin = PADDING_BUTTON_GROUP;
                    Button b1 = new Button(context);
                    b1.setId(ID_BUTTON_1);
                    b1.setLayoutParams(b1lp);
                    // Button look comes from the shared style, as the header, title and
                    // description styles do above.
                    TnkStyle.AdWall.Dialog.Button.setStyle(b1);
                    ll.addView(b1);

                    LinearLayout.LayoutParams b2lp = new LinearLayout.LayoutParams(100, LayoutParams.WRAP_CONTENT);
                    b2lp.weight = 1;
                    b2lp.leftMargin = PADDING_BUTTON_GROUP;
                    b2lp.rightMargin = PADDING_BUTTON_GROUP;
                    Button b2 = new Button(context);
                    b2.setId(ID_BUTTON_2);
                    b2.setLayoutParams(b2lp);
                    TnkStyle.AdWall.Dialog.Button.setStyle(b2);
                    ll.addView(b2);
                }
                vc.addView(ll, vlp);
            }
            addView(vc);
        }
    }
}
