/*
 * Covers a note's photo from start to finish: picking a gallery image or taking a camera photo,
 * cropping it in ImageCropDialogFragment, saving it, showing it on the card and in the form,
 * deleting it, and sharing the note with or without the image. answerAndCrop answers the activity
 * the note screen started and accepts the crop. saveAndReopen saves, waits for a stored photoUrl,
 * and reopens the note from its card to check the preview. Test images are real PNG files written
 * into the cache directory.
 */
package co.milero.winenotes

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.firebase.storage.FirebaseStorage
import dialogs.ImageCropDialogFragment
import co.milero.winenotes.domain.entity.Note
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoTest {

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * Writes a 40 by 30 solid red PNG into file and returns that same file, so callers can pass it
     * straight to Uri.fromFile. The quality value 100 is ignored for the lossless PNG format.
     */
    private fun picture(file: File) = file.also {
        it.outputStream().use { out -> Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, out) }
    }

    /** Answers the activity that the note screen started, then accepts the crop. */
    private fun FragmentActivity.answerAndCrop(data: Intent?) {
        // nextStartedActivityForResult takes the picker or camera intent the note screen launched.
        // Replying to that same intent routes the result back to the fragment that asked for it.
        val started = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, data)
        // Accept is tapped only once the crop view has a drawable, so the picture has loaded
        // before the crop is taken.
        waitFor("crop image") {
            val crop = supportFragmentManager.fragments.firstOrNull { it is ImageCropDialogFragment } as ImageCropDialogFragment?
            crop?.dialog?.findViewById<ImageView>(R.id.imageCropView)?.drawable != null
        }
        val crop = supportFragmentManager.fragments.first { it is ImageCropDialogFragment } as ImageCropDialogFragment
        crop.dialog!!.findViewById<Button>(R.id.buttonAccept).performClick()
        waitFor("preview") { find(R.id.cardWinePhoto).visibility == View.VISIBLE }
    }

    private fun FragmentActivity.saveAndReopen(): RecyclerView {
        find(R.id.buttonSave).performClick()
        // Both conditions are needed: being back on MainFragment does not by itself mean the save
        // reached storage. singleOrNull stays null while zero or several notes are stored.
        waitFor("stored photo") { screen() is app.ui.notes.MainFragment && storedNotes().singleOrNull()?.photoUrl != null }
        val list = find(R.id.recyclerNotes) as RecyclerView
        waitFor("card photo") { list.childCount == 1 && list.getChildAt(0).findViewById<ImageView>(R.id.imageWine).drawable != null }
        // The photo is checked on the card first and then again in the form, after reopening the
        // note from that card.
        openNote { list.getChildAt(0).performClick() }
        waitFor("form photo") { (find(R.id.imageWinePhoto) as ImageView).drawable != null }
        assertEquals(View.VISIBLE, find(R.id.cardWinePhoto).visibility)
        return list
    }

    @Test
    fun galleryImageIsCroppedSavedShownAndRemoved() {
        storeNotesBeforeStart()
        val activity = startApp()
        activity.openNote { activity.find(R.id.fab).performClick() }
        activity.type(R.id.textInputName, "Rioja")
        shadowOf(activity).clickMenuItem(R.id.itemAddImage)
        // The gallery answer carries the picked file as the intent's data Uri.
        activity.answerAndCrop(Intent().setData(Uri.fromFile(picture(File(activity.cacheDir, "gallery.png")))))
        activity.saveAndReopen()
        val uid = storedNotes().single().uid!!
        // A gallery photo is stored inline as a PNG data URL. The note's uid is kept for the later
        // Firebase Storage check.
        assertTrue(storedNotes().single().photoUrl!!.startsWith("data:image/png"))

        activity.find(R.id.buttonDeletePhoto).performClick()
        // Recreating after the delete but before saving checks that the removed photo stays hidden
        // across the configuration change. The new instance is looked up among resumed activities,
        // because the old reference is destroyed.
        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val rotated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as FragmentActivity
        assertEquals(View.GONE, rotated.find(R.id.cardWinePhoto).visibility)
        shadowOf(rotated).clickMenuItem(R.id.itemShare)
        // With no photo, the share chooser wraps a text/plain intent.
        assertEquals("text/plain", shadowOf(rotated).nextStartedActivity?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.type)
        rotated.find(R.id.buttonSave).performClick()
        waitFor("photo dropped") { storedNotes().single().photoUrl == null }
        // Fetching a download URL for the note's uid under the storage root must fail, which shows
        // that the stored object was deleted along with the field.
        waitFor("stored photo removed") {
            runCatching { com.google.android.gms.tasks.Tasks.await(FirebaseStorage.getInstance().reference.child(uid).downloadUrl) }.isFailure
        }
    }

    /** Both go through the FileProvider, whose roots are kept per process: one test. */
    @Test
    fun cameraPhotoGoesThroughTheCacheFileAndShareSendsItWithTheText() {
        storeNotesBeforeStart()
        val activity = startApp()
        // Registering an activity for ACTION_IMAGE_CAPTURE makes the capture intent resolve, so
        // the add-photo item can start a camera under Robolectric.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        activity.openNote { activity.find(R.id.fab).performClick() }
        activity.type(R.id.textInputName, "Rioja")
        shadowOf(activity).clickMenuItem(R.id.itemShare)
        val plain = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", plain.type)
        assertTrue(plain.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Name: Rioja"))

        shadowOf(activity).clickMenuItem(R.id.itemAddPhoto)
        // The picture is placed at winePhotoCache.png in the cache directory before the result
        // arrives. The camera result itself then carries null data.
        picture(File(activity.cacheDir, "winePhotoCache.png"))
        activity.answerAndCrop(null)
        shadowOf(activity).clickMenuItem(R.id.itemShare)
        val withImage = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("*/*", withImage.type)
        assertNotNull(withImage.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        activity.saveAndReopen()
    }
}
