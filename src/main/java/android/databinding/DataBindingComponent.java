package android.databinding;

/**
 * The app's binding component, which the data-binding build step writes for each app. It has a
 * getter for each binding adapter that is an instance method; this app's adapters
 * (settlement.commodity.binding.BindingAdapters) are all static, so it has none.
 */
public interface DataBindingComponent {
}
