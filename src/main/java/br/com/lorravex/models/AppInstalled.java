package br.com.lorravex.models;

/**
 * An installed app and whether its notifications go to the watch; sorted by label.
 */
public class AppInstalled implements Comparable<AppInstalled> {
    private final String packageName;
    private final String label;
    /**
     * The only mutable field, so the switch can update the row's model in place.
     */
    private boolean shouldNotify;

    public AppInstalled(String packageName, String label, boolean shouldNotify) {
        this.packageName = packageName;
        this.label = label;
        this.shouldNotify = shouldNotify;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public boolean isShouldNotify() {
        return shouldNotify;
    }

    public void setShouldNotify(boolean shouldNotify) {
        this.shouldNotify = shouldNotify;
    }

    @Override
    public int compareTo(AppInstalled other) {
        // Case is ignored, so "alpha" sorts before "Beta". Both labels must be non-null.
        return label.compareToIgnoreCase(other.label);
    }
}
