/*
 * Stand-in for the Boom Menu library (com.nightonke.boommenu), which no registry here serves: a
 * button that shows the added buttons, each with its image and text, in a dialog.
 */
package com.nightonke.boommenu.BoomButtons;

public class TextOutsideCircleButton {

    public static class Builder {
        public int normalImageRes;
        public int normalTextRes;
        public OnBMClickListener listener;

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder normalTextRes(int normalTextRes) {
            this.normalTextRes = normalTextRes;
            return this;
        }

        public Builder listener(OnBMClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
