package via.rider;

import warwick.uni.R;

/**
 * The attribute sets that custom views read from their XML, in the index order the views use.
 */
public final class ResourceAttrs {

    /** AutofitLayout: font family, height to fit, max text size, min text size, enabled. */
    public static final int[] attrSet25 = R.styleable.AutofitLayout;

    /** CheckableImageView: the initial checked state. */
    public static final int[] checkableImageViewAttrs = R.styleable.CheckableImageView;

    private ResourceAttrs() {
    }
}
