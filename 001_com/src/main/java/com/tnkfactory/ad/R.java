package com.tnkfactory.ad;

/**
 * Ids of the ad wall's views. The wall is built in code (AdWallView), which gives its views these
 * numbers; it has no help button of its own, so the help ("question") click sits on the title.
 */
final class R {
	static final class id {
		static final int title = AdWallView.ID_TITLE_TEXT;
		static final int listView = AdWallView.ID_AD_LIST;
		static final int question = AdWallView.ID_TITLE_TEXT;
	}
}
