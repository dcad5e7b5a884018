/*
 * Positive-button handler of the preview's delete dialog. It works on Activity_PreviewActivity's
 * static photoPaths list, which loadImages refills from storagePath, so the file must be deleted
 * before the reload for the list to shrink.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.Activity_PreviewActivity;

import java.io.File;

/**
 * The preview's "yes" to deleting: deletes the photo at position, reloads the list and the pager,
 * and finishes the preview when no photo is left. The grid drops the photo on its next resume.
 */
public class DeleteImageClickListener implements DialogInterface.OnClickListener {
    public Activity_PreviewActivity activity;
    public int position;

    public DeleteImageClickListener(Activity_PreviewActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The paths are "file://" URIs; the file is the rest.
        new File(Activity_PreviewActivity.photoPaths.get(position).substring("file://".length())).delete();
        // The list loses the entry only through this reload from disk; the code never removes it
        // from the list directly.
        activity.loadImages(activity.storagePath);
        // The pager rebuilds its page and keeps the current item within the remaining pages, so
        // the photo after the deleted one (or the new last one) shows.
        activity.viewPager.getAdapter().notifyDataSetChanged();
        // Checked after the reload, so the check sees the list without the deleted photo.
        if (Activity_PreviewActivity.photoPaths.isEmpty()) {
            activity.finish();
        }
    }
}
