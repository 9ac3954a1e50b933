/*
 * Connects layout resource ids and root view tags to generated binding classes for the
 * data-binding runtime. The resource id is first turned into a small local constant, and
 * getDataBinder switches on it. The root view's tag must be present and match exactly before a
 * binding is built. getLayoutId goes the other way, from tag to resource id. Unknown layouts give
 * null or 0.
 */
package via.smvvm;

import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;

import via.rider.databinding.BookingDetailsSkeletonBindingImpl;
import via.rider.databinding.ConsentManagerIntroBindingImpl;
import via.rider.databinding.FloatingPinViewBindingImpl;
import via.rider.databinding.ToolbarBindingImpl;
import warwick.uni.R;

/**
 * Mapper for this module. It creates the bindings of the layouts in its lookups; other bindings
 * come from the mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * means an unknown layout.
     */
    private static final int LAYOUT_BOOKINGDETAILSSKELETONLAYOUT = 1;

    private static final int LAYOUT_CONSENTMANAGERINTRO = 2;

    private static final int LAYOUT_LAYOUTMAPTOOLBAR = 3;

    private static final int LAYOUT_LAYOUTFLOATINGPINVIEW = 4;

    /**
     * The initial capacity of 4 equals the number of layouts put in the static block.
     */
    private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_details_skeleton_layout, LAYOUT_BOOKINGDETAILSSKELETONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.consent_manager_intro, LAYOUT_CONSENTMANAGERINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_map_toolbar, LAYOUT_LAYOUTMAPTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_floating_pin_view, LAYOUT_LAYOUTFLOATINGPINVIEW);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name here; any other id returns null from the SparseArray.
        return BrIdMap.sKeys.get(localId);
    }

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // Layouts of other modules are not in the lookup, so get returns 0 and this mapper returns
        // null for them.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only layouts present in the lookup reach the tag checks; every other id falls through to
        // null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_BOOKINGDETAILSSKELETONLAYOUT: {
                    // The tag must match exactly. A known layout whose root has a different tag
                    // throws IllegalArgumentException instead of returning null.
                    if ("layout/booking_details_skeleton_layout_0".equals(tag)) {
                        return new BookingDetailsSkeletonBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for booking_details_skeleton_layout is invalid. Received: " + tag);
                }
                case LAYOUT_CONSENTMANAGERINTRO: {
                    if ("layout/consent_manager_intro_0".equals(tag)) {
                        return new ConsentManagerIntroBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for consent_manager_intro is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTMAPTOOLBAR: {
                    if ("layout/layout_map_toolbar_0".equals(tag)) {
                        return new ToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_map_toolbar is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTFLOATINGPINVIEW: {
                    if ("layout/layout_floating_pin_view_0".equals(tag)) {
                        return new FloatingPinViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_floating_pin_view is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same value as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // For several root views, this returns null in every case. For a known layout it first
        // requires the first view to have a tag.
        if (views == null || views.length == 0) {
            return null;
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // A new list is built on each call.
        java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    /**
     * The keys are the same tags getDataBinder tests, so both directions of the lookup agree.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/booking_details_skeleton_layout_0", R.layout.booking_details_skeleton_layout);
            sKeys.put("layout/consent_manager_intro_0", R.layout.consent_manager_intro);
            sKeys.put("layout/layout_map_toolbar_0", R.layout.layout_map_toolbar);
            sKeys.put("layout/layout_floating_pin_view_0", R.layout.layout_floating_pin_view);
        }
    }
    private static class BrIdMap {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);
        static {
            // Id 0 is named _all, the id BaseViewModel passes when it notifies every bound field.
            sKeys.put(0, "_all");
        }
    }
}
