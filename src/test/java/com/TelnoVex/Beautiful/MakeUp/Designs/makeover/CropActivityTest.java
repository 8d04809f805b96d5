/*
 * Drives CropActivity from an intent whose imageuri extra holds a file path or a content address,
 * then checks layout, the ratio rows, saving and closing. Photos are plain 300x200 PNGs in a
 * temporary folder, and saving is judged by the bitmap the activity leaves in BaseActivity. The
 * main looper is idled after launch and before reading rows, because work posted during start-up
 * and after clicks must finish before views are inspected.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.activity.BaseActivity;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.activity.CropActivity;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.activity.EditActivity;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.adapter.BottomMenuAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /**
     * Deleted after each test, so photo files never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 300x200 photo file, as the gallery screen would name it. */
    private String photo() throws Exception {
        // 300x200 is 3:2 landscape, so a 2:3 crop and a free crop are easy to tell apart.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // One solid colour, so any pixel inside the shown photo must match it.
        bitmap.eraseColor(Color.rgb(200, 120, 60));
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private CropActivity launch(String imageuri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("imageuri", imageuri);
        // setup drives create through resume; idling then runs work posted during start-up before
        // the caller looks.
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View row(CropActivity activity, int position) {
        // Idles first and looks the row up again each call, since a click can rebind rows and only
        // bound, laid-out rows have holders.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    private Bitmap save(CropActivity activity) {
        // The click hands the result on through the static field, so this reads whatever the last
        // save stored.
        activity.findViewById(R.id.saveBtn).performClick();
        return BaseActivity.getFinalCropedImage();
    }

    /**
     * Also the start command of the README: -Dimageuri=photo.jpg shows that photo, and the screen is
     * written to target/crop-screen.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsThePhotoFittedInTheCropFrame() throws Exception {
        // The imageuri system property overrides the generated photo, which is still created
        // because the default argument is evaluated first.
        String path = System.getProperty("imageuri", photo());
        CropActivity activity = launch(path);
        View root = activity.getWindow().getDecorView();
        // The whole window is drawn into a bitmap of the decor view's size and written as a PNG,
        // so each run leaves a picture of the screen.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(Paths.get("target/crop-screen.png"), png.toByteArray());

        View container = activity.findViewById(R.id.main_layout);
        View frame = activity.findViewById(R.id.rl_cropresize);
        Bitmap photo = android.graphics.BitmapFactory.decodeStream(new FileInputStream(path));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        // Fitted means touching the container on one side: the frame matches its width or its
        // height.
        assertTrue(frame.getWidth() == container.getWidth() || frame.getHeight() == container.getHeight());
        // Aspect within 0.02: a 300x200 photo gives 1.5, and so does a 480x320 frame.
        assertEquals(photo.getWidth() * 1f / photo.getHeight(), frame.getWidth() * 1f / frame.getHeight(), 0.02f);
        // The colour is checked only for the generated photo, whose pixels are all one known
        // colour.
        if (System.getProperty("imageuri") == null) {
            int[] at = new int[2];
            frame.getLocationInWindow(at);
            // The frame's centre in window coordinates indexes the screenshot, which was drawn
            // from the decor view at the window origin.
            assertEquals(Color.rgb(200, 120, 60), screen.getPixel(at[0] + frame.getWidth() / 2, at[1] + frame.getHeight() / 2));
        }
    }

    @Test
    public void fixedRatioIsSavedAndShownOnTheEditScreen() throws Exception {
        CropActivity activity = launch(photo());
        // Position 4 is the fifth row, 2:3, id 5 in MenuLoad's list.
        row(activity, 4).performClick();
        // Fetched again after the click, since the click may rebind the row to another view.
        View tapped = row(activity, 4);
        // The selected row's background colour differs from the white of the others.
        assertEquals(0x33000000, ((ColorDrawable) tapped.getBackground()).getColor());
        // The tapped row is scrolled to the middle of the list, within one pixel.
        assertEquals(((View) tapped.getParent()).getWidth() / 2, tapped.getLeft() + tapped.getWidth() / 2, 1);
        ((BottomMenuAdapter) ((RecyclerView) tapped.getParent()).getAdapter()).setSel(3);
        assertEquals(0x33000000, ((ColorDrawable) row(activity, 3).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) row(activity, 4).getBackground()).getColor());

        Bitmap cropped = save(activity);
        // 2:3 is about 0.667; the saved bitmap must match within 0.02 whatever its size.
        assertEquals(2f / 3, cropped.getWidth() * 1f / cropped.getHeight(), 0.02f);
        // Save finishes the crop screen and starts EditActivity, with the bitmap travelling
        // through BaseActivity's static.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());

        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        ImageView shown = (ImageView) ((android.view.ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
        // assertSame: the edit screen shows the very object that save stored.
        assertSame(cropped, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void freeRowLetsTheFrameLeaveTheFixedRatio() throws Exception {
        CropActivity activity = launch(photo());
        // Row 1, 1:1, then row 0, Free: choosing Free after a fixed ratio must release it, so the
        // saved crop is more than 10 pixels from square.
        row(activity, 1).performClick();
        row(activity, 0).performClick();
        Bitmap free = save(activity);
        assertTrue(Math.abs(free.getWidth() - free.getHeight()) > 10);
    }

    @Test
    public void contentUriPhotoIsShownAndCloseFinishesWithoutHandingOn() throws Exception {
        final String path = photo();
        // A content address with no file behind it; the resolver is given a stream for it, so the
        // photo only loads through the content resolver.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/photo.png");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(path);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        CropActivity activity = launch(uri.toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());

        // Close finishes without starting another screen.
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void photoThatCannotBeLoadedLeavesTheFrameEmptyAndSaveOnlyFinishes() {
        // A path to a file that was never created.
        CropActivity activity = launch(new File(folder.getRoot(), "missing.jpg").getPath());
        // When no photo loads the cropper stays INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());

        // Save with nothing loaded finishes but starts no edit screen.
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
