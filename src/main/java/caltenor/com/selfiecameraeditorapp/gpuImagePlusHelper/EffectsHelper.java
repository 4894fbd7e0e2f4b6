package caltenor.com.selfiecameraeditorapp.gpuImagePlusHelper;

import caltenor.com.selfiecameraeditorapp.R;

/**
 * Effect tables in the rule language of the GL image view.
 */
public interface EffectsHelper {

    /**
     * The filters the list offers, each at its own index. The first applies no filter.
     */
    Effect[] effects = {
            new Effect("None", R.drawable.filter_none, "", true, 0),
            new Effect("Mono", R.drawable.filter_mono, "@adjust saturation 0", true, 1),
            new Effect("Bright", R.drawable.filter_bright, "@adjust brightness 0.25", true, 2),
            new Effect("Contrast", R.drawable.filter_contrast, "@adjust contrast 1.5", true, 3),
            new Effect("Warm", R.drawable.filter_warm, "@adjust whitebalance 0.3 1", true, 4),
    };

    /**
     * The applied slots, joined in this order. Slot 0 holds the filter picked from the list.
     */
    Effect[] effectConfigs = {
            new Effect("Filter", 0, "", true, 0),
    };
}
