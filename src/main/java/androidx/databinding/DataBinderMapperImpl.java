package androidx.databinding;

/**
 * The app's merged binder mapper, as data binding generates it: DataBindingUtil looks bindings up
 * through it, and it asks the module mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new via.smvvm.DataBinderMapperImpl());
    }
}
