package android.databinding;

import android.view.View;

import quavotro.javanpalmerdev.zoomyoutubeplayer.R;
import quavotro.javanpalmerdev.zoomyoutubeplayer.databinding.ActivityVideoZoomerBinding;

/**
 * Maps the app's layouts to their bindings for the data binding library's DataBindingUtil;
 * written here as the data binding compiler would generate it. activity_video_zoomer is the one
 * bound layout, and it binds no variables, so BR holds only _all (0).
 */
class DataBinderMapper {

    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_video_zoomer) {
            return new ActivityVideoZoomerBinding(bindingComponent, view, 0);
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        // No layout here carries a binding tag, since its views are bound by id alone.
        return 0;
    }

    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
