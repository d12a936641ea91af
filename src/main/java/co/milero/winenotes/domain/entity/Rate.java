/*
 * Holds a wine rating made of four optional integer sub-scores and an optional float overall
 * score, each filling gaps in the other. A missing sub-score reads as the overall score truncated,
 * and a missing overall score reads as the sub-score average. equals and hashCode use these
 * derived values, while the get accessors return the raw fields. Every field is final, so an
 * instance never changes after construction.
 */
package co.milero.winenotes.domain.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep public final class Rate implements Serializable {
    private final Integer color;
    private final Integer nose;
    private final Integer taste;
    private final Integer finish;
    private final Float overall;

    @Override public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Rate)) {
            return false;
        } else {
            Rate rate = (Rate) other;
            // Compares derived values, so Rate(null, null, null, null, 3f), Rate(3, 3, 3, 3, 3f)
            // and Rate(3, 3, 3, 3, null) are all equal, since each yields 3 for every sub-score
            // and 3.0 overall.
            if (Intrinsics.areEqual(rate.color(), color()) && Intrinsics.areEqual(rate.nose(), nose()) && Intrinsics.areEqual(rate.taste(), taste()) && Intrinsics.areEqual(rate.finish(), finish())) {
                Float otherOverall = rate.overall();
                Float ownOverall = overall();
                // Two null overalls count as equal, one null as unequal, and otherwise the float
                // values must match exactly.
                return otherOverall == null ? ownOverall == null : ownOverall != null && otherOverall.floatValue() == ownOverall.floatValue();
            }
            return false;
        }
    }

    public Rate() {
        // Mask 31 sets all five bits, so every field ends up null and overall() also returns null.
        this((Integer) null, (Integer) null, (Integer) null, (Integer) null, (Float) null, 31, (DefaultConstructorMarker) null);
    }

    public Rate(Integer color, Integer nose, Integer taste, Integer finish, Float overall) {
        this.color = color;
        this.nose = nose;
        this.taste = taste;
        this.finish = finish;
        this.overall = overall;
    }

    public Rate(Integer color, Integer nose, Integer taste, Integer finish, Float overall, int mask, DefaultConstructorMarker marker) {
        // Each set mask bit, from 1 for color up to 16 for overall, replaces that argument with
        // null whatever was passed.
        this((mask & 1) != 0 ? null : color, (mask & 2) != 0 ? null : nose, (mask & 4) != 0 ? null : taste, (mask & 8) != 0 ? null : finish, (mask & 16) != 0 ? null : overall);
    }

    // Sub-scores fall back to the overall score when not set.
    public final Integer color() {
        Integer value = this.color;
        if (value == null) {
            Float overall = this.overall;
            // Reads the overall field, not overall(), so the fallback cannot recurse and stays
            // null when no overall was given; an overall of 3.7 yields 3.
            value = overall == null ? null : (int) overall.floatValue();
        }
        return value;
    }

    public final Integer finish() {
        Integer value = this.finish;
        if (value == null) {
            Float overall = this.overall;
            value = overall == null ? null : (int) overall.floatValue();
        }
        return value;
    }

    /**
     * Raw field, without the fallback that color() applies.
     */
    public final Integer getColor() {
        return this.color;
    }

    public final Integer getFinish() {
        return this.finish;
    }

    public final Integer getNose() {
        return this.nose;
    }

    public final Float getOverall() {
        return this.overall;
    }

    public final Integer getTaste() {
        return this.taste;
    }

    @Override public int hashCode() {
        Integer color = color();
        int overallHash = 0;
        // Folds ((((color + 527) * 31 + nose) * 31 + taste) * 31 + finish) * 31 + (int) overall,
        // wrapping on overflow; Rate(1, 2, 3, 4, null) gives 487681677 + 2 = 487681679. It hashes
        // the same derived values that equals compares, so equal rates get equal hashes.
        int colorHash = ((color == null ? 0 : color.intValue()) + 527) * 31;
        Integer nose = nose();
        int noseHash = (colorHash + (nose == null ? 0 : nose.intValue())) * 31;
        Integer taste = taste();
        int tasteHash = (noseHash + (taste == null ? 0 : taste.intValue())) * 31;
        Integer finish = finish();
        int finishHash = (tasteHash + (finish == null ? 0 : finish.intValue())) * 31;
        Float overall = overall();
        if (overall != null) {
            overallHash = (int) overall.floatValue();
        }
        return finishHash + overallHash;
    }

    public final Integer nose() {
        Integer value = this.nose;
        if (value == null) {
            Float overall = this.overall;
            value = overall == null ? null : (int) overall.floatValue();
        }
        return value;
    }

    // Without an own overall score, the average of the sub-scores, missing ones counting as zero.
    public final Float overall() {
        Float value = this.overall;
        if (value == null) {
            Integer color = this.color;
            // Null is returned only when all four sub-scores are null.
            if (color == null && this.nose == null && this.taste == null && this.finish == null) {
                return null;
            }
            int finishValue = 0;
            int sum = (color == null ? 0 : color.intValue()) + (this.nose == null ? 0 : this.nose.intValue()) + (this.taste == null ? 0 : this.taste.intValue());
            Integer finish = this.finish;
            if (finish != null) {
                finishValue = finish.intValue();
            }
            // Always divides by four, so Rate(8, null, null, null, null) averages to 2.0, not 8.0.
            value = Float.valueOf(((float) (sum + finishValue)) / 4.0f);
        }
        return value;
    }

    public final Integer taste() {
        Integer value = this.taste;
        if (value == null) {
            Float overall = this.overall;
            value = overall == null ? null : (int) overall.floatValue();
        }
        return value;
    }
}
