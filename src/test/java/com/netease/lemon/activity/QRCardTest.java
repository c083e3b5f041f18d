/*
 * Tests the Me tab's QR name card and the scanner opened from it. signedIn adds the user only in
 * the first test that runs, using a static flag, but signs in on every test. openMyCard finds the
 * card option by its shown name on the home pager's third page. The scanner gets its input from a
 * frame set on CameraManager, and the test starts it by calling the preview's surface callbacks
 * itself.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Hashtable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.adapter.ViewPagerAdapter;
import com.netease.lemon.qr.camera.CameraManager;

/**
 * My QR name card (Me tab) and scanning a card from it. The camera is a device: CameraManager's
 * frame source is fed the picture of a card, and the test plays the device's part of creating the
 * preview surface.
 */
public class QRCardTest extends JobTest {

	private static final String EMAIL = "card@163.com";
	/**
	 * The field is static so it outlives each test instance, which JUnit creates fresh for every
	 * test.
	 */
	private static boolean added;
	private HomeTabActivity home;

	/** Robolectric gives every test a new application, so every test starts the app again. */
	private void signedIn() {
		if (!added) {
			server.addUser(EMAIL, "secret123", "名片主人");
			added = true;
		}
		home = signIn(EMAIL, "secret123");
	}

	private QRImageCreateActivity openMyCard() {
		// Page index 2 of the home pager holds the Me tab's option list.
		ViewGroup options = (ViewGroup) ((ViewPagerAdapter) home.viewPager.getAdapter()).getView(2)
				.findViewById(R.id.pi_options);
		View card = null;
		for (int i = 0; i < options.getChildCount(); i++) {
			// The loop keeps the last match. If no option shows the name, card stays null and the
			// click below throws.
			if ("我的二维码".equals(((TextView) options.getChildAt(i).findViewById(R.id.pi_op_option_name)).getText())) {
				card = options.getChildAt(i);
			}
		}
		assertTrue(card.performClick());
		return next(QRImageCreateActivity.class);
	}

	/** What a QR reader reads from the picture. */
	private static String read(Bitmap picture) throws Exception {
		// getPixels fills ARGB ints row by row, with a stride equal to the width. That is the
		// layout RGBLuminanceSource takes.
		int[] pixels = new int[picture.getWidth() * picture.getHeight()];
		picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		// TRY_HARDER makes zxing spend more effort per image in exchange for more reliable
		// decoding.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels))), hints).getText();
	}

	@Test
	public void myCardDecodesBackToMyUserId() throws Exception {
		signedIn();
		QRImageCreateActivity card = openMyCard();
		Bitmap shown = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.qr_image)).getDrawable()).getBitmap();
		// The decoded text carries this user's server id as its userid query value.
		assertEquals("http://m.mail.example/?userid=" + server.userId(EMAIL), read(shown));
		// The owner's nickname loads separately from the image, so it is polled.
		waitUntil("the card's owner", () -> "名片主人".equals(
				((TextView) card.findViewById(R.id.qr_user_nickname)).getText().toString()));
	}

	@Test
	public void aScannedCardOpensThatUsersHomepage() {
		signedIn();
		long other = server.addUser("friend@163.com", "secret123", "朋友");
		QRImageCreateActivity card = openMyCard();
		assertTrue(card.findViewById(R.id.action_bar_qr_scan).performClick());
		QRImageScanActivity scan = next(QRImageScanActivity.class);

		// the camera sees the friend's card, shown on the friend's phone by the same screen
		CameraManager.getInstance().setFrame(card.createQrBitmap("http://m.mail.example/?userid=" + other));
		SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
		SurfaceHolder holder = preview.getHolder();
		// Robolectric creates no real surface. Calling surfaceCreated on every registered callback
		// starts the preview path that reads and decodes the frame.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		PersonHomeActivity person = next(PersonHomeActivity.class);
		// The decoded id must reach the homepage through its user id extra. The default of 0 is
		// used when the extra is missing.
		assertEquals(other, person.getIntent().getLongExtra("com.netease.lemon.USERID", 0));
	}

	@Test
	public void aCodeThatIsNoCardOpensNothing() throws Exception {
		signedIn();
		QRImageCreateActivity card = openMyCard();
		assertTrue(card.findViewById(R.id.action_bar_qr_scan).performClick());
		QRImageScanActivity scan = next(QRImageScanActivity.class);
		Bitmap otherCode = card.createQrBitmap("http://m.mail.example/about");
		// The code is confirmed readable here, so a later absence of action cannot come from an
		// unreadable image.
		assertEquals("http://m.mail.example/about", read(otherCode));
		CameraManager.getInstance().setFrame(otherCode);
		SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		long fed = System.currentTimeMillis();
		// Nothing signals a frame that was decoded and ignored, so two seconds pass before
		// checking that no screen started and the scanner stayed open.
		waitUntil("the frame decoded", () -> System.currentTimeMillis() - fed > 2000);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(scan.isFinishing());
	}
}
