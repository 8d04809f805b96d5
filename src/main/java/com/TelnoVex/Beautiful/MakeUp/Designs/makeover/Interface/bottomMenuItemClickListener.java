/*
 * Reports a tap on a bottom menu item, with its view and adapter position.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {

    void onItemClick(View v, int position);
}
