package android.databinding;

/**
 * The component that the data binding library hands to each binding; written here as the data
 * binding compiler would generate it for an app with no binding adapters.
 */
public interface DataBindingComponent {
}
