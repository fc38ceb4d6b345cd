// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife): the interface the *_ViewBinding classes implement.
package butterknife;

public interface Unbinder {
    /**
     * Releases what the binding holds. A no-op by default: 42 of the project's bindings (written without the
     * annotation processor) hold nothing to release and do not define it.
     */
    default void unbind() {
    }
}
