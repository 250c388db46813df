/*
 * Package-private constructor: the merged mapper answers binding lookups from the one mapper added
 * here, the ua.com.wl module's.
 */
package androidx.databinding;

/**
 * The app's mapper, which the data binding compiler generates: it registers the app module's
 * mapper, which brings the dlp mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ua.com.wl.DataBinderMapperImpl());
    }
}
