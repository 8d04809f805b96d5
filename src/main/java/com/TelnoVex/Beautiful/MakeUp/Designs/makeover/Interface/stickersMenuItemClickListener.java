/*
 * Reports a tap on a sticker menu item, with its view and adapter position.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {

    void onItemClick(View v, int position);
}
