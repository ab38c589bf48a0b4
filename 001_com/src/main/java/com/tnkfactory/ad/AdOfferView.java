/*
 * Builds, entirely in code, the detail screen for a single ad offer. It has a header with a logo,
 * title, company text, coin icon, description and state tag, and a bottom bar with confirm and
 * cancel buttons. A scroll area between the two holds point texts, an app description and a
 * screenshot. Most children get a fixed integer ID, and RelativeLayout rules position them
 * relative to those IDs, so the IDs serve both as layout anchors and as the keys the setters pass
 * to findViewById. Callers obtain the view through inflate, which also applies the dialog style,
 * and then fill it through the setters.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

class AdOfferView extends RelativeLayout {

    /**
     * IDs passed to setId on the children built in init; RelativeLayout rules such as RIGHT_OF,
     * BELOW and ABOVE refer to these values, and the setters find children by them.
     */
    public static final int ID_TITLE_TEXT           = 1 ;
    public static final int ID_DESC_TEXT            = 2 ;
    public static final int ID_LOGO_IMAGE           = 3 ;
    public static final int ID_HEADER_VIEW          = 4 ;
    public static final int ID_DETAIL_TEXT          = 5 ;
    public static final int ID_SEPARATOR_1          = 6 ;
    public static final int ID_SEPARATOR_2          = 7 ;
    public static final int ID_POINT_TITLE_TEXT     = 8 ;
    public static final int ID_POINT_DESC_TEXT      = 9 ;
    public static final int ID_APP_TITLE_TEXT       = 10 ;
    public static final int ID_APP_DESC_TEXT        = 11 ;
    public static final int ID_CONFIRM_BUTTON       = 12 ;
    public static final int ID_CANCEL_BUTTON        = 13 ;
    public static final int ID_BUTTON_LAYOUT        = 14 ;
    public static final int ID_SCREEN_SHOT_IMAGE    = 15 ;
    public static final int ID_SCREEN_SHOT_TEXT     = 16 ;
    public static final int ID_CORP_DESC_TEXT       = 17 ;
    public static final int ID_COIN_IMAGE           = 18 ;
    public static final int ID_FEATURED_IMAGE		= 19 ;
    public static final int ID_STAT_TEXT           	= 14 ;
    
    /**
     * Padding and size constants are in unscaled units, and where init multiplies one by
     * screenScale it becomes pixels, e.g. a left padding of 10 at scale 1.5 gives 15 pixels; where
     * a constant is passed without that factor it is taken as raw pixels.
     */
    private static final int PADDING_ITEM_LEFT           = 10  ;
    
    private static final int PADDING_ITEM_TOP           = 10  ;
    private static final int PADDING_ITEM_RIGHT           = 5  ;
    private static final int PADDING_ITEM_BOTTOM           = 10  ;
    private static final int PADDING_TEXT_LEFT           = 15  ;
    private static final int PADDING_TEXT_BOTTOM         = 5  ;
    
    private static final int PADDING_BUTTON_GROUP        = (int)(10) ;

    /**
     * The logo occupies a square box; at scale 2.0 it is 104 by 104 pixels.
     */
    private static final int LOGO_IMAGE_WIDTH              = (int)(52) ;
    private static final int LOGO_IMAGE_HEIGHT             = (int)(52) ;
    
    /**
     * The coin icon box is scaled the same way as the logo; at scale 2.0 it is 24 by 24 pixels.
     */
    private static final int COIN_IMAGE_WIDTH              = (int)(12) ;
    private static final int COIN_IMAGE_HEIGHT             = (int)(12) ;
    
    private static final int STATE_TAG_MINWIDTH          = 34 ;	/* 태그 표시를 위한 최소 너비 */ 

    public AdOfferView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Factory to use instead of the constructor: the constructor has already built all children
     * through init, then the view is sized to fill its parent and the AdWall dialog style is
     * applied to the whole view.
     */
    public static AdOfferView inflate(Context context) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        AdOfferView ov = new AdOfferView(context);
        ov.setLayoutParams(params);
        
        TnkStyle.AdWall.Dialog.setStyle(ov);
        
        return ov;
    }

    /**
     * Generation of the Views
     * @param context
     */
    private void init(Context context) { 
    	
    	// screenScale from the session converts the layout constants into pixels; it is read once
    	// here and governs every scaled size below.
    	float scale = TnkCore.getInstance(context).getSessionInfo().screenScale;

        RelativeLayout.LayoutParams rp;

        // Header
        rp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // The header is pinned to the top of this view and gets ID_HEADER_VIEW so the scroll area
        // can be placed below it.
        RelativeLayout headerView = new RelativeLayout(context);
        headerView.setLayoutParams(rp);
        headerView.setPadding((int)(PADDING_ITEM_LEFT*scale), (int)(PADDING_ITEM_TOP*scale), PADDING_ITEM_RIGHT, (int)(PADDING_ITEM_BOTTOM*scale));
        headerView.setId(ID_HEADER_VIEW);
        
        TnkStyle.AdWall.Dialog.Header.setStyle(headerView);
        
        // Logo image
        rp = new RelativeLayout.LayoutParams((int)(LOGO_IMAGE_WIDTH*scale), (int)(LOGO_IMAGE_HEIGHT*scale));
        rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rp.addRule(RelativeLayout.CENTER_VERTICAL);

        ImageView logoImage = new ImageView(context);
        logoImage.setLayoutParams(rp);
        logoImage.setId(ID_LOGO_IMAGE);
        headerView.addView(logoImage);

        // App Title Text
        // fill_horizontal
        rp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Top-aligned and filling the header width to the right of the logo; the company text is
        // stacked under it through ID_TITLE_TEXT.
        rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rp.addRule(RelativeLayout.RIGHT_OF, ID_LOGO_IMAGE);

        TextView appTitle = new TextView(context);
        appTitle.setLayoutParams(rp);
        appTitle.setId(ID_TITLE_TEXT);
        appTitle.setPadding(PADDING_TEXT_LEFT,0,0,0);

        TnkStyle.AdWall.Dialog.Header.Title.setStyle(appTitle);
        
        headerView.addView(appTitle);
        
        // Corp Description Text
        // fill_horizontal
        rp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.BELOW, ID_TITLE_TEXT);
        rp.addRule(RelativeLayout.RIGHT_OF, ID_LOGO_IMAGE);

        TextView corpDescText = new TextView(context);
        corpDescText.setLayoutParams(rp);
        corpDescText.setId(ID_CORP_DESC_TEXT);
        corpDescText.setPadding(PADDING_TEXT_LEFT,0,0,PADDING_TEXT_BOTTOM);
        TnkStyle.AdWall.Dialog.Header.CorpText.setStyle(corpDescText);
        headerView.addView(corpDescText);
        
        // Coin image
        rp = new RelativeLayout.LayoutParams((int)(COIN_IMAGE_WIDTH*scale), (int)(COIN_IMAGE_HEIGHT*scale));
        rp.addRule(RelativeLayout.RIGHT_OF, ID_LOGO_IMAGE);
        rp.addRule(RelativeLayout.BELOW, ID_CORP_DESC_TEXT);
        rp.leftMargin = PADDING_TEXT_LEFT ;
        // The top margin is twice the scale factor, e.g. 6 pixels at scale 3.0, which drops the
        // icon slightly below the company text.
        rp.topMargin = (int)(scale + scale) ;
 
        ImageView coinImage = new ImageView(context);
        coinImage.setLayoutParams(rp);
        coinImage.setId(ID_COIN_IMAGE);
        // Default icon when no styled drawable is set
        if (TnkStyle.AdWall.Dialog.Header.coinIconDrawable != 0) {
        	coinImage.setImageResource(TnkStyle.AdWall.Dialog.Header.coinIconDrawable);
        } else {
            coinImage.setImageDrawable(TnkStyle.getCoinIconDrawable(context));
        }
        headerView.addView(coinImage);

        // App Description Text
        rp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The description wraps its content and sits right of the coin icon on the same row,
        // leaving room for the state tag to follow it.
        rp.addRule(RelativeLayout.BELOW, ID_CORP_DESC_TEXT);
        rp.addRule(RelativeLayout.RIGHT_OF, ID_COIN_IMAGE);

        TextView appDescText = new TextView(context);
        appDescText.setLayoutParams(rp);
        appDescText.setId(ID_DESC_TEXT);
        
        appDescText.setPadding(PADDING_TEXT_LEFT,0,PADDING_TEXT_LEFT,0);
        TnkStyle.AdWall.Dialog.Header.Subtitle.setStyle(appDescText);
        headerView.addView(appDescText);

        // State tag
        rp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The state tag follows the description on the row under the company text; its minimum
        // width is the scaled STATE_TAG_MINWIDTH, e.g. 68 pixels at scale 2.0.
        rp.addRule(RelativeLayout.BELOW, ID_CORP_DESC_TEXT);
        rp.addRule(RelativeLayout.RIGHT_OF, ID_DESC_TEXT);

        TextView statText = new TextView(context);
        statText.setLayoutParams(rp);
        statText.setId(ID_STAT_TEXT);
        statText.setGravity(Gravity.CENTER);
        statText.setMinWidth((int)(STATE_TAG_MINWIDTH*scale)) ;	// 최소 너비 설정
        TnkStyle.AdWall.Item.Tag.setStyle(statText);
        headerView.addView(statText);

        // Add Header
        addView(headerView);

        // Button List View
        rp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // The button bar is pinned to the bottom and gets ID_BUTTON_LAYOUT so the scroll area can
        // end above it.
        rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        LinearLayout buttonView = new LinearLayout(context);
        buttonView.setLayoutParams(rp);
        buttonView.setOrientation(LinearLayout.HORIZONTAL);
        buttonView.setPadding(PADDING_BUTTON_GROUP, PADDING_BUTTON_GROUP, PADDING_BUTTON_GROUP, PADDING_BUTTON_GROUP);
        buttonView.setId(ID_BUTTON_LAYOUT);
        TnkStyle.AdWall.Dialog.Body.setStyle(buttonView);
        
        // Confirm Button
        LinearLayout.LayoutParams lp;

        // Width 1 with weight 1: LinearLayout hands out the leftover width by weight, so the two
        // buttons share the bar equally whatever their nominal width; the height comes from the
        // dialog button style.
        lp = new LinearLayout.LayoutParams(1, TnkStyle.AdWall.Dialog.Button.height);
        lp.weight = 1;
        lp.leftMargin = PADDING_BUTTON_GROUP ;
        lp.rightMargin = PADDING_BUTTON_GROUP ;

        Button cfBtn = new Button(context);
        cfBtn.setLayoutParams(lp);
        cfBtn.setId(ID_CONFIRM_BUTTON);
        TnkStyle.AdWall.Dialog.Button.setStyle(cfBtn);
        buttonView.addView(cfBtn);

        // Cancel Button
        Button cnBtn = new Button(context);
        cnBtn.setLayoutParams(lp);
        cnBtn.setId(ID_CANCEL_BUTTON);
        TnkStyle.AdWall.Dialog.CancelButton.setStyle(cnBtn);
        buttonView.addView(cnBtn);

        // Screen Scroll View
        rp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // Placed BELOW the header and ABOVE the button bar, so the scroll area takes whatever
        // height is left between them.
        rp.addRule(RelativeLayout.BELOW, ID_HEADER_VIEW);
        rp.addRule(RelativeLayout.ABOVE, ID_BUTTON_LAYOUT);

        ScrollView scrView = new ScrollView(context);
        scrView.setLayoutParams(rp);
        TnkStyle.AdWall.Dialog.Body.setStyle(scrView);

        // Screen Layout
        int padding = (int)(PADDING_TEXT_LEFT * scale*0.4) ;
        
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout screenView = new LinearLayout(context);
        screenView.setLayoutParams(fp);
        screenView.setPadding(padding, 0, padding, 0);
        screenView.setOrientation(LinearLayout.VERTICAL);
        // Colour 0 is fully transparent, so the styled background of the scroll view shows
        // through.
        screenView.setBackgroundColor(0);


        LinearLayout.LayoutParams llp;
        
        // Promotion Title Text
        llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        // Each body section is a highlighted heading with top padding followed by a detail text
        // without it, so every heading sits close above its own body.
        TextView pmtiontTitleText = new TextView(context);
        pmtiontTitleText.setLayoutParams(llp);
        pmtiontTitleText.setId(ID_POINT_TITLE_TEXT);
        pmtiontTitleText.setPadding(padding, padding, padding, 0);
        TnkStyle.AdWall.Dialog.Highlight.setStyle(pmtiontTitleText);
        screenView.addView(pmtiontTitleText);

        // Points Text
        llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        TextView pmtionText = new TextView(context);
        pmtionText.setLayoutParams(llp);
        pmtionText.setId(ID_POINT_DESC_TEXT);
        pmtionText.setPadding(padding, 0, padding, 0);
        TnkStyle.AdWall.Dialog.Detail.setStyle(pmtionText);
        screenView.addView(pmtionText);
        
        // Application Title Text
        llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        TextView appTitleText = new TextView(context);
        appTitleText.setLayoutParams(llp);
        appTitleText.setId(ID_APP_TITLE_TEXT);
        appTitleText.setPadding(padding, padding, padding, 0);
        appTitleText.setText(Resources.getResources().app_description);
        TnkStyle.AdWall.Dialog.Highlight.setStyle(appTitleText);
        screenView.addView(appTitleText);
        
        // Detail Text
        llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        TextView detailText = new TextView(context);
        detailText.setLayoutParams(llp);
        detailText.setId(ID_APP_DESC_TEXT);
        detailText.setPadding(padding, 0, padding, 0);
        TnkStyle.AdWall.Dialog.Detail.setStyle(detailText);
        screenView.addView(detailText);

        // Screen shot Title Text
        llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        TextView screenShotText = new TextView(context);
        screenShotText.setLayoutParams(llp);
        screenShotText.setId(ID_SCREEN_SHOT_TEXT);
        screenShotText.setPadding(padding, padding, padding, padding);
        screenShotText.setText(Resources.getResources().screen_shot_title);
        // INVISIBLE rather than GONE keeps the caption's space reserved; setScreenImage makes it
        // visible once a bitmap arrives.
        screenShotText.setVisibility(View.INVISIBLE);
        TnkStyle.AdWall.Dialog.Highlight.setStyle(screenShotText);
        screenView.addView(screenShotText);
        
        // Screen shot image
        llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        ImageView screenImage = new ImageView(context);
        screenImage.setLayoutParams(llp);
        screenImage.setId(ID_SCREEN_SHOT_IMAGE);
        // FIT_CENTER scales the bitmap to fit while keeping its aspect ratio, and the black
        // background fills any leftover area.
        screenImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        screenImage.setBackgroundColor(Color.BLACK);
        screenView.addView(screenImage);

        // A ScrollView accepts a single direct child, so every body row lives inside screenView.
        scrView.addView(screenView);

        // store button
        addView(buttonView);
        
        addView(scrView);

    }
    
    /**
     * The setters look up their child by ID and cast it without a null check, so they depend on
     * init having created that child.
     */
    public void setTitle(String title) {
        TextView tv = (TextView) findViewById(ID_TITLE_TEXT);
        tv.setText(title);
    }

    public void setCorpDesc(String corpDesc) {
        TextView tv = (TextView) findViewById(ID_CORP_DESC_TEXT);
        tv.setText(corpDesc);
    }

    public void setDescription(String description) {
        TextView tv = (TextView) findViewById(ID_DESC_TEXT);
        tv.setText(description);
    }
    
    public void setLogoImage(Bitmap logoImage)	{
    	
    	ImageView iv = (ImageView) findViewById(ID_LOGO_IMAGE);
    	iv.setImageBitmap(logoImage);
    }

    public void setPointTitle(String pmtionTitle) {
        TextView tv = (TextView) findViewById(ID_POINT_TITLE_TEXT);
        tv.setText(pmtionTitle);
    }
    
    /**
     * Writes into the text under the point title (ID_POINT_DESC_TEXT); it takes a CharSequence, so
     * styled text keeps its spans.
     */
    public void setDetailText(CharSequence desc) {
        TextView tv = (TextView) findViewById(ID_POINT_DESC_TEXT);
        tv.setText(desc);
    }
    
    public void setApplicationDetail(String appDesc) {
        TextView tv = (TextView) findViewById(ID_APP_DESC_TEXT);
        // HTML parsing applies only when "<br>" occurs after the first character: "a<br>b" renders
        // on two lines, while "<br>b" or text without the tag is shown as plain text; null skips
        // the check and goes to setText unchanged.
        if(appDesc != null && appDesc.indexOf("<br>") > 0)  {
        	tv.setText(Html.fromHtml(appDesc));	        	
        }
        else {
        	tv.setText(appDesc);	
        }
        
    }
    
    public void setScreenImage(Bitmap screenImage) {
        // A null bitmap changes nothing, and the caption stays invisible.
        if(screenImage != null) {
            View sv = findViewById(ID_SCREEN_SHOT_TEXT);
            sv.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(ID_SCREEN_SHOT_IMAGE);

            // The height keeps the bitmap's aspect ratio at the view's current width: a
            // 600-pixel-wide view and a 300x500 bitmap give 600 / 300 * 500 = 1000; if the view
            // has not been laid out, getWidth returns 0 and both sizes become 0.
            int width = iv.getWidth();
            int height = (int)(((float)width / screenImage.getWidth()) * screenImage.getHeight());

            // The new LinearLayout params replace the FILL_PARENT and WRAP_CONTENT params from
            // init with fixed pixel sizes.
            iv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            iv.setImageBitmap(screenImage);
        }
    }
    
    /**
     * Shows the featured image scaled to the width of its view.
     * @param featuredImage
     */
    public void setFeaturedImage(Bitmap featuredImage){
    	if(featuredImage != null) {
    		ImageView iv = (ImageView) findViewById(ID_FEATURED_IMAGE);
    		// Returns without doing anything when no child carries ID_FEATURED_IMAGE.
    		if (iv == null) {
    			return;
    		}
                	
    		int width = iv.getWidth() ;
    		// Uses the same aspect-ratio sizing as setScreenImage: a 400-pixel-wide view and an
    		// 800x200 bitmap give 400 / 800 * 200 = 100.
    		int height = (int)(((float)width / featuredImage.getWidth()) * featuredImage.getHeight());

    		iv.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    		iv.setImageBitmap(featuredImage);
            }
    }
}
