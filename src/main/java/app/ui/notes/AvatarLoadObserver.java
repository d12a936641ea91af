/*
 * Loads the profile photo at each observed Uri with Glide into MainFragment's login button.
 * MainFragment registers this on the auth view model's photo URL. Each Uri starts a request sized
 * to a 40dp square and circle-cropped, and LoginImageTarget puts the finished drawable on the
 * button.
 */
package app.ui.notes;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvatarLoadObserver extends Lambda implements Function1 {
    public final MainFragment this$0;

    public AvatarLoadObserver(MainFragment $receiver) {
        super(1);
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke(Object o) {
        Uri it = (Uri) o;
        Intrinsics.checkNotNullParameter(it, "it");
        RequestBuilder<Drawable> load = Glide.with(this.this$0).asDrawable().load(it);
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        // Avatar size: 40dp in pixels.
        int size = (int) (40 * Resources.getSystem().getDisplayMetrics().density);
        // Width and height get the same pixel count, and the int cast truncates. At density 2.625,
        // 40 × 2.625 = 105 px; at density 2.75 the result is 110 px.
        BaseRequestOptions sizedOptions = (RequestOptions) requestOptions.override(size, size);
        Objects.requireNonNull(sizedOptions);
        RequestBuilder request = load.apply(sizedOptions.circleCrop());
        request.into(new LoginImageTarget(this.this$0));
        return Unit.INSTANCE;
    }
}
