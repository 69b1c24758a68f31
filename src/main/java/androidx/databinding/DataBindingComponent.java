package androidx.databinding;

/**
 * The app's binding component: it would list the instance binding adapters, and the project has none.
 */
public interface DataBindingComponent {
}
