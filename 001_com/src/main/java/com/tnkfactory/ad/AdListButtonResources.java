/*
 * Groups raw image bytes for the list's tag buttons by pay state, and for the exit and close
 * buttons in normal and pressed forms.
 */
package com.tnkfactory.ad;

public class AdListButtonResources {
	public static class TagButton {
		public static final byte free[] = {
		};
		
		public static final byte paid[] = {
		};
		
		public static final byte installed[] = {
		};
		
		public static final byte web[] = {
		};	
	}
	
	public static class ExitButton {
		public static final byte normal[] = {
		};
		
		public static final byte pressed[] = {
		};
	}
	
	public static class CloseButton {
		public static final byte normal[] = {
		};
		
		public static final byte pressed[] = {
		};
	}
}
