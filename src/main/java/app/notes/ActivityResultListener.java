/*
 * Handles an activity result for the wine note screen by showing the photo preview. requestType 0
 * previews the photoUri the fragment already holds. Any other type takes the URI from the returned
 * intent, stores it as photoUri and previews it. Results other than RESULT_OK are ignored.
 */
package app.notes;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultListener implements ActivityResultCallback<ActivityResult> {
    public final int requestType;
    public final WineNoteFragment fragment;

    @Override
    public final void onActivityResult(ActivityResult value) {
        switch(requestType) {
            // No data is read from the result: only the stored photoUri is previewed, and a null
            // one is skipped.
            case 0 -> {
                ActivityResult result = (ActivityResult) value;
                // -1 is RESULT_OK
                if (result.getResultCode() == -1) {
                    Uri currentUri = fragment.photoUri;
                    if (currentUri != null) {
                        fragment.showImagePreview(currentUri);
                    }
                }
            }
            default -> {
                ActivityResult result = (ActivityResult) value;
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    // A missing intent or URI leaves photoUri unchanged and shows nothing.
                    Uri dataUri = data == null ? null : data.getData();
                    if (dataUri != null) {
                        fragment.photoUri = dataUri;
                        fragment.showImagePreview(dataUri);
                    }
                }
            }
        }
    }

    public ActivityResultListener(WineNoteFragment fragment, int requestType) {
        super();
        this.requestType = requestType;
        this.fragment = fragment;
    }
}
