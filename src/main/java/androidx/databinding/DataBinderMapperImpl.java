/*
 * Constructing the root adds exactly one child mapper, the com.melmeria module's, so every layout
 * lookup is delegated to it.
 */
package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads: the app module's mapper, which brings in the mappers of
 * the modules it depends on through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.melmeria.DataBinderMapperImpl());
  }
}
