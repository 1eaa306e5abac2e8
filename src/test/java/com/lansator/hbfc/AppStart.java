package com.lansator.hbfc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lansator.hbfc.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the stand-in server, launches the app from GuideActivity,
 * prints MainActivity's visible text and writes its screen to target/start-screen.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        final MainActivity main = Screens.launchMain();
        Screens.waitFor(() -> StartTest.firstList(main) != null && StartTest.firstList(main).getCount() > 0);
        View root = main.getWindow().getDecorView();
        System.out.println("=== MainActivity shows ===");
        for (String text : Screens.visibleTexts(root)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/start-screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("=== screen written to target/start-screen.png ===");
    }
}
