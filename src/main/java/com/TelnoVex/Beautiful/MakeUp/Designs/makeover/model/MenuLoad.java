/*
 * Produces the crop ratio rows in a fixed order, each with the same icon and an id one above its
 * index.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.model;

import android.content.Context;

import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the rows of the bottom menus.
 */
public class MenuLoad {

    public MenuLoad(Context context) {
    }

    /**
     * The crop ratios. Ids 1 to 12 are the cases of CropActivity's switch, in the same order.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        String[] titles = {"Free", "1:1", "2:1", "3:2", "2:3", "4:3", "5:4", "4:5", "7:5", "5:7", "16:9", "9:16"};
        List<BottomMenuModel> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Ids start at 1: index 0, Free, gets id 1 and index 4, 2:3, gets id 5. Reordering the
            // titles changes which ratio each id selects.
            list.add(new BottomMenuModel(i + 1, R.drawable.ic_ratio, titles[i]));
        }
        return list;
    }
}
