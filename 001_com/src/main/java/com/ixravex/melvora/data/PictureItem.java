package com.ixravex.melvora.data;

import java.io.File;

/**
 * A lock-screen picture or button file in PictureSelectActivity2's grid. The key is its path, under
 * which its selection is stored. A basic picture (a file the app may not delete) cannot be
 * marked for deletion.
 */
public class PictureItem {

    private final File file;
    private boolean selected;
    private boolean deleteChecked;
    private boolean marked;

    public PictureItem(File file, boolean selected) {
        this.file = file;
        this.selected = selected;
    }

    public File getFile() {
        return file;
    }

    public String getKey() {
        return file.getPath();
    }

    public boolean isBasic() {
        return !file.canWrite();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDeleteChecked() {
        return deleteChecked;
    }

    public void setDeleteChecked(boolean deleteChecked) {
        this.deleteChecked = deleteChecked;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
