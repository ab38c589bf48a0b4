/*
 * Holds one picture's path and URI, plus delete, selection and GIF flags.
 */
package com.ixravex.melvora.model.locker;

import lombok.Data;

@Data
public class LockerPicture {
	private String path;
	private String pathUri;
	private boolean isDelete = false;
	private boolean isSelected;
	private boolean isGif;
}
