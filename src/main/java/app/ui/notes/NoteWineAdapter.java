/*
 * Binds NoteWineViewItem rows for an AdapterDelegate-based list. The constructor picks the row
 * layout from viewType: view_note_wine_list for 1 and view_note_wine for any other value. It also
 * resolves two colors once, and getItemViewType reports the layout id as this delegate's type key.
 * isForViewType claims any position holding a NoteWineViewItem. bindItem then fills name,
 * varietal, Glide-loaded photo, card tint, up to four detail texts, favorite icon, rating and
 * price, and installs a click listener carrying the item. Both layouts are read through the same
 * view ids, so each must contain all of them or the casts and setText calls fail.
 */
package app.ui.notes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;

import co.milero.winenotes.R;
import co.milero.winenotes.domain.entity.Note;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import ui.list.AdapterDelegate;
import ui.list.ListItem;

public final class NoteWineAdapter extends AdapterDelegate<NoteWineViewItem> {

    /**
     * Tint used for the card when an item's background equals transparentColor, so such rows get
     * the screen background colour instead of a transparent card.
     */
    public final int backgroundColor;
    public final int transparentColor;
    public final int layoutRes;
    /**
     * Note callback kept for the click listeners created in bindItem, which are handed this
     * adapter instance.
     */
    public final Function1<Note, Unit> onItemClick;
    /**
     * Chooses the layout in the constructor; in bindItem, 0 takes the first branch and every other
     * value, including 1, takes the default branch.
     */
    public final int viewType;

    public NoteWineAdapter(
            Context context,
            Function1<Note, Unit> onItemClick,
            int viewType
    ) {
        // Colors are looked up here once per adapter rather than on every bind; only layoutRes
        // differs between the two cases.
        switch (viewType) {
            case 1:
                this.onItemClick = onItemClick;
                transparentColor = ContextCompat.getColor(context, R.color.transparent);
                backgroundColor = ContextCompat.getColor(context, co.milero.winenotes.R.color.colorBackground);
                layoutRes = R.layout.view_note_wine_list;
                break;
            default:
                this.onItemClick = onItemClick;
                transparentColor = ContextCompat.getColor(context, R.color.transparent);
                backgroundColor = ContextCompat.getColor(context, co.milero.winenotes.R.color.colorBackground);
                layoutRes = R.layout.view_note_wine;
        }
        this.viewType = viewType;
    }

    /**
     * The layout resource id doubles as the view type, so adapters built with 1 and with any other
     * value report different types.
     */
    @Override
    public int getItemViewType() {
        switch (viewType) {
            case 0:
                return layoutRes;
            default:
                return layoutRes;
        }
    }

    /**
     * Matches on the item's class alone; position must be within items, otherwise List.get throws.
     */
    @Override
    public boolean isForViewType(List<?> items, int position) {
        switch (viewType) {
            case 0:
                return items.get(position) instanceof NoteWineViewItem;
            default:
                return items.get(position) instanceof NoteWineViewItem;
        }
    }

    /**
     * Every view's visibility is set on both the present and absent paths because holders are
     * recycled: a view hidden for one item must be shown again for the next.
     */
    @Override
    public void bindItem(List<? extends NoteWineViewItem> items, int position, ItemViewHolder holder) {
        switch (viewType) {
            case 0:
                NoteWineViewItem item = (NoteWineViewItem) items.get(position);
                Context context = holder.itemView.getContext();
                ((TextView) holder.containerView.findViewById(R.id.textName)).setText(item.name);

                // The photo view is visible only with a non-null photoUrl; for a null URL Glide is
                // not called at all.
                holder.containerView.findViewById(R.id.imageWine).setVisibility(item.photoUrl != null
                        ? View.VISIBLE
                        : View.GONE);
                holder.containerView.findViewById(R.id.textVarietal).setVisibility(item.varietal != null
                        ? View.VISIBLE
                        : View.GONE);

                ((TextView) holder.containerView.findViewById(R.id.textVarietal)).setText(item.varietal);
                String imageUrl = item.photoUrl;

                if (imageUrl != null) {
                    Glide.with(context)
                            .asDrawable()
                            .load(imageUrl)
                            .into((ImageView) holder.containerView.findViewById(R.id.imageWine));
                }

                ((MaterialCardView) holder.containerView.findViewById(R.id.cardView)).setBackgroundTintList(ColorStateList.valueOf(item.background == transparentColor ? backgroundColor : item.background));

                // Four fixed detail slots, filled in order from the front by the loop below.
                List<TextView> textViews = Arrays.asList(
                        (TextView) holder.containerView.findViewById(R.id.text1),
                        (TextView) holder.containerView.findViewById(R.id.text2),
                        (TextView) holder.containerView.findViewById(R.id.text3),
                        (TextView) holder.containerView.findViewById(R.id.text4));

                // listOfNotNull drops absent values so the rest pack forward; with wineColor null,
                // a wineType label, alcohol "12.5" and country null, texts is [label, "12.5%"],
                // filling text1 and text2. An empty country string is non-null and still takes a
                // slot.
                List<String> texts = CollectionsKt.listOfNotNull(
                        item.wineColor == null ? null : context.getString(item.wineColor.labelRes),
                        item.wineType == null ? null : context.getString(item.wineType.labelRes),
                        item.alcohol == null ? null : item.alcohol + "%",
                        item.country
                );
                int i = 0;
                // texts has at most four entries (four arguments), so index always stays inside
                // textViews.
                for (Object element : texts) {
                    int index = i++;
                    // Guard against int wraparound of the counter; with at most four elements it
                    // is not reached.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    String text = (String) element;
                    textViews.get(index).setText(text);
                    textViews.get(index).setVisibility(View.VISIBLE);
                }

                // Hide the text views left without a value
                if (texts.size() < textViews.size()) {
                    // Starts at the first unused slot; two texts hide text3 and text4, and an
                    // empty list hides all four. The size check above guarantees the first get in
                    // the do-while is in range.
                    int i1 = texts.size();
                    do {
                        textViews.get(i1).setVisibility(View.GONE);
                        i1++;
                    } while (i1 < textViews.size());
                }

                holder.containerView.findViewById(R.id.imageFavorite).setVisibility(item.inFavorite
                        ? View.VISIBLE
                        : View.GONE);

                // The rating bar is shown whenever a Rate exists; the rating itself is set only
                // when overall() yields a number, converted with floatValue.
                if (item.rate != null) {
                    Number rate = item.rate.overall();
                    if (rate != null) ((AppCompatRatingBar) holder.containerView.findViewById(R.id.rate)).setRating(rate.floatValue());
                    holder.containerView.findViewById(R.id.rate).setVisibility(View.VISIBLE);
                } else {
                    holder.containerView.findViewById(R.id.rate).setVisibility(View.GONE);
                }

                // The price string is passed as the argument of the note_price_format resource.
                if (item.price == null) {
                    holder.containerView.findViewById(R.id.textPrice).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.containerView.findViewById(R.id.textPrice)).setText(context.getString(R.string.note_price_format, item.price));
                    holder.containerView.findViewById(R.id.textPrice).setVisibility(View.VISIBLE);
                }

                // The listener is replaced on each bind so a recycled row reports the item now
                // shown.
                holder.itemView.setOnClickListener(new ItemClickListener(this, item));
                break;
            // Same binding steps as case 0 and handles viewType 1 as well as any value other than
            // 0; a change to one branch needs the same change in the other.
            default:
                NoteWineViewItem item2 = (NoteWineViewItem) items.get(position);
                Context context2 = holder.itemView.getContext();
                ((TextView) holder.containerView.findViewById(R.id.textName)).setText(item2.name);

                holder.containerView.findViewById(R.id.imageWine).setVisibility(item2.photoUrl != null
                        ? View.VISIBLE
                        : View.GONE);
                holder.containerView.findViewById(R.id.textVarietal).setVisibility(item2.varietal != null
                        ? View.VISIBLE
                        : View.GONE);

                ((TextView) holder.containerView.findViewById(R.id.textVarietal)).setText(item2.varietal);
                String imageUrl2 = item2.photoUrl;

                if (imageUrl2 != null) {
                    Glide.with(context2)
                            .asDrawable()
                            .load(imageUrl2)
                            .into((ImageView) holder.containerView.findViewById(R.id.imageWine));
                }

                ((MaterialCardView) holder.containerView.findViewById(R.id.cardView)).setBackgroundTintList(ColorStateList.valueOf(item2.background == transparentColor ? backgroundColor : item2.background));

                List<TextView> textViews2 = Arrays.asList(
                        (TextView) holder.containerView.findViewById(R.id.text1),
                        (TextView) holder.containerView.findViewById(R.id.text2),
                        (TextView) holder.containerView.findViewById(R.id.text3),
                        (TextView) holder.containerView.findViewById(R.id.text4));

                List<String> texts2 = CollectionsKt.listOfNotNull(
                        item2.wineColor == null ? null : context2.getString(item2.wineColor.labelRes),
                        item2.wineType == null ? null : context2.getString(item2.wineType.labelRes),
                        item2.alcohol == null ? null : item2.alcohol + "%",
                        item2.country
                );
                int i2 = 0;
                for (Object element2 : texts2) {
                    int index2 = i2++;
                    if (index2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    String text2 = (String) element2;
                    textViews2.get(index2).setText(text2);
                    textViews2.get(index2).setVisibility(View.VISIBLE);
                }

                // Hide the text views left without a value
                if (texts2.size() < textViews2.size()) {
                    int i12 = texts2.size();
                    do {
                        textViews2.get(i12).setVisibility(View.GONE);
                        i12++;
                    } while (i12 < textViews2.size());
                }

                holder.containerView.findViewById(R.id.imageFavorite).setVisibility(item2.inFavorite
                        ? View.VISIBLE
                        : View.GONE);

                if (item2.rate != null) {
                    Number rate2 = item2.rate.overall();
                    if (rate2 != null) ((AppCompatRatingBar) holder.containerView.findViewById(R.id.rate)).setRating(rate2.floatValue());
                    holder.containerView.findViewById(R.id.rate).setVisibility(View.VISIBLE);
                } else {
                    holder.containerView.findViewById(R.id.rate).setVisibility(View.GONE);
                }

                if (item2.price == null) {
                    holder.containerView.findViewById(R.id.textPrice).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.containerView.findViewById(R.id.textPrice)).setText(context2.getString(R.string.note_price_format, item2.price));
                    holder.containerView.findViewById(R.id.textPrice).setVisibility(View.VISIBLE);
                }

                holder.itemView.setOnClickListener(new ItemClickListener(this, item2, null));
                break;
        }
    }
}
