package androidx.databinding;

/**
 * The app's data binding mapper, which DataBindingUtil looks up by this name: it merges the mappers
 * of the modules that have data binding layouts, and through them their dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Each module with binding layouts needs its mapper here, or DataBindingUtil finds no binding
   * for its layouts.
   */
  DataBinderMapperImpl() {
    addMapper(new com.fenvolin.common.DataBinderMapperImpl());
    addMapper(new com.fenvolin.buslive.DataBinderMapperImpl());
    addMapper(new com.fenvolin.shijiazhuang.DataBinderMapperImpl());
    addMapper(new com.fenvolin.buslineplan.DataBinderMapperImpl());
  }
}
