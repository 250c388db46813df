package androidx.databinding;

/**
 * The app's mapper, which the data binding compiler generates: it registers the module mappers.
 * ua.com.wl.DataBinderMapperImpl (activity_main, and the dlp mapper as its dependency) is added
 * here once it compiles (MainActivityVM, issue 6); until then the dlp mapper is added directly.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ua.com.wl.dlp.DataBinderMapperImpl());
    }
}
