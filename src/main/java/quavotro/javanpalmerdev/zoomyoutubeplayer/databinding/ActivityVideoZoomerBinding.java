package quavotro.javanpalmerdev.zoomyoutubeplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import quavotro.javanpalmerdev.zoomyoutubeplayer.OuterHorizontalScrollView;
import quavotro.javanpalmerdev.zoomyoutubeplayer.R;
import quavotro.javanpalmerdev.zoomyoutubeplayer.TouchableScrollView;

/**
 * The binding of layout activity_video_zoomer, written as the data binding compiler would
 * generate it: the layout has no variables, so it only holds the views that the player uses.
 */
public class ActivityVideoZoomerBinding extends ViewDataBinding {

    public final OuterHorizontalScrollView horizontal;
    public final TouchableScrollView vertical;

    public ActivityVideoZoomerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.horizontal = (OuterHorizontalScrollView) root.findViewById(R.id.horizontal);
        this.vertical = (TouchableScrollView) root.findViewById(R.id.vertical);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
