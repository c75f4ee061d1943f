/*
 * Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo), which is not
 * served: only the guideline option CreateStatus sets.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        /**
         * Only ON here; the library also has OFF and ON_TOUCH.
         */
        ON
    }
}
