package com.vallerix.school;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): starts the portal stand-in and the app from its launcher activity,
 * lets the splash pass, prints the screen reached with its texts and saves it as target/start-*.png.
 * mvn -q test -Dtest=StartApp [-Dstart.user=admin]   (a seed user to start logged in as)
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends PortalHarness {

    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            loginAs(user);
        }
        Activity screen = startApp();
        long until = System.currentTimeMillis() + 1500;
        await("the screen's first answers", () -> System.currentTimeMillis() > until);
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "start-" + screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getClass().getName());
        System.out.println("Visible texts: " + visibleTexts(root));
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
