package app.notes;

import android.content.Intent;
import android.net.Uri;

/**
 * requestType 0 shows the photoUri already stored on the fragment. Any other type takes the URI
 * from the returned intent and stores it.
 */
public final class ActivityResultListener implements androidx.activity.result.b_2 {
    public final int requestType;
    public final WineNoteFragment fragment;

    @Override
    public final void a(Object value) {
        switch(requestType) {
            case 0 -> {
                androidx.activity.result.a_2 result = (androidx.activity.result.a_2) value;
                // -1 is RESULT_OK
                if (result.q == -1) {
                    Uri currentUri = fragment.photoUri;
                    if (currentUri != null) {
                        fragment.showImagePreview(currentUri);
                    }
                }
            }
            default -> {
                androidx.activity.result.a_2 result = (androidx.activity.result.a_2) value;
                if (result.q == -1) {
                    // The returned intent or its URI may be null. In that case no preview is shown
                    // and photoUri stays unchanged.
                    Intent data = result.r;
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
