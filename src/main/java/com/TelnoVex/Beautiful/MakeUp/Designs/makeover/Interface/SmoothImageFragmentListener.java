/*
 * Receives whiteness and smoothness changes and the start and end of an edit.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.Interface;

public interface SmoothImageFragmentListener {
    void onWhiteChanged(float whiteness);
    void onSmoothChanged(float smoothness);
    void onEditStarted();
    void OnEditCompleted();
}
