package model;

/**
 * The key of one document: its path. Two keys are equal when their paths are; keys sort by path.
 */
public final class DocumentKey implements Comparable<DocumentKey> {
    public final String path;

    public DocumentKey(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentKey && path.equals(((DocumentKey) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public int compareTo(DocumentKey other) {
        return path.compareTo(other.path);
    }
}
