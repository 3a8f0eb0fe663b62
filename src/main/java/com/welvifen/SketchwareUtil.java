package com.welvifen;

import android.content.Context;
import android.widget.Toast;

import java.util.Random;

public class SketchwareUtil {

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** A random number from min to max, both ends included. */
	public static int getRandom(int min, int max) {
		// Long arithmetic keeps max - min + 1 from overflowing. For 1 to 6 the double maps onto 0
		// to 5, plus 1.
		return (int) (min + (long) (new Random().nextDouble() * ((long) max - min + 1)));
	}
}
