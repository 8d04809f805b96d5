/*
 * Shows the picture named in the imageuri extra in a crop view and lets the user pick a free or
 * fixed aspect ratio from a horizontal bottom menu. onCreate wires the views through initCrop,
 * loads the bitmap synchronously with Universal Image Loader and passes it to setCropLayout.
 * setCropLayout waits for layout and then sizes the crop area to fit the image. Save puts the
 * cropped bitmap in BaseActivity's static holder, hands an EditActivity intent to Ads and
 * finishes; close only finishes.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.Interface.bottomMenuItemClickListener;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.R;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.adapter.BottomMenuAdapter;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.app.Ads;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.constants.Constants;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.model.BottomMenuModel;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.model.MenuLoad;
import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {

    ImageView btnSave, btnClose;
    CropImageView iv_cropimage;
    RelativeLayout main_layout, rl_cropper_layout, rl_cropresize;
    Bitmap origBitmap;
    public DisplayImageOptions options = Constants.options;
    private ImageLoader imageLoader;

    //Bottom Adapter
    private RecyclerView BottomMenuRecyclerView;
    private BottomMenuAdapter mbottomMenuAdapter;
    /**
     * Filled by loadMenu. The tap listener indexes it with the adapter position to read each
     * item's id.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    LinearLayoutManager horizontalLayoutManager;
    private Ads ads;
    private RelativeLayout ration_free, ration_1_1, ration_3_2, ration_9_16, ration_16_9;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // Must follow setContentView because it looks up views, and must come before
        // imageLoader.init because it assigns imageLoader.
        initCrop();
        ads = new Ads(getApplicationContext());
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the image failed to load or no crop is available, there is nothing to pass
                // on, so the screen just closes.
                if (origBitmap == null || iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }

                // The crop is passed through BaseActivity's static holder rather than as an intent
                // extra.
                BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());
                final Intent editIntent = new Intent(CropActivity.this, EditActivity.class);
                // Ads was built from the application context, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                ads.showInterstitial(editIntent);
                finish();

            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //get intent and image uri from previous activity
        String uri = getIntent().getStringExtra("imageuri");

        if (uri.contains("content")) {
            origBitmap = imageLoader.loadImageSync(uri, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + uri, options);
        }

        setCropLayout(origBitmap);
    }

    /**
     * Does nothing for a null bitmap, so the cropper layout keeps the visibility set in the layout
     * file.
     */
    private void setCropLayout(final Bitmap bmp) {
        if (bmp != null) {
            // Posting delays the sizing until main_layout has been measured, since its width and
            // height are zero before that.
            main_layout.post(new Runnable() {
                @Override
                public void run() {
                    int width = 0, height = 0;
                    // Fits the image inside the layout by comparing aspect ratios. For a 1080x1600
                    // layout (0.675) and a 4000x3000 bitmap (1.333), the test fails, giving width
                    // 1080 and height 1080*3000/4000 = 810. A 1000x2000 bitmap (0.5) takes the
                    // first branch, giving height 1600 and width 1600*1000/2000 = 800.
                    if (main_layout.getWidth() * 1.0f / main_layout.getHeight() > bmp.getWidth() * 1.0f / bmp.getHeight()) {
                        height = main_layout.getHeight();
                        width = height * bmp.getWidth() / bmp.getHeight();
                    } else {
                        width = main_layout.getWidth();
                        height = width * bmp.getHeight() / bmp.getWidth();
                    }

                    // Scales without filtering, and the crop view is given only this scaled copy,
                    // not origBitmap.
                    Bitmap originalBitmapResized = Bitmap.createScaledBitmap(bmp, width, height, false);

                    // rl_cropresize takes exactly the scaled image size, centred in its parent.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rl_cropresize.setLayoutParams(layoutParams);


                    iv_cropimage.setImageBitmap(originalBitmapResized);
                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    rl_cropper_layout.bringToFront();

                }
            });
        }
    }


    public void initCrop() {
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);


        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);
    }

    /**
     * Field initialisers run before onCreate, so this listener already exists when loadMenu hands
     * it to the adapter.
     */
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {

        @Override
        public void onItemClick(View v, int position) {


            // Scrolls the tapped item to the centre. The offset is half the list width minus half
            // the item width: 1080 and 200 give 540 - 100 = 440 pixels from the left edge.
            int itemPosition = BottomMenuRecyclerView.getChildPosition(v);
            int displaywidth = BottomMenuRecyclerView.getWidth();
            int itemWidth = v.getWidth();

            int scrollMid = (displaywidth / 2) - (itemWidth / 2);
            horizontalLayoutManager.scrollToPositionWithOffset(itemPosition, scrollMid);


            // Item ids map to crop modes: 1 frees the ratio, and 2 to 12 fix it to the
            // width:height pairs below. Any other id changes nothing.
            switch (BottomMenuList.get(position).getItemId()) {
                case 1: {
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                }
                case 2: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                }

                case 3: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                }


                case 4: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                }

                case 5: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                }


                case 6: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;

                }
                case 7: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;

                }

                case 8: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);

                    break;
                }
                case 9: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);

                    break;
                }

                case 10: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                }


                case 11: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                }
                case 12: {
                    iv_cropimage.setFixedAspectRatio(true);

                    iv_cropimage.setAspectRatio(9, 16);

                    break;
                }

            }
        }

    };

    private void loadMenu() {

        MenuLoad prepareItem = new MenuLoad(this);

        // Runs before initCrop's other view lookups, after setContentView has inflated the layout.
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);

        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);

        // The list is filled after the adapter is attached, so notifyDataSetChanged is needed to
        // redraw it.
        BottomMenuList.addAll(prepareItem.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts the bitmap into MediaStore with the title "Title" and returns the URI it gets back.
     * If insertImage returns null, Uri.parse throws.
     */
    private Uri getImageUri(Context context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String pi = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);

        return Uri.parse(pi);
    }


}
