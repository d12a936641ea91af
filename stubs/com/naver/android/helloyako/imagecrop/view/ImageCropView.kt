/*
 * Stand-in for the image-crop view of an image-crop library that is not served here: a plain
 * ImageView whose crop is the whole image it shows.
 */
package com.naver.android.helloyako.imagecrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ImageCropView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /** The shown image as a bitmap, or null while nothing is shown. */
    fun getCroppedImage(): Bitmap? {
        val image = drawable ?: return null
        if (image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return null
        return Bitmap.createBitmap(image.intrinsicWidth, image.intrinsicHeight, Bitmap.Config.ARGB_8888).also {
            image.setBounds(0, 0, it.width, it.height)
            image.draw(Canvas(it))
        }
    }
}
