// Stand-in for the root mapper that the data-binding compiler generates into the app
// (androidx.databinding.DataBinderMapperImpl): it adds the app's mapper, com.app.yuni's, with all
// the module mappers that one depends on. The app's mapper is looked up by name so that this
// runtime compiles on its own; without it the map is empty and bind/inflate give null.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.app.yuni.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | LinkageError e) {
            android.util.Log.w("DataBinding", "no app data binder mapper " + APP_MAPPER, e);
        }
    }
}
