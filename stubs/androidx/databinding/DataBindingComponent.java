// Stand-in for the AndroidX data-binding runtime (androidx.databinding, served by no registry
// here): the component type that binding classes pass around. The app declares no binding
// adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
