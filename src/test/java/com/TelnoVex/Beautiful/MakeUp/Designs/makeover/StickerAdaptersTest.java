/*
 * Checks the two sticker adapters against the images in the assets sticker folder:
 * StickersMenuAdapter in a RecyclerView with a click callback, and stickerItemsAdapter in a
 * GridView given a folder and a list of names. Images arrive after binding, so assertShows polls,
 * idling the looper, until a drawable appears, then compares one pixel with the asset decoded
 * directly.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.activity.EditActivity;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.adapter.StickersMenuAdapter;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.adapter.stickerItemsAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerAdaptersTest {

    private EditActivity activity;
    private List<String> names;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        // Every file in the assets sticker folder, in listing order; the tests tap index 1, so the
        // folder needs at least two files.
        names = Arrays.asList(activity.getAssets().list("sticker"));
    }

    /** Waits for the image loader, then checks that the view shows the named sticker. */
    private void assertShows(String name, ImageView view) throws Exception {
        // Up to 200 rounds of 10 ms, about two seconds, for the loader to post its result; a
        // drawable still missing after that fails below.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        Bitmap asset = BitmapFactory.decodeStream(activity.getAssets().open("sticker/" + name));
        // The shown image is sampled at the same relative point, half across and 40/64 down, that
        // (32, 40) is in a 64-pixel asset, so scaling does not matter.
        assertEquals(asset.getPixel(32, 40), shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 40 / 64));
    }

    @Test
    public void stickersMenuShowsEachStickerAndHighlightsTheTappedRowAlone() throws Exception {
        // An array so the lambda can write the tapped position.
        final int[] tapped = {-1};
        RecyclerView menu = new RecyclerView(activity);
        menu.setLayoutManager(new LinearLayoutManager(activity));
        // The callback receives the tapped row's view and its adapter position.
        menu.setAdapter(new StickersMenuAdapter(activity, names, (v, position) -> tapped[0] = position));
        activity.setContentView(menu);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < names.size(); i++) {
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            assertShows(names.get(i), (ImageView) row.findViewById(R.id.iv_image));
        }

        // Tapping row 1 reports position 1 and highlights only that row; all others show white.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tapped[0]);
        for (int i = 0; i < names.size(); i++) {
            int color = ((ColorDrawable) menu.findViewHolderForAdapterPosition(i).itemView.getBackground()).getColor();
            assertEquals(activity.getResources().getColor(i == 1 ? R.color.Stickers_Background : R.color.white), color);
        }
    }

    @Test
    public void stickerGridListsTheFolderAndTagsEachImageWithItsFile() throws Exception {
        // The grid adapter loads through the shared ImageLoader, which is initialised before any
        // row binds.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        stickerItemsAdapter adapter = new stickerItemsAdapter(activity);
        // Sets the asset folder that the names added below are read from.
        adapter.setpath("sticker");
        adapter.addList(names);
        GridView grid = new GridView(activity);
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();

        // One child per sticker, so all of them must fit on screen at once.
        assertEquals(names.size(), grid.getChildCount());
        for (int i = 0; i < names.size(); i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.ivSticker);
            // Each image's tag is its file name.
            assertEquals(names.get(i), image.getTag());
            assertShows(names.get(i), image);
        }
        // clear leaves the adapter with no items.
        adapter.clear();
        assertEquals(0, adapter.getCount());
    }
}
