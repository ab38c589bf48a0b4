/*
 * Holds the default look of the ad wall as a tree of ViewStyle objects and packs that tree into a
 * Parcel and back. Each ViewStyle applies its colours and text size to a view through setStyle and
 * lists its child styles through parts(). writeTo and readFrom walk the same tree in the same
 * order. A subclass first handles its own extra ints, then the base writes its four ints and
 * recurses into each part. A Parcel reads back correctly only when both sides use the same parts()
 * order.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Look of the ad wall: colours, text sizes and heights of its parts, and the drawables of the
 * coin and the badges (0: none, or the built-in coin). An app may change TnkStyle.AdWall before it
 * opens the wall; the wall keeps it across recreation as a Parcelable.
 */
public class TnkStyle {

	/**
	 * A public, non-final field set up once with the class: an app may change its fields in place
	 * or assign a whole new AdWallStyle.
	 */
	public static AdWallStyle AdWall = new AdWallStyle();

	/** The built-in coin icon. */
	static Drawable getCoinIconDrawable(Context context) {
		return AdListResources.getBitmapDrawable(Resources.getResources().getResourceBytes(Resources.COIN_ICON));
	}

	/** Colours (0: the view's own), text size in sp (0: the view's own) and height in dp of one part. */
	public static class ViewStyle {
		public int backgroundColor;
		public int textColor;
		public int textSize;
		public int height;

		ViewStyle() {
		}

		ViewStyle(int backgroundColor, int textColor, int textSize) {
			this.backgroundColor = backgroundColor;
			this.textColor = textColor;
			this.textSize = textSize;
		}

		/**
		 * A value of 0 leaves the view's own colour, so a fully transparent colour (0x00000000)
		 * cannot be set this way. Text settings reach only a TextView or its subclasses, and
		 * height is not applied here.
		 */
		public void setStyle(View view) {
			if (backgroundColor != 0) {
				view.setBackgroundColor(backgroundColor);
			}
			if (view instanceof TextView) {
				TextView tv = (TextView) view;
				if (textColor != 0) {
					tv.setTextColor(textColor);
				}
				if (textSize > 0) {
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
				}
			}
		}

		/**
		 * There are no parts by default, so a plain ViewStyle takes exactly four ints in a Parcel.
		 * Subclasses return their parts in a fixed order, and that order is the Parcel layout.
		 */
		ViewStyle[] parts() {
			return new ViewStyle[0];
		}

		void writeTo(Parcel out) {
			out.writeInt(backgroundColor);
			out.writeInt(textColor);
			out.writeInt(textSize);
			out.writeInt(height);
			for (ViewStyle part : parts()) {
				part.writeTo(out);
			}
		}

		/**
		 * Reads in the order writeTo wrote. The parts it fills are the existing child objects, so
		 * they must already be built, which the field initialisers do before this runs.
		 */
		void readFrom(Parcel in) {
			backgroundColor = in.readInt();
			textColor = in.readInt();
			textSize = in.readInt();
			height = in.readInt();
			for (ViewStyle part : parts()) {
				part.readFrom(in);
			}
		}
	}

	public static class SectionStyle extends ViewStyle {
		public ViewStyle Title = new ViewStyle(0, 0xFF505050, 13);

		SectionStyle() {
			super(0xFFE8E8E8, 0, 0);
		}

		ViewStyle[] parts() {
			return new ViewStyle[] { Title };
		}
	}

	public static class TagStyle extends ViewStyle {
		public ViewStyle Confirm = new ViewStyle(0xFF1183ED, 0xFFFFFFFF, 0);
		public ViewStyle Free = new ViewStyle(0xFF00B333, 0xFFFFFFFF, 0);
		public ViewStyle Paid = new ViewStyle(0xFFFC8200, 0xFFFFFFFF, 0);

		TagStyle() {
			super(0, 0xFFFFFFFF, 12);
		}

		ViewStyle[] parts() {
			return new ViewStyle[] { Confirm, Free, Paid };
		}
	}

	/** A row of the wall; odd rows take oddBackgroundColor. */
	public static class ItemStyle extends ViewStyle {
		public int oddBackgroundColor = 0xFFF4F4F4;
		public int coinIconDrawable;
		public int badgeNewDrawable;
		public int badgeBestDrawable;
		public ViewStyle Title = new ViewStyle(0, 0xFF202020, 15);
		public ViewStyle Subtitle = new ViewStyle(0, 0xFF606060, 12);
		public ViewStyle CorpText = new ViewStyle(0, 0xFF808080, 11);
		public TagStyle Tag = new TagStyle();

		ItemStyle() {
			super(0xFFFFFFFF, 0, 0);
			height = 72;
		}

		/**
		 * Position 3 is odd, so oddBackgroundColor replaces the background that setStyle(view)
		 * just set; position 0 keeps backgroundColor. A negative position gives a negative
		 * remainder and never counts as odd.
		 */
		public void setStyle(View view, int position) {
			setStyle(view);
			if (position % 2 == 1 && oddBackgroundColor != 0) {
				view.setBackgroundColor(oddBackgroundColor);
			}
		}

		ViewStyle[] parts() {
			return new ViewStyle[] { Title, Subtitle, CorpText, Tag };
		}

		/**
		 * The four extra ints go before the base's fields and parts, and readFrom takes them in
		 * that same order.
		 */
		void writeTo(Parcel out) {
			out.writeInt(oddBackgroundColor);
			out.writeInt(coinIconDrawable);
			out.writeInt(badgeNewDrawable);
			out.writeInt(badgeBestDrawable);
			super.writeTo(out);
		}

		void readFrom(Parcel in) {
			oddBackgroundColor = in.readInt();
			coinIconDrawable = in.readInt();
			badgeNewDrawable = in.readInt();
			badgeBestDrawable = in.readInt();
			super.readFrom(in);
		}
	}

	public static class DialogHeaderStyle extends ViewStyle {
		public int coinIconDrawable;
		public ViewStyle Title = new ViewStyle(0, 0xFF202020, 17);
		public ViewStyle Subtitle = new ViewStyle(0, 0xFF606060, 13);
		public ViewStyle CorpText = new ViewStyle(0, 0xFF808080, 12);

		DialogHeaderStyle() {
			super(0xFFF0F0F0, 0, 0);
		}

		ViewStyle[] parts() {
			return new ViewStyle[] { Title, Subtitle, CorpText };
		}

		void writeTo(Parcel out) {
			out.writeInt(coinIconDrawable);
			super.writeTo(out);
		}

		void readFrom(Parcel in) {
			coinIconDrawable = in.readInt();
			super.readFrom(in);
		}
	}

	public static class DialogStyle extends ViewStyle {
		public DialogHeaderStyle Header = new DialogHeaderStyle();
		public ViewStyle Body = new ViewStyle(0xFFFFFFFF, 0, 0);
		public ViewStyle Button = new ViewStyle(0xFF1183ED, 0xFFFFFFFF, 15);
		public ViewStyle CancelButton = new ViewStyle(0xFF8A8A8A, 0xFFFFFFFF, 15);
		public ViewStyle Detail = new ViewStyle(0, 0xFF404040, 13);
		public ViewStyle Highlight = new ViewStyle(0, 0xFF1183ED, 14);

		DialogStyle() {
			super(0xFFFFFFFF, 0, 0);
			// Heights are in dp, as on the other parts: 44 for the dialog's main button, while
			// CancelButton keeps 0.
			Button.height = 44;
		}

		ViewStyle[] parts() {
			return new ViewStyle[] { Header, Body, Button, CancelButton, Detail, Highlight };
		}
	}

	/** The whole wall: its parts, and the list divider (drawable 0: the platform's). */
	public static class AdWallStyle extends ViewStyle implements Parcelable {
		public int dividerDrawable;
		public int dividerHeight = 1;
		public ViewStyle Header = new ViewStyle(0xFF2F6FBB, 0xFFFFFFFF, 18);
		public ViewStyle CopyRight = new ViewStyle(0, 0xFF909090, 11);
		public SectionStyle Section = new SectionStyle();
		public ItemStyle Item = new ItemStyle();
		public DialogStyle Dialog = new DialogStyle();

		public AdWallStyle() {
			super(0xFFFFFFFF, 0, 0);
			Header.height = 50;
		}

		ViewStyle[] parts() {
			return new ViewStyle[] { Header, CopyRight, Section, Item, Dialog };
		}

		void writeTo(Parcel out) {
			out.writeInt(dividerDrawable);
			out.writeInt(dividerHeight);
			super.writeTo(out);
		}

		void readFrom(Parcel in) {
			dividerDrawable = in.readInt();
			dividerHeight = in.readInt();
			super.readFrom(in);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			writeTo(dest);
		}

		public static final Parcelable.Creator<AdWallStyle> CREATOR = new Parcelable.Creator<AdWallStyle>() {
			@Override
			public AdWallStyle createFromParcel(Parcel in) {
				// Starts from a default style so every child object exists, then readFrom
				// overwrites each field, defaults included.
				AdWallStyle style = new AdWallStyle();
				style.readFrom(in);
				return style;
			}

			@Override
			public AdWallStyle[] newArray(int size) {
				return new AdWallStyle[size];
			}
		};
	}
}
