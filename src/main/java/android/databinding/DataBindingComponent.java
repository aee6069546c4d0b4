package android.databinding;

/**
 * The app's binding component. Its binding adapters are all static, so it supplies no adapter
 * instances.
 */
public interface DataBindingComponent {
}
