package via.smvvm;

import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;

/**
 * Mapper for this module. Both layout lookups are created empty, so no layout here produces a
 * binding, and bindings come from the mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(0);

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdMap.sKeys.get(localId);
    }

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // The lookup is created empty, so get returns 0 for every id and this branch never runs.
        // The method always returns null.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag yields 0, the same as a null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns before views[0] is read.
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
        java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(1);
        // Adding the base adapters mapper lets the merged mapper resolve bindings declared in that
        // library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
    private static class BrIdMap {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);
        static {
            // Id 0 is the "_all" id, which notifyPropertyChangeCallbacks uses to refresh every
            // bound field.
            sKeys.put(0, "_all");
        }
    }
}
