/*
 * Stand-in for the Boom Menu library (com.nightonke.boommenu), which no registry here serves: a
 * button that shows the added buttons, each with its image and text, in a dialog.
 */
package com.nightonke.boommenu.BoomButtons;

public interface OnBMClickListener {
    void onBoomButtonClick(int index);
}
