package com.tnkfactory.ad;

/**
 * Image bytes of the nine parts of the list frame (and a second bottom row), read by the
 * offerwall and more-apps views.
 */
public class AdListBackgroundResources {
	public static class TopLeft {
		public static final byte data[] = {
		};
	}

	public static class TopMiddle {
		public static final byte data[] = {
		};
	}

	public static class TopRight {
		public static final byte data[] = {
		};
	}

	public static class MiddleLeft {
		public static final byte data[] = {
		};
	}

	public static class MiddleMiddle {
		public static final byte data[] = {
		};
	}

	public static class MiddleRight {
		public static final byte data[] = {
		};
	}

	public static class BottomLeft {
		public static final byte data[] = {
		};
	}

	public static class BottomMiddle {
		public static final byte data[] = {
		};
	}

	public static class BottomRight {
		public static final byte data[] = {
		};
	}

	public static class BottomLeft2 {
		public static final byte data[] = {
		};
	}

	public static class BottomMiddle2 {
		public static final byte data[] = {
		};
	}

	public static class BottomRight2 {
		public static final byte data[] = {
		};
	}
}
