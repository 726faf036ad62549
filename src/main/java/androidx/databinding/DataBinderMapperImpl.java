package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil creates: it merges the app module's mapper and,
 * through its dependencies, those of every module and library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.welnefen.wdappteach.DataBinderMapperImpl());
  }
}
