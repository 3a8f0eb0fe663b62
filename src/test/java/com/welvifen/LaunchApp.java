/*
 * Resolves the launcher activity through the package manager and builds it with Robolectric; if
 * that activity started another one during setup, it builds that one instead, so the screen shown
 * is the one a user would land on. Its decor view is then printed through a depth-first walk of
 * the view tree and drawn into an ARGB bitmap that is written as a PNG named after the activity.
 */
package com.welvifen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users do (README: mvn -B test -Dtest=LaunchApp): the backend's replacement,
 * then the manifest's launcher activity; prints the first screen's text and saves a screenshot of
 * it to target/screenshots/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {

	@Test
	public void startTheApp() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// get(0) takes the first match; if no launcher activity resolves for the package, this
		// throws IndexOutOfBoundsException.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcherClass, main).setup().get();
		// Only one forward is followed: if the second activity starts yet another one from its own
		// setup, that one is not built.
		Intent next = shadowOf(app).getNextStartedActivity();
		if (next != null) {
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		waitUntil("the first screen", () -> true);
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName());
		print(root);
		// The bitmap takes the decor view's laid-out size; a width or height of zero makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
		// The result of mkdirs is ignored, so a directory that cannot be made shows up as a
		// FileNotFoundException from the stream below.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: " + file.getAbsolutePath());
	}

	/**
	 * Prints the text of every non-empty TextView, including subclasses such as buttons, in
	 * depth-first order. The early return skips a view that is not VISIBLE together with its whole
	 * subtree.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
