/*
 * Tests the person home's album end to end. A signed-in user adds a photo through the upload
 * tile's camera choice, uploads it from the preview, and sees it both in the album and on the
 * server. The user then deletes it from the gallery. Helpers of PersonHomeTest and ProfileEditTest
 * do the taps and hand each finished screen's result back to the person home.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;

public class AlbumTest extends JobTest {

	/** The tiles of the album's first row. */
	static ViewGroup firstRow(PersonHomeActivity home) {
		return (ViewGroup) home.findViewById(R.id.layout_line1);
	}

	@Test
	public void uploadAPhotoSeeItInTheGalleryAndDeleteIt() throws Exception {
		server.addUser("kim@163.com", "secret123", "Kim");
		HomeTabActivity tabs = signIn("kim@163.com", "secret123");
		assertTrue(((ViewGroup) tabs.findViewById(R.id.pi_options)).getChildAt(0).performClick());
		PersonHomeActivity home = PersonHomeTest.homeOf("Kim");
		// With no photos, the first row holds only the upload tile, so one visible child means the
		// empty album has loaded.
		waitUntil("the upload tile", () -> firstRow(home).getVisibility() == View.VISIBLE
				&& firstRow(home).getChildCount() == 1);

		// "+" → take a photo
		PersonHomeTest.tap(firstRow(home).getChildAt(0));
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		ListView choices = (ListView) picker.findViewById(R.id.item_list);
		// The first item of the picker's list is the camera choice, as the ACTION_IMAGE_CAPTURE
		// intent asserted next confirms.
		choices.performItemClick(choices.getChildAt(0), 0, 0);
		ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(4097, camera.requestCode);

		// the camera app writes the picture where it was told
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// No camera app runs here, so the test writes a 64x48 JPEG to the EXTRA_OUTPUT uri itself.
		// It then returns RESULT_OK with no data, as a camera given an output uri does.
		try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);

		PhotoPreviewActivity preview = ProfileEditTest.pickerOf(home, PhotoPreviewActivity.class);
		PersonHomeTest.tap(preview.findViewById(R.id.upload_btn));
		// The preview finishes once its upload is done, and answer then hands its result to the
		// person home so the album reloads.
		waitUntil("the upload", preview::isFinishing);
		ProfileEditTest.answer(home, preview);
		// Two children means the new photo plus the upload tile, with the photo first, since
		// tapping child 0 below opens the gallery.
		waitUntil("the photo in the album", () -> firstRow(home).getChildCount() == 2);
		// The server's photo list holds a "url" only while the user has a photo, so this is
		// checked here and its absence after the delete.
		assertTrue(server.call("kim@163.com", "/xhr/photo/getPhotos.do",
				"userId", String.valueOf(server.userId("kim@163.com"))).contains("\"url\""));

		// the photo → the gallery → delete
		PersonHomeTest.tap(firstRow(home).getChildAt(0));
		PhotoGalleryActivity gallery = ProfileEditTest.pickerOf(home, PhotoGalleryActivity.class);
		assertEquals(1, gallery.photos.size());
		PersonHomeTest.tap(gallery.findViewById(R.id.action_bar_gallery_del));
		// Deleting asks for confirmation first; the positive button confirms.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the gallery closes", gallery::isFinishing);
		ProfileEditTest.answer(home, gallery);
		waitUntil("the album without the photo", () -> firstRow(home).getChildCount() == 1);
		assertTrue(!server.call("kim@163.com", "/xhr/photo/getPhotos.do",
				"userId", String.valueOf(server.userId("kim@163.com"))).contains("\"url\""));
	}
}
