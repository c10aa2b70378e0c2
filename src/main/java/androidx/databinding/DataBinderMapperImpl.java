package androidx.databinding;

/**
 * The app's data-binding mapper, as the data-binding compiler would generate it: DataBindingUtil
 * resolves every layout through it. It merges the mappers of the app's modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zalnerix.training.DataBinderMapperImpl());
        addMapper(new com.zalnerix.chat.DataBinderMapperImpl());
    }
}
