/*
 * Builds MainActivity through setup so its views are laid out, walks each laid-out section row
 * depth first and appends the text of every visible TextView. It then draws the window's decor
 * view into a bitmap and writes it as PNG.
 */
package com.lanlenix.bollywoodvideosongs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher would, prints the home screen's texts row by row and saves a
 * picture of it to target/home.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		RecyclerView sections = activity.findViewById(R.id.recycler_view);
		for (int row = 0; row < sections.getChildCount(); row++) {
			StringBuilder line = new StringBuilder("row " + row + ":");
			texts(sections.getChildAt(row), line);
			System.out.println(line);
		}

		View screen = activity.getWindow().getDecorView();
		// The decor view must already have a size: createBitmap throws on a zero width or height.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// FileOutputStream throws if the target folder doesn't exist.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/home.png");
	}

	private static void texts(View view, StringBuilder line) {
		// A view that isn't visible hides its whole subtree from the line.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			line.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), line);
			}
		}
	}
}
